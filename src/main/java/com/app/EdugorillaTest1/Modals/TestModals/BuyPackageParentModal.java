/*
 * Holds one selectable package group for a purchase screen: a name, a numeric id, a selection flag
 * and the child entries under it. Each is read and replaced through plain getters and setters that
 * do no checks.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.util.ArrayList;

public class BuyPackageParentModal {
    private String name;
    private int id;
    private boolean selected;
    /**
     * The getter returns this same reference, so callers that add to it change this object's list;
     * it stays null until the setter runs.
     */
    private ArrayList<BuyPackageChildModal> buyPackageChildModalArrayList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<BuyPackageChildModal> getBuyPackageChildModalArrayList() {
        return buyPackageChildModalArrayList;
    }

    public void setBuyPackageChildModalArrayList(ArrayList<BuyPackageChildModal> buyPackageChildModalArrayList) {
        this.buyPackageChildModalArrayList = buyPackageChildModalArrayList;
    }
}
