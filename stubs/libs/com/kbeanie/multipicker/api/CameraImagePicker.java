// Stand-in for multipicker's CameraImagePicker (not the real library): starts the camera app
// (ACTION_IMAGE_CAPTURE) for result with Picker.PICK_IMAGE_CAMERA; the result goes to submit(Intent).
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public final class CameraImagePicker extends Picker {
    public CameraImagePicker(Activity activity) { super(activity); }

    /** Returns the output path; the camera's thumbnail comes back in the result Intent, so there is none. */
    public String pickImage() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_IMAGE_CAMERA);
        return null;
    }
}
