/*
 * Serializable Gson model of four counts (users per month, exams covered, tests available,
 * questions attempted) plus the list found under the "L0" key.
 */
package com.app.EdugorillaTest1.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Data implements Serializable {

    /**
     * The counts are boxed Integer, so a key missing from the JSON leaves the field null rather
     * than 0, and unboxing it into an int throws NullPointerException.
     */
    @SerializedName("users_month")
    @Expose
    private Integer usersMonth;
    @SerializedName("exams_covered")
    @Expose
    private Integer examsCovered;
    @SerializedName("tests_available")
    @Expose
    private Integer testsAvailable;
    @SerializedName("questions_attempted")
    @Expose
    private Integer questionsAttempted;
    /**
     * Stays null when the JSON has no "L0" key, and getL0 then returns that null, not an empty
     * list.
     */
    @SerializedName("L0")
    @Expose
    private ArrayList<L0> l0 = null;

    public Integer getUsersMonth() {
        return usersMonth;
    }

    public void setUsersMonth(Integer usersMonth) {
        this.usersMonth = usersMonth;
    }

    public Integer getExamsCovered() {
        return examsCovered;
    }

    public void setExamsCovered(Integer examsCovered) {
        this.examsCovered = examsCovered;
    }

    public Integer getTestsAvailable() {
        return testsAvailable;
    }

    public void setTestsAvailable(Integer testsAvailable) {
        this.testsAvailable = testsAvailable;
    }

    public Integer getQuestionsAttempted() {
        return questionsAttempted;
    }

    public void setQuestionsAttempted(Integer questionsAttempted) {
        this.questionsAttempted = questionsAttempted;
    }

    public ArrayList<L0> getL0() {
        return l0;
    }

    public void setL0(ArrayList<L0> l0) {
        this.l0 = l0;
    }

}
