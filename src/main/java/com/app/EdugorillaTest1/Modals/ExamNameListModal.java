/*
 * Serializable entry that pairs a text label with a list of sub-exam strings and an open or closed
 * flag.
 */
package com.app.EdugorillaTest1.Modals;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamNameListModal implements Serializable {
    /**
     * Defaults to false, so a new entry is closed until setOpenStatus(true) is called. subExamList
     * stays null until it is set.
     */
    private boolean openStatus;
    private String text;
    private ArrayList<String> subExamList;

    public ArrayList<String> getSubExamList() {
        return subExamList;
    }

    public void setSubExamList(ArrayList<String> subExamList) {
        this.subExamList = subExamList;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }
}
