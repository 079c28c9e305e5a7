/*
 * Wraps a list of Sections; being Serializable, it serializes only if every Sections element in
 * the list is Serializable too.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;
import java.util.ArrayList;

public class SectionDetails implements Serializable {
    private ArrayList<Sections> sectionsList;

    public ArrayList<Sections> getSectionsList() {
        return sectionsList;
    }

    public void setSectionsList(ArrayList<Sections> sectionsList) {
        this.sectionsList = sectionsList;
    }
}
