package com.app.EdugorillaTest1.Modals.TestModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A read-only entry filled by Gson from name, url and an int under the key test. A missing test
 * reads as 0, and missing strings as null.
 */
public class BoughtL3Modal {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("test")
    @Expose
    private int test;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getTest() {
        return test;
    }
}
