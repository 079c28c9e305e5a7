/*
 * Gson model holding one text in English and Hindi, read from the JSON keys ENG and HIN; either is
 * null when its key is absent.
 */
package com.app.EdugorillaTest1.Modals.InstructionModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ins {

    @SerializedName("ENG")
    @Expose
    private String eNG;
    @SerializedName("HIN")
    @Expose
    private String hIN;

    public String getENG() {
        return eNG;
    }

    public void setENG(String eNG) {
        this.eNG = eNG;
    }

    public String getHIN() {
        return hIN;
    }

    public void setHIN(String hIN) {
        this.hIN = hIN;
    }

}
