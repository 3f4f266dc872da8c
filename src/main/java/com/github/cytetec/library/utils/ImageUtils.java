package com.github.cytetec.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.JunApp;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loading pictures from the net (Glide) and saving bitmaps to files.
 */
public class ImageUtils {

    /** isCache false loads the picture again instead of taking it from the caches */
    public static void displayImgByNet(ImageView imageView, String url, boolean isCache) {
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url);
        if (!isCache) {
            request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        request.into(imageView);
    }

    public static void displayImgByNetWithCrossFade(ImageView imageView, String url, int placeholderId) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholderId).error(placeholderId)
                .crossFade().into(imageView);
    }

    /** a round picture, e.g. a head; isCache as in displayImgByNet */
    public static void displayByRadius(final ImageView imageView, String url, boolean isCache) {
        Glide.with(imageView.getContext()).load(url).asBitmap().centerCrop()
                .skipMemoryCache(!isCache).diskCacheStrategy(isCache ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circular = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circular.setCircular(true);
                        imageView.setImageDrawable(circular);
                    }
                });
    }

    public static void loadAboutImg(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** the folder where picked photos are kept before upload, ending with "/" */
    public static String imagePath() {
        String path = Utils.getAppDir(JunApp.getInstance()) + "/image/";
        new File(path).mkdirs();
        return path;
    }

    /** saves the bitmap as a JPEG at the root of the external storage */
    public static void saveBitmap(Bitmap bitmap, String fileName) {
        saveBitmap(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath() + "/", fileName);
    }

    /** saves the bitmap as dir + fileName; the path, or "" when it could not be saved */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null) return "";
        File file = new File(dir, fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** saves the picture at srcPath as dir + fileName; the path, or "" when it could not be saved */
    public static String saveBitmap(String srcPath, String dir, String fileName) {
        return srcPath == null ? "" : saveBitmap(BitmapFactory.decodeFile(srcPath), dir, fileName);
    }

    public static String saveBitmap1(String srcPath, String dir, String fileName) {
        return saveBitmap(srcPath, dir, fileName);
    }

    /** adds the bitmap to the phone's gallery */
    public static void savePicToAblum(Context context, Bitmap bitmap, String fileName) {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, fileName);
        ToastUtils.toast(context, uri != null ? "图片已保存到相册" : "图片保存失败");
    }

    /** the bitmap as Base64 JPEG text */
    public static String drawableToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
