/*
 * Wraps a dist_neg table stored as a list of string lists. It is null until set.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;
import java.util.ArrayList;

public class DistNeg implements Serializable
{
    private ArrayList<ArrayList<String>> dist_neg;

    public ArrayList<ArrayList<String>> getDist_neg() {
        return dist_neg;
    }

    public void setDist_neg(ArrayList<ArrayList<String>> dist_neg) {
        this.dist_neg = dist_neg;
    }
}
