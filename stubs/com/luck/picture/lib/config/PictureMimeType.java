// Stand-in for PictureSelector 2.x's media kinds (com.luck.picture.lib; the versions on Maven
// Central lack the API the app calls).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
