/*
 * Groups two ScoreCard and two ScoreSummary references, one pair under the my names and one under
 * the topper names, so both travel together as one Serializable object. Every field stays null
 * until it is set.
 */
package com.app.EdugorillaTest1.Modals;

import java.io.Serializable;

public class ScoreCardFull implements Serializable {

    private ScoreCard myScoreCard;
    private ScoreCard topperScoreCard;

    /**
     * Java serialization writes these fields as well, so ScoreSummary must be Serializable;
     * otherwise writing a non-null summary throws NotSerializableException.
     */
    private ScoreSummary myScoreSummary;
    private ScoreSummary topperScoreSummary;

    public ScoreSummary getMyScoreSummary() {
        return myScoreSummary;
    }

    public void setMyScoreSummary(ScoreSummary myScoreSummary) {
        this.myScoreSummary = myScoreSummary;
    }

    public ScoreSummary getTopperScoreSummary() {
        return topperScoreSummary;
    }

    public void setTopperScoreSummary(ScoreSummary topperScoreSummary) {
        this.topperScoreSummary = topperScoreSummary;
    }

    public ScoreCard getMyScoreCard() {
        return myScoreCard;
    }

    public void setMyScoreCard(ScoreCard myScoreCard) {
        this.myScoreCard = myScoreCard;
    }

    public ScoreCard getTopperScoreCard() {
        return topperScoreCard;
    }

    public void setTopperScoreCard(ScoreCard topperScoreCard) {
        this.topperScoreCard = topperScoreCard;
    }
}
