/*
 * Holds per-entry figures for ArrayItemTwo: q_count and max_marks, plus a DistNeg and a DistPos
 * table.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;

public class ArrayItemTwoItems implements Serializable
{
    /**
     * Both counts are kept as strings, so any arithmetic on them needs a parse first.
     */
    private String q_count;
    private String max_marks;
    private DistNeg distNeg;
    private DistPos distPos;

    public String getQ_count() {
        return q_count;
    }

    public void setQ_count(String q_count) {
        this.q_count = q_count;
    }

    public String getMax_marks() {
        return max_marks;
    }

    public void setMax_marks(String max_marks) {
        this.max_marks = max_marks;
    }

    public DistNeg getDistNeg() {
        return distNeg;
    }

    public void setDistNeg(DistNeg distNeg) {
        this.distNeg = distNeg;
    }

    public DistPos getDistPos() {
        return distPos;
    }

    public void setDistPos(DistPos distPos) {
        this.distPos = distPos;
    }
}
