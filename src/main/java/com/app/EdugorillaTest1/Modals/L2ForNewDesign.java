/*
 * Serializable item with an id, name, url, image string and a selected flag.
 */
package com.app.EdugorillaTest1.Modals;

import java.io.Serializable;

public class L2ForNewDesign implements Serializable {
    private int id;
    private String Name;
    private String Url;
    private String img;
    /**
     * Starts false. setSelected is the only way to change it, and isSelected reads it back.
     */
    private boolean isSelected = false;

    public String getUrl() {
        return Url;
    }

    public String getImg() {
        return img;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
