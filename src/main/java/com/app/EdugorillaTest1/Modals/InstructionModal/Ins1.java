/*
 * Gson model for a text keyed by the same ten language names as Heading, with a getter and setter
 * per language and no combined map. Each field is filled from the JSON key named in its
 * @SerializedName and is null when that key is missing.
 */
package com.app.EdugorillaTest1.Modals.InstructionModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ins1 {

    @SerializedName("ENG")
    @Expose
    private String eNG;
    @SerializedName("HIN")
    @Expose
    private String hIN;
    @SerializedName("TEL")
    @Expose
    private String tEL;
    @SerializedName("BEN")
    @Expose
    private String bEN;
    @SerializedName("SAN")
    @Expose
    private String sAN;
    @SerializedName("MAR")
    @Expose
    private String mAR;
    @SerializedName("GUJ")
    @Expose
    private String gUJ;
    @SerializedName("KAN")
    @Expose
    private String kAN;
    @SerializedName("BIL")
    @Expose
    private String bIL;
    @SerializedName("ODI")
    @Expose
    private String oDI;

    /**
     * Getters return the stored string as is, so callers must handle null for languages the
     * payload leaves out.
     */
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

    public String getTEL() {
        return tEL;
    }

    public void setTEL(String tEL) {
        this.tEL = tEL;
    }

    public String getBEN() {
        return bEN;
    }

    public void setBEN(String bEN) {
        this.bEN = bEN;
    }

    public String getSAN() {
        return sAN;
    }

    public void setSAN(String sAN) {
        this.sAN = sAN;
    }

    public String getMAR() {
        return mAR;
    }

    public void setMAR(String mAR) {
        this.mAR = mAR;
    }

    public String getGUJ() {
        return gUJ;
    }

    public void setGUJ(String gUJ) {
        this.gUJ = gUJ;
    }

    public String getKAN() {
        return kAN;
    }

    public void setKAN(String kAN) {
        this.kAN = kAN;
    }

    public String getBIL() {
        return bIL;
    }

    public void setBIL(String bIL) {
        this.bIL = bIL;
    }

    public String getODI() {
        return oDI;
    }

    public void setODI(String oDI) {
        this.oDI = oDI;
    }

}
