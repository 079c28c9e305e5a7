/*
 * Shows paused exams in a RecyclerView, one row per key in the given list, and fetches each row's
 * exam details from ExamPauseHelper by that key. Tapping start restores the saved answers into the
 * exam data, passes it to MainTestEngine through ResultIPC and a sync code, then drops the paused
 * copy. Tapping remove asks for confirmation first. Both actions delete through the helper and
 * shrink the same list the adapter counts, then refresh the whole list.
 */
package com.app.EdugorillaTest1.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.Helpers.ExamPauseHelper;
import com.app.EdugorillaTest1.Helpers.ResultIPC;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.MainTestEngine;

import java.util.ArrayList;

public class ExamPauseListAdapter extends RecyclerView.Adapter<ExamPauseListAdapter.ExamPauseListViewHolder> {
    private Context context;
    /**
     * Keys of paused exams. The list is shared with the caller and changed in place by both row
     * actions.
     */
    private ArrayList<String> list;
    /**
     * Placeholder that the remove flow shows once the list becomes empty.
     */
    private TextView empty;
    ExamPauseHelper examPauseHelper;
    public  ExamPauseListAdapter(ArrayList<String> list,Context context,TextView empty){
        this.list =list;
        this.context =context;
        this.empty=empty;
        examPauseHelper=new  ExamPauseHelper();
    }
    @NonNull
    @Override
    public ExamPauseListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_pause_list_item, parent, false);

        return new ExamPauseListViewHolder(view);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull ExamPauseListViewHolder holder, int position) {
        // Title and subtitle come from the exam stored under this row's key; the subtitle is its
        // saved time passed through Utils.formatDate.
        holder.title.setText(examPauseHelper.getExam(list.get(position)).getExamName());
        holder.subTitle.setText(Utils.formatDate(examPauseHelper.getExam(list.get(position)).getTime()));
        holder.start.setOnClickListener(view -> {
            // The saved answers are copied onto the test data before it is handed over, so the
            // engine opens with them in place.
            AllTestData allTestData= examPauseHelper.getExam(list.get(position)).getAllTestData();
            allTestData.setAnswers(examPauseHelper.getExam(list.get(position)).getAnswers());
            // ResultIPC keeps the test data and the instruction modal and returns a code. Only
            // that int travels in the Intent extra, and MainTestEngine uses it to reach the data.
            int syncCode = ResultIPC.INSTANCE.setLargeData(allTestData,examPauseHelper.getInstructionModal());
            context.startActivity(new Intent(context, MainTestEngine.class).putExtra("bigdata:synccode", syncCode));
            // The paused copy is deleted right after launch, so a resumed exam no longer appears
            // in this list.
            examPauseHelper.deleteExam(list.get(position));
            list.remove(position);
            // Removing an entry shifts the positions of later rows, so the full refresh rebinds
            // every row and its listeners.
            notifyDataSetChanged();


        });
        holder.button_remove_test.setOnClickListener(view -> {
            CustomAlertDialog customAlertDialog=new CustomAlertDialog(context);
            customAlertDialog.setBody(context.getResources().getString(R.string.text_conf_delete_exam));
            // Declining only closes the dialog; nothing is deleted.
            customAlertDialog.setButton3(context.getResources().getString(R.string.text_no), v -> {
                customAlertDialog.dismiss();

            });
            customAlertDialog.setButton1(context.getResources().getString(R.string.text_yes), v -> {
                customAlertDialog.dismiss();
                 // Deletion happens only after confirmation. It removes both the stored exam and
                 // its key before the refresh.
                 examPauseHelper.deleteExam(list.get(position));
                 list.remove(position);
                 notifyDataSetChanged();
                // Show the empty placeholder when the last row is gone, and hide it otherwise.
                if (list.size() == 0)
                    empty.setVisibility(View.VISIBLE);
                else empty.setVisibility(View.GONE);
            });
            customAlertDialog.show();
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ExamPauseListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.l1_title)
        TextView title;
        @BindView(R.id.test_details)
        TextView subTitle;
        @BindView(R.id.button_start_test)
        Button start;
        @BindView(R.id.button_remove_test)
        Button  button_remove_test;
        public ExamPauseListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
