package com.app.EdugorillaTest1.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A read-only course entry filled by Gson from the keys name, type and parent. It is Serializable,
 * so it can travel in an Intent or Bundle; fields absent from the JSON stay null.
 */
public class CourseModal implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("parent")
    @Expose
    private String parent;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getParent() {
        return parent;
    }
}
