// Stand-in for multipicker's ImagePicker (not the real library): opens the gallery (ACTION_GET_CONTENT for
// images) for result with Picker.PICK_IMAGE_DEVICE; the result goes to submit(Intent).
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;

public final class ImagePicker extends Picker {
    public ImagePicker(Activity activity) { super(activity); }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, PICK_IMAGE_DEVICE);
    }
}
