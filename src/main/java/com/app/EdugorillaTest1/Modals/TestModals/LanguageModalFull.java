/*
 * Holds one language entry: an int id, a full_name and a lang_code.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;

public class LanguageModalFull implements Serializable
{
    /**
     * Defaults to 0 when no id was set.
     */
    private int id;
    private String full_name;
    private String lang_code;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getLang_code() {
        return lang_code;
    }

    public void setLang_code(String lang_code) {
        this.lang_code = lang_code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
