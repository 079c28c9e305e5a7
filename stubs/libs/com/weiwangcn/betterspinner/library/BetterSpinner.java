// Stand-in for BetterSpinner (com.weiwangcn.betterspinner, not served; not the real library): an
// AutoCompleteTextView without a keyboard that shows all its adapter's items as a dropdown when clicked;
// the item chosen becomes its text.
package com.weiwangcn.betterspinner.library;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class BetterSpinner extends AutoCompleteTextView {
    public BetterSpinner(Context context) { super(context); setInputType(InputType.TYPE_NULL); }
    public BetterSpinner(Context context, AttributeSet attrs) { super(context, attrs); setInputType(InputType.TYPE_NULL); }
    public BetterSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_NULL);
    }

    @Override
    public boolean performClick() {
        performFiltering("", 0);
        showDropDown();
        return super.performClick();
    }

    @Override
    public boolean enoughToFilter() { return true; }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        super.performFiltering("", keyCode);
    }
}
