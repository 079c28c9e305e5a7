// Stand-in for multipicker's Picker (com.kbeanie.multipicker, the served build is pre-AndroidX; not the real
// library): the request codes, and the handling of the picker's result: submit(Intent) turns the returned
// image (the Intent's data Uri, or the camera's "data" thumbnail) into a file in the app's cache and hands it
// to the callback as a ChosenImage, or calls onError when the Intent holds no image.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public abstract class Picker {
    public static final int PICK_IMAGE_DEVICE = 3111;
    public static final int PICK_IMAGE_CAMERA = 4222;

    protected final Activity activity;
    private ImagePickerCallback callback;

    Picker(Activity activity) { this.activity = activity; }

    public void setImagePickerCallback(ImagePickerCallback callback) { this.callback = callback; }

    public void submit(Intent data) {
        try {
            File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            Uri uri = data == null ? null : data.getData();
            Object thumbnail = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
            if (uri != null && "file".equals(uri.getScheme())) {
                file = new File(uri.getPath());
            } else if (uri != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            } else if (thumbnail instanceof Bitmap) {
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else {
                if (callback != null) callback.onError("No image was returned");
                return;
            }
            if (callback != null) callback.onImagesChosen(Collections.singletonList(new ChosenImage(file.getAbsolutePath())));
        } catch (Exception e) {
            if (callback != null) callback.onError(e.getMessage());
        }
    }
}
