package com.app.EdugorillaTest1.Modals;

/**
 * A plain mutable holder for one news entry: title, body, date and image, each a string with a
 * getter and a setter. There are no checks, so any of them may be null until set, and none carries
 * Gson annotations.
 */
public class DailyNewsModals {
    private String title;
    private String body;
    private String date;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
