/*
 * One cell of a numbered answer grid: the question number and three flags (current, attempted and
 * correct), each set on its own so any combination is possible. The nested listener hands the
 * tapped cell back to whoever handles clicks.
 */
package com.app.EdugorillaTest1.Modals;

public class AnswerGridItemModal {
    private int number;
    private boolean current;
    private boolean attempted;
    private boolean correct;

    public interface OnItemClickListener {
        void onItemClick(AnswerGridItemModal gridItemModal);
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean isAttempted() {
        return attempted;
    }

    public void setAttempted(boolean attempted) {
        this.attempted = attempted;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
