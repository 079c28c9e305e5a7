/*
 * Adds a selected flag and a view-refresh flag to an option item. It builds a new object from the
 * given item's content, index and checked flag.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

public class SelectableOptionsItems extends OptionsItems {

    private boolean isSelected=false;
    private boolean isUpdateView=false;

    /**
     * isUpdateView goes both to the superclass constructor and to this class's own field, so the
     * two start equal; setUpdateView writes only this class's field. isSelected is kept apart from
     * the copied isChecked.
     */
    public SelectableOptionsItems(OptionsItems items, boolean isSelected, boolean isUpdateView) {
        super(items.getContent(), items.getIndex(),items.isChecked,isUpdateView);

        this.isSelected = isSelected;
        this.isUpdateView=isUpdateView;

    }

    public boolean isUpdateView() {
        return isUpdateView;
    }

    public void setUpdateView(boolean updateView) {
        isUpdateView = updateView;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }




}
