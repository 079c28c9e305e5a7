package com.app.EdugorillaTest1.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.Views.MainTestEngine;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/*
 The "test in progress" bar: on a screen (an activity, or a fragment's view) it shows the latest paused test with a
 Resume action, which reports the test id to the screen's OnProgressClick and opens the test where it was left.
*/
public class Progress_Bar_Helper {

    public interface OnProgressClick {
        void onClick(Object data);
    }

    public Progress_Bar_Helper(Activity activity, View view, OnProgressClick onProgressClick) {
        View root = view != null ? view : activity == null ? null : activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        ExamPauseHelper examPauseHelper = new ExamPauseHelper();
        ArrayList<String> paused = examPauseHelper.getSavedExamList();
        if (paused.isEmpty()) {
            return;
        }
        String examId = paused.get(0);
        ExamPauseHelper.PausedExam exam = examPauseHelper.getExam(examId);
        if (exam == null) {
            return;
        }
        Snackbar.make(root, "Test in progress: " + exam.getExamName(), Snackbar.LENGTH_LONG)
                .setAction("Resume", v -> {
                    if (onProgressClick != null) {
                        onProgressClick.onClick(examId);
                    }
                    Context context = root.getContext();
                    AllTestData allTestData = exam.getAllTestData();
                    allTestData.setAnswers(exam.getAnswers());
                    int syncCode = ResultIPC.INSTANCE.setLargeData(allTestData, examPauseHelper.getInstructionModal());
                    context.startActivity(new Intent(context, MainTestEngine.class).putExtra("bigdata:synccode", syncCode));
                    examPauseHelper.deleteExam(examId);
                })
                .show();
    }
}
