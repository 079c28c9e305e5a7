/*
 * Holds a list of strings per language, read by Gson from JSON keys such as ENG and BEN, and
 * returns the list for the language chosen in preferences. Gson or the setters fill the ten
 * fields. getLanguageData gathers them into a new map on every call and picks the entry for the
 * code that LocaleHelper maps from the stored "lang_default" integer. A missing language and an
 * unmatched code both come back as null, so callers must handle null.
 */
package com.app.EdugorillaTest1.Modals.InstructionModal;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.TreeMap;

public class TableHead {

    /**
     * The fully qualified java.util.List avoids the same-package List class; each field stays null
     * until Gson finds its key.
     */
    @SerializedName("ENG")
    @Expose
    private java.util.List<String> eng = null;
    @SerializedName("HIN")
    @Expose
    private java.util.List<String> hin = null;
    @SerializedName("TEL")
    @Expose
    private java.util.List<String> tel = null;
    @SerializedName("BEN")
    @Expose
    private java.util.List<String> ben = null;
    @SerializedName("SAN")
    @Expose
    private java.util.List<String> san = null;
    @SerializedName("MAR")
    @Expose
    private java.util.List<String> mar = null;
    @SerializedName("GUJ")
    @Expose
    private java.util.List<String> guj = null;
    @SerializedName("KAN")
    @Expose
    private java.util.List<String> kan = null;
    @SerializedName("BIL")
    @Expose
    private java.util.List<String> bil = null;
    @SerializedName("ODI")
    @Expose
    private java.util.List<String> odi = null;
    /**
     * Serves only as working space for getLanguageData, which overwrites it each time.
     */
    private TreeMap<String, java.util.List<String>> hashData;

    public java.util.List<String> getENG() {
        return eng;
    }

    public void setENG(java.util.List<String> eng) {
        this.eng = eng;
    }

    public java.util.List<String> getHIN() {
        return hin;
    }

    public void setHIN(java.util.List<String> hin) {
        this.hin = hin;
    }

    public java.util.List<String> getTEL() {
        return tel;
    }

    public void setTEL(java.util.List<String> tel) {
        this.tel = tel;
    }

    public java.util.List<String> getBEN() {
        return ben;
    }

    public void setBEN(java.util.List<String> ben) {
        this.ben = ben;
    }

    public java.util.List<String> getSAN() {
        return san;
    }

    public void setSAN(java.util.List<String> san) {
        this.san = san;
    }

    public java.util.List<String> getMAR() {
        return mar;
    }

    public void setMAR(java.util.List<String> mar) {
        this.mar = mar;
    }

    public java.util.List<String> getGUJ() {
        return guj;
    }

    public void setGUJ(java.util.List<String> guj) {
        this.guj = guj;
    }

    public java.util.List<String> getKAN() {
        return kan;
    }

    public void setKAN(java.util.List<String> kan) {
        this.kan = kan;
    }

    public java.util.List<String> getBIL() {
        return bil;
    }

    public void setBIL(java.util.List<String> bil) {
        this.bil = bil;
    }

    public java.util.List<String> getODI() {
        return odi;
    }

    public void setODI(java.util.List<String> odi) {
        this.odi = odi;
    }
    /**
     * The keys are en, gu, hi and kn for ENG, GUJ, HIN and KAN, while BEN, BIL, MAR, ODI, SAN and
     * TEL are kept unchanged.
     */
    public java.util.List<String> getLanguageData() {
        hashData=new TreeMap<>();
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
        // For example, if the code is "gu" the GUJ list is returned; if it is "GUJ", nothing
        // matches and null is returned. With no saved preference, the integer 1 is passed to
        // LocaleHelper.
        return hashData.get(LocaleHelper.getLangCode(Prefs.getInt("lang_default", 1)));
    }

}
