/*
 * Holds a fixed list of nine education quotes, filled in by the constructor. Each getQuotation
 * call returns one of them picked at random, so repeated calls can return the same quote.
 */
package com.app.EdugorillaTest1.Data_Object;

import java.util.ArrayList;

public class Quotation {
    private ArrayList<String> quotation = new ArrayList<>();

    public Quotation() {
        quotation.add("Always carry a pen and paper, you never know when knowledge comes your way.");
        quotation.add("Education helps you build the door that opportunity knocks upon!");
        quotation.add("Hard work alone earns bread and butter, combine it with education and you earn cheese as well.");
        quotation.add("Knowledge is the power to liberate yourself. Information that you avail from knowledge is liberating too. In every family and society, you will find progress precede only by education");
        quotation.add("Education with a seasoning of values is a well-prepared dish for one and all.");
        quotation.add("The day we begin to imagine an inherit while we read, is the day education achiever its unsaid and unwritten goal.");
        quotation.add("When they say knowledge us power, thy also mean intellectuals are powerful. Don\u2019t believe me? Get a history book.");
        quotation.add("Education is the only possession a man has even when he loses everything.");
        quotation.add("The only man-made resource that doesn\u2019t end when a man does.");
    }
    public String getQuotation() {
        // Math.random returns a value in [0, 1), so the product stays below the list size and the
        // cast truncates it to a valid index from 0 to 8. For example, 0.5 × 9 = 4.5 becomes 4,
        // which picks the fifth quote.
        int position = (int) (Math.random() * quotation.size());
        return quotation.get(position);
    }
}
