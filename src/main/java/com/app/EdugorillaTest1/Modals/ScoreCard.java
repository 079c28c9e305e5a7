/*
 * Serializable scorecard holding a report id, a list of section names and a map from string keys
 * to ScoreCardSection entries.
 */
package com.app.EdugorillaTest1.Modals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

public class ScoreCard implements Serializable {

    private int rid;
    private ArrayList<String> section_name;
    /**
     * The TreeMap orders keys as strings, so "10" sorts before "2". Iterating it follows that
     * order, not the order of the section_name list.
     */
    private TreeMap<String,ScoreCardSection> scoreList;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public ArrayList<String> getSection_name() {
        return section_name;
    }

    public void setSection_name(ArrayList<String> section_name) {
        this.section_name = section_name;
    }

    public TreeMap<String,ScoreCardSection> getScoreList() {
        return scoreList;
    }

    public void setScoreList(TreeMap<String,ScoreCardSection> scoreList) {
        this.scoreList = scoreList;
    }
}
