/*
 * Describes a JSON object with the same shape as PostAnswer, but keyed by quiz_id and quiz_time
 * instead of test_id and test_time. The eg_user, default_language and user_input keys are shared,
 * and user_input again nests UserInput entries holding SecData lists. Each getter and setter reads
 * or replaces a single field.
 */
package com.app.EdugorillaTest1.Modals.PostAnswer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PostQuizAnswer implements Serializable
{

    @SerializedName("quiz_id")
    @Expose
    private Integer quizId;
    @SerializedName("eg_user")
    @Expose
    private String egUser;
    @SerializedName("quiz_time")
    @Expose
    private Integer quizTime;
    @SerializedName("user_input")
    @Expose
    private ArrayList<UserInput> userInput = null;

    @SerializedName("default_language")
    @Expose
    private String defaultLanguage;

    public Integer getQuizId() {
        return quizId;
    }

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }

    public Integer getQuizTime() {
        return quizTime;
    }

    public void setQuizTime(Integer quizTime) {
        this.quizTime = quizTime;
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

    public String getEgUser() {
        return egUser;
    }

    public void setEgUser(String egUser) {
        this.egUser = egUser;
    }
}
