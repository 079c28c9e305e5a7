/*
 * Gson model holding, for each of ten languages, a list of strings, with getLanguageData()
 * returning the list for the language stored in preferences. That method reads through the
 * per-language getters, so a language absent from the JSON resolves to null there too.
 */
package com.app.EdugorillaTest1.Modals.InstructionModal;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.TreeMap;

public class List1 {

    @SerializedName("ENG")
    @Expose
    private java.util.List<String> eNG = null;
    @SerializedName("HIN")
    @Expose
    private java.util.List<String> hIN = null;
    @SerializedName("TEL")
    @Expose
    private java.util.List<String> tEL = null;
    @SerializedName("BEN")
    @Expose
    private java.util.List<String> bEN = null;
    @SerializedName("SAN")
    @Expose
    private java.util.List<String> sAN = null;
    @SerializedName("MAR")
    @Expose
    private java.util.List<String> mAR = null;
    @SerializedName("GUJ")
    @Expose
    private java.util.List<String> gUJ = null;
    @SerializedName("KAN")
    @Expose
    private java.util.List<String> kAN = null;
    @SerializedName("BIL")
    @Expose
    private java.util.List<String> bIL = null;
    @SerializedName("ODI")
    @Expose
    private java.util.List<String> oDI = null;
    private TreeMap<String, java.util.List<String>> hashData;


    public java.util.List<String> getENG() {
        return eNG;
    }

    public void setENG(java.util.List<String> eNG) {
        this.eNG = eNG;
    }

    public java.util.List<String> getHIN() {
        return hIN;
    }

    public void setHIN(java.util.List<String> hIN) {
        this.hIN = hIN;
    }

    public java.util.List<String> getTEL() {
        return tEL;
    }

    public void setTEL(java.util.List<String> tEL) {
        this.tEL = tEL;
    }

    public java.util.List<String> getBEN() {
        return bEN;
    }

    public void setBEN(java.util.List<String> bEN) {
        this.bEN = bEN;
    }

    public java.util.List<String> getSAN() {
        return sAN;
    }

    public void setSAN(java.util.List<String> sAN) {
        this.sAN = sAN;
    }

    public java.util.List<String> getMAR() {
        return mAR;
    }

    public void setMAR(java.util.List<String> mAR) {
        this.mAR = mAR;
    }

    public java.util.List<String> getGUJ() {
        return gUJ;
    }

    public void setGUJ(java.util.List<String> gUJ) {
        this.gUJ = gUJ;
    }

    public java.util.List<String> getKAN() {
        return kAN;
    }

    public void setKAN(java.util.List<String> kAN) {
        this.kAN = kAN;
    }

    public java.util.List<String> getBIL() {
        return bIL;
    }

    public void setBIL(java.util.List<String> bIL) {
        this.bIL = bIL;
    }

    public java.util.List<String> getODI() {
        return oDI;
    }

    public void setODI(java.util.List<String> oDI) {
        this.oDI = oDI;
    }

    /**
     * Builds a new map of all ten lists on each call, then looks up the code
     * LocaleHelper.getLangCode returns for the saved "lang_default" int, which Prefs returns as 1
     * when unset. Keys mix forms: "en", "gu", "hi" and "kn" are lower-case codes while the rest
     * keep the upper-case JSON names, so the code must match one of these strings exactly or the
     * result is null. A null code makes TreeMap.get throw NullPointerException. No list index is
     * read, so missing languages cannot throw here.
     */
    public java.util.List<String> getLanguageData() {
        hashData = new TreeMap<>();
        hashData.put("BEN", getBEN());
        hashData.put("BIL", getBIL());
        hashData.put("en", getENG());
        hashData.put("gu", getGUJ());
        hashData.put("hi", getHIN());
        hashData.put("kn", getKAN());
        hashData.put("MAR", getMAR());
        hashData.put("ODI", getODI());
        hashData.put("SAN", getSAN());
        hashData.put("TEL", getTEL());
        return hashData.get(LocaleHelper.getLangCode(Prefs.getInt("lang_default", 1)));
    }

}
