/*
 * Shows the answer options of a quiz question and keeps their selection state. Each OptionsItems
 * is wrapped once, in the constructor, into a SelectableOptionsItems that holds the selected flag.
 * A tap on a row goes from QuizSelectableViewHolder to onItemSelected here; in single-selection
 * mode this clears the other options and redraws every row, and in both modes the item is then
 * passed on to the listener supplied by the caller. Option content is shown as a WebView, a
 * MathView or an HtmlTextView depending on its markup.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.TestModals.OptionsItems;
import com.app.EdugorillaTest1.Modals.TestModals.SelectableOptionsItems;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;

import timber.log.Timber;

/**
 * Acts as the listener of its own view holders, so every tap passes through onItemSelected before
 * reaching the outer listener.
 */
public class QuizSelectableAdapter extends RecyclerView.Adapter implements QuizSelectableViewHolder.OnItemSelectedListener{
		QuizSelectableViewHolder.OnItemSelectedListener listener;
		private final ArrayList<SelectableOptionsItems> mValues;
		private boolean isMultiSelectionEnabled = false;
		private TypedArray color;
		private Context context;

		public QuizSelectableAdapter(QuizSelectableViewHolder.OnItemSelectedListener listener, ArrayList<OptionsItems> mValues, boolean isMultiSelectionEnabled, Context context){

			this.listener = listener;
			color = context.getTheme().obtainStyledAttributes(R.styleable.Dark_Mode);
			this.isMultiSelectionEnabled = isMultiSelectionEnabled;
			this.context = context;
			// The caller's list is not kept: later changes to it do not reach the adapter, and
			// selection lives only in these wrappers.
			this.mValues = new ArrayList<>();
			//maps answer_items array list to SelectableOptions array list
			for (OptionsItems a : mValues) {
				this.mValues.add(new SelectableOptionsItems(a, a.isChecked(), a.isViewUpdate()));
			}
		}

		@Override
		public QuizSelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_options_list_item, parent, false);
			return new QuizSelectableViewHolder(view, this);
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			String BASE_URL = context.getString(R.string.BASE_URL);
			// The item is stored in the holder's mItem before setChecked is called, because
			// setChecked writes the selected flag into mItem; doing it the other way round would
			// change the previously bound item.
			SelectableOptionsItems item = mValues.get(position);
			((QuizSelectableViewHolder) holder).question_number.setText(String.valueOf(position + 1));

			String item_content = item.getContent();

			// When the item's update-view flag is set, the content views are left as they were and
			// only the number, check mark and selection are refreshed.
			if (!item.isUpdateView()) {
				// The order of the checks decides the renderer: content holding both "<img" and
				// "<math" goes to the WebView. Exactly one of the three content views is left
				// visible in each branch.
				if (item_content.contains("<img")) {
					Timber.d("iiiii * %s", context.getTheme().toString());
					((QuizSelectableViewHolder) holder).webView.setBackgroundColor(color.getColor(29, 0));
					((QuizSelectableViewHolder)holder).webView.loadDataWithBaseURL(BASE_URL, item_content, "text/html", "utf-8", null);
					((QuizSelectableViewHolder) holder).webView.setVisibility(View.VISIBLE);
					((QuizSelectableViewHolder) holder).tv_options.setVisibility(View.GONE);
					((QuizSelectableViewHolder) holder).formula_view.setVisibility(View.GONE);
				} else if (item_content.contains("<math")) {
					((QuizSelectableViewHolder) holder).formula_view.setText(item_content);
					((QuizSelectableViewHolder) holder).formula_view.setVisibility(View.VISIBLE);
					((QuizSelectableViewHolder) holder).webView.setVisibility(View.GONE);
					((QuizSelectableViewHolder) holder).tv_options.setVisibility(View.GONE);
				} else {
					((QuizSelectableViewHolder) holder).webView.setVisibility(View.GONE);
					((QuizSelectableViewHolder) holder).tv_options.setVisibility(View.VISIBLE);
					((QuizSelectableViewHolder) holder).formula_view.setVisibility(View.GONE);
					((QuizSelectableViewHolder) holder).tv_options.setHtml(item_content, new HtmlHttpImageGetter(((QuizSelectableViewHolder) holder).tv_options, BASE_URL, true));
				}
			}

			// Both branches read the check-mark drawable from the row's own theme, so the
			// indicator follows the active theme.
			if(isMultiSelectionEnabled){
				TypedValue outValue = new TypedValue();
				((QuizSelectableViewHolder) holder).rv.getContext().getTheme()
								.resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, outValue, true);
				int checkMarkDrawableResId = outValue.resourceId;
				((QuizSelectableViewHolder) holder).rv.setCheckMarkDrawable(checkMarkDrawableResId);
			}else {
                TypedValue outValue = new TypedValue();
                ((QuizSelectableViewHolder) holder).rv.getContext().getTheme()
                        .resolveAttribute(android.R.attr.listChoiceIndicatorSingle, outValue, true);
                int checkMarkDrawableResId = outValue.resourceId;
                 ((QuizSelectableViewHolder) holder).rv.setCheckMarkDrawable(checkMarkDrawableResId);
            }

			((QuizSelectableViewHolder) holder).mItem = item;
			((QuizSelectableViewHolder) holder).setChecked(((QuizSelectableViewHolder) holder).mItem.isSelected());
		}

		@Override
		public int getItemCount() {
			return mValues.size();
		}

		//The view type tells the view holder whether a selected option may be unchecked again
		@Override
		public int getItemViewType(int position) {
			return isMultiSelectionEnabled ? QuizSelectableViewHolder.MULTI_SELECTION : QuizSelectableViewHolder.SINGLE_SELECTION;
		}

		@Override
		public void onItemSelected(SelectableOptionsItems item) {
			// Only single selection enforces exclusivity. If option A is selected and B is tapped,
			// the holder has already marked B selected, and this loop clears A.
			if (!isMultiSelectionEnabled) {
				for (SelectableOptionsItems selectableItem : mValues) {
					if (!selectableItem.equals(item) && selectableItem.isSelected()) {
						selectableItem.setSelected(false);
					}
					else if(selectableItem.equals(item) && item.isSelected())
						selectableItem.setSelected(true);
				}

				// Redraws every row, so rows whose selection was cleared in the loop lose their
				// highlight and check mark.
				notifyDataSetChanged();
			}
			// The outer listener is told about the tapped item in both modes, after the other
			// options have been cleared.
			listener.onItemSelected(item);
		}

	}
