/*
 * Shows per-section score rows: the section name, three animated progress bars and the time spent.
 * The name list gives the row order. Each name is also the key used to read its ScoreCardSection
 * from the map. getItemCount strips a leading "over all" entry from that name list before
 * counting, so the overall score never becomes a row.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.ScoreCardSection;
import com.app.EdugorillaTest1.ProgressBarAnimation;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;
import java.util.TreeMap;

public class SectionItemAdapter extends RecyclerView.Adapter<SectionItemAdapter.ViewHolder> {
    /**
     * Row order and map keys; getItemCount may shrink this list in place.
     */
    private ArrayList<String> section_name;
    /**
     * Every name in section_name must be a key here, or the lookups in onBindViewHolder get null
     * and fail.
     */
    private TreeMap<String, ScoreCardSection> scoreList;
    private Context context;

    public SectionItemAdapter(Context context, ArrayList<String> tt, TreeMap<String, ScoreCardSection> map8) {
        this.context=context;
        this.section_name = tt;
        this.scoreList = map8;
    }

    @Override
    public SectionItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.distribution_item_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_section_name.setText(section_name.get(position));

        // The attempted count and the correct count are both passed with the total question count,
        // tagged "int" with a "/" separator. The accuracy is tagged "float" with a " %" suffix and
        // starts from 0.0f. Each bar gets its tint before its 500 ms animation starts.
        ProgressBarAnimation anim1 = new ProgressBarAnimation(context, holder.pb_Attempted,
                holder.tv_Attempted, "int","/",
                scoreList.get(section_name.get(position)).getAttempted(),
                scoreList.get(section_name.get(position)).getTotal_question());
        anim1.setDuration(500);
        holder.pb_Attempted.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#E7D9FA")));
        holder.pb_Attempted.startAnimation(anim1);

        ProgressBarAnimation anim3 = new ProgressBarAnimation(context, holder.pb_Correct,
                holder.tv_Correct, "int","/",
                scoreList.get(section_name.get(position)).getCorrect(),
                scoreList.get(section_name.get(position)).getTotal_question());
        anim3.setDuration(500);
        holder.pb_Correct.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#D2F4E8")));
        holder.pb_Correct.startAnimation(anim3);

        ProgressBarAnimation anim2 = new ProgressBarAnimation(context, holder.pb_Accuracy,
                holder.tv_Accuracy, "float"," %",0.0f,
                scoreList.get(section_name.get(position)).getAccuracy());
        anim2.setDuration(500);
        holder.pb_Accuracy.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#87A4EA")));
        holder.pb_Accuracy.startAnimation(anim2);

        // Stored time is in seconds; the value is cast to long before scaling, so any fraction is
        // dropped. For example, 3725 s gives 3725000 ms, seconds 3725 % 60 = 5 and minutes 62,
        // shown as "62 m 05 s". Minutes are not wrapped into hours.
        long millis = (long) scoreList.get(section_name.get(position)).getTime()*1000L;
        long seconds = (millis / 1000L) % 60;
        long minutes = millis / 60000L;
        String res = String.format("%02d m %02d s", minutes,seconds);
        holder.tv_section_time.setText(res);
    }

    @Override
    public int getItemCount() {
        // get(0) throws on an empty list, so at least one name is required. The match ignores
        // case. When it matches, the entry is removed from the list the constructor received, and
        // every later position shifts down by one.
        String overall=context.getResources().getString(R.string.over_all);
        if(section_name.get(0).equalsIgnoreCase(overall)){
            section_name.remove(0);
            return section_name.size();
        }else{
            return section_name.size();
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_section_name)
        TextView tv_section_name;
        @BindView(R.id.tv_progress_horizontalAttempted)
        TextView tv_Attempted;
        @BindView(R.id.tv_progress_horizontalCorrect)
        TextView tv_Correct;
        @BindView(R.id.tv_progress_horizontalAccuracy)
        TextView tv_Accuracy;
        @BindView(R.id.tv_section_time)
        TextView tv_section_time;
        @BindView(R.id.pb_horizontalAttempted)
        ProgressBar pb_Attempted;
        @BindView(R.id.pb_horizontalCorrect)
        ProgressBar pb_Correct;
        @BindView(R.id.pb_horizontalAccuracy)
        ProgressBar pb_Accuracy;

        /**
         * The annotated fields are filled here; they stay null until this call returns.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
