/*
 * Filled by Gson from the first sect_data entry, which matches the keys q_count and max_marks by
 * field name.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;

public class QuizSectData implements Serializable {
    private int q_count,max_marks;

    public int getQ_count() {
        return q_count;
    }

    public int getMax_marks() {
        return max_marks;
    }
}
