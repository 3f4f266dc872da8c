/*
 * Each start does one of two things. It ignores the command when there is no orderId or that order
 * is already recording; otherwise it ends the current segment and opens a new file named by the
 * current time in milliseconds. So a new order closes the old recording, and restarting a stopped
 * order adds another segment. The static isStarted and mediaOrderId mirror the recorder so other
 * code can read the state without binding. The order id is added to the "voice" list only after
 * recording has started.
 */
package com.driver.youe.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.text.TextUtils;

import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.TLog;
import com.github.cytetec.library.utils.Utils;

import java.io.File;
import java.io.IOException;

/**
 * 行程录音。首页在有进行中的订单时以 "orderId" 启动，订单结束时停止。每次启动录一段到
 * 应用目录 voice/订单号/ 下，并把订单号记入 "voice" 偏好（以 ";" 分隔），UploadVoiceService
 * 之后合并上传同一目录下的各段。
 */
public class MediaRecorderService extends Service {
    public static boolean isStarted = false;
    /**
     * The order being recorded; "" when none.
     */
    public static String mediaOrderId = "";
    private MediaRecorder recorder;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String orderId = intent == null ? null : intent.getStringExtra("orderId");
        // Starting the same order again is a no-op, so repeated starts do not split its recording.
        if (TextUtils.isEmpty(orderId) || (isStarted && orderId.equals(mediaOrderId))) {
            return START_NOT_STICKY;
        }
        // The running segment is finalized before a new one begins. This also clears isStarted and
        // mediaOrderId, which stay cleared if the new start fails.
        stopRecord();
        File dir = new File(Utils.getAppDir(getApplicationContext()) + "/voice/" + orderId + "/");
        dir.mkdirs();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            TLog.e("MediaRecorderService", "录音启动失败 " + e.getMessage());
            recorder.release();
            recorder = null;
            return START_NOT_STICKY;
        }
        isStarted = true;
        mediaOrderId = orderId;
        String orderIds = (String) ShareProferenceUtil.getData(getApplicationContext(), "voice", "voice", "");
        // The stored value is a list of ids, each ending in ';', such as "12;34;". The leading ';'
        // lets the first entry match, and matching ";12;" keeps "112" from counting as "12".
        if (!(";" + orderIds).contains(";" + orderId + ";")) {
            ShareProferenceUtil.saveData(getApplicationContext(), "voice", "voice", orderIds + orderId + ";");
        }
        return START_NOT_STICKY;
    }

    private void stopRecord() {
        if (recorder != null) {
            try {
                // stop() throws when no valid audio was captured, for example right after start.
                // The recorder is released either way.
                recorder.stop();
            } catch (RuntimeException e) {
                TLog.e("MediaRecorderService", "录音停止失败 " + e.getMessage());
            }
            recorder.release();
            recorder = null;
        }
        isStarted = false;
        mediaOrderId = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRecord();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
