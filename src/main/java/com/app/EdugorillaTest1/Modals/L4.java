/*
 * Serializable Gson model of a named node with an expand flag, a request id and a nested L5 table
 * of string rows. deleteL5ByIdx edits that table in place, while getDeepCopy builds a new L4 with
 * its own outer row list.
 */
package com.app.EdugorillaTest1.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class L4 implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    private int request_id;
    @SerializedName("isExpand")
    @Expose
    private Boolean isExpand = false;
    @SerializedName("L5")
    @Expose
    private ArrayList<ArrayList<String>> l5 = null;

    public L4() {
    }

    public L4(String name, int request_id, Boolean isExpand, ArrayList<ArrayList<String>> l5) {
        this.name = name;
        this.request_id = request_id;
        this.isExpand = isExpand;
        this.l5 = l5;
    }

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public Boolean getExpand() {
        return isExpand;
    }

    public void setExpand(Boolean expand) {
        isExpand = expand;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ArrayList<String>> getL5() {
        return l5;
    }

    public void setL5(ArrayList<ArrayList<String>> l5) {
        this.l5 = l5;
    }


    /**
     * Shifts later rows down by one. An idx outside 0 to size-1 throws IndexOutOfBoundsException,
     * and a null l5 throws NullPointerException.
     */
    public void deleteL5ByIdx(int idx) {
        this.l5.remove(idx);
    }

    /**
     * Copies only the outer list: removing a row from the copy leaves this L4 intact, but the
     * inner row lists are shared, so editing a row's strings shows in both. A null l5 makes the
     * ArrayList copy constructor throw NullPointerException.
     */
    public L4 getDeepCopy(){
        ArrayList<ArrayList<String>> newL5 = new ArrayList<>(this.l5);
        return  new L4(this.name,this.request_id,this.isExpand,newL5);
    }
}
