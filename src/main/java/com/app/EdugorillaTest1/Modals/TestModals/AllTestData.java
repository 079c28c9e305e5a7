/*
 * Bundles one test's data in a single Serializable, Cloneable and Parcelable object. It holds a
 * language map keyed by Integer, an Answers object, and ArrayItemOne to ArrayItemFour. Plain
 * getters and setters store and return each one. Android's Parcelable contract is met by the
 * CREATOR field, the protected Parcel constructor, writeToParcel and describeContents.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.EdugorillaTest1.Modals.Answers.Answers;

import java.io.Serializable;
import java.util.TreeMap;

public class AllTestData implements Serializable, Cloneable, Parcelable
{
    /**
     * A TreeMap returns its entries in ascending key order.
     */
    private TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap;
    private Answers answers;
    private ArrayItemOne arrayItemOne;
    private ArrayItemTwo arrayItemTwo;
    private ArrayItemThree arrayItemThree;
    private ArrayItemFour arrayItemFour;

    /**
     * Android finds this public static CREATOR field by name when it rebuilds the object from a
     * Parcel. createFromParcel passes the Parcel to the protected constructor.
     */
    public static final Creator<AllTestData> CREATOR = new Creator<AllTestData>() {
        @Override
        public AllTestData createFromParcel(Parcel in) {
            return new AllTestData(in);
        }

        @Override
        public AllTestData[] newArray(int size) {
            return new AllTestData[size];
        }
    };

    public TreeMap<Integer, LanguageModalFull> getLanguageModalFullTreeMap() {
        return languageModalFullTreeMap;
    }

    public void setLanguageModalFullTreeMap(TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap) {
        this.languageModalFullTreeMap = languageModalFullTreeMap;
    }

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

    public ArrayItemTwo getArrayItemTwo() {
        return arrayItemTwo;
    }

    public void setArrayItemTwo(ArrayItemTwo arrayItemTwo) {
        this.arrayItemTwo = arrayItemTwo;
    }

    public ArrayItemThree getArrayItemThree() {
        return arrayItemThree;
    }

    public void setArrayItemThree(ArrayItemThree arrayItemThree) {
        this.arrayItemThree = arrayItemThree;
    }

    public ArrayItemFour getArrayItemFour() {
        return arrayItemFour;
    }

    public void setArrayItemFour(ArrayItemFour arrayItemFour) {
        this.arrayItemFour = arrayItemFour;
    }


    protected AllTestData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Returns 0 because this object marks no special contents, such as file descriptors, in its
     * Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public AllTestData() {
    }

    /**
     * Object.clone makes a shallow copy. The clone shares the same TreeMap, Answers and ArrayItem
     * objects as the original, so a change made through one shows in the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
