/*
 * A catalogue entry whose id and name map to the JSON keys "id" and "name". The expandible flag is
 * separate view state.
 */
package com.app.EdugorillaTest1.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class L1 {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Starts false and changes only through setExpandible.
     */
    private boolean expandible = false;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isExpandible() {
        return expandible;
    }

    public void setExpandible(boolean expandible) {
        this.expandible = expandible;
    }
}
