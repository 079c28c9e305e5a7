/*
 * Holds a language's name, number and code, plus a checked flag that starts false.
 */
package com.app.EdugorillaTest1.Modals;

public class LanguageModal {
    private String lang_name;
    /**
     * Is a primitive int, so it reads 0 until set, and lang_code stays null until set.
     */
    private int lang_num;
    private String lang_code;
    private boolean checked = false;

    public String getLang_code() {
        return lang_code;
    }

    public void setLang_code(String lang_code) {
        this.lang_code = lang_code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLang_name() {
        return lang_name;
    }

    public void setLang_name(String lang_name) {
        this.lang_name = lang_name;
    }

    public int getLang_num() {
        return lang_num;
    }

    public void setLang_num(int lang_num) {
        this.lang_num = lang_num;
    }
}
