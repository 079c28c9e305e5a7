/*
 * Holds a single show_calculator flag, which is false until it is set.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;

public class ArrayItemFour implements Serializable
{
    private boolean show_calculator;

    public boolean isShow_calculator() {
        return show_calculator;
    }

    public void setShow_calculator(boolean show_calculator) {
        this.show_calculator = show_calculator;
    }
}
