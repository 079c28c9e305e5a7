/*
 * A named package entry with a list of sub-child strings; the list reference is stored as passed,
 * and only the name can be read.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.util.ArrayList;

public class BuyPackageChildModal {
    private String name;
    private ArrayList<String> subChild;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubChild(ArrayList<String> subChild) {
        this.subChild = subChild;
    }
}
