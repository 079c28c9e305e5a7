/*
 * Shows free tests as RecyclerView rows, each built from a list of strings read by fixed index.
 * onBindViewHolder fills the title, a details line and the language chips from customLanguage,
 * then chooses the buttons. When index 4 is "1" it shows a start button, or a result button when
 * index 7 is not "false"; otherwise it shows neither. Tapping start opens InstructionActivity with
 * the test id taken from the path at index 5. If index 9 is set, it then calls
 * sendMoEngageStartTestEvent, which logs a Facebook event at once and a MoEngage event from a
 * callback.
 */
package com.app.EdugorillaTest1.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.L2ExamDetails;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.app.EdugorillaTest1.Views.InstructionActivity;
import com.app.EdugorillaTest1.Views.ResultActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class L5AdapterForFree extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Each inner list is one test row read by position: 0 title, 1 question count, 2 marks as a
     * float string, 3 duration in seconds, 4 a flag compared with "1", 5 a slash path holding the
     * test id, 6 a JSON array of language keys, 7 a flag compared with "false", 8 the result id, 9
     * a flag compared with "true" that may be null.
     */
    private ArrayList<ArrayList<String>> l5List;
    private int id;
    /**
     * Used for string, color and drawable lookups, for SharedPreferences, and to start
     * InstructionActivity and ResultActivity.
     */
    private Context context;


    public L5AdapterForFree(ArrayList<ArrayList<String>> l5List, Context context, int id) {
        this.l5List = l5List;
        this.context = context;
        this.id = id;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets this same layout; the type from getItemViewType only keeps
        // single-item and multi-item holders in separate recycling pools.
        int layout = R.layout.custom_free_test_layout;
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return (new L5SingleViewHolder(v, viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final L5SingleViewHolder viewHolder = ((L5SingleViewHolder) holder);
        viewHolder.li_title.setText(l5List.get(position).get(0));

        customLanguage(viewHolder, l5List.get(position).get(6));

        // Example: a row with "25", "50.0" and "1800" at indices 1 to 3 yields 25 questions | 50
        // marks | 30 mins. Math.round rounds the marks and integer division cuts the seconds to
        // whole minutes, so "90" shows 1; non-numeric text at these indices throws
        // NumberFormatException.
        @SuppressLint("DefaultLocale")
        String details = l5List.get(position).get(1)+" " + this.context.getResources().getString(R.string.questions_string)+" | " +
                Math.round(Float.parseFloat(l5List.get(position).get(2)))+" "+
                this.context.getResources().getString(R.string.text_marks)+" | " +
                Integer.parseInt(l5List.get(position).get(3))/60+" " +
                this.context.getResources().getString(R.string.test_mins);
        viewHolder.test_details.setText(details);

        // Only rows whose index 4 is "1" get a button; index 7 equal to "false" shows start, and
        // any other value shows the result button.
        if (l5List.get(position).get(4).equals("1")) {

            if(l5List.get(position).get(7).equals("false")) {
                viewHolder.start_test.setVisibility(View.VISIBLE);
                viewHolder.show_result.setVisibility(View.GONE);
                viewHolder.start_test.setText(this.context.getString(R.string.text_start_test));
                viewHolder.start_test.setBackground(this.context.getResources().getDrawable(R.drawable.hollow_button_design_green));
                viewHolder.start_test.setTextColor(this.context.getResources().getColor(R.color.btn_green));
            }
            else {
                viewHolder.start_test.setVisibility(View.GONE);
                viewHolder.show_result.setVisibility(View.VISIBLE);
                // Sends a click_view_results event, then opens ResultActivity with the integer
                // parsed from index 8 as the "id" extra.
                viewHolder.show_result.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HashMap<String,Object> properties = new HashMap<>();

                        // Update common properties
                        TriggerCustomEvents.updateRefA2(context, null, properties);
                        TriggerCustomEvents.triggerMoengageEvent(context, "click_view_results", properties);

                        Intent intent = new Intent(context, ResultActivity.class);
                        intent.putExtra("id", Integer.parseInt(l5List.get(position).get(8)));
                        context.startActivity(intent);
                    }
                });
            }

            //to start the test
            viewHolder.start_test.setOnClickListener(view -> {

                // This listener is attached even when the result button replaces start. The path
                // is split on "/" and its third piece is parsed: "/tests/4521/x" gives 4521, since
                // the leading slash yields an empty first piece. A path with fewer than three
                // pieces throws.
                int test_id = Integer.parseInt(l5List.get(position).get(5).split("/")[2]);

                Intent intent = new Intent(context, InstructionActivity.class);
                intent.putExtra("id", test_id);
                context.startActivity(intent);

                // The analytics call happens only when index 9 is present, and is_free_test is
                // true only for the exact string "true".
                if (l5List.get(position).get(9) != null) {
                    sendMoEngageStartTestEvent(test_id, l5List.get(position).get(0), l5List.get(position).get(9).equals("true"));
                }
            });
        }
        else {
            // Hiding both buttons and clearing their listeners keeps a recycled holder from
            // showing, or acting on, a previous row's buttons.
            viewHolder.start_test.setVisibility(View.GONE);
            viewHolder.show_result.setVisibility(View.GONE);
            viewHolder.start_test.setOnClickListener(null);
            viewHolder.show_result.setOnClickListener(null);
        }
    }



    @Override
    public int getItemCount() {
        return l5List.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns 0 when the list has exactly one row and 1 otherwise, so all rows of a given list
        // share one type.
        return l5List.size() == 1 ? 0 : 1;
    }

    public class L5SingleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_test_title)
        TextView li_title;

        @BindView(R.id.button_start_free_test)
        Button start_test;

        @BindView(R.id.tv_test_details)
        TextView test_details;

        @BindView(R.id.parent_language)
        LinearLayout parent_language;

        @BindView(R.id.button_result)
        Button show_result;

        public L5SingleViewHolder(View v, int type) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Clearing first matters because holders are reused. Each array entry names a
     * SharedPreferences file, and its "lang_code" value, or "Default" when absent, becomes one
     * chip. A JSONException stops the loop and keeps the chips already added.
     */
    public void customLanguage(L5SingleViewHolder holder, String json) {

        holder.parent_language.removeAllViewsInLayout();

        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); ++i) {

                SharedPreferences sharedPreferences = this.context.getSharedPreferences(array.getString(i), Context.MODE_PRIVATE);

                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, so the root's layout attributes are dropped and
                // addView supplies MATCH_PARENT params; adding at index i keeps the chips in array
                // order.
                View text_holder = inflater.inflate(R.layout.custom_language_layout, null);

                TextView textView = text_holder.findViewById(R.id.language_symbol);
                textView.setText(sharedPreferences.getString("lang_code", "Default"));

                holder.parent_language.addView(text_holder, i, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Logs the Facebook event "free_test" right away, then hands a fresh L2ExamDetails to
     * CommonMethods.updateL2ExamDetailsModalAndDoCallback. The start_test MoEngage event is built
     * in the Runnable, which reads the L0 name and id from that object as they stand when it runs.
     */
    public void sendMoEngageStartTestEvent(int test_id, String test_name, boolean is_free_test) {

        Bundle params = new Bundle();
        params.putInt("test_id", test_id);
        params.putString("test_name", test_name);
        AppController.logFacebookEvent(params, "free_test");

        L2ExamDetails l2_exam_details = new L2ExamDetails();
        CommonMethods.updateL2ExamDetailsModalAndDoCallback(CommonMethods.getExamId(context), l2_exam_details, new Runnable() {

            @Override
            public void run() {
                HashMap<String,Object> properties = new HashMap<>();

                // Update common properties
                TriggerCustomEvents.updateRefA2(context, null, properties);
                TriggerCustomEvents.updateRefF(context,  properties);
                TriggerCustomEvents.updateRefG(test_id, test_name, is_free_test, properties);

                TriggerCustomEvents.updateRefD(l2_exam_details.getL0Name(), l2_exam_details.getL0Id(), properties);

                TriggerCustomEvents.triggerMoengageEvent(context, "start_test", properties);
            }
        });
    }
}
