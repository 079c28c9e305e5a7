/*
 * Holds one question as built by the quiz parser. It carries the question id, the section's
 * positive and negative marks stored as text, the order_sign integers, an optional template
 * number, and the per-key text and options in a QuestionDetail. Because it is Serializable, every
 * field type must also be serializable for Java serialization to succeed.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;
import java.util.ArrayList;

public class Question implements Serializable {
    /**
     * max_marks and neg_marks hold text copies of numbers. The parser writes String.valueOf of an
     * int and of a double, so a negative mark of 1 is stored as "1.0" and one of 0.25 as "0.25";
     * readers must parse them back.
     */
    private String qid,max_marks,neg_marks,fid;

    private QuestionDetail questionDetail;

    /**
     * One integer per entry of the question's order_sign JSON array, kept in array order.
     */
    private ArrayList<Integer> orderSignLIst;
    /**
     * Stays 0 when the question JSON has no qtmpl key.
     */
    private int qtmpl;
    private int sort_idx;

    public int getSort_idx() {
        return sort_idx;
    }

    public void setSort_idx(int sort_idx) {
        this.sort_idx = sort_idx;
    }

    public ArrayList<Integer> getOrderSignLIst() {
        return orderSignLIst;
    }

    public void setOrderSignLIst(ArrayList<Integer> orderSignLIst) {
        this.orderSignLIst = orderSignLIst;
    }

    public int getQtmpl() {
        return qtmpl;
    }

    public void setQtmpl(int qtmpl) {
        this.qtmpl = qtmpl;
    }

    public String getMax_marks() {
        return max_marks;
    }

    public void setMax_marks(String max_marks) {
        this.max_marks = max_marks;
    }

    public String getNeg_marks() {
        return neg_marks;
    }

    public void setNeg_marks(String neg_marks) {
        this.neg_marks = neg_marks;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public QuestionDetail getQuestionDetail() {
        return questionDetail;
    }

    public void setQuestionDetail(QuestionDetail questionDetail) {
        this.questionDetail = questionDetail;
    }

    /**
     * Starts at 0, and the parser never sets it.
     */
    private int pid = 0;
    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
