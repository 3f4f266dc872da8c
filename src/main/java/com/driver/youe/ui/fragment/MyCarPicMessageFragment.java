/*
 * Shows the driver's uploaded document and vehicle pictures. Setup hides or shows the next button
 * from the activity's isNeedButton extra and then requests vehicle info for the current driver's
 * plate. The request is skipped with a network-error view when offline. MainBiz reports back
 * through onSuccess, onFail or onError. onSuccess hides loading and loads each non-empty CarBean
 * URL into its matching ImageView, so missing pictures keep the layout's default content. Views
 * are bound in onCreateView, before initViewsAndEvents uses them.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.CarBean;
import com.driver.youe.biz.MainBiz;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ImageUtils;
import com.github.cytetec.library.utils.NetWorkUtil;

public class MyCarPicMessageFragment extends BaseFragment {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragemnt_data_upload;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the layout given by getContentViewLayoutID. Binding against that view
        // fills the @BindView fields through the generated binder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder returned by bind is not kept, so the fields stay set for the fragment's
        // lifetime.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the view bound from R.id.view. It is null until ButterKnife.bind has run.
        return view;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true,true,false,false,false,R.drawable.return_white,"图片信息",-1,"","");
        registerBack();
        // When the extra is absent, the default true leaves the button visible. MyCarFragment
        // passes false, which hides it. INVISIBLE keeps its space.
        Boolean needButton = getActivity().getIntent().getBooleanExtra("isNeedButton", true);
        if (!needButton) {
            next_btn.setVisibility(View.INVISIBLE);
        } else {
            next_btn.setVisibility(View.VISIBLE);
        }
        getMyCarInfo();

    }

    // 得到车辆信息
    private void getMyCarInfo() {

        // When offline, no request is sent, no loading indicator is shown and the network-error
        // state is shown instead.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
            return;
        }
        toggleShowLoading(true, getString(R.string.ing_working));
        // 100 is the request code that comes back to the callbacks. This throws
        // NullPointerException if DriverApp.mCurrentDriver is null.
        MainBiz.getVehicleInfo(this, CarBean.class, 100, DriverApp.mCurrentDriver.plate_num);

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // Loading is hidden before the result is read, so a bad cast below still leaves the
        // spinner off.
        toggleShowLoading(false, getString(R.string.ing_working));
        // This fragment sends only one request, so every success is taken to be a CarBean.
        CarBean carBean = (CarBean) result;
        // The first seven URLs are checked only for null, so an empty string still reaches
        // displayImgByNet. The last six use TextUtils.isEmpty and skip both null and "".
        if (carBean.id_card_url != null) {
            ImageUtils.displayImgByNet(imgOne, carBean.id_card_url, true);
        }
        if (carBean.driverNumUrlmp != null) {
            ImageUtils.displayImgByNet(imgTwo, carBean.driverNumUrlmp, true);
        }
        if (carBean.driverNumUrlvp != null) {
            ImageUtils.displayImgByNet(imgThree, carBean.driverNumUrlvp, true);
        }
        if (carBean.drivingLicenseUrlmp != null) {
            ImageUtils.displayImgByNet(imgFour, carBean.drivingLicenseUrlmp, true);
        }
        if (carBean.drivingLicenseUrlvp != null) {
            ImageUtils.displayImgByNet(imgFive, carBean.drivingLicenseUrlvp, true);
        }
        if (carBean.license_photo_url != null) {
            ImageUtils.displayImgByNet(imgSix, carBean.license_photo_url, true);
        }
        if (carBean.transport_url != null) {
            ImageUtils.displayImgByNet(imgSeven, carBean.transport_url, true);
        }
        if (!TextUtils.isEmpty(carBean.id_card_img_url)) {
            ImageUtils.displayImgByNet(imgEight, carBean.id_card_img_url, true);
        }
        if (!TextUtils.isEmpty(carBean.id_card_back_url)) {
            ImageUtils.displayImgByNet(imgNine, carBean.id_card_back_url, true);
        }
        if (!TextUtils.isEmpty(carBean.taxisport_url)) {
            ImageUtils.displayImgByNet(imgTen, carBean.taxisport_url, true);
        }
        if (!TextUtils.isEmpty(carBean.car_photo_url)) {
            ImageUtils.displayImgByNet(imgEleven, carBean.car_photo_url, true);
        }
        if (!TextUtils.isEmpty(carBean.compulsory_url)) {
            ImageUtils.displayImgByNet(imgTwelve, carBean.compulsory_url, true);
        }
        if (!TextUtils.isEmpty(carBean.commercial_url)) {
            ImageUtils.displayImgByNet(imgThirteen, carBean.commercial_url, true);
        }
    }

    @Override
    public void onFail(int requestCode, String errorMessage) {
        super.onFail(requestCode, errorMessage);
        // A failure shows the error state with the text "network connection error". An error, by
        // contrast, only hides loading.
        toggleShowError(true, "网络连接异常", null);
    }

    @Override
    public void onError(int requestCode, String errorMessage) {
        super.onError(requestCode, errorMessage);
        // The image views are left as they are, with no error message shown.
        toggleShowLoading(false, getString(R.string.ing_working));
    }

    /**
     * Assigned by the generated binder during onCreateView. next_btn's visibility depends on
     * isNeedButton.
     */
    @BindView(R.id.next_btn)
    Button next_btn;

    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.pic_one)
    FrameLayout picOne;


    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.pic_two)
    FrameLayout picTwo;

    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.pic_three)
    FrameLayout picThree;


    @BindView(R.id.img_four)
    ImageView imgFour;
    @BindView(R.id.pic_four)
    FrameLayout picFour;

    @BindView(R.id.img_five)
    ImageView imgFive;
    @BindView(R.id.pic_five)
    FrameLayout picFive;

    @BindView(R.id.img_six)
    ImageView imgSix;
    @BindView(R.id.pic_six)
    FrameLayout picSix;

    @BindView(R.id.trans_view)
    View transView;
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

    /**
     * Bound from R.id.view and returned by getLoadingTargetView.
     */
    @BindView(R.id.view)
    View view;
}
