/*
 * Holds an id, name, selected-student count and rating. The accessors use camel-case names while
 * the fields keep snake case.
 */
package com.app.EdugorillaTest1.Modals;

public class L2ExamDetails {

    private int l0_id;
    private String l0_name;
    /**
     * selected_students and exam_rating are boxed and can be null, unlike l0_id, which defaults to
     * 0.
     */
    private Integer selected_students;
    private Double exam_rating;

    public String getL0Name() {
        return l0_name;
    }

    public void setL0Name(String l0Name) {
        this.l0_name = l0Name;
    }

    public int getL0Id() {
        return l0_id;
    }

    public void setL0Id(int l0_id) {
        this.l0_id = l0_id;
    }

    public Integer getSelectedStudents() {
        return selected_students;
    }

    public void setSelectedStudents(Integer selectedStudents) {
        this.selected_students = selectedStudents;
    }

    public Double getExamRating() {
        return exam_rating;
    }

    public void setExamRating(Double examRating) {
        this.exam_rating = examRating;
    }

}
