/*
 * Holds one section's answer list and per-status tallies derived from it. The counter fields are
 * plain values until setAllcount() recomputes them from answers_list, so callers that change the
 * list or a question's status must call it again before reading the getters. The setters overwrite
 * a tally directly, and the next recount replaces that value. It implements Serializable, so the
 * SingleQuestion elements travel with it.
 */
package com.app.EdugorillaTest1.Modals.Answers;

import java.io.Serializable;
import java.util.ArrayList;

public class Section  implements Serializable {
    private String section_id;
    private int count_total = 0;
    private int count_not_attempted=0;
    private int count_attempted = 0;
    private int count_solve_later_not_answered = 0;
    private int count_unanswered = 0;
    private int count_solve_later_answered = 0;

    public int getCount_not_attempted() {
        return count_not_attempted;
    }

    public void setCount_not_attempted(int count_not_attempted) {
        this.count_not_attempted = count_not_attempted;
    }

    public int getCount_attempted() {
        return count_attempted;
    }

    public void setCount_attempted(int count_attempted) {
        this.count_attempted = count_attempted;
    }

    public int getCount_solve_later_not_answered() {
        return count_solve_later_not_answered;
    }

    public void setCount_solve_later_not_answered(int count_solve_later_not_answered) {
        this.count_solve_later_not_answered = count_solve_later_not_answered;
    }

    public int getCount_solve_later_answered() {
        return count_solve_later_answered;
    }

    public void setCount_solve_later_answered(int count_solve_later_answered) {
        this.count_solve_later_answered = count_solve_later_answered;
    }

    public int getCount_unanswered() {
        return count_unanswered;
    }

    public void setCount_unanswered(int count_unanswered) {
        this.count_unanswered = count_unanswered;
    }

    public int getCount_total() {
        return count_total;
    }

    public void setCount_total(int count_total) {
        this.count_total = count_total;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public ArrayList<SingleQuestion> getAnswers_list() {
        return answers_list;
    }

    public void setAnswers_list(ArrayList<SingleQuestion> answers_list) {
        this.answers_list = answers_list;
    }

    /**
     * Null until setAnswers_list is called; setAllcount treats null as an empty section and leaves
     * every tally at zero.
     */
    private ArrayList<SingleQuestion>answers_list;


    /**
     * Recounts from scratch on each call, so calling it twice gives the same tallies rather than
     * doubling them.
     */
    public void setAllcount()
    {
        // Resetting first means a list that shrank or became null leaves no stale counts behind.
        this.count_total=0;
        this.count_not_attempted=0;
        this.count_attempted=0;
        this.count_solve_later_not_answered=0;
           this.count_unanswered=0;
          this.count_solve_later_answered=0;
        if(answers_list!=null) {
            this.count_total = answers_list.size();

            // Each status code lands in at most one counter, and codes other than 1, 2, 3, 4 and 6
            // count only toward count_total. For statuses [2, 2, 5, 1] the result is total 4,
            // attempted 2, solve_later_not_answered 1 and the rest 0. A null element throws
            // NullPointerException at sq.getStatus().
            for (int i = 0; i < answers_list.size(); i++) {
                SingleQuestion sq = answers_list.get(i);
                if (sq.getStatus() == 2) {
                    this.count_attempted++;
                } else if (sq.getStatus() == 4) {
                    this.count_unanswered++;
                } else if (sq.getStatus() == 3) {
                    this.count_not_attempted++;
                } else if (sq.getStatus() == 1) {
                    this.count_solve_later_not_answered++;
                } else if (sq.getStatus() == 6) {
                    this.count_solve_later_answered++;
                }
            }
        }

    }
}
