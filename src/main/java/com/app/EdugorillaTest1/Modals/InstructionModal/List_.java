/*
 * Holds two lists of untyped values that Gson reads from the JSON keys ENG and HIN; unlike the
 * string-list classes, it has no language lookup.
 */
package com.app.EdugorillaTest1.Modals.InstructionModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class List_ {

    /**
     * With element type Object, Gson fills each entry with whatever JSON value it finds, such as
     * strings, numbers or nested maps.
     */
    @SerializedName("ENG")
    @Expose
    private java.util.List<Object> eng = null;
    @SerializedName("HIN")
    @Expose
    private java.util.List<Object> hin = null;

    public java.util.List<Object> getENG() {
        return eng;
    }

    public void setENG(java.util.List<Object> eng) {
        this.eng = eng;
    }

    public java.util.List<Object> getHIN() {
        return hin;
    }

    public void setHIN(java.util.List<Object> hin) {
        this.hin = hin;
    }

}
