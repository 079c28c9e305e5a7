/*
 * Gson model with name, exam, quotes and pic strings, each read from the JSON key of the same
 * name. There are no setters, so Gson fills the values when it parses.
 */
package com.app.EdugorillaTest1.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestModel {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("exam")
    @Expose
    private String exam;
    @SerializedName("quotes")
    @Expose
    private String quotes;
    @SerializedName("pic")
    @Expose
    private String pic;

    public String getName() {
        return name;
    }

    public String getExam() {
        return exam;
    }

    public String getQuotes() {
        return quotes;
    }

    public String getPic() {
        return pic;
    }
}
