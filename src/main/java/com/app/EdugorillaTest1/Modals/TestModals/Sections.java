/*
 * Holds one test section: its id, a name map, its questions, a shuffling flag and a passage
 * object, plus several counters and flags. AllQuizDataParser sets the id, name, questions and
 * shuffling. passage_object, current_question, sec_time, non_comp and optional_selected are left
 * to other code and start at null, 1, 0, false and false.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;

import org.json.JSONObject;

public class Sections implements Serializable {
    private String section_id;
    private SectionName section_name;
    /**
     * Nothing in the parser sets this, so it is null for parsed sections until other code assigns
     * it.
     */
    private JSONObject passage_object;
    private SectionQuestions sectionQuestions;
    /**
     * Copied from the section's shuffling key; this class only stores the flag and does not
     * reorder questions itself.
     */
    private boolean shuffling;
    /**
     * Starts at 1, the same numbering the parser gives SingleQuestion entries (h+1).
     */
    private int current_question=1;
    private int sec_time=0;
    private boolean non_comp=false;
    private boolean optional_selected;

    public int getCurrent_question() {
        return current_question;
    }

    public void setCurrent_question(int current_question) {
        this.current_question = current_question;
    }

    public boolean isOptional_selected() {
        return optional_selected;
    }

    public void setOptional_selected(boolean optional_selected) {
        this.optional_selected = optional_selected;
    }

    public boolean isNon_comp() {
        return non_comp;
    }

    public void setNon_comp(boolean non_comp) {
        this.non_comp = non_comp;
    }

    public int getSec_time() {
        return sec_time;
    }

    public void setSec_time(int sec_time) {
        this.sec_time = sec_time;
    }

    public boolean isShuffling() {
        return shuffling;
    }

    public void setShuffling(boolean shuffling) {
        this.shuffling = shuffling;
    }

    public SectionQuestions getSectionQuestions() {
        return sectionQuestions;
    }

    public void setSectionQuestions(SectionQuestions sectionQuestions) {
        this.sectionQuestions = sectionQuestions;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public SectionName getSection_name() {
        return section_name;
    }

    public void setSection_name(SectionName section_name) {
        this.section_name = section_name;
    }

    public JSONObject getPassage_object() {
        return passage_object;
    }

    public void setPassage_object(JSONObject passage_object) {
        this.passage_object = passage_object;
    }
}
