/*
 * Serializable popular-exam item. Its constructor resolves the image address against the BASE_URL
 * string resource and appends the localized tests label to the count. After construction, only the
 * selected flag can change.
 */
package com.app.EdugorillaTest1.Modals;

import android.content.Context;

import com.app.EdugorillaTest1.R;

import java.io.Serializable;

public class PopularExamModelForNewDesign implements Serializable {

    String name, url,  imageurl,tests_count;
    Boolean isSelected;


    public PopularExamModelForNewDesign(String name, String url, String tests_count, String imageurl, Context context) {
        this.name = name;
        // This is a substring check. An imageurl that already contains BASE_URL is kept as is;
        // otherwise BASE_URL, a slash and the path are joined, so "img/x.png" becomes BASE_URL +
        // "/img/x.png". A null imageurl or context throws NullPointerException.
        if (imageurl.contains(context.getResources().getString(R.string.BASE_URL))) {
            this.imageurl = imageurl;
        } else {
            this.imageurl = context.getResources().getString(R.string.BASE_URL) + "/" + imageurl;
        }
        // Produces text such as "12 " followed by the tests string resource.
        this.tests_count = tests_count + " " +context.getResources().getString(R.string.tests);
        this.url = url;
        this.isSelected = false;
    }

    public String getName() {
        return name;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getUrl() {
        return url;
    }

    public String getTests_count() {
        return tests_count;
    }

    public String getImageurl() {
        return imageurl;
    }
}
