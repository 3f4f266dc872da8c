package com.driver.youe.utils.photo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture from the camera or the gallery for a fragment and hands its file path to the
 * listener. Request codes: 2 camera, 3 gallery (or the camera/gallery chooser), 4 crop. With
 * crop on, a gallery picture goes through the system crop screen first (square, 400 px), whose
 * result is written to crop_file.jpg at the root of external storage. The camera writes its
 * full-size picture into a new media store entry (or, where none can be made, returns a small
 * one). The fragment passes its onActivityResult for codes 2 to 4 on to onActivityResult here.
 */
public class PhotoUtils {
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_GALLERY = 3;
    private static final int REQUEST_CROP = 4;
    private OnPhotoResultListener2 listener;
    private boolean isCrop;
    private Uri cameraUri;

    public interface OnPhotoResultListener2 {
        void onPhotoResult(String path);
    }

    public PhotoUtils(OnPhotoResultListener2 listener) {
        this.listener = listener;
    }

    public void setIsCrop(boolean isCrop) {
        this.isCrop = isCrop;
    }

    /** Camera only. */
    public void takePicture(Fragment fragment) {
        fragment.startActivityForResult(cameraIntent(fragment), REQUEST_CAMERA);
    }

    /** Gallery only. */
    public void selectPicture2(Fragment fragment) {
        fragment.startActivityForResult(galleryIntent(), REQUEST_GALLERY);
    }

    /** Lets the user choose between the gallery and the camera. */
    public void selectPicture3(Fragment fragment) {
        Intent chooser = Intent.createChooser(galleryIntent(), "选择图片");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent(fragment)});
        fragment.startActivityForResult(chooser, REQUEST_GALLERY);
    }

    private Intent cameraIntent(Fragment fragment) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            cameraUri = fragment.requireContext().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (Exception e) {
            cameraUri = null;
        }
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        }
        return intent;
    }

    private Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        Context context = fragment.getContext();
        if (context == null) return;
        // Without an output entry the camera returns its picture as the "data" bitmap; with one it
        // returns no data and the picture is in the entry.
        Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        Uri uri = data == null || data.getData() == null ? (bitmap == null ? cameraUri : null) : data.getData();
        if (requestCode == REQUEST_CROP) {
            File cropFile = new File(Environment.getExternalStorageDirectory(), "crop_file.jpg");
            if (bitmap != null && save(bitmap, cropFile)) listener.onPhotoResult(cropFile.getPath());
            return;
        }
        if (uri != null && isCrop && crop(fragment, uri)) return;
        File picked = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir()
                : context.getCacheDir(), "photo_" + requestCode + ".jpg");
        boolean saved = bitmap != null ? save(bitmap, picked) : uri != null && copy(context, uri, picked);
        if (saved) listener.onPhotoResult(picked.getPath());
    }

    /** False when this device has no crop screen; the picture is then used as it is. */
    private boolean crop(Fragment fragment, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("return-data", true);
        if (intent.resolveActivity(fragment.requireContext().getPackageManager()) == null) return false;
        fragment.startActivityForResult(intent, REQUEST_CROP);
        return true;
    }

    public void clearCropFile(Uri uri) {
        if (uri != null && uri.getPath() != null) {
            new File(uri.getPath()).delete();
        }
    }

    private static boolean save(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean copy(Context context, Uri uri, File file) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return false;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
