/*
 * Holds the state of one question during a test: its identifiers, language, chosen answers,
 * template type, status code and start and end timestamps. Section.setAllcount reads getStatus to
 * tally questions by status, so the status value set here decides which section counter a question
 * falls in.
 */
package com.app.EdugorillaTest1.Modals.Answers;

import java.io.Serializable;
import java.util.ArrayList;

public class SingleQuestion  implements Serializable {

    /**
     * Values for qtmpl, matching the comment on that field.
     */
    public static final int TYPE_SINGLE_CHOICE =0;
    public static final int TYPE_MULTIPLE_CHOICE =1;

    private  int qustion_num;
    private String qid;
    private String lang_code;
    private String q_state;
    /**
     * Starts as an empty list, so getAnswer_list is non-null unless setAnswer_list is given null.
     * The getter returns the live list, so callers adding to it change this question directly.
     */
    private ArrayList<String>answer_list=new ArrayList<>();
    private boolean isCuurent;
    private int qtmpl; //0 for SINGLE Choice else -> 1 for multiple choice questions
    private int status;
    /**
     * Both timestamps stay 0 until set.
     */
    private long startTime = 0;
    private long endTime = 0;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getQtmpl() {
        return qtmpl;
    }

    public void setQtmpl(int qtmpl) {
        this.qtmpl = qtmpl;
    }

    public boolean isCuurent() {
        return isCuurent;
    }

    public void setCuurent(boolean cuurent) {
        isCuurent = cuurent;
    }

    public ArrayList<String> getAnswer_list() {
        return answer_list;
    }

    public void setAnswer_list(ArrayList<String> answer_list) {
        this.answer_list = answer_list;
    }

    public String getQ_state() {
        return q_state;
    }

    public void setQ_state(String q_state) {
        this.q_state = q_state;
    }

    public String getLang_code() {
        return lang_code;
    }

    public void setLang_code(String lang_code) {
        this.lang_code = lang_code;
    }



    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public int getQustion_num() {
        return qustion_num;
    }

    public void setQustion_num(int qustion_num) {
        this.qustion_num = qustion_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
