/*
 * Plain holder for one attempted test: title, question count, marks, minutes, a link, a numeric id
 * and a date. Every field has a getter and a setter, and nothing is validated. The int fields read
 * 0 and the strings read null until they are set.
 */
package com.app.EdugorillaTest1.Modals;

public class AttemptedModal {
    private String title;
    private int question;
    private int marks;
    private int minutes;
    private String url;
    private int id;
    /**
     * The date is kept as text; no parsing or format is applied here.
     */
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQuestion() {
        return question;
    }

    public void setQuestion(int question) {
        this.question = question;
    }

    public int getMarks() {
        return marks;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
