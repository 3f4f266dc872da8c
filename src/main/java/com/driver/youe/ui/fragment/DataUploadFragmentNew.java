/*
 * Screen where a driver supplies a fixed set of photos and submits them with the join form held in
 * bean. On start it reads bean from the host intent, asks for the vehicle record as request 100,
 * and fills in every slot that already has a server URL, setting that slot's flag. Tapping a slot
 * stores its number in currentIndex and opens a picker. The picked image is downsampled off the UI
 * thread, saved as crop_N.jpg and queued in files under key N. The next button checks the flags,
 * uploads queued files through UploadUtil (which writes the returned URLs into bean), then sends
 * the whole form as request 14 and moves to MainActivity on success.
 */
package com.driver.youe.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.CarBean;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.DriverJoinInfoBean;
import com.driver.youe.bean.UploadImageBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.specialtrain.biz.SpecialTrainBiz;
import com.driver.youe.ui.activity.MainActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.PermissionPageManagement;
import com.driver.youe.utils.UploadUtil;
import com.driver.youe.utils.photo.PhotoUtils;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.popu.InformationPhotoUploadPopuWindow;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.DensityUtils;
import com.github.cytetec.library.utils.ImageUtils;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.utils.TLog;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.dialog.BottomPhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server results come back through the BaseFragment callbacks onSuccess, onFail and onError, told
 * apart by request id: 100 for the vehicle record and 14 for the form update.
 */
public class DataUploadFragmentNew extends BaseFragment {

    @BindView(R.id.pic_one)
    FrameLayout picOne;
    @BindView(R.id.pic_two)
    FrameLayout picTwo;
    @BindView(R.id.pic_three)
    FrameLayout picThree;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.img_four)
    ImageView imgFour;
    @BindView(R.id.img_five)
    ImageView imgFive;
    @BindView(R.id.img_six)
    ImageView imgSix;
    @BindView(R.id.img_seven)
    ImageView imgSeven;
    @BindView(R.id.img_eight)
    ImageView imgEight;
    @BindView(R.id.img_nine)
    ImageView imgNine;
    @BindView(R.id.img_ten)
    ImageView imgTen;
    @BindView(R.id.img_eleven)
    ImageView imgEleven;
    @BindView(R.id.img_twelve)
    ImageView imgTwelve;
    @BindView(R.id.img_thirteen)
    ImageView imgThirteen;
    @BindView(R.id.trans_view)
    View trans_view;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.next_btn)
    Button next_btn;

    Bitmap bitmap;
    private BottomPhotoDialog dialog;
    private PhotoUtils photoUtils;
    private Uri selectUri;
    private InformationPhotoUploadPopuWindow popu;
    private UploadUtil uploadUtil;
    /**
     * Holds photos picked in this session that are not yet uploaded, keyed by slot number as text
     * from "1" to "13". Picking the same slot again replaces its entry, and the map is emptied
     * only after every upload succeeds.
     */
    private Map<String, UploadImageBean> files = new HashMap<>();

    /**
     * There is one flag per slot. It is set either by a picked file in fileSet or by a URL already
     * stored on the server in onSuccess, and next reads the flags before any upload starts.
     */
    private boolean isOne;
    private boolean isTwo;
    private boolean isThree;
    private boolean isFour;
    private boolean isFive;
    private boolean isSix;
    private boolean isSeven;
    private boolean isEight;
    private boolean isNine;
    private boolean isTen;
    private boolean isEleven;
    private boolean isTwelve;
    private boolean isThirteen;
    private String imageUrl;

    /**
     * Holds the form data from the launching intent. Upload results and server URLs are written
     * into it, and sendServerPic reads every field it sends from here, so it must be set before
     * any slot is filled.
     */
    private DriverJoinInfoBean bean;

    /**
     * This message code makes handleMessage submit the form. It differs from 0, 1 and 2, so it
     * cannot collide with those cases.
     */
    private static final int SUCCESS = 123;
    /**
     * Built with no Looper argument, so it attaches to the thread that creates the fragment, and
     * its cases run there. Codes 0 to 2 handle message text from other senders.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS:
                    sendServerPic();
                    break;
                case 0:
                    try {
                        // msg.obj must hold JSON text; its file_url is appended to imgUrls, and
                        // text that cannot be parsed is logged and dropped.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        imgUrls.add(jsonObject.optString("file_url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // If DriverUtils classes the text as a token error, the message is dropped
                    // without a toast.
                    if (DriverUtils.isErrToken(msg.obj.toString()))
                        return;
                    ToastUtils.toast(getActivity(), msg.obj.toString());
                    break;
                case 2:
                    ToastUtils.toast(getActivity(), msg.obj.toString());
                    break;
            }
        }
    };
    /**
     * This field is declared after handler but is only read when a message runs, by which time
     * every field initializer has finished.
     */
    private List<String> imgUrls = new ArrayList<>();

    @Override
    protected View getLoadingTargetView() {
        return view;
    }

    @Override
    protected void initViewsAndEvents() {

        if (getActivity().getIntent() != null) {
            // getExtras() is not null-checked here, so the launching intent must carry extras that
            // hold a serializable "bean".
            bean = (DriverJoinInfoBean) getActivity().getIntent().getExtras().getSerializable("bean");
        }
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.data_upload), -1, "", "");
        registerBack();
        popu = new InformationPhotoUploadPopuWindow(getActivity());
        // When the popup closes, the title and the dim overlay are put back. setFillAfter keeps
        // the overlay in its faded-out state after the animation ends.
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                middle_tv.setText(getString(R.string.data_upload));
                trans_view.clearAnimation();
                Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
                a.setFillAfter(true);
                trans_view.startAnimation(a);
                a.start();
            }
        });
        // photoUtils must exist before any pick result can come back. The vehicle query does not
        // use uploadUtil, so it can be started before initListener runs.
        setPortraitChangeListener();
        getMyCarInfo();
        initListener();
    }

    private void initListener() {
        uploadUtil = new UploadUtil();
        uploadUtil.setOnUploadListener(new UploadUtil.OnUploadListener() {
            @Override
            public void onAllSuccess() {
                TLog.d("upload", "全部上传成功");
                //删除
                for (String s : files.keySet()) {
                    files.get(s).getFile().delete();
                }
                files.clear();

                // The form is sent one second later on the UI thread, using whatever URLs
                // REQUEST_SUCCESS has stored in bean by then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendServerPic();
                    }
                }, 1000);
            }

            @Override
            public void onAllFailed() {
                LoadDialog.dismiss(getActivity());
                ToastUtils.toast(getActivity(), "上传失败...");
            }

            @Override
            public void REQUEST_ERROR(String key, String err) {
                TLog.e("upload", "第" + key + "张图片上传出错-----err:" + err);
            }

            @Override
            public void REQUEST_SUCCESS(String key, String res) {
                TLog.e("upload", "第" + key + "张图片上传成功-----res:" + res);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    String id_card_url = jsonObject.optString("file_url");
                    setRequestData(key, id_card_url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void REQUEST_FAIL(String key, String err) {
                TLog.e("upload", "第" + key + "张图片上传出错-----err:" + err);
            }
        });
    }

    /**
     * Maps a slot number to its URL field in bean. For example, key "8" stores the URL in
     * id_card_img_url. Keys outside "1" to "13" change nothing.
     */
    private void setRequestData(String key, String id_card_url) {
        switch (key) {
            case "1":
                bean.id_card_url = id_card_url;
                break;
            case "2":
                bean.driverNumUrlmp = id_card_url;
                break;
            case "3":
                bean.driverNumUrlvp = id_card_url;
                break;
            case "4":
                bean.drivingLicenseUrlmp = id_card_url;
                break;
            case "5":
                bean.drivingLicenseUrlvp = id_card_url;
                break;
            case "6":
                bean.license_photo_url = id_card_url;
                break;
            case "7":
                bean.transport_url = id_card_url;
                break;
            case "8":
                bean.id_card_img_url = id_card_url;
                break;
            case "9":
                bean.id_card_back_url = id_card_url;
                break;
            case "10":
                bean.taxisport_url = id_card_url;
                break;
            case "11":
                bean.car_photo_url = id_card_url;
                break;
            case "12":
                bean.compulsory_url = id_card_url;
                break;
            case "13":
                bean.commercial_url = id_card_url;
                break;
        }
    }

    /**
     * 查询车辆信息
     */
    private void getMyCarInfo() {
        // With no network, the error view is shown and no request is made, so no slot gets filled
        // in from the server.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
        } else {
            toggleShowLoading(true, getString(R.string.ing_working));
            // The result arrives in onSuccess with request id 100. The plate number comes from the
            // global current driver, not from bean.
            MainBiz.getVehicleInfo(this, CarBean.class, 100, DriverApp.mCurrentDriver.plate_num);
        }
    }

    private void setPortraitChangeListener() {
        photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener2() {
            @Override
            public void onPhotoResult(String path) {
                // An empty path falls back to the fixed crop_file.jpg at the root of external
                // storage as the image source.
                if (!TextUtils.isEmpty(path)) {
                    fileSet(path);
                } else {
                    String desPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/crop_file.jpg";
                    fileSet(desPath);
                }
            }
        });
    }

    /**
     * Puts a picked image into the slot named by currentIndex. It shows a downsampled copy, queues
     * crop_N.jpg under key N with a category name and an owner string, and marks the slot as done.
     * The owner string is bean.tel, with "_" and driverNum added for slots 4 to 6 and 10 to 13.
     * For example, with currentIndex 5 it queues crop_5.jpg as "attachPage" for tel_driverNum. A
     * currentIndex of 0, meaning no slot was tapped, does nothing.
     */
    private void fileSet(final String path) {

        if (currentIndex == 1) {
            setImageViewBitmap(imgOne, path, "crop_1.jpg");
            files.put("1", new UploadImageBean("idCardDriver", getSdFile("crop_1.jpg"), bean.tel));
            isOne = true;
        } else if (currentIndex == 2) {
            setImageViewBitmap(imgTwo, path, "crop_2.jpg");
            files.put("2", new UploadImageBean("mainPage", getSdFile("crop_2.jpg"), bean.tel));
            isTwo = true;
        } else if (currentIndex == 3) {
            setImageViewBitmap(imgThree, path, "crop_3.jpg");
            files.put("3", new UploadImageBean("attachPage", getSdFile("crop_3.jpg"), bean.tel));
            isThree = true;
        } else if (currentIndex == 4) {
            setImageViewBitmap(imgFour, path, "crop_4.jpg");
            files.put("4", new UploadImageBean("mainPage", getSdFile("crop_4.jpg"), bean.tel + "_" + bean.driverNum));
            isFour = true;
        } else if (currentIndex == 5) {
            setImageViewBitmap(imgFive, path, "crop_5.jpg");
            files.put("5", new UploadImageBean("attachPage", getSdFile("crop_5.jpg"), bean.tel + "_" + bean.driverNum));
            isFive = true;
        } else if (currentIndex == 6) {
            setImageViewBitmap(imgSix, path, "crop_6.jpg");
            files.put("6", new UploadImageBean("imgPage", getSdFile("crop_6.jpg"), bean.tel + "_" + bean.driverNum));
            isSix = true;
        } else if (currentIndex == 7) {
            setImageViewBitmap(imgSeven, path, "crop_7.jpg");
            files.put("7", new UploadImageBean("licenseImg", getSdFile("crop_7.jpg"), bean.tel));
            isSeven = true;
        } else if (currentIndex == 8) {
            setImageViewBitmap(imgEight, path, "crop_8.jpg");
            files.put("8", new UploadImageBean("idCardFace", getSdFile("crop_8.jpg"), bean.tel));
            isEight = true;
        } else if (currentIndex == 9) {
            setImageViewBitmap(imgNine, path, "crop_9.jpg");
            files.put("9", new UploadImageBean("idCardBack", getSdFile("crop_9.jpg"), bean.tel));
            isNine = true;
        } else if (currentIndex == 10) {
            setImageViewBitmap(imgTen, path, "crop_10.jpg");
            files.put("10", new UploadImageBean("licenseImg", getSdFile("crop_10.jpg"), bean.tel + "_" + bean.driverNum));
            isTen = true;
        } else if (currentIndex == 11) {
            setImageViewBitmap(imgEleven, path, "crop_11.jpg");
            files.put("11", new UploadImageBean("car", getSdFile("crop_11.jpg"), bean.tel + "_" + bean.driverNum));
            isEleven = true;
        } else if (currentIndex == 12) {
            setImageViewBitmap(imgTwelve, path, "crop_12.jpg");
            files.put("12", new UploadImageBean("trafficImg", getSdFile("crop_12.jpg"), bean.tel + "_" + bean.driverNum));
            isTwelve = true;
        } else if (currentIndex == 13) {
            setImageViewBitmap(imgTwelve, path, "crop_13.jpg");
            files.put("13", new UploadImageBean("commercialImg", getSdFile("crop_13.jpg"), bean.tel + "_" + bean.driverNum));
            isThirteen = true;
        }
    }

    /**
     * 适应尺寸压缩
     */
    public static Bitmap getFitSampleBitmap(String pathName, int width, int height) {
        // The first pass, with inJustDecodeBounds set, only fills outWidth and outHeight and
        // allocates no pixels. The second pass decodes the real bitmap at the chosen sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = getFitInSampleSize(width, height, options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 获取适应尺寸压缩的SampleSize
     */
    public static int getFitInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options) {
        // Returns 1 when the image already fits on both sides. Otherwise it takes the smaller of
        // the rounded ratios. For example, a 4000x3000 image for a 1000x500 view gives ratios 4
        // and 6, so 4 is chosen and the decode is 1000x750. The decoder rounds a value that is not
        // a power of two down to one.
        int inSampleSize = 1;
        if (options.outWidth > reqWidth || options.outHeight > reqHeight) {
            int widthRatio = Math.round((float) options.outWidth / (float) reqWidth);
            int heightRatio = Math.round((float) options.outHeight / (float) reqHeight);
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * Decoding and saving run on a new single-thread executor, so the UI thread is not blocked.
     * Calling shutdown right after submit still lets the queued task finish, and then the thread
     * ends.
     */
    private void setImageViewBitmap(final ImageView imageView, final String path, final String url) {
        ExecutorService es = Executors.newSingleThreadExecutor();
        es.submit(new Runnable() {
            @Override
            public void run() {
                // The view's width and height are read on the worker thread and serve only as the
                // target size for sampling.
                final Bitmap result = getFitSampleBitmap(path, imageView.getWidth(), imageView.getHeight());
                bitmap = result;
                // The downsampled bitmap is saved under the crop_N.jpg name passed in, the same
                // name that fileSet resolves with getSdFile for the upload queue.
                ImageUtils.saveBitmap(result, url);
                // views may only be touched on the UI thread
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(result);
                    }
                });
            }
        });
        es.shutdown();
    }

    /**
     * Sizes the first three slots to the screen width minus 100dp, with a 4:3 shape. For example,
     * on a 1080px screen where 100dp is 300px, this gives 780 by 585, because 780 / 4 is 195
     * before it is multiplied by 3. The cast needs the slots to sit inside a LinearLayout.
     */
    private void autoSetSize() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picOne.getLayoutParams();
        params.width = DensityUtils.getDisplayWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 100);
        params.height = (DensityUtils.getDisplayWidth(getActivity())
                - DensityUtils.dip2px(getActivity(), 100)) / 4 * 3;
        picOne.setLayoutParams(params);
        picThree.setLayoutParams(params);
        picTwo.setLayoutParams(params);
    }

    @Override
    public void onEventComming(final EventCenter eventCenter) {
        // Event 1005 is posted by the bottom dialog's buttons. The popup is closed first, and the
        // picker opens 300 ms later on the root view.
        if (eventCenter.getEventCode() == 1005) {
            if (popu != null && popu.isShowing()) {
                popu.dismiss();
            }
            mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("拍照".equals(String.valueOf(eventCenter.getData()))) {
                        photoUtils.selectPicture3(DataUploadFragmentNew.this);
                    } else {
                        photoUtils.selectPicture3(DataUploadFragmentNew.this);
                    }
                }
            }, 300);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dim overlay is hidden on every resume, for example when the user comes back from the
        // camera or the gallery.
        trans_view.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2, 3 and 4 are passed to PhotoUtils. Its results then reach fileSet
        // through the listener set up in setPortraitChangeListener.
        if (requestCode == 2 || requestCode == 3 || requestCode == 4) {
            photoUtils.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Sends the whole join form as request 14. address, drivingCardEndDate and driverImgPic are
     * passed as null, isHighSpeed is fixed at "1", and each photo URL comes from bean. The toast
     * is shown before the form request is made.
     */
    private void sendServerPic() {
        ToastUtils.toast(getActivity(), "上传成功...");
        //提交服务器
        String cz_name = bean.cz_name;
        String address = null;
        String isHighSpeed = "1";
        String idCard = bean.idCard;
        String serviceRoad = bean.serviceRoad;
        String checkStatus = bean.checkStatus;
        String driverRegDate = bean.driverRegDate;
        String drivingCardEndDate = null;
        String driverNum = bean.driverNum;
        String drivingCard = bean.plateNum;
        String driverImgPic = null;
        String tel = bean.tel;
        String teamId = bean.routeId;
        String cityId = bean.cityCode;
        SpecialTrainBiz.updateDriverJoinInfo(this,DriverBean.class,14,
                cz_name, address, isHighSpeed,
                idCard, serviceRoad, checkStatus + "",driverRegDate,
                drivingCardEndDate, driverNum, drivingCard,  driverImgPic,  tel, teamId,   cityId,
                bean.id_card_url, bean.driverNumUrlmp, bean.driverNumUrlvp,
                bean.drivingLicenseUrlmp, bean.drivingLicenseUrlvp, bean.sj_name,
                bean.vehicle_reg_date, bean.car_model,
                bean.license_photo_url, bean.transport_url, bean.id_card_img_url, bean.id_card_back_url, bean.taxisport_url,
                bean.car_photo_url, bean.compulsory_url, bean.commercial_url);
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        LoadDialog.dismiss(getActivity());
        // On request 14, the button is enabled again, the returned driver is stored, event 1006 is
        // posted, driverType is kept from bean, and the driver info is saved before leaving for
        // MainActivity.
        if (requestId == 14) {
            next_btn.setEnabled(true);
            DriverUtils.saveCurrentDriver(result);
            EventBus.getDefault().post(new EventCenter<>(1006));
            DriverApp.mCurrentDriver.driverType = bean.driverType;
            DriverUtils.saveDriverInfo();
            toHomePager();
            tip("您的信息修改成功,需要等待审核...");
        } else if (requestId == 100) {
            toggleShowLoading(false, getString(R.string.ing_working));
            CarBean carBean = (CarBean) result;
            // The first seven URLs are checked only for null, so an empty string still marks the
            // slot as done. The remaining six use TextUtils.isEmpty, which skips empty strings as
            // well.
            if (carBean.id_card_url != null) {
                ImageUtils.displayImgByNet(imgOne, carBean.id_card_url, true);
                bean.id_card_url = carBean.id_card_url;
                isOne = true;
            }
            if (carBean.driverNumUrlmp != null) {
                ImageUtils.displayImgByNet(imgTwo, carBean.driverNumUrlmp, true);
                bean.driverNumUrlmp = carBean.driverNumUrlmp;
                isTwo = true;
            }
            if (carBean.driverNumUrlvp != null) {
                ImageUtils.displayImgByNet(imgThree, carBean.driverNumUrlvp, true);
                bean.driverNumUrlvp = carBean.driverNumUrlvp;
                isThree = true;
            }
            if (carBean.drivingLicenseUrlmp != null) {
                ImageUtils.displayImgByNet(imgFour, carBean.drivingLicenseUrlmp, true);
                bean.drivingLicenseUrlmp = carBean.drivingLicenseUrlmp;
                isFour = true;
            }
            if (carBean.drivingLicenseUrlvp != null) {
                ImageUtils.displayImgByNet(imgFive, carBean.drivingLicenseUrlvp, true);
                bean.drivingLicenseUrlvp = carBean.drivingLicenseUrlvp;
                isFive = true;
            }
            if (carBean.license_photo_url != null) {
                ImageUtils.displayImgByNet(imgSix, carBean.license_photo_url, true);
                bean.license_photo_url = carBean.license_photo_url;
                isSix = true;
            }
            if (carBean.transport_url != null) {
                ImageUtils.displayImgByNet(imgSeven, carBean.transport_url, true);
                bean.transport_url = carBean.transport_url;
                isSeven = true;
            }
            if (!TextUtils.isEmpty(carBean.id_card_img_url)) {
                ImageUtils.displayImgByNet(imgEight, carBean.id_card_img_url, true);
                bean.id_card_img_url = carBean.id_card_img_url;
                isEight = true;
            }
            if (!TextUtils.isEmpty(carBean.id_card_back_url)) {
                ImageUtils.displayImgByNet(imgNine, carBean.id_card_back_url, true);
                bean.id_card_back_url = carBean.id_card_back_url;
                isNine = true;
            }
            if (!TextUtils.isEmpty(carBean.taxisport_url)) {
                ImageUtils.displayImgByNet(imgTen, carBean.taxisport_url, true);
                bean.taxisport_url = carBean.taxisport_url;
                isTen = true;
            }
            if (!TextUtils.isEmpty(carBean.car_photo_url)) {
                ImageUtils.displayImgByNet(imgEleven, carBean.car_photo_url, true);
                bean.car_photo_url = carBean.car_photo_url;
                isEleven = true;
            }
            if (!TextUtils.isEmpty(carBean.compulsory_url)) {
                ImageUtils.displayImgByNet(imgTwelve, carBean.compulsory_url, true);
                bean.compulsory_url = carBean.compulsory_url;
                isTwelve = true;
            }
            if (!TextUtils.isEmpty(carBean.commercial_url)) {
                ImageUtils.displayImgByNet(imgThirteen, carBean.commercial_url, true);
                bean.commercial_url = carBean.commercial_url;
                isThirteen = true;
            }
        }
    }

    @Override
    public void onFail(int requestId, String error) {
        super.onFail(requestId, error);
        LoadDialog.dismiss(getActivity());
        // On a token error the method returns early, so the button and the loading view are left
        // as they are.
        if (DriverUtils.isErrToken(error))
            return;
        next_btn.setEnabled(true);
        if (requestId == 100) {
            toggleShowLoading(false, getString(R.string.ing_working));
        }
    }

    @Override
    public void onError(int requestId, String error) {
        super.onError(requestId, error);
        LoadDialog.dismiss(getActivity());
        next_btn.setEnabled(true);
        if (requestId == 100) {
            toggleShowLoading(false, getString(R.string.ing_working));
        }
    }

    /**
     * One click handler serves every slot and the button. Slots 1 to 3 open the popup with their
     * index, and slots 4 to 12 open the bottom photo dialog. currentIndex is set after the popup
     * or dialog opens; this works because the pick result only arrives later, through fileSet.
     */
    @OnClick({R.id.pic_one, R.id.pic_two, R.id.pic_three, R.id.next_btn, R.id.pic_four, R.id.pic_five, R.id.pic_six, R.id.pic_seven, R.id.pic_eight, R.id.pic_nine, R.id.pic_ten, R.id.pic_eleven, R.id.pic_twelve})
    public void next(View v) {
        switch (v.getId()) {
            case R.id.pic_one:
                showPopu(v, 1);
                currentIndex = 1;
                break;
            case R.id.pic_two:
                showPopu(v, 2);
                currentIndex = 2;
                break;
            case R.id.pic_three:
                showPopu(v, 3);
                currentIndex = 3;
                break;
            case R.id.next_btn:
                next();
                break;
            case R.id.pic_four:
                showUploadDialog();
                currentIndex = 4;
                break;
            case R.id.pic_five:
                showUploadDialog();
                currentIndex = 5;
                break;
            case R.id.pic_six:
                showUploadDialog();
                currentIndex = 6;
                break;
            case R.id.pic_seven:
                showUploadDialog();
                currentIndex = 7;
                break;
            case R.id.pic_eight:
                showUploadDialog();
                currentIndex = 8;
                break;
            case R.id.pic_nine:
                showUploadDialog();
                currentIndex = 9;
                break;
            case R.id.pic_ten:
                showUploadDialog();
                currentIndex = 10;
                break;
            case R.id.pic_eleven:
                showUploadDialog();
                currentIndex = 11;
                break;
            case R.id.pic_twelve:
                showUploadDialog();
                currentIndex = 12;
                break;
        }
    }

    /**
     * Stays 0 until a slot is tapped, and fileSet acts only on values from 1 to 13.
     */
    private int currentIndex;

    /**
     * Any earlier dialog is closed first, so only one is ever open. Both buttons only post event
     * 1005, and onEventComming does the actual picking.
     */
    public void showUploadDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        final Activity activity = getActivity();
        dialog = new BottomPhotoDialog(activity);
        dialog.setMiddleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();

                // Marshmallow+ 权限检测
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().
                        checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限
                    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        // When a rationale should be shown, the system permission prompt is asked
                        // for again through the activity with code 101, and the camera is not
                        // opened from this branch.
                        activity.requestPermissions(new String[]{Manifest.permission.CAMERA},
                                101);
                    } else {
                        // When no rationale is due, the user is sent to the settings page instead
                        // of being asked again.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("您需要在设置里打开相机权限。")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PermissionPageManagement.goToSetting(activity);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create()
                                .show();
                    }
                } else { // 有权限或Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    EventBus.getDefault().post(new EventCenter<String>(1005, "拍照"));
                }
            }
        });
        dialog.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // The album button posts its event without the camera permission check.
                EventBus.getDefault().post(new EventCenter<String>(1005, "相册"));
            }
        });

        dialog.show();
    }

    /**
     * Finishing the host activity after starting MainActivity takes this screen off the back
     * stack.
     */
    private void toHomePager() {
        readyGo(MainActivity.class);
        getActivity().finish();
    }

    /**
     * Fades in the dim overlay and keeps it after the animation, switches the title, and opens the
     * popup at the tapped slot. The popup's dismiss listener reverses these steps.
     */
    private void showPopu(View view, int index) {
        if (trans_view.getVisibility() == View.GONE) {
            trans_view.setVisibility(View.VISIBLE);
        }
        middle_tv.setText(getString(R.string.photo_data_upload));
        trans_view.clearAnimation();
        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        a.setFillAfter(true);
        trans_view.startAnimation(a);
        popu.show(view, index);
    }

    private void next() {

        // Every flag from isOne to isTwelve must be set; otherwise only a toast is shown and
        // nothing is sent.
        if (isOne && isTwo && isThree && isFour && isFive && isSix && isSeven && isEight && isNine && isTen && isEleven && isTwelve) {
            LoadDialog.show(getActivity());
            // When files are queued, uploadUtil reports back through the listener set in
            // initListener, and that listener starts sendServerPic.
            if (files.keySet().size() > 0) {
                uploadUtil.submitAll(files);
            } else {
                // every photo is already on the server: the form goes straight away
                handler.sendEmptyMessage(SUCCESS);
            }
        } else {
            ToastUtils.toast(getActivity(), "请上传所有图片...");
        }
    }

    /**
     * Resolves a bare file name at the root of external storage; for example, crop_3.jpg becomes
     * that root followed by /crop_3.jpg.
     */
    private File getSdFile(String path) {
        return new File(Environment.getExternalStorageDirectory() + "/" + path);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragemnt_data_upload;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns true so that this fragment takes part in event-bus delivery, which
        // onEventComming relies on to receive event 1005.
        return true;
    }

    /**
     * Left empty: this screen does no work when its visibility changes.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }
}
