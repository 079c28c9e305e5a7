/*
 * A list row with its label text and a checked flag; checked starts false and changes only through
 * setChecked.
 */
package com.app.EdugorillaTest1.Modals;

public class OptionalSectionalModal {
    private String itemText;
    private boolean checked;

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
