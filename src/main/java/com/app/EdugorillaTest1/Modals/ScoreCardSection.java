/*
 * Serializable statistics for one section: a name, an id, and float counts of questions, correct,
 * wrong, attempted and not attempted, plus total marks, time, percentage, accuracy and score.
 * Every value is set from outside and none is computed from the others here. Any relation between
 * them, such as attempted against correct plus wrong, or percentage against score and total marks,
 * therefore comes from whoever fills the object.
 */
package com.app.EdugorillaTest1.Modals;

import java.io.Serializable;

public class ScoreCardSection implements Serializable {

    private String section_name;
    /**
     * The counts are float, so whole numbers print with a decimal part: 5 appears as 5.0 in
     * toString and in string concatenation.
     */
    private float total_question;
    private float correct;
    private float total_marks;
    private float wrong;
    private float time;
    private float attempted;
    private float not_attempted;
    private float percentage;
    private float accuracy;
    private float score;
    /**
     * sid is a String kept apart from the numeric statistics and is not included in toString.
     */
    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public float getNot_attempted() {
        return not_attempted;
    }

    public void setNot_attempted(float not_attempted) {
        this.not_attempted = not_attempted;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public float getTotal_question() {
        return total_question;
    }

    public void setTotal_question(float total_question) {
        this.total_question = total_question;
    }

    public float getCorrect() {
        return correct;
    }

    public void setCorrect(float correct) {
        this.correct = correct;
    }

    public float getTotal_marks() {
        return total_marks;
    }

    public void setTotal_marks(float total_marks) {
        this.total_marks = total_marks;
    }

    public float getWrong() {
        return wrong;
    }

    public void setWrong(float wrong) {
        this.wrong = wrong;
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public float getAttempted() {
        return attempted;
    }

    public void setAttempted(float attempted) {
        this.attempted = attempted;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    /**
     * Lists every field except sid and quotes section_name. For a section with 10 questions and 7
     * correct, it prints total_question=10.0, correct=7.0 and so on.
     */
    @Override
    public String toString() {
        return "ScoreCardSection{" +
                "section_name='" + section_name + '\'' +
                ", total_question=" + total_question +
                ", correct=" + correct +
                ", total_marks=" + total_marks +
                ", wrong=" + wrong +
                ", time=" + time +
                ", attempted=" + attempted +
                ", not_attempted=" + not_attempted +
                ", percentage=" + percentage +
                ", accuracy=" + accuracy +
                ", score=" + score +
                '}';
    }
}
