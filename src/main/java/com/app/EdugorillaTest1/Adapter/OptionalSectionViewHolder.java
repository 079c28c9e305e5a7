/*
 * Holds the checkbox and text view of one row in a list of optional sections, so a row's views are
 * found once and then reused through the getters. The setters must be called first, or the getters
 * return null.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds the views of one row of OptionalSectionalAdapter (kept in the row's tag).
 */
public class OptionalSectionViewHolder {

    private final View itemView;
    private CheckBox itemCheckbox;
    private TextView itemTextView;

    public OptionalSectionViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public CheckBox getItemCheckbox() {
        return itemCheckbox;
    }

    public void setItemCheckbox(CheckBox itemCheckbox) {
        this.itemCheckbox = itemCheckbox;
    }

    public TextView getItemTextView() {
        return itemTextView;
    }

    public void setItemTextView(TextView itemTextView) {
        this.itemTextView = itemTextView;
    }
}
