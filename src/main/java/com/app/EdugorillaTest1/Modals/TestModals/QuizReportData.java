/*
 * Holds a quiz attempt's per-status counts, its score and the topper name. Only topper_name has a
 * setter; the counts and marks_scored have getters only, so they get values only when fields are
 * written directly, as Gson's field-based deserialization does.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;

public class QuizReportData implements Serializable{

    private int not_answered,correct,wrong,not_visited,solve_later;
    private float marks_scored;

    private String topper_name;

    public String getTopperName() {
        return topper_name;
    }

    public void setTopperName(String topperName) {
        this.topper_name = topperName;
    }

    public int getNot_answered() {
        return not_answered;
    }

    public int getCorrect() {
        return correct;
    }

    public int getSolve_later() {
        return solve_later;
    }

    public int getNot_visited() {
        return not_visited;
    }

    public int getWrong() {
        return wrong;
    }

    public float getMarks_scored() {
        return marks_scored;
    }
}
