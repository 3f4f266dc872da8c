/*
 * Fetches the local file that Glide holds for an image url.
 */
package com.driver.youe.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Glide 图片缓存文件
 */
public class ImageCacheUtils {

    /**
     * 取 url 在 Glide 缓存中的文件，取不到返回 null；需在子线程调用
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            // get() blocks until the download finishes; any exception, including a failed load or
            // an interrupted wait, gives null.
            return Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            return null;
        }
    }
}
