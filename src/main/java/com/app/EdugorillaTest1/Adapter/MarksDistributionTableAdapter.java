/*
 * Shows a marks-distribution table as a RecyclerView list. When the instruction has a usable
 * heading, position 0 is a bold heading row and each later position maps to list index position -
 * 1. Otherwise positions map straight onto the list. Each bind sets the typeface as well as the
 * text, because the same holder can be recycled between heading and section rows.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.DistributionTableModal;
import com.app.EdugorillaTest1.Modals.InstructionModal.InstructionModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks-distribution table of the instruction dialog: a heading row (the instruction's table_head, in the
 * chosen language) and one row per section (name, number of questions, maximum marks).
 */
public class MarksDistributionTableAdapter extends RecyclerView.Adapter<MarksDistributionTableAdapter.TableViewHolder> {

    private ArrayList<DistributionTableModal> list;
    private Context context;
    /**
     * Heading cells in the chosen language. This stays null when any link of instructionModal →
     * page2 → tableHead is missing, which turns the heading row off.
     */
    private List<String> tableHead;

    public MarksDistributionTableAdapter(ArrayList<DistributionTableModal> list, Context context, InstructionModal instructionModal) {
        this.list = list;
        this.context = context;
        if (instructionModal != null && instructionModal.getPage2() != null && instructionModal.getPage2().getTableHead() != null) {
            tableHead = instructionModal.getPage2().getTableHead().getLanguageData();
        }
    }

    /**
     * 1 when a heading row is shown, else 0. At least three entries are required because the
     * heading row reads indices 0, 1 and 2.
     */
    private int headRows() {
        return tableHead != null && tableHead.size() >= 3 ? 1 : 0;
    }

    @NonNull
    @Override
    public TableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.marks_distribution_table_item, parent, false);
        return new TableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TableViewHolder holder, int position) {
        if (position < headRows()) {
            holder.section_name.setText(tableHead.get(0));
            holder.num_of_ques.setText(tableHead.get(1));
            holder.max_marks.setText(tableHead.get(2));
            holder.section_name.setTypeface(null, Typeface.BOLD);
            holder.num_of_ques.setTypeface(null, Typeface.BOLD);
            holder.max_marks.setTypeface(null, Typeface.BOLD);
            return;
        }
        // Shifts past the heading row. Example: four sections with a heading give five items, and
        // position 3 reads list index 2.
        DistributionTableModal modal = list.get(position - headRows());
        holder.section_name.setText(modal.getSection_name());
        holder.num_of_ques.setText(modal.getNum_of_ques());
        holder.max_marks.setText(modal.getMax_marks());
        // Resets the typeface to normal, so a recycled holder that last showed the heading does
        // not keep bold text.
        holder.section_name.setTypeface(null, Typeface.NORMAL);
        holder.num_of_ques.setTypeface(null, Typeface.NORMAL);
        holder.max_marks.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return list.size() + headRows();
    }

    public class TableViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_section_name)
        TextView section_name;
        @BindView(R.id.tv_num_of_ques)
        TextView num_of_ques;
        @BindView(R.id.tv_max_marks)
        TextView max_marks;

        public TableViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
