/*
 * Groups the answers for one section: sec_id names the section and sec_data lists a SecData for
 * each question in it. The PostAnswer and PostQuizAnswer user_input lists contain these entries.
 */
package com.app.EdugorillaTest1.Modals.PostAnswer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInput implements Serializable
{

    @SerializedName("sec_id")
    @Expose
    private String secId;
    @SerializedName("sec_data")
    @Expose
    private ArrayList<SecData> secData = null;

    public String getSecId() {
        return secId;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }

    public ArrayList<SecData> getSecData() {
        return secData;
    }

    public void setSecData(ArrayList<SecData> secData) {
        this.secData = secData;
    }

}
