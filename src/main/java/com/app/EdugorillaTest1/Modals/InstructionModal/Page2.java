/*
 * Binds a second instruction page from the JSON keys ins_1, table_head, list and special_host into
 * four nested objects, each left null when its key is missing.
 */
package com.app.EdugorillaTest1.Modals.InstructionModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Page2 {

    @SerializedName("ins_1")
    @Expose
    private Ins1 ins1;
    @SerializedName("table_head")
    @Expose
    private TableHead tableHead;
    /**
     * This List is the class in the same package, not java.util.List, since no import names that
     * interface.
     */
    @SerializedName("list")
    @Expose
    private List list;
    @SerializedName("special_host")
    @Expose
    private SpecialHost specialHost;

    public Ins1 getIns1() {
        return ins1;
    }

    public void setIns1(Ins1 ins1) {
        this.ins1 = ins1;
    }

    public TableHead getTableHead() {
        return tableHead;
    }

    public void setTableHead(TableHead tableHead) {
        this.tableHead = tableHead;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public SpecialHost getSpecialHost() {
        return specialHost;
    }

    public void setSpecialHost(SpecialHost specialHost) {
        this.specialHost = specialHost;
    }

}
