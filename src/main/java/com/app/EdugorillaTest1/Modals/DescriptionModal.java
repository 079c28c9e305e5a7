/*
 * Serializable holder of a description text, a sorted map from string keys to string lists, and a
 * list of ExamNameListModal entries.
 */
package com.app.EdugorillaTest1.Modals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

public class DescriptionModal implements Serializable {
    private String description;
    /**
     * A TreeMap keeps its keys in natural String order, so iteration is alphabetical and
     * case-sensitive: "B" comes before "a".
     */
    private TreeMap<String, ArrayList<String>> decendents;
    private ArrayList<ExamNameListModal> list;

    public ArrayList<ExamNameListModal> getList() {
        return list;
    }

    public void setList(ArrayList<ExamNameListModal> list) {
        this.list = list;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public TreeMap<String, ArrayList<String>> getDecendents() {
        return decendents;
    }

    public void setDecendents(TreeMap<String, ArrayList<String>> decendents) {
        this.decendents = decendents;
    }
}
