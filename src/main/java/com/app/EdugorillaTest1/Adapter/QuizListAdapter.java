/*
 * Lists quizzes: each row shows a title built from the quiz name, a details line of question
 * count, marks and minutes, and one badge for each language in the quiz's language list. A row
 * whose quiz has a report id offers only the results button, and one without offers only the start
 * button. Tapping the row itself does the same as whichever of the two buttons is visible. Every
 * navigation first fills a map through the TriggerCustomEvents helpers and sends a named event,
 * then starts QuizResultActivity or QuizActivity.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.QuizList;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.app.EdugorillaTest1.Views.QuizActivity;
import com.app.EdugorillaTest1.Views.QuizResultActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.ViewHolder> {
	private Context context;
	private List<QuizList> quiz_list_item;

	public QuizListAdapter(Context context, List<QuizList> quiz_list_item){
		this.context = context;
		this.quiz_list_item = quiz_list_item;

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.quiz_list_item, viewGroup, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		final QuizList noticeListResponse = quiz_list_item.get(position);
		// The name is expected to end in a parenthesised part of at least two slash-separated
		// fields. With a name "Quiz (21/x)", str is "Quiz " and this_date is "21/x"; without a "/"
		// inside the parentheses, split_dates has one element and reading split_dates[1] throws.
		String [] ar = noticeListResponse.getName().split("\\(");
		String str = ar[0];
		String this_date = ar[ar.length-1].split("\\)")[0];
		String [] split_dates = this_date.split("/");
		String extracted_date="";

		// The suffix is chosen by exact string match on the first field, so "1", "01", "21" and
		// "31" take "st" while "11", "12" and "13" fall through to "th". Using the example above,
		// "21/x" becomes "21st x".
		if (split_dates[0].equalsIgnoreCase("1") || split_dates[0].equalsIgnoreCase("01")
						|| split_dates[0].equalsIgnoreCase("21") || split_dates[0].equalsIgnoreCase("31")) {
			extracted_date = split_dates[0] + "st " + split_dates[1];
		}else if (split_dates[0].equalsIgnoreCase("2") || split_dates[0].equalsIgnoreCase("02")
						|| split_dates[0].equalsIgnoreCase("22")) {
			extracted_date = split_dates[0] + "nd " + split_dates[1];
		}else if (split_dates[0].equalsIgnoreCase("3") || split_dates[0].equalsIgnoreCase("03")
						|| split_dates[0].equalsIgnoreCase("23")) {
			extracted_date = split_dates[0] + "rd " + split_dates[1];
		}else {
			extracted_date = split_dates[0] + "th " + split_dates[1];
		}

		// Runs before the texts are set and rebuilds the badge row from scratch for this quiz.
		customLanguage(holder, noticeListResponse.getLang());
		holder.li_title.setText(str + " " + extracted_date);
		// getDuration()/60 is integer division, so any remainder is dropped: 150 gives 2 and 59
		// gives 0.
		String subTitle = noticeListResponse.getQ_count() + " " + context.getResources().getString(R.string.questions_string) + " | "+ noticeListResponse.getMarks() + " "+context.getResources().getString(R.string.text_marks)+" | " + noticeListResponse.getDuration()/60 + " "+ context.getResources().getString(R.string.test_mins);
		holder.test_details.setText(subTitle);
		// Both buttons are set on every bind because holders are recycled; a row must not keep the
		// button state of an earlier quiz.
		if(noticeListResponse.getReport_id() != null) {
			holder.start_test.setVisibility(View.GONE);
			holder.results.setVisibility(View.VISIBLE);
		}
		else{
			holder.start_test.setVisibility(View.VISIBLE);
			holder.results.setVisibility(View.GONE);
		}

		// Opens the results screen with the report id and the full, unsplit quiz name as the
		// title.
		holder.results.setOnClickListener(view -> {

			HashMap<String, Object> map = new HashMap<>();
			TriggerCustomEvents.updateRefA2(context, null, map);
			TriggerCustomEvents.triggerMoengageEvent(context, "click_quiz_result", map);
			Intent i = new Intent(context, QuizResultActivity.class);
			i.putExtra("id", noticeListResponse.getReport_id());
			i.putExtra("title",noticeListResponse.getName());
			context.startActivity(i);
		});

		// Starts the quiz by its id. This button also sends the "quiz_start" event through
		// triggerFlyyEvent, which the row tap below does not.
		holder.start_test.setOnClickListener(view -> {

			HashMap<String, Object> map = new HashMap<>();
			TriggerCustomEvents.updateRefF(context, map);
			TriggerCustomEvents.updateRefH(noticeListResponse.getId(), noticeListResponse.getName() , map);
			TriggerCustomEvents.updateRefA2(context, null, map);
			TriggerCustomEvents.triggerMoengageEvent(context, "quiz_start", map);
			TriggerCustomEvents.triggerFlyyEvent("quiz_start", map);

			Intent i = new Intent(context, QuizActivity.class);
			i.putExtra("id", noticeListResponse.getId());
			context.startActivity(i);
		});

		// Repeats the button logic, choosing by report id at tap time, so tapping anywhere on the
		// row acts like the visible button.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				HashMap<String, Object> map = new HashMap<>();
				if(noticeListResponse.getReport_id() != null) {
					TriggerCustomEvents.updateRefA2(context, null, map);
					TriggerCustomEvents.triggerMoengageEvent(context, "click_quiz_result", map);
					Intent i = new Intent(context, QuizResultActivity .class);
					i.putExtra("id", noticeListResponse.getReport_id());
					i.putExtra("title",noticeListResponse.getName());
					context.startActivity(i);
				}
				else{
					TriggerCustomEvents.updateRefF(context, map);
					TriggerCustomEvents.updateRefH(noticeListResponse.getId(), noticeListResponse.getName(), map);
					TriggerCustomEvents.updateRefA2(context, null, map);
					TriggerCustomEvents.triggerMoengageEvent(context, "quiz_start", map);

					Intent i = new Intent(context, QuizActivity.class);
					i.putExtra("id", noticeListResponse.getId());
					context.startActivity(i);
				}

			}
		});
	}

	@Override
	public int getItemCount() {
		return quiz_list_item.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.l1_title)
		TextView li_title;
		@BindView(R.id.test_details)
		TextView test_details;
		@BindView(R.id.button_start_test)
		Button start_test;
		@BindView(R.id.button_results)
		Button results;
		@BindView(R.id.test_date)
		TextView test_date;
		@BindView(R.id.parent_language)
		LinearLayout parent_language;
		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * lang must be a JSON array text; each element names a SharedPreferences file whose
	 * "lang_code" value, or "Default" when absent, becomes the text of one inflated badge, added
	 * at index i so badges follow the array order. An array such as ["a","b"] yields two badges.
	 */
	public void customLanguage(ViewHolder holder, String lang){

		// Clears the badges of whatever quiz this recycled holder showed before, so badges do not
		// pile up across binds.
		holder.parent_language.removeAllViewsInLayout();
		try {
			JSONArray lang_arr = new JSONArray(lang);
			for (int i=0;i<lang_arr.length();i++){
				String getDetails = lang_arr.getString(i);
				// A separate preferences file is opened for every language string; a name with no
				// stored file simply yields the "Default" code.
				SharedPreferences prefs = context.getSharedPreferences(getDetails, Context.MODE_PRIVATE);
				LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = vi.inflate(R.layout.custom_language_layout, null);
				TextView language_symbol = v.findViewById(R.id.language_symbol);

				language_symbol.setText(prefs.getString("lang_code", "Default"));
				holder.parent_language.addView(v, i, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			}
		} catch (JSONException e) {
			// On malformed JSON the error is only logged, and the badge row keeps whatever was
			// added before the failure, which may be nothing.
			e.printStackTrace();
		}
	}
}
