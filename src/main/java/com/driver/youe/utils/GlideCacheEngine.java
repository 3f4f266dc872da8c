/*
 * Tells the picture selector library where an image URL is cached locally, through a lazily
 * created singleton. It returns the cached file's absolute path, or an empty string when no file
 * is found.
 */
package com.driver.youe.utils;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {

    /**
     * 使用的 Glide 主版本
     */
    private static final int GLIDE_VERSION = 4;

    @Override
    public String onCachePath(Context context, String url) {
        final File cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
        if (cacheFile != null) {
            return cacheFile.getAbsolutePath();
        }
        return "";
    }

    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    /**
     * 获取单例缓存引擎
     *
     * @return
     */
    public static GlideCacheEngine createCacheEngine() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both passed the outer one from each constructing an instance.
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }


}
