// Stand-in for multipicker's ImagePickerCallback (not the real library): the chosen images, or an error.
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;
import java.util.List;

public interface ImagePickerCallback {
    void onImagesChosen(List<ChosenImage> images);
    void onError(String message);
}
