// Stand-in for PictureSelector 2.x's result callback (com.luck.picture.lib; the versions on Maven
// Central lack the API the app calls).
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
