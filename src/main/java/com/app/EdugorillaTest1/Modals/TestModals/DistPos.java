/*
 * Wraps a dist_pos table stored as a list of string lists. It is null until set.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;
import java.util.ArrayList;

public class DistPos implements Serializable
{
    private ArrayList<ArrayList<String>> dist_pos;

    public ArrayList<ArrayList<String>> getDist_pos() {
        return dist_pos;
    }

    public void setDist_pos(ArrayList<ArrayList<String>> dist_pos) {
        this.dist_pos = dist_pos;
    }
}
