/*
 * A mutable record of one answered question: the question and option texts, the correct answers
 * and the user's input as string lists, and the explanation. It also keeps further values under
 * their own names, such as fId, fName, orderSign, qtmpl, time, setQid and pid. Lists are stored
 * and returned by reference, so a change made to a list from a getter also changes this object.
 */
package com.app.EdugorillaTest1.Modals;

import java.util.ArrayList;

public class AnswersModal {
    /**
     * id, correct and lang_code have setters but no getters here. Their values can be written, but
     * nothing reads them back through this class.
     */
    private String id;
    private String correct;
    private String questionString;
    private ArrayList<String> optionsString;
    private ArrayList<String> correctAnswer;
    private ArrayList<String> userInput;
    private String explaination;
    private String fId;
    private String fName;
    private ArrayList<Integer> orderSign;
    private int qtmpl;
    private String lang_code;
    private int time;
    private String setQid;
    private int pid;

    public void setId(String id) {
        this.id = id;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getQuestionString() {
        return questionString;
    }

    public void setQuestionString(String questionString) {
        this.questionString = questionString;
    }

    public ArrayList<String> getOptionsString() {
        return optionsString;
    }

    public void setOptionsString(ArrayList<String> optionsString) {
        this.optionsString = optionsString;
    }

    public ArrayList<String> getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(ArrayList<String> correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public ArrayList<String> getUserInput() {
        return userInput;
    }

    public void setUserInput(ArrayList<String> userInput) {
        this.userInput = userInput;
    }

    public String getExplaination() {
        return explaination;
    }

    public void setExplaination(String explaination) {
        this.explaination = explaination;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public ArrayList<Integer> getOrderSign() {
        return orderSign;
    }

    public void setOrderSign(ArrayList<Integer> orderSign) {
        this.orderSign = orderSign;
    }

    public int getQtmpl() {
        return qtmpl;
    }

    public void setQtmpl(int qtmpl) {
        this.qtmpl = qtmpl;
    }

    public void setLang_code(String lang_code) {
        this.lang_code = lang_code;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getSetQid() {
        return setQid;
    }

    public void setSetQid(String setQid) {
        this.setQid = setQid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
