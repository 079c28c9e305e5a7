/*
 * Fills the question-navigation grid of a test: each cell shows one QuestionGridModal's text,
 * coloured by its numeric type, with a marker on the current question. Tapping a cell tells the
 * TestEngineFragment at current_fragment_index to show that question, then closes the drawer of
 * the hosting MainTestEngine. The list, the fragment list and the index are held by reference and
 * are never replaced, so the grid reflects whatever the caller puts in them.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Fragments.TestEngineFragment;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.QuestionGridModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.MainTestEngine;

import java.util.ArrayList;

public class QuestionsGridAdapter extends RecyclerView.Adapter<QuestionsGridAdapter.GridViewHolder> {

	private ArrayList<QuestionGridModal> quesGridList;
	private ArrayList<TestEngineFragment> testEngineFragments;
	/**
	 * Chooses which entry of testEngineFragments receives the cell taps; it is fixed for the life
	 * of the adapter.
	 */
	private int current_fragment_index;
	private Context context;

	public QuestionsGridAdapter(ArrayList<QuestionGridModal> quesGridList, Context context,
														  ArrayList<TestEngineFragment> testEngineFragments, int current_fragment_index) {
		LocaleHelper.onAttach(context);
		this.quesGridList = quesGridList;
		this.testEngineFragments = testEngineFragments;
		this.current_fragment_index = current_fragment_index;
		this.context = context;
	}

	@Override
	public void onBindViewHolder(final QuestionsGridAdapter.GridViewHolder holder, final int position) {
		final QuestionGridModal modal = quesGridList.get(position);
		// Each type branch sets the text colour, the background and the tick visibility, because
		// holders are recycled and a cell must not keep the look of the question it showed before.
		// Types 2 and 4 give white text on green or red, type 3 a plain white square, and type 6 a
		// yellow square with the tick shown.
		if(modal.getType() == 2) {
			holder.textView.setTextColor(context.getResources().getColor(R.color.html_white));
			holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_green_square));
			holder.tick_image.setVisibility(View.INVISIBLE);
		}
		else if(modal.getType() == 4) {
			holder.textView.setTextColor(context.getResources().getColor(R.color.html_white));
			holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_red_square));
			holder.tick_image.setVisibility(View.INVISIBLE);
		}
		else if(modal.getType() == 3) {
			holder.textView.setTextColor(context.getResources().getColor(R.color.colorSecondary));
			holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_white_unborderd_square));
			holder.tick_image.setVisibility(View.INVISIBLE);
		}
		else if(modal.getType() == 6) {
			holder.textView.setTextColor(context.getResources().getColor(R.color.colorSecondary));
			holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_square));
			holder.tick_image.setVisibility(View.VISIBLE);
		}
		else {
			// Any other type, including unknown ones, falls back to the yellow square with the
			// tick hidden.
			holder.tick_image.setVisibility(View.INVISIBLE);
			holder.textView.setTextColor(context.getResources().getColor(R.color.colorSecondary));
			holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_square));
		}
		// The marker is set in both branches for the same recycling reason; only the modal flagged
		// as current shows it.
		if(modal.isCurrentQuestion())
			holder.view.setVisibility(View.VISIBLE);
		else
			holder.view.setVisibility(View.GONE);
		holder.textView.setText(modal.getText());
		holder.textView.setOnClickListener(view -> {
			// Positions are zero-based but setQuestionOnView is passed position + 1, so tapping
			// the first cell asks for question 1. The context is then cast to MainTestEngine, so
			// this adapter only works inside that activity; any other context throws
			// ClassCastException on the first tap.
			testEngineFragments.get(current_fragment_index).setQuestionOnView(position + 1);
			((MainTestEngine) context).closeDrawer();
		});
	}

	@Override
	public int getItemCount() {
		return quesGridList.size();
	}

	@Override
	public QuestionsGridAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_grid_list_item, parent, false);

		return new QuestionsGridAdapter.GridViewHolder(view);
	}

	public class GridViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.list_item_textview)
		TextView textView;
		@BindView(R.id.current_question)
		View view;
		@BindView(R.id.tick_image)
		ImageView tick_image;

		GridViewHolder(View view) {
			super(view);
			// Fills the three @BindView fields from the inflated cell; they must be set before
			// onBindViewHolder touches them.
			ButterKnife.bind(this, itemView);
		}
	}
}
