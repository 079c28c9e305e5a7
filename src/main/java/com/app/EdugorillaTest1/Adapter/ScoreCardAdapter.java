/*
 * Renders a score card as one row per section name, in the order of the ScoreCard's section-name
 * list. Each bind looks up that name in the score map, then styles the row either as an overall
 * header row, bold on the primary color with blank figure columns, or as a plain data row showing
 * attempted, correct, total and accuracy. The themed attribute array read in the constructor
 * supplies the header's text color.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.ScoreCard;
import com.app.EdugorillaTest1.Modals.ScoreCardSection;
import com.app.EdugorillaTest1.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ScoreCardAdapter extends RecyclerView.Adapter<ScoreCardAdapter.ScoreCardViewHolder> {

    private Context context;
    private ScoreCard scoreCard;
    /**
     * Row count and order come from this list; a name with no entry in getScoreList leaves
     * sectionData null, which a data row then dereferences.
     */
    private ArrayList<String> scoreCardSectionList;
    /**
     * Attributes of the Dark_Mode styleable resolved against the theme active when the adapter is
     * built.
     */
    private TypedArray color;

    public ScoreCardAdapter(Context context, ScoreCard scoreCard) {
        this.context = context;
        this.scoreCard = scoreCard;
        this.scoreCardSectionList = scoreCard.getSection_name();
        this.color = context.getTheme().obtainStyledAttributes(R.styleable.Dark_Mode);
    }

    @NonNull
    @Override
    public ScoreCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_scoreboard, parent, false);
        return new ScoreCardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreCardViewHolder holder, int position) {
        String sectionName = scoreCardSectionList.get(position);
        ScoreCardSection sectionData = (ScoreCardSection) scoreCard.getScoreList().get(sectionName);
        // At most two fraction digits and no forced zeros: 66.6667 formats as "66.67" and 50.0 as
        // "50".
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        // Both spellings of the overall row are matched; such a row shows only its name and no
        // figures.
        if (sectionName.equals("over_all") || sectionName.equals("Over All")) {
            holder.itemView.setBackgroundColor(context.getResources().
                    getColor(R.color.colorPrimary));
            holder.tv_section_name.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_accuracy.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_attempted.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_correct.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_total.setTypeface(Typeface.DEFAULT_BOLD);

            // Reads the color at index 17 of the styled attribute array, falling back to 0 when
            // that attribute is unset.
            holder.tv_section_name.setTextColor(color.getColor(17, 0));
            holder.tv_accuracy.setTextColor(color.getColor(17, 0));
            holder.tv_attempted.setTextColor(color.getColor(17, 0));
            holder.tv_correct.setTextColor(color.getColor(17, 0));
            holder.tv_total.setTextColor(color.getColor(17, 0));

            holder.tv_section_name.setText(sectionName);
            holder.tv_accuracy.setText("");
            holder.tv_attempted.setText("");
            holder.tv_correct.setText("");
            holder.tv_total.setText("");
        } else {
            // Data rows set their own text color and white background, undoing colors a recycled
            // header row may have left on the view.
            holder.tv_section_name.setTextColor(context.getResources().
                    getColor(R.color.colorPrimaryLight));
            holder.tv_accuracy.setTextColor(context.getResources().
                    getColor(R.color.colorPrimaryLight));
            holder.tv_attempted.setTextColor(context.getResources().
                    getColor(R.color.colorPrimaryLight));
            holder.tv_correct.setTextColor(context.getResources().
                    getColor(R.color.colorPrimaryLight));
            holder.tv_total.setTextColor(context.getResources().
                    getColor(R.color.colorPrimaryLight));

            holder.itemView.setBackgroundColor(context.getResources().
                    getColor(R.color.html_white));
            holder.tv_section_name.setText(sectionName);

            // Accuracy is shown only when something was attempted; with zero attempts the column
            // shows "-". For example 33.333 renders as "33.33%".
            if (sectionData.getAttempted() != 0) {
                holder.tv_accuracy.setText(df.format(sectionData.getAccuracy()) + "%");
            } else {
                holder.tv_accuracy.setText("-");
            }

            // Counts are cast to int, which truncates, so 12.0 shows as "12" rather than "12.0".
            holder.tv_attempted.setText(String.valueOf((int) sectionData.getAttempted()));
            holder.tv_correct.setText(String.valueOf((int) sectionData.getCorrect()));
            holder.tv_total.setText(String.valueOf((int) sectionData.getTotal_question()));
        }
    }

    @Override
    public int getItemCount() {
        return scoreCardSectionList.size();
    }

    public class ScoreCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_section_name)
        TextView tv_section_name;

        @BindView(R.id.tv_total)
        TextView tv_total;

        @BindView(R.id.tv_attempted)
        TextView tv_attempted;

        @BindView(R.id.tv_correct)
        TextView tv_correct;

        @BindView(R.id.tv_accuracy)
        TextView tv_accuracy;


        public ScoreCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
