/*
 * Holds one question's text in q_string, an fname string and a list of q_options.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;
import java.util.ArrayList;

public class Que implements Serializable
{
    private String q_string;
    private String fname;
    /**
     * Null until set. The getter returns this same list, so edits through it change the question.
     */
    private ArrayList<String> q_options;

    public String getQ_string() {
        return q_string;
    }

    public void setQ_string(String q_string) {
        this.q_string = q_string;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public ArrayList<String> getQ_options() {
        return q_options;
    }

    public void setQ_options(ArrayList<String> q_options) {
        this.q_options = q_options;
    }
}
