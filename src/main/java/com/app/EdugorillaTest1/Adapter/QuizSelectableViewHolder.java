/*
 * Holds the views of one answer-option row and turns taps on it into selection changes. A
 * transparent overlay, view_invisible, receives the touches: on release it highlights the row, and
 * its click handler sets or clears the selection and reports the item to the listener given at
 * construction. setChecked keeps three things in step: the row background, the bound item's
 * selected flag and the checked state of rv. mItem must be set by the adapter before any tap or
 * setChecked call.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.TestModals.SelectableOptionsItems;
import com.app.EdugorillaTest1.R;

import io.github.kexanie.library.MathView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class QuizSelectableViewHolder extends RecyclerView.ViewHolder{

			/**
			 * These are the view-type values the adapter returns; the click handler compares
			 * getItemViewType() against MULTI_SELECTION to decide whether a selected option may be
			 * cleared.
			 */
			public static final int SINGLE_SELECTION = 1;
			public static final int MULTI_SELECTION = 2;


			CheckedTextView rv;
	 		CardView cv_main;
			HtmlTextView tv_options;
			RelativeLayout container;
			ImageView options_img;
			WebView webView;
			TextView question_number;
			MathView formula_view;
			OnItemSelectedListener itemSelectedListener;
			SelectableOptionsItems mItem;
			View view_invisible;


			public QuizSelectableViewHolder(View itemView, OnItemSelectedListener itemSelectedListener) {
				super(itemView);

				this.itemSelectedListener = itemSelectedListener;
				rv = itemView.findViewById(R.id.option_radio);
				container = itemView.findViewById(R.id.options_container);
				cv_main = itemView.findViewById(R.id.cv_main);
				tv_options = itemView.findViewById(R.id.tv_options);
				options_img = itemView.findViewById(R.id.options_img);
				webView = itemView.findViewById(R.id.option_web_view);
				formula_view = itemView.findViewById(R.id.formula_webview);
				question_number = itemView.findViewById(R.id.question_number);
				view_invisible = itemView.findViewById(R.id.view_invisible);

				view_invisible.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent motionEvent) {

						// Returning false lets the event go on to the click handler. The highlight
						// set here on release is overwritten there when the tap clears the
						// selection.
						if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
							container.setBackground(container.getContext().getResources().getDrawable(R.drawable.blue_background_filled));
						}
						return false;
					}
				});

				view_invisible.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// In single-selection mode a tap on an option that is already selected
						// keeps it selected; only multi-selection lets a second tap clear it.
						if (mItem.isSelected() && getItemViewType() == MULTI_SELECTION) {
							setChecked(false);
						} else {
							setChecked(true);
						}
						//Inform the listener of this change
						QuizSelectableViewHolder.this.itemSelectedListener.onItemSelected(mItem);
					}
				});
			}

			/**
			 * The selected flag is written to mItem as well as shown, so the adapter can read the
			 * selection from its wrappers.
			 */
			public void setChecked(boolean checked) {
				if (checked) {
					container.setBackground(container.getContext().getResources().getDrawable(R.drawable.blue_background_filled));
				} else {
					container.setBackground(null);
				}
				mItem.setSelected(checked);
				rv.setChecked(checked);
			}

			public interface OnItemSelectedListener {
				 void onItemSelected(SelectableOptionsItems item);
			}
		}
