/*
 * Plain holder of one question's answer data: the option texts, the correct entries and the user's
 * entries. Each is a list of strings, and each setter stores the given list itself.
 */
package com.app.EdugorillaTest1.Modals;

import java.util.ArrayList;

public class AnswerItemModal {
    private ArrayList<String> options;
    private ArrayList<String> correct;
    private ArrayList<String> user_input;

    public ArrayList<String> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public ArrayList<String> getCorrect() {
        return correct;
    }

    public void setCorrect(ArrayList<String> correct) {
        this.correct = correct;
    }

    public ArrayList<String> getUser_input() {
        return user_input;
    }

    public void setUser_input(ArrayList<String> user_input) {
        this.user_input = user_input;
    }
}
