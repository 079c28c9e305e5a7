/*
 * Describes a JSON object that Gson reads and writes through @SerializedName: test_id, eg_user,
 * test_time and default_language are plain values, and user_input holds a list of UserInput
 * entries. Each UserInput carries a sec_id and a list of SecData, one per question. The class is
 * only a data holder: each getter returns the stored field and each setter replaces it.
 */
package com.app.EdugorillaTest1.Modals.PostAnswer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PostAnswer implements Serializable
{

    @SerializedName("test_id")
    @Expose
    private Integer testId;
    @SerializedName("eg_user")
    @Expose
    private String egUser;
    @SerializedName("test_time")
    @Expose
    private Integer testTime;
    @SerializedName("user_input")
    @Expose
    private ArrayList<UserInput> userInput = null;

    @SerializedName("default_language")
    @Expose
    private String defaultLanguage;

    public Integer getTestId() {
        return testId;
    }

    public void setTestId(Integer testId) {
        this.testId = testId;
    }

    public String getEgUser() {
        return egUser;
    }

    public void setEgUser(String egUser) {
        this.egUser = egUser;
    }

    public Integer getTestTime() {
        return testTime;
    }

    public void setTestTime(Integer testTime) {
        this.testTime = testTime;
    }

    public ArrayList<UserInput> getUserInput() {
        return userInput;
    }

    public void setUserInput(ArrayList<UserInput> userInput) {
        this.userInput = userInput;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }
}
