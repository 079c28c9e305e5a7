/*
 * One cell of a question grid: its text, an int type and whether it marks the current question,
 * each with a getter and a setter.
 */
package com.app.EdugorillaTest1.Modals;

public class QuestionGridModal {
    private String text;
    private int type;
    private boolean currentQuestion;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCurrentQuestion() {
        return currentQuestion;
    }

    public void setCurrentQuestion(boolean currentQuestion) {
        this.currentQuestion = currentQuestion;
    }
}
