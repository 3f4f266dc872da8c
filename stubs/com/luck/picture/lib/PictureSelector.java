// Stand-in for PictureSelector 2.x's entry point (com.luck.picture.lib; the versions on Maven
// Central lack the API the app calls, and the camera is a device this machine lacks). The last
// request stays open until a run hands it photos with deliver() or gives up with cancel(); both
// answer on the main thread.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static PictureSelectionModel openModel;
    private static OnResultCallbackListener<LocalMedia> openListener;

    private PictureSelector() {
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mimeType);
    }

    static synchronized void open(PictureSelectionModel model, OnResultCallbackListener<LocalMedia> listener) {
        openModel = model;
        openListener = listener;
    }

    /** True while a request waits for photos. */
    public static synchronized boolean isOpen() {
        return openListener != null;
    }

    /** Answers the open request with these photos, at most its maxSelectNum. */
    public static void deliver(List<LocalMedia> media) {
        final OnResultCallbackListener<LocalMedia> listener;
        final List<LocalMedia> result;
        synchronized (PictureSelector.class) {
            listener = openListener;
            result = new ArrayList<>(media.subList(0, Math.min(media.size(), openModel == null ? 0 : openModel.maxSelectNum)));
            openListener = null;
            openModel = null;
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(result);
                }
            });
        }
    }

    /** Closes the open request without photos. */
    public static void cancel() {
        final OnResultCallbackListener<LocalMedia> listener;
        synchronized (PictureSelector.class) {
            listener = openListener;
            openListener = null;
            openModel = null;
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }
    }
}
