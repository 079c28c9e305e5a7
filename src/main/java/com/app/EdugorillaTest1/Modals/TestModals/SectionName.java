/*
 * Serializable holder of a single string-to-string map, read and replaced whole through its getter
 * and setter.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;
import java.util.Map;

public class SectionName implements Serializable {
    private Map<String, String> sectionName;

    public Map<String, String> getSectionName() {
        return sectionName;
    }

    public void setSectionName(Map<String, String> sectionName) {
        this.sectionName = sectionName;
    }
}
