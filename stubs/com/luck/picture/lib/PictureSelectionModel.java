// Stand-in for PictureSelector 2.x's request (com.luck.picture.lib; the versions on Maven Central
// lack the API the app calls). The camera is a device this machine lacks: forResult leaves the
// request open, and a run answers it with PictureSelector.deliver or PictureSelector.cancel.
package com.luck.picture.lib;

import com.luck.picture.lib.engine.CacheResourcesEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

public class PictureSelectionModel {
    final int mimeType;
    int maxSelectNum = 9;

    PictureSelectionModel(int mimeType) {
        this.mimeType = mimeType;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel loadCacheResourcesCallback(CacheResourcesEngine engine) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        return this;
    }

    public PictureSelectionModel maxVideoSelectNum(int max) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel isCompress(boolean on) {
        return this;
    }

    public PictureSelectionModel isAndroidQTransform(boolean on) {
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean on) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean on) {
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean on) {
        return this;
    }

    public PictureSelectionModel isPreviewEggs(boolean on) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean on) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean on) {
        return this;
    }

    public PictureSelectionModel isWithVideoImage(boolean on) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean on) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.open(this, listener);
    }
}
