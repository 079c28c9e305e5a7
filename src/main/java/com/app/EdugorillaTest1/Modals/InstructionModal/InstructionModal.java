/*
 * Gson model for the instruction screens: two page objects, a note and the list of available
 * language labels. getLanguageData() picks one label from that list using the language saved in
 * preferences.
 */
package com.app.EdugorillaTest1.Modals.InstructionModal;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.TreeMap;

public class InstructionModal {

    @SerializedName("page_1")
    @Expose
    private Page1 page1;
    @SerializedName("page_2")
    @Expose
    private Page2 page2;
    @SerializedName("note")
    @Expose
    private Note note;
    @SerializedName("available_langs")
    @Expose
    private java.util.List<String> availableLangs = null;
    private TreeMap<String, String> hashData;

    public Page1 getPage1() {
        return page1;
    }

    public void setPage1(Page1 page1) {
        this.page1 = page1;
    }

    public Page2 getPage2() {
        return page2;
    }

    public void setPage2(Page2 page2) {
        this.page2 = page2;
    }

    public Note getNote() {
        return note;
    }

    public void setNote(Note note) {
        this.note = note;
    }

    public java.util.List<String> getAvailableLangs() {
        return availableLangs;
    }

    /**
     * Rebuilds the map on each call from fixed positions: index 0 under "en", 1 under "hi", 2
     * under "TEL" and 3 under "BEN". Fewer than four entries throws IndexOutOfBoundsException. The
     * key comes from LocaleHelper.getLangCode on the saved "lang_default" int, which Prefs returns
     * as 1 when unset, and a code not among the four keys yields null.
     */
    public String getLanguageData() {
        hashData = new TreeMap<>();
        hashData.put("BEN", availableLangs.get(3));
        hashData.put("en", availableLangs.get(0));
        hashData.put("hi", availableLangs.get(1));
        hashData.put("TEL", availableLangs.get(2));
        return hashData.get(LocaleHelper.getLangCode(Prefs.getInt("lang_default", 1)));
    }

    public void setAvailableLangs(java.util.List<String> availableLangs) {
        this.availableLangs = availableLangs;
    }

}
