/*
 * Groups the parts of one instruction page that Gson reads from the JSON keys heading, list_1 and
 * list_2. Each part is null if its key is absent, and the List2 part supplies its text for the
 * current language through getLanguageData.
 */
package com.app.EdugorillaTest1.Modals.InstructionModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Page1  {

    @SerializedName("heading")
    @Expose
    private Heading heading;
    @SerializedName("list_1")
    @Expose
    private List1 list1;
    @SerializedName("list_2")
    @Expose
    private List2 list2;

    public Heading getHeading() {
        return heading;
    }

    public void setHeading(Heading heading) {
        this.heading = heading;
    }

    public List1 getList1() {
        return list1;
    }

    public void setList1(List1 list1) {
        this.list1 = list1;
    }

    public List2 getList2() {
        return list2;
    }

    public void setList2(List2 list2) {
        this.list2 = list2;
    }
}
