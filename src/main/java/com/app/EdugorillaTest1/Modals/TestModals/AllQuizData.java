/*
 * Holds a quiz's data in one object. Gson fills quiz_id, quiz_name, duration and sect_data from
 * JSON keys. Four more fields, a language map, ArrayItemOne, ArrayItemThree and Answers, have no
 * annotations and are reached only through their setters and getters. Every accessor simply stores
 * or returns one field.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import com.app.EdugorillaTest1.Modals.Answers.Answers;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.TreeMap;

public class AllQuizData implements Serializable
{

    @SerializedName("quiz_id")
    @Expose
    private Integer quizId;

    @SerializedName("quiz_name")
    @Expose
    private String quizName;

    @SerializedName("duration")
    @Expose
    private Integer duration;

    @SerializedName("sect_data")
    @Expose
    private QuizSectData sectData;
    private TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap;
    private ArrayItemOne arrayItemOne;
    private ArrayItemThree arrayItemThree;
    private Answers answers;

    public Answers getAnswers() {
        return answers;
    }

    public void setAnswers(Answers answers) {
        this.answers = answers;
    }

    public ArrayItemOne getArrayItemOne() {
        return arrayItemOne;
    }

    public void setArrayItemOne(ArrayItemOne arrayItemOne) {
        this.arrayItemOne = arrayItemOne;
    }

    public ArrayItemThree getArrayItemThree() {
        return arrayItemThree;
    }

    public void setArrayItemThree(ArrayItemThree arrayItemThree) {
        this.arrayItemThree = arrayItemThree;
    }

    public TreeMap<Integer, LanguageModalFull> getLanguageModalFullTreeMap() {
        return languageModalFullTreeMap;
    }

    public void setLanguageModalFullTreeMap(TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap) {
        this.languageModalFullTreeMap = languageModalFullTreeMap;
    }

    public QuizSectData getSectData() {
        return sectData;
    }

    public void setSectData(QuizSectData sectData) {
        this.sectData = sectData;
    }

    public String getQuizName() {
        return quizName;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getQuizId() {
        return quizId;
    }

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }
}
