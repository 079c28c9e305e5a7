/*
 * Pairs an Ins object from the JSON key ins with a List_ from the key list; Gson reads both, and
 * each is null when its key is absent.
 */
package com.app.EdugorillaTest1.Modals.InstructionModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecialHost {

    @SerializedName("ins")
    @Expose
    private Ins ins;
    @SerializedName("list")
    @Expose
    private List_ list;

    public Ins getIns() {
        return ins;
    }

    public void setIns(Ins ins) {
        this.ins = ins;
    }

    public List_ getList() {
        return list;
    }

    public void setList(List_ list) {
        this.list = list;
    }

}
