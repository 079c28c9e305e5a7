package com.app.EdugorillaTest1.Modals;

import java.io.Serializable;

/**
 * A mutable holder of a main text, a sub text and a URL, each with a getter and a setter. Because
 * it is Serializable, it can be passed through an Intent or Bundle.
 */
public class RecursiveDataModal implements Serializable {
    private String mainText;
    private String subText;
    private String url;

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
