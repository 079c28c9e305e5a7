/*
 * Wraps a single Gson-mapped coi array of integers, which is null until it is set.
 */
package com.app.EdugorillaTest1.Modals.PostAnswer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdateCoi
{

    @SerializedName("coi")
    @Expose
    private ArrayList<Integer> coi = null;

    public ArrayList<Integer> getCoi() {
        return coi;
    }

    public void setCoi(ArrayList<Integer> coi) {
        this.coi = coi;
    }

}
