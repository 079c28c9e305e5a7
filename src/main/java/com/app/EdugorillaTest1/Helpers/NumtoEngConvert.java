/*
 * Returns counts below 1000 unchanged. Larger ones are scaled to thousands, lakhs (100000) or
 * crores (10000000), cut to one decimal and given the unit plus "+".
 */
package com.app.EdugorillaTest1.Helpers;

import android.content.Context;

import java.util.Locale;

/*
 Large counts in short English form for the intro counters: 950, "12.5 K+", "3.2 Lakh+", "1.1 Crore+".
*/
public class NumtoEngConvert {

    public static String convert(int number, Context context) {
        if (number < 1000) {
            return String.valueOf(number);
        }
        double value;
        String unit;
        if (number < 100000) {
            value = number / 1000.0;
            unit = "K";
        } else if (number < 10000000) {
            value = number / 100000.0;
            unit = "Lakh";
        } else {
            value = number / 10000000.0;
            unit = "Crore";
        }
        // Flooring stops %.1f from rounding up: 12999 gives "12.9 K+", not "13.0". A trailing ".0"
        // is dropped, so 3000 gives "3 K+".
        String text = String.format(Locale.ENGLISH, "%.1f", Math.floor(value * 10) / 10);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + " " + unit + "+";
    }
}
