/*
 * Serializable Gson model of one quiz: id, report id, duration, name, language, marks, question
 * count and attempted flag, each with a setter and a getter.
 */
package com.app.EdugorillaTest1.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizList implements Serializable {
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * report_id is the only boxed field, so it stays null when the JSON omits it. The int fields
     * fall back to 0 and attempted falls back to false in the same case, which makes a missing
     * value look the same as a real zero or false.
     */
    @SerializedName("report_id")
    @Expose
    private Integer report_id;
    @SerializedName("duration")
    @Expose
    private int duration;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("lang")
    @Expose
    private String lang;
    @SerializedName("marks")
    @Expose
    private int marks;
    @SerializedName("q_count")
    @Expose
    private int q_count;
    @SerializedName("attempted")
    @Expose
    private boolean attempted;

    public void setId(int id) {
        this.id = id;
    }

    public void setReport_id(Integer report_id) {
        this.report_id = report_id;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public void setQ_count(int q_count) {
        this.q_count = q_count;
    }

    public void setAttempted(boolean attempted) {
        this.attempted = attempted;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the boxed value unchanged. Unboxing it into an int throws NullPointerException when
     * report_id is null, so callers that need a number must check for null first.
     */
    public Integer getReport_id() {
        return report_id;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getLang() {
        return lang;
    }

    public int getMarks() {
        return marks;
    }

    public int getQ_count() {
        return q_count;
    }

    public boolean isAttempted() {
        return attempted;
    }

}
