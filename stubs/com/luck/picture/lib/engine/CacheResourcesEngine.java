// Stand-in for PictureSelector 2.x's cache lookup hook (com.luck.picture.lib; the versions on
// Maven Central lack this type).
package com.luck.picture.lib.engine;

import android.content.Context;

public interface CacheResourcesEngine {
    String onCachePath(Context context, String url);
}
