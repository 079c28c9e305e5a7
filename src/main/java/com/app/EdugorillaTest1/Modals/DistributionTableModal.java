/*
 * Row model for a section table. It holds a serial number, section name, question count and marks
 * as strings, ranges for positive and negative marks, two nested string tables, a section time and
 * several flags. It has only plain getters and setters and computes no field from another, so any
 * agreement between max, positive and negative marks comes from whoever sets them.
 */
package com.app.EdugorillaTest1.Modals;

import java.util.ArrayList;

public class DistributionTableModal {
    /**
     * Number-like values are stored as String, so arithmetic needs parsing first. A field that is
     * never set stays null.
     */
    private String serial_num;
    private String section_name;
    private String num_of_ques;
    private String max_marks;
    private String neg_marks;
    private String pos_marks;
    private String neg_marks_start;
    private String neg_marks_end;
    private String pos_marks_start;
    private String pos_marks_end;
    /**
     * Each inner list is one row of strings. Both tables start null, and the getters return the
     * stored list itself, so changes made through a returned list affect this object.
     */
    private ArrayList<ArrayList<String>> disPosList;
    private ArrayList<ArrayList<String>> disNegList;

    /**
     * Starts at 0, so an unset section time reads as zero.
     */
    private int sec_time = 0;

    /**
     * Has no initializer, so it reads 0 until setType is called.
     */
    private int type;
    /**
     * Starts false, like non_comp and showType, so a new row begins with all three flags off.
     */
    private boolean isExpanded = false;

    private boolean non_comp = false;
    private boolean showType = false;

    public boolean isNon_comp() {
        return non_comp;
    }

    public void setNon_comp(boolean non_comp) {
        this.non_comp = non_comp;
    }

    public boolean isShowType() {
        return showType;
    }

    public void setShowType(boolean showType) {
        this.showType = showType;
    }

    public ArrayList<ArrayList<String>> getDisPosList() {
        return disPosList;
    }

    public void setDisPosList(ArrayList<ArrayList<String>> disPosList) {
        this.disPosList = disPosList;
    }

    public ArrayList<ArrayList<String>> getDisNegList() {
        return disNegList;
    }

    public void setDisNegList(ArrayList<ArrayList<String>> disNegList) {
        this.disNegList = disNegList;
    }

    public int getSec_time() {
        return sec_time;
    }

    public void setSec_time(int sec_time) {
        this.sec_time = sec_time;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSerial_num() {
        return serial_num;
    }

    public void setSerial_num(String serial_num) {
        this.serial_num = serial_num;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getNum_of_ques() {
        return num_of_ques;
    }

    public void setNum_of_ques(String num_of_ques) {
        this.num_of_ques = num_of_ques;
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

    public String getNeg_marks_start() {
        return neg_marks_start;
    }

    public void setNeg_marks_start(String neg_marks_start) {
        this.neg_marks_start = neg_marks_start;
    }

    public String getNeg_marks_end() {
        return neg_marks_end;
    }

    public void setNeg_marks_end(String neg_marks_end) {
        this.neg_marks_end = neg_marks_end;
    }

    public String getPos_marks_start() {
        return pos_marks_start;
    }

    public void setPos_marks_start(String pos_marks_start) {
        this.pos_marks_start = pos_marks_start;
    }

    public String getPos_marks_end() {
        return pos_marks_end;
    }

    public void setPos_marks_end(String pos_marks_end) {
        this.pos_marks_end = pos_marks_end;
    }

    public String getPos_marks() {
        return pos_marks;
    }

    public void setPos_marks(String pos_marks) {
        this.pos_marks = pos_marks;
    }
}
