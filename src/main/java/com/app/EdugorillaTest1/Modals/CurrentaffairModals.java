package com.app.EdugorillaTest1.Modals;

/**
 * A mutable list item with an id, a title and a date. The date can be set but has no getter, so it
 * is never read back through this class.
 */
public class CurrentaffairModals {
    private int id;
    private String title;
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
