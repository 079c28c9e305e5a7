/*
 * Stores ten per-language strings bound by Gson to JSON keys such as ENG and TEL and returns the
 * one for the language set in preferences, using the same fields and lookup as Note1. The map is
 * built from the current field values on every call, so setter changes take effect at the next
 * lookup without any reset step.
 */
package com.app.EdugorillaTest1.Modals.InstructionModal;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.TreeMap;

public class Note2 {

    @SerializedName("ENG")
    @Expose
    private String eng;
    @SerializedName("HIN")
    @Expose
    private String hin;
    @SerializedName("TEL")
    @Expose
    private String tel;
    @SerializedName("BEN")
    @Expose
    private String ben;
    @SerializedName("SAN")
    @Expose
    private String san;
    @SerializedName("MAR")
    @Expose
    private String mar;
    @SerializedName("GUJ")
    @Expose
    private String guj;
    @SerializedName("KAN")
    @Expose
    private String kan;
    @SerializedName("BIL")
    @Expose
    private String bil;
    @SerializedName("ODI")
    @Expose
    private String odi;
    /**
     * Holds the map from the last getLanguageData call only; before any call it is null.
     */
    private TreeMap<String, String> hashData;

    public String getENG() {
        return eng;
    }

    public void setENG(String eng) {
        this.eng = eng;
    }

    public String getHIN() {
        return hin;
    }

    public void setHIN(String hin) {
        this.hin = hin;
    }

    public String getTEL() {
        return tel;
    }

    public void setTEL(String tel) {
        this.tel = tel;
    }

    public String getBEN() {
        return ben;
    }

    public void setBEN(String ben) {
        this.ben = ben;
    }

    public String getSAN() {
        return san;
    }

    public void setSAN(String san) {
        this.san = san;
    }

    public String getMAR() {
        return mar;
    }

    public void setMAR(String mar) {
        this.mar = mar;
    }

    public String getGUJ() {
        return guj;
    }

    public void setGUJ(String guj) {
        this.guj = guj;
    }

    public String getKAN() {
        return kan;
    }

    public void setKAN(String kan) {
        this.kan = kan;
    }

    public String getBIL() {
        return bil;
    }

    public void setBIL(String bil) {
        this.bil = bil;
    }

    public String getODI() {
        return odi;
    }

    public void setODI(String odi) {
        this.odi = odi;
    }
    /**
     * Each put reads through the getter, so a value changed by a setter is picked up on the next
     * call.
     */
    public String getLanguageData() {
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
        // Prefs.getInt falls back to 1 when "lang_default" was never saved. A TreeMap with natural
        // ordering throws NullPointerException if the derived code is null, and it returns null
        // for any code that is not among the ten keys.
        return hashData.get(LocaleHelper.getLangCode(Prefs.getInt("lang_default", 1)));
    }

}
