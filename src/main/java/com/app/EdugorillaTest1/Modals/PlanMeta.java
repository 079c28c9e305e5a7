/*
 * Describes a plan with a title, desc, name, a total and a nested DescriptionModal. Because it is
 * Serializable, Java serialization also writes the nested object, so that object must be
 * Serializable whenever it is set. total can be set but has no getter.
 */
package com.app.EdugorillaTest1.Modals;

import java.io.Serializable;

public class PlanMeta implements Serializable {
    private String title;
    private String desc;
    private String name;
    private int total;
    private DescriptionModal descriptionModal;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public DescriptionModal getDescriptionModal() {
        return descriptionModal;
    }

    public void setDescriptionModal(DescriptionModal descriptionModal) {
        this.descriptionModal = descriptionModal;
    }
}
