/*
 * Serializable holder of a test's answers as a list of sections. The list is null until the setter
 * stores one.
 */
package com.app.EdugorillaTest1.Modals.Answers;

import java.io.Serializable;
import java.util.ArrayList;

public class Answers implements Serializable {
    private ArrayList<Section> sectionList;

    public ArrayList<Section> getSectionList() {
        return sectionList;
    }

    public void setSectionList(ArrayList<Section> sectionList) {
        this.sectionList = sectionList;
    }
}
