package com.app.EdugorillaTest1.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A Gson container that pairs a list of L3 entries (key "L3") with a list of QuizList entries (key
 * "quizes"), plus a name and url that code can also set. Both lists stay null, not empty, when
 * their key is absent, so iterating them needs a null check first.
 */
public class L3Obj {
    @SerializedName("L3")
    @Expose
    private ArrayList<L3> l3 = null;
    @SerializedName("quizes")
    @Expose
    private List<QuizList> quizLists = null;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("url")
    @Expose
    private String url;

    public ArrayList<L3> getL3() {
        return l3;
    }

    public List<QuizList> getQuizLists() {
        return quizLists;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
