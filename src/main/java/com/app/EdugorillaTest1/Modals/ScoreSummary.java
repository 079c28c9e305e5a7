/*
 * Serializable holder for a test result: score and total score, accuracy, percentage and
 * percentile, time taken and total time, question counts by outcome and two integer ranks named
 * air1 and air2. It performs no calculation. Every value is whatever the caller sets, and unset
 * fields read as 0.
 */
package com.app.EdugorillaTest1.Modals;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape, and adding or
 * removing a field makes previously serialized copies fail to load.
 */
public class ScoreSummary implements Serializable {

    /**
     * Nothing ties score to total_score or percentage to their ratio; each is set separately, so a
     * caller changing one must update the others itself.
     */
    private float score;
    private float accuracy;
    private float percentage;
    private float percentile;
    /**
     * time_taken and total_time have no unit fixed by this class, so readers must use the unit
     * their caller wrote.
     */
    private float time_taken;
    /**
     * The only int fields; they stay 0 when never set.
     */
    private int air1;
    private int air2;
    /**
     * Question counts are stored as float, so getters return for example 12.0 for twelve
     * questions; cast or round before using one as an int or a list index.
     */
    private float  attempted;
    private  float  correct;
    private float incorrect;
    private float total_ques;
    private float not_attempted;
    private float not_visited;
    private float total_score;
    private float total_time;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public float getPercentile() {
        return percentile;
    }

    public void setPercentile(float percentile) {
        this.percentile = percentile;
    }

    public float getTime_taken() {
        return time_taken;
    }

    public void setTime_taken(float time_taken) {
        this.time_taken = time_taken;
    }

    public int getAir1() {
        return air1;
    }

    public void setAir1(int air1) {
        this.air1 = air1;
    }

    public int getAir2() {
        return air2;
    }

    public void setAir2(int air2) {
        this.air2 = air2;
    }

    public float  getAttempted() {
        return attempted;
    }

    public void setAttempted(float attempted) {
        this.attempted = attempted;
    }

    public float  getCorrect() {
        return correct;
    }

    public void setCorrect(float correct) {
        this.correct = correct;
    }

    public float  getIncorrect() {
        return incorrect;
    }

    public void setIncorrect(float incorrect) {
        this.incorrect = incorrect;
    }

    public float  getTotal_ques() {
        return total_ques;
    }

    public void setTotal_ques(float total_ques) {
        this.total_ques = total_ques;
    }

    public float  getNot_attempted() {
        return not_attempted;
    }

    public void setNot_attempted(float not_attempted) {
        this.not_attempted = not_attempted;
    }

    public float  getNot_visited() {
        return not_visited;
    }

    public void setNot_visited(float not_visited) {
        this.not_visited = not_visited;
    }

    public float  getTotal_score() {
        return total_score;
    }

    public void setTotal_score(float total_score) {
        this.total_score = total_score;
    }

    public float  getTotal_time() {
        return total_time;
    }

    public void setTotal_time(float total_time) {
        this.total_time = total_time;
    }

    /**
     * Built with + concatenation, where each float prints through Float.toString, for example
     * 75.5, or 1.0E7 for values of ten million and above.
     */
    @Override
    public String toString() {
        return "ScoreSummary{" +
                "score=" + score +
                ", accuracy=" + accuracy +
                ", percentage=" + percentage +
                ", percentile=" + percentile +
                ", time_taken=" + time_taken +
                ", air1=" + air1 +
                ", air2=" + air2 +
                ", attempted=" + attempted +
                ", correct=" + correct +
                ", incorrect=" + incorrect +
                ", total_ques=" + total_ques +
                ", not_attempted=" + not_attempted +
                ", not_visited=" + not_visited +
                ", total_score=" + total_score +
                ", total_time=" + total_time +
                ", score=" + score +
                ", accuracy=" + accuracy +
                ", percentage=" + percentage +
                ", percentile=" + percentile +
                ", time_taken=" + time_taken +
                ", air1=" + air1 +
                ", air2=" + air2 +
                ", attempted=" + attempted +
                ", correct=" + correct +
                ", incorrect=" + incorrect +
                ", total_ques=" + total_ques +
                ", not_attempted=" + not_attempted +
                ", not_visited=" + not_visited +
                ", total_score=" + total_score +
                ", total_time=" + total_time +
                '}';
    }
}
