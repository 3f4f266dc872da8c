// Stand-in for PictureSelector 2.x's picked media (com.luck.picture.lib; the versions on Maven
// Central lack the API the app calls).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** This stand-in compresses nothing. */
    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
