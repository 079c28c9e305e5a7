/*
 * A pair of key text and value text. Both are set only in the constructor, since the class has no
 * setters.
 */
package com.app.EdugorillaTest1.Modals;

public class KeyValueModel {
    private String keyName;
    private String valueName;

    public KeyValueModel(String keyName, String valueName) {
        this.keyName = keyName;
        this.valueName = valueName;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getValueName() {
        return valueName;
    }
}
