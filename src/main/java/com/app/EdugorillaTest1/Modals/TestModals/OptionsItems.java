/*
 * Record of one answer option: its text, its position and two flags, all set once by the
 * constructor and only read through getters.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

public class OptionsItems {
    private String content;
    private int index;
    /**
     * Unlike the other fields this one is protected, so subclasses can change the checked state
     * directly.
     */
    protected boolean isChecked;
    private boolean viewUpdate;

    public OptionsItems(String content, int index, boolean isChecked, boolean viewUpdate) {
        this.content = content;
        this.index = index;
        this.isChecked = isChecked;
        this.viewUpdate = viewUpdate;
    }

    public String getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isViewUpdate() {
        return viewUpdate;
    }
}
