/*
 * Holds the views of one option row and turns clicks into selection changes. A click on the
 * overlay view either toggles or sets the check mark, depending on the row's view type. The holder
 * writes the change to its item and then reports the item to the adapter through
 * OnItemSelectedListener. mItem must be assigned in binding before any click or setChecked call.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.TestModals.SelectableOptionsItems;
import com.app.EdugorillaTest1.R;

import io.github.kexanie.library.MathView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

 public  class SelectableViewHolder extends RecyclerView.ViewHolder {
    /**
     * Returned by the adapter as view types; the click handler compares against MULTI_SELECTION.
     */
    public static final int SINGLE_SELECTION = 1;
    public static final int MULTI_SELECTION = 2;
    CheckedTextView rv;
    RelativeLayout container;
    HtmlTextView tv_options;
    SelectableOptionsItems mItem;
    ImageView options_img;
    WebView webView;
    MathView formula_view;
    OnItemSelectedListener itemSelectedListener;
    CheckedTextView textView;
    View view_invisible;

    public SelectableViewHolder(View view, OnItemSelectedListener onItemSelectedListener) {
        super(view);
        this.itemSelectedListener = onItemSelectedListener;
        rv = (CheckedTextView) view.findViewById(R.id.option_radio);
        container = (RelativeLayout) view.findViewById(R.id.options_container);
        tv_options = (HtmlTextView) view.findViewById(R.id.tv_options);
        options_img = (ImageView) view.findViewById(R.id.options_img);
        webView =  view.findViewById(R.id.option_web_view);
        formula_view= (MathView) view.findViewById(R.id.formula_webview);
        view_invisible=view.findViewById(R.id.view_invisible);

        // Clicks go to this overlay view rather than to the check mark or the content views.
        view_invisible.setOnClickListener(new ClickListener());
    }
    /**
     * Keeps the item's selected flag and the visible check mark in step.
     */
    public void setChecked(boolean value) {
        mItem.setSelected(value);
        rv.setChecked(value);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(SelectableOptionsItems item);
    }
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Only multi-selection rows can be unchecked by a click. In single mode, clicking the
            // selected option keeps it checked, and the adapter then clears the others.
            if (mItem.isSelected() && getItemViewType() == SelectableViewHolder.MULTI_SELECTION) {
                setChecked(false);
            } else {
                setChecked(true);
            }
            itemSelectedListener.onItemSelected(mItem);

        }
    }
}
