/*
 * Gson model holding, for each of ten languages, a JSON array whose elements are kept as untyped
 * Objects. Gson turns each element into whatever it maps to for Object, such as String for text,
 * Double for numbers and a map for nested objects, so callers must check types before casting. No
 * field is filled in by this class itself.
 */
package com.app.EdugorillaTest1.Modals.InstructionModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class List {

    /**
     * The class name List shadows java.util.List inside this package, which is why every field
     * type is written fully qualified.
     */
    @SerializedName("ENG")
    @Expose
    private java.util.List<Object> eNG = null;
    @SerializedName("HIN")
    @Expose
    private java.util.List<Object> hIN = null;
    @SerializedName("TEL")
    @Expose
    private java.util.List<Object> tEL = null;
    @SerializedName("BEN")
    @Expose
    private java.util.List<Object> bEN = null;
    @SerializedName("SAN")
    @Expose
    private java.util.List<Object> sAN = null;
    @SerializedName("MAR")
    @Expose
    private java.util.List<Object> mAR = null;
    @SerializedName("GUJ")
    @Expose
    private java.util.List<Object> gUJ = null;
    @SerializedName("KAN")
    @Expose
    private java.util.List<Object> kAN = null;
    @SerializedName("BIL")
    @Expose
    private java.util.List<Object> bIL = null;
    /**
     * The explicit null initializers match the default Java gives these fields and change nothing
     * on their own.
     */
    @SerializedName("ODI")
    @Expose
    private java.util.List<Object> oDI = null;

    /**
     * Getters hand back the deserialized list itself, so changes made by callers show up in this
     * object; a language absent from the JSON gives null, not an empty list.
     */
    public java.util.List<Object> getENG() {
        return eNG;
    }

    public void setENG(java.util.List<Object> eNG) {
        this.eNG = eNG;
    }

    public java.util.List<Object> getHIN() {
        return hIN;
    }

    public void setHIN(java.util.List<Object> hIN) {
        this.hIN = hIN;
    }

    public java.util.List<Object> getTEL() {
        return tEL;
    }

    public void setTEL(java.util.List<Object> tEL) {
        this.tEL = tEL;
    }

    public java.util.List<Object> getBEN() {
        return bEN;
    }

    public void setBEN(java.util.List<Object> bEN) {
        this.bEN = bEN;
    }

    public java.util.List<Object> getSAN() {
        return sAN;
    }

    public void setSAN(java.util.List<Object> sAN) {
        this.sAN = sAN;
    }

    public java.util.List<Object> getMAR() {
        return mAR;
    }

    public void setMAR(java.util.List<Object> mAR) {
        this.mAR = mAR;
    }

    public java.util.List<Object> getGUJ() {
        return gUJ;
    }

    public void setGUJ(java.util.List<Object> gUJ) {
        this.gUJ = gUJ;
    }

    public java.util.List<Object> getKAN() {
        return kAN;
    }

    public void setKAN(java.util.List<Object> kAN) {
        this.kAN = kAN;
    }

    public java.util.List<Object> getBIL() {
        return bIL;
    }

    public void setBIL(java.util.List<Object> bIL) {
        this.bIL = bIL;
    }

    public java.util.List<Object> getODI() {
        return oDI;
    }

    public void setODI(java.util.List<Object> oDI) {
        this.oDI = oDI;
    }

}
