// Stand-in for multipicker's ChosenImage (not the real library): a picked image saved as a local file; its
// thumbnail path is that file.
package com.kbeanie.multipicker.api.entity;

public class ChosenImage {
    private final String path;

    public ChosenImage(String path) { this.path = path; }

    public String getThumbnailPath() { return path; }
}
