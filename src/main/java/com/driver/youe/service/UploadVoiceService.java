/*
 * Uploads the recorded voice segments of one order. The first start command after creation lists
 * the files in the app directory's "voice/<orderId>/" folder. A single file is uploaded as is.
 * Several are sorted by modification time, concatenated with mp4parser into "<orderId>.mp3" in the
 * same folder, and the originals are deleted. Upload first fetches a token via
 * MainBiz.getQnUpToken, then puts the file with Qiniu's UploadManager; on success the order ID is
 * removed from the pending list in the "voice" preference. Each end path calls stopService, which
 * posts an EventBus event instead of stopping the service itself.
 */
package com.driver.youe.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coremedia.iso.boxes.Container;
import com.driver.youe.bean.QiniuTokenBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.TLog;
import com.github.cytetec.library.utils.Utils;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.http_okhttp.ARequestCallback;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 对手写板语音进行合并上传
 */
public class UploadVoiceService extends Service {
    /**
     * True only between onCreate and the first onStartCommand. Later start commands to the same
     * instance, redelivered ones included, do nothing.
     */
    private boolean isOnCreate = false;
    private String orderId;

    @Override
    public void onCreate() {
        super.onCreate();
        isOnCreate = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (isOnCreate) {
            isOnCreate = false;
            orderId = intent.getStringExtra("orderId");
            List<File> lists = new ArrayList<>();
            // For order "J42" this is "<appDir>/voice/J42/".
            String filePath = Utils.getAppDir(getApplicationContext()) + "/voice/" + orderId + "/";
            if (DriverUtils.fileIsExists(filePath)) {
                // Arrays.asList gives a fixed-size view, which still lets joinAudio sort it in
                // place.
                lists = Arrays.asList(new File(filePath).listFiles());
            }

            // A missing folder leaves the list empty, which also ends here.
            if (lists.size() == 0) {
                TLog.e("HandDrawActivity", "没有文件");
                stopService();
            } else if (lists.size() == 1) {
                // A single segment is uploaded without merging or renaming.
                getQnUpToken(lists.get(0), orderId);
            } else {
                joinAudio(lists, getApplicationContext(), orderId);
            }
        }
        return Service.START_REDELIVER_INTENT;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 语音的合并以及转化
     *
     * @param lists 语音集合
     */
    private void joinAudio(List<File> lists, Context context, String orderId) {
        TLog.e("HandDrawActivity", "准备合成中");
        try {
            List<Movie> movies = new ArrayList<>();
            // listFiles gives no fixed order, so segments are sorted by modification time before
            // appending.
            Collections.sort(lists, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.valueOf(a.lastModified()).compareTo(b.lastModified());
                }
            });
            for (File file : lists) {
                movies.add(MovieCreator.build(file.getAbsolutePath()));
            }
            List<Track> videoTracks = new LinkedList<>();
            List<Track> audioTracks = new LinkedList<>();
            for (Movie m : movies) {
                for (Track t : m.getTracks()) {
                    // "soun" and "vide" are the MP4 handler types of audio and video tracks;
                    // tracks of other types are left out.
                    if (t.getHandler().equals("soun")) {
                        audioTracks.add(t);
                    }
                    if (t.getHandler().equals("vide")) {
                        videoTracks.add(t);
                    }
                }
            }
            Movie result = new Movie();
            // AppendTrack plays tracks in list order, so the time sort above sets the playback
            // order.
            if (audioTracks.size() > 0) {
                result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
            }
            if (videoTracks.size() > 0) {
                result.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
            }
            Container mp4file = new DefaultMp4Builder().build(result);
            File filess = new File(Utils.getAppDir(context) + "/voice/" + orderId + "/" + orderId + ".mp3");
            // A merged file left from an earlier run is also among the segments. It is deleted and
            // rewritten here, and the path check below keeps the new one.
            if (filess.exists() && filess.isFile()) {
                filess.delete();
            }
            FileOutputStream fos = new FileOutputStream(filess);
            try {
                mp4file.writeContainer(fos.getChannel());
            } finally {
                // The stream and every track are closed even when writing fails; the exception
                // then reaches the catches below.
                fos.close();
                for (Movie m : movies) {
                    for (Track t : m.getTracks()) {
                        t.close();
                    }
                }
            }

            TLog.e("HandDrawActivity", "合成完毕");
            // 需要删除之前放的音频
            for (File file : lists) {
                // Only the merged output survives; each source segment is deleted.
                if (!file.getAbsolutePath().equals(filess.getAbsolutePath())) {
                    file.delete();
                }
            }
            movies.clear();
            getQnUpToken(filess, orderId);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Any failure stops without uploading. Segments stay on disk if it happens before the
            // delete loop.
            stopService();
        } catch (Exception e) {
            e.printStackTrace();
            stopService();
        }
    }

    /**
     * 获取 七牛云 上传的凭证
     */
    private void getQnUpToken(final File file, final String orderId) {
        MainBiz.getQnUpToken(new ARequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                // A null token bean ends the run without uploading.
                QiniuTokenBean qiniuTokenBean = (QiniuTokenBean) data;
                if (null != qiniuTokenBean) {
                    upLoadQn(file, qiniuTokenBean.token, orderId);
                } else {
                    TLog.e("qiniu", "为获取到QiniuToken");
                    stopService();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                stopService();
                TLog.e("qiniu", "获取QiniuToken失败");
            }

            @Override
            public void onError(int code, String msg) {
                stopService();
                TLog.e("qiniu", "获取QiniuToken失败");
            }
        }, QiniuTokenBean.class, 111, orderId);
    }

    /**
     * 语音上传到七牛云
     *
     * @param file  需要上传的文件
     * @param qTStr 七牛云获取的token
     */
    private void upLoadQn(final File file, String qTStr, final String orderId) {
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone2)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // IDs containing "J" are used as they are, others get a "Z" prefix: "123" becomes "Z123",
        // "J7" stays "J7".
        String key = (orderId.contains("J") ? "" : "Z") + orderId;
        uploadManager.put(file, key, qTStr,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            TLog.i("qiniu", "Upload Success");
                            // This preference holds pending order IDs separated by ";"; on success
                            // this whole ID is removed, e.g. "42;142;" minus "42" gives "142;".
                            String orderIds = (String) ShareProferenceUtil.getData(getApplicationContext(), "voice", "voice", "");
                            // The ";" prefix lets the first entry match too, and substring(1)
                            // removes it again. For example "7;" becomes ";7;", then ";", then "".
                            orderIds = (";" + orderIds).replace(";" + orderId + ";", ";").substring(1);
                            ShareProferenceUtil.saveData(getApplicationContext(), "voice", "voice", orderIds);
                        } else {
                            TLog.e("qiniu", "Upload Fail");
                        }
                        // Runs on failure as well, when the order ID stays in the pending
                        // preference.
                        stopService();
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                TLog.i("qiniu", key + ": " + percent);
                            }
                        }, null));
    }

    /**
     * 停止服务
     */
    private void stopService() {
        // This does not call stopSelf; it only posts an EventCenter event with code 1052 on the
        // default EventBus.
        EventBus.getDefault().post(new EventCenter<>(1052));
    }
}
