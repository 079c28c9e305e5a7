/*
 * Holds one question's entry inside a UserInput section: qid, the ans_arr answer strings, a
 * q_state code and lang_code, all mapped by Gson keys. It also has two local ints, qtmpl and
 * ques_timer.
 */
package com.app.EdugorillaTest1.Modals.PostAnswer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SecData implements Serializable
{

    @SerializedName("qid")
    @Expose
    private String qid;
    @SerializedName("ans_arr")
    @Expose
    private ArrayList<String> ansArr = null;

    @SerializedName("q_state")
    @Expose
    private Integer qState;

    @SerializedName("lang_code")
    @Expose
    private String langCode;

    private int qtmpl;

    /**
     * getqState/setqState and getQState/setQState read and write the same qState field, so either
     * pair can be used.
     */
    public Integer getqState() {
        return qState;
    }

    public void setqState(Integer qState) {
        this.qState = qState;
    }

    public int getQtmpl() {
        return qtmpl;
    }

    public void setQtmpl(int qtmpl) {
        this.qtmpl = qtmpl;
    }

    /**
     * Starts at 0 and grows only through setQues_timer.
     */
    private int ques_timer=0;

    public int getQues_timer() {
        return ques_timer;
    }

    /**
     * Adds to the stored value instead of replacing it: from 0, calls with 5 and then 3 leave 8.
     * Passing 0 leaves the total unchanged.
     */
    public void setQues_timer(int ques_timer) {
        this.ques_timer += ques_timer;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public ArrayList<String> getAnsArr() {
        return ansArr;
    }

    public void setAnsArr(ArrayList<String> ansArr) {
        this.ansArr = ansArr;
    }

    public Integer getQState() {
        return qState;
    }

    public void setQState(Integer qState) {
        this.qState = qState;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }
}
