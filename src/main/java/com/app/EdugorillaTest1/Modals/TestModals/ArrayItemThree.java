/*
 * Wraps a single list of strings. It is null until set, and the getter returns the stored list
 * itself.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;
import java.util.ArrayList;

public class ArrayItemThree implements Serializable
{
    private ArrayList<String> arrayItemThreeList;

    public ArrayList<String> getArrayItemThreeList() {
        return arrayItemThreeList;
    }

    public void setArrayItemThreeList(ArrayList<String> arrayItemThreeList) {
        this.arrayItemThreeList = arrayItemThreeList;
    }
}
