/*
 * Removes entries older than ten days from the "voice" folder in the app directory, on a
 * background thread, at most once an hour. delete checks and stamps deteleTime, then starts a
 * thread running deleteVoiceFile. That method hands each old top-level entry to deleteFiles, which
 * deletes files directly and empties directories recursively through deleteDir.
 */
package com.driver.youe.utils;

import android.content.Context;

import com.github.cytetec.library.utils.TLog;
import com.github.cytetec.library.utils.Utils;

import java.io.File;

public class DeleteVoiceClass {

    private static DeleteVoiceClass deleteVoiceClass;

    public DeleteVoiceClass() {

    }

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static DeleteVoiceClass getInstance() {

        if (deleteVoiceClass == null) {
            deleteVoiceClass = new DeleteVoiceClass();
        }

        return deleteVoiceClass;

    }

    /***
     *  删除过期的语音文件
     */

    final long MAXFILEAGE = 10 * 24 * 60 * 60 * 1000;// 10天以上才删除

    /**
     * Epoch millis of the last run; 0 until the first call, so that call is never throttled.
     */
    private long deteleTime = 0;

    public synchronized void delete(Context context) {


        if (deteleTime != 0 && System.currentTimeMillis() - deteleTime < 1 * 60 * 60 * 1000) { // 根据上次删除文件的时间，时隔1小时执行一次。
            TLog.d("deleteVoiceTest", "删除时间大于0，小于1小时");
            return;
        }
        TLog.d("deleteVoiceTest", "开始删除");
        // The time is stamped before the thread starts, so a second call within the hour returns
        // even while the scan is still running. synchronized keeps this check and the stamp
        // together.
        deteleTime = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteVoiceFile(context);
            }
        }).start();

    }



    private void deleteVoiceFile(Context context) {

        deteleTime = System.currentTimeMillis();

        String APPPATH = Utils.getAppDir(context);

        String filePath = APPPATH + File.separator + "voice";

        File file = new File(filePath);

        File[] files = file.listFiles();

        if (files != null) {
            for (File item : files
            ) {
                // Age comes from the top-level entry's lastModified alone, so an old directory is
                // removed with everything inside it, whatever the age of its contents.
                if (System.currentTimeMillis() - item.lastModified() > MAXFILEAGE) {
                    deleteFiles(item);
                }
            }
        }

    }

    private void deleteFiles(File f) {
        if (f.isFile()) {
            deleteFile(f);
        } else {
            deleteDir(f);
        }
    }

    private void deleteFile(File f) {
        if (!f.delete()) {
            TLog.e("deleteVoice", "文件" + f.getName() + "删除失败");
        }
    }

    /**
     * A plain delete succeeds at once for an empty directory. Otherwise the children are removed
     * depth-first and the delete is retried.
     */
    private void deleteDir(File folder) {
        if (folder.delete()) {
            return;
        }
        File[] files = folder.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                deleteFile(file);
            } else {
                deleteDir(file);
            }
        }
        if (!folder.delete()) {
            TLog.e("deleteVoice", "文件" + folder.getName() + "删除失败");
        }
    }


}
