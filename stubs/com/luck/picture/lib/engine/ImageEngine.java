// Stand-in for PictureSelector 2.x's image loader hook (com.luck.picture.lib; the versions on
// Maven Central lack the API the app calls).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
