/*
 * RecyclerView adapter that lists L4 entries. Each entry has an L5 list of test papers, and each
 * paper is a list of strings read by index. An entry with exactly one paper is shown as a card
 * with details, language badges and start, result or unlock buttons. Other entries are shown as a
 * collapsible group, and clicking a group inserts or removes child rows directly in l4List, so the
 * positions of later rows shift. Clicks open InstructionActivity, ResultActivity or ShowPlans, and
 * send analytics through AppController and TriggerCustomEvents.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.L2ExamDetails;
import com.app.EdugorillaTest1.Modals.L4;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.TriggerCustomEvents;
import com.app.EdugorillaTest1.Views.InstructionActivity;
import com.app.EdugorillaTest1.Views.L4Activity;
import com.app.EdugorillaTest1.Views.ResultActivity;
import com.app.EdugorillaTest1.Views.ShowPlans;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class L4Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<L4> l4List;
    private Context context;
    /**
     * Constructor value. ShowPlans receives it and the unlock event logs it as "L3_id". In the
     * unlocked card branch a local id shadows it.
     */
    private int id;
    int run_status = 0;

    public L4Adapter(ArrayList<L4> l4List, Context context, int id) {
        this.l4List = l4List;
        this.context = context;
        this.id = id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only returns these two types, so viewHolder is always assigned.
        switch (viewType) {
            case L4Activity.TYPE_SINGLE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l4_list_item, parent, false);
                viewHolder = new L4SingleViewHolder(view, viewType);
                break;

            case L4Activity.TYPE_MULTIPLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multiple, parent, false);
                viewHolder = new L4MultipleViewHolder(view, viewType);
                break;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        switch (holder.getItemViewType()) {
            case L4Activity.TYPE_SINGLE:
                L4SingleViewHolder singleTon = (L4SingleViewHolder) holder;

                // Paper field 6 is a JSON array string of language keys, which customLanguage
                // turns into badges.
                String language_code = l4List.get(position).getL5().get(0).get(6);
                customLanguage(singleTon, language_code);

                singleTon.li_title.setText(l4List.get(position).getName());
                // Fields 1, 2 and 3 give questions, marks and seconds. Marks are rounded from a
                // float, and seconds are divided by 60 with integer truncation. For example, "25",
                // "50.0" and "1800" show 25, 50 and 30; "3599" shows 59 minutes. Non-numeric text
                // throws.
                String data = l4List.get(position).getL5().get(0).get(1) + " "+context.getResources().getString(R.string.questions_string)+" | " + Math.round(Float.parseFloat(l4List.get(position).getL5().get(0).get(2))) + " "+context.getResources().getString(R.string.text_marks)+" | " + Integer.parseInt(l4List.get(position).getL5().get(0).get(3)) / 60 + " "+context.getResources().getString(R.string.test_mins);
                singleTon.test_details.setText(data);
                // Only the exact string "1" in field 4 takes this branch. Any other value takes
                // the unlock branch below.
                if (l4List.get(position).getL5().get(0).get(4).equals("1")) {
                     // Field 7 equal to "false" shows Start. Any other value hides Start and shows
                     // the results button.
                     if(l4List.get(position).getL5().get(0).get(7).equals("false")){
                        singleTon.start_test.setVisibility(View.VISIBLE);
                        singleTon.show_result.setVisibility(View.GONE);
                        singleTon.start_test.setText(context.getString(R.string.text_start_test));
                        singleTon.start_test.setBackground(context.getResources().getDrawable(R.drawable.hollow_button_design_green));
                        singleTon.start_test.setTextColor(context.getResources().getColor(R.color.btn_green));
                    }
                     else
                     {
                         singleTon.start_test.setVisibility(View.GONE);
                         singleTon.show_result.setVisibility(View.VISIBLE);
                         // Field 5 is split on "/" and element 2 is the test id. For example,
                         // "a/b/42" gives 42. Fewer than three segments throw.
                         Timber.d("**Data Attempted :%s-->%s",l4List.get(position).getL5().get(0).get(5).split("/")[2],l4List.get(position).getL5().get(0).get(5));
                         singleTon.start_test.setBackground(context.getResources().getDrawable(R.drawable.reattempt_button_design));
                         singleTon.start_test.setTextColor(context.getResources().getColor(R.color.btn_red));
                     }

                    // The card click and the start button run the same steps: open the
                    // instructions for the parsed test id, then send the start event.
                    singleTon.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            int id = Integer.parseInt(l4List.get(position).getL5().get(0).get(5).split("/")[2]);

                            Intent intent = new Intent(context, InstructionActivity.class);
                            intent.putExtra("id", id);
                            context.startActivity(intent);

                            // Field 9 may be null, in which case no start event is sent. Otherwise
                            // only the exact text "true" marks the test as free.
                            if(l4List.get(position).getL5().get(0).get(9) != null)
                            {
                                sendMoEngageStartTestEvent( id,    l4List.get(position).getL5().get(0).get(0), l4List.get(position).getL5().get(0).get(9).equals("true") );
                            }

                        }
                    });

                       singleTon.start_test.setOnClickListener(view -> {
                        int id = Integer.parseInt(l4List.get(position).getL5().get(0).get(5).split("/")[2]);

                        Intent intent = new Intent(context, InstructionActivity.class);
                        intent.putExtra("id", id);
                        context.startActivity(intent);

                        if(l4List.get(position).getL5().get(0).get(9) != null)
                        {
                            sendMoEngageStartTestEvent( id,    l4List.get(position).getL5().get(0).get(0), l4List.get(position).getL5().get(0).get(9).equals("true") );
                        }
                    });

                    singleTon.show_result.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The map starts empty and is filled by updateRefA2 before the event
                            // fires.
                            HashMap<String,Object> eventArgument = new HashMap<>();

                            TriggerCustomEvents.updateRefA2(context, null, eventArgument);
                            TriggerCustomEvents.triggerMoengageEvent(context, "click_view_results", eventArgument);

                            Intent intent = new Intent(context, ResultActivity.class);
                             // Field 8, not the field 5 path, is parsed as the id passed to
                             // ResultActivity.
                             intent.putExtra("id", Integer.parseInt(l4List.get(position).getL5().get(0).get(8)));
                            context.startActivity(intent);
                        }
                    });
                }
                else {
                    // In the locked state the card only opens ShowPlans, while the button also
                    // logs the unlock events.
                    singleTon.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the adapter's id field, not a paper id.
                            context.startActivity(new Intent(context, ShowPlans.class).putExtra("id", id));

                        }
                    });
                  singleTon.start_test.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          context.startActivity(new Intent(context, ShowPlans.class).putExtra("id", id));
                          Bundle params= new Bundle();
                          params.putInt("L3_id",id);
                          AppController.logFacebookEvent(params, "unlock");

                          sendMoEngageClickUnlockEvent();
                      }
                  });
                    // Holders are recycled between locked and unlocked rows, so this branch must
                    // set visibility, text and style of both buttons again.
                    singleTon.start_test.setVisibility(View.VISIBLE);
                    singleTon.show_result.setVisibility(View.GONE);
                    singleTon.start_test.setText(context.getString(R.string.text_unlock));
                    singleTon.start_test.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    singleTon.start_test.setBackground(context.getResources().getDrawable(R.drawable.unlock_button_layout));


                }
                break;
            case L4Activity.TYPE_MULTIPLE:
                L4MultipleViewHolder multipleViewHolder = (L4MultipleViewHolder) holder;
                multipleViewHolder.li_title.setText(l4List.get(position).getName());
                // For example, a group with 3 papers shows "3 Test Paper". The text is fixed and
                // not taken from resources.
                multipleViewHolder.test_details.setText(String.valueOf(l4List.get(position).getL5().size()) + " Test Paper");

                // The arrow follows the entry's expand flag, which the add and remove helpers
                // toggle.
                if (!l4List.get(position).getExpand())
                    multipleViewHolder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp));
                else
                    multipleViewHolder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp));

                // The click uses the position captured at bind time. The range rebind after each
                // insert or remove refreshes these listeners for shifted rows.
                multipleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!l4List.get(position).getExpand()) {
                            addItemsToList(l4List.get(position).getL5(), position);
                        } else {
                            removeItemsFromList(l4List.get(position).getL5(), position);
                        }
                    }
                });
        }
    }

    @Override
    public int getItemCount() {
        return l4List.size();
    }

    // Entries with exactly one test paper use the single layout, all others the expandable group layout
    @Override
    public int getItemViewType(int position) {
        if (l4List.get(position).getL5().size() == 1)
            return L4Activity.TYPE_SINGLE;
        else if (l4List.get(position).getL5().size() > 1)
            return L4Activity.TYPE_MULTIPLE;
        else
            return L4Activity.TYPE_MULTIPLE;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching _ViewBinding class.
     */
    public class L4SingleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.l4_list_item)
        TextView li_title;
        @BindView(R.id.button_start_test)
        Button start_test;
        @BindView(R.id.button_results)
        Button show_result;
        @BindView(R.id.test_details)
        TextView test_details;

        @BindView(R.id.cv_container)
        CardView cardView;

        @BindView(R.id.test_date)
        TextView test_date;
        @BindView(R.id.parent_language)
        LinearLayout parent_language;

        public L4SingleViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

    public class L4MultipleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.l1_title)
        TextView li_title;
        @BindView(R.id.test_details)
        TextView test_details;
        /**
         * Not annotated, so it is looked up by hand in the constructor.
         */
        CardView cv_container;
        @BindView(R.id.imageView6)
        ImageView arrow;


        @BindView(R.id.sub_list)
        RecyclerView sub_list;

        public L4MultipleViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            cv_container = itemView.findViewById(R.id.cv_container);

        }
    }

    /**
     * Inserts one row per paper right after the group. For example, a group at position 2 with 3
     * papers adds rows at 3, 4 and 5. Each new L4 holds a single paper and is named by paper field
     * 0, so getItemViewType shows it as a single card.
     */
    private void addItemsToList(ArrayList<ArrayList<String>> sub, int position) {


        l4List.get(position).setExpand(true);

        int j = 0;
        for (int i = position + 1; j < sub.size(); i++) {
            L4 l4 = new L4();
            ArrayList<ArrayList<String>> l5 = new ArrayList<>();
            l5.add(0, sub.get(j));
            l4.setL5(l5);
            l4.setName(sub.get(j).get(0));
            l4List.add(i, l4);
            notifyItemInserted(i);
            j++;
        }
        // Rebinds from the group onward so that rows whose positions moved get listeners with
        // their new positions.
        notifyItemRangeChanged(position, l4List.size());

    }

    /**
     * Removes as many rows as the group has papers. This assumes the children still sit directly
     * after the group, as addItemsToList placed them.
     */
    private void removeItemsFromList(ArrayList<ArrayList<String>> sub, int position) {
        L4 todo = l4List.get(position);

        todo.setExpand(false);

        int j = 0;
        // i never changes: each removal shifts the next child into index i. For example, a group
        // at 2 with 3 papers removes index 3 three times.
        for (int i = position + 1; j < sub.size(); j++) {
            l4List.remove(i);
            notifyItemRemoved(i);
        }
        notifyItemRangeChanged(position, l4List.size());
    }

    /**
     * Each key in the array names a SharedPreferences file, and its "lang_code" value, or
     * "Default" when absent, becomes one badge.
     */
    public void customLanguage(L4SingleViewHolder  holder, String calling_jsonarray)
    {
        // Cleared first so that a recycled holder does not keep badges from its previous row. On
        // malformed JSON the container stays empty.
        holder.parent_language.removeAllViewsInLayout();

        JSONArray lang_code_name = null;
        try {
            lang_code_name = new JSONArray(calling_jsonarray);

            for(int i=0; i < lang_code_name.length(); i++)
            {
                SharedPreferences languageSharedPreferences = context.getSharedPreferences(lang_code_name.getString(i), Context.MODE_PRIVATE);

                LayoutInflater inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Inflated without a parent, so layout params are supplied when the view is added.
                View view = inflater.inflate(R.layout.custom_language_layout,null);

                TextView country_code = view.findViewById(R.id.language_symbol);

                country_code.setText(languageSharedPreferences.getString("lang_code", "Default"));

                holder.parent_language.addView(view,i, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public long getItemId(int position) {
        // Row ids equal positions, so they change whenever group rows are inserted or removed.
        return position;
    }

    /**
     * Logs the Facebook "free_test" event at once, whatever is_test_free is. The MoEngage
     * "start_test" event is built inside a Runnable handed to CommonMethods together with a new
     * L2ExamDetails, and that Runnable reads its L0 name and id.
     */
    public void sendMoEngageStartTestEvent(int test_id, String test_name, boolean is_test_free)
    {
        Bundle params = new Bundle();
        params.putInt("test_id", test_id);
        params.putString("test_name", test_name);
        AppController.logFacebookEvent(params, "free_test");

        L2ExamDetails l2_exam_details = new L2ExamDetails();

        CommonMethods.updateL2ExamDetailsModalAndDoCallback(CommonMethods.getExamId(context), l2_exam_details, new Runnable() {
            @Override
            public void run() {

                HashMap<String,Object> eventAttributes =  new HashMap<>();

                TriggerCustomEvents.updateRefA2(context, null, eventAttributes);
                TriggerCustomEvents.updateRefF(context, eventAttributes);
                TriggerCustomEvents.updateRefG(test_id, test_name, is_test_free, eventAttributes);
                TriggerCustomEvents.updateRefD(l2_exam_details.getL0Name(), l2_exam_details.getL0Id(), eventAttributes);
                TriggerCustomEvents.triggerMoengageEvent(context, "start_test", eventAttributes);
            }
        });
    }

    public void sendMoEngageClickUnlockEvent()
    {
        // The Runnable below reads selected students, rating and L0 fields from this object, which
        // is passed to CommonMethods.updateL2ExamDetailsModalAndDoCallback together with that
        // Runnable.
        L2ExamDetails l2_exam_details = new L2ExamDetails();

        CommonMethods.updateL2ExamDetailsModalAndDoCallback(CommonMethods.getExamId(context), l2_exam_details, new Runnable() {
            @Override
            public void run() {

                HashMap<String,Object> eventAttributes =  new HashMap<>();

                TriggerCustomEvents.updateRefA3(context, l2_exam_details.getSelectedStudents(), l2_exam_details.getExamRating(), null, eventAttributes);
                TriggerCustomEvents.updateRefF(context, eventAttributes);
                TriggerCustomEvents.updateRefD(l2_exam_details.getL0Name(), l2_exam_details.getL0Id(), eventAttributes);
                // Fires "click_unlock" once the attributes from updateRefA3, updateRefF and
                // updateRefD are in the map.
                TriggerCustomEvents.triggerMoengageEvent(context, "click_unlock", eventAttributes);
            }
        });
    }
}
