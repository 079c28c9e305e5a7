/*
 * Holds settings for one test: name, time, id, SectionDetails, three boolean flags and three int
 * counters. Each getter returns its field as stored and each setter replaces it. No value is
 * checked or converted.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;

public class ArrayItemOne implements Serializable
{
    private String test_name;
    /**
     * Starts as the string "0", so the getter returns "0" and not null on a fresh object, unless
     * null is later set explicitly.
     */
    private String test_time="0";
    private String test_id;
    private SectionDetails sectionDetails;
    /**
     * These booleans start false, and the ints below start at 0, until their setters are called.
     */
    private boolean sec_timing, optional_sec, is_test_free;
    private int mx_non_comp, mn_non_comp;
    /**
     * Starts at 0 and changes only through setCurrent_section.
     */
    private int current_section;

    public int getCurrent_section() {
        return current_section;
    }

    public void setCurrent_section(int current_section) {
        this.current_section = current_section;
    }

    public int getMx_non_comp() {
        return mx_non_comp;
    }

    public void setMx_non_comp(int mx_non_comp) {
        this.mx_non_comp = mx_non_comp;
    }

    public int getMn_non_comp() {
        return mn_non_comp;
    }

    public void setMn_non_comp(int mn_non_comp) {
        this.mn_non_comp = mn_non_comp;
    }

    public boolean isOptional_sec() {
        return optional_sec;
    }

    public void setOptional_sec(boolean optional_sec) {
        this.optional_sec = optional_sec;
    }

    public boolean isSec_timing() {
        return sec_timing;
    }

    public void setSec_timing(boolean sec_timing) {
        this.sec_timing = sec_timing;
    }

    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }

    public String getTest_time() {
        return test_time;
    }

    public void setTest_time(String test_time) {
        this.test_time = test_time;
    }

    public String getTest_id() {
        return test_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public SectionDetails getSectionDetails() {
        return sectionDetails;
    }

    public void setSectionDetails(SectionDetails sectionDetails) {
        this.sectionDetails = sectionDetails;
    }

    /**
     * This accessor pair, getIsTestFree and setIsTestFree, reads and writes the is_test_free
     * field.
     */
    public boolean getIsTestFree() {
        return is_test_free;
    }

    public void setIsTestFree(boolean is_test_free) {
        this.is_test_free = is_test_free;
    }
}
