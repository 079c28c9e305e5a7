/*
 * A state with an id and a name; id starts as an empty string rather than null, and name has no
 * getter.
 */
package com.app.EdugorillaTest1.Modals;

public class StateModal {
    private String id = "";
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
