/*
 * Pairs a total test count with a given test count, both fixed at construction. No percentage is
 * computed here, so callers derive it from the two values.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

public class TestPercentageModel {
    int totalTest,givenTest;
    public TestPercentageModel(int totalTest,int givenTest){
        this.totalTest=totalTest;
        this.givenTest=givenTest;
    }

    public int getTotalTest() {
        return totalTest;
    }

    public int getGivenTest() {
        return givenTest;
    }
}
