/*
 * Shows the three document images of a CarBean that reaches this screen through the hosting
 * activity's intent under "bean". The submit button is relabelled with the reSubmit string.
 * onCreateView binds the annotated view fields to the layout the base class inflates.
 * initViewsAndEvents uses those fields, so it relies on that binding. It sets the title and back
 * handling, reads the bean and loads its images through setImgs.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.CarBean;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ImageUtils;

public class MyCarLoadUpPicFragment extends BaseFragment {
    @BindView(R.id.next_btn)
    Button botton;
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
    @BindView(R.id.trans_view)
    View transView;
    @BindView(R.id.view)
    FrameLayout view;
    private CarBean bean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragemnt_data_upload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this call, and every view access below depends on
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "上传图片", -1, "", "");
        registerBack();
        botton.setText(getResources().getString(R.string.reSubmit));
        // getExtras() is dereferenced without a check, so the activity must be started with
        // extras. If "bean" is missing, bean stays null and setImgs returns without loading
        // anything.
        if (getActivity().getIntent().getExtras().getSerializable("bean") != null) {
            bean = (CarBean) getActivity().getIntent().getExtras().getSerializable("bean");
        }
        setImgs();
    }

    /**
     * Loads each of the three URLs into its own ImageView. A null URL leaves that image as the
     * layout set it, so a bean with partial data shows only the images it has.
     */
    private void setImgs() {
        if (bean == null) {
            return;
        }
        if (bean.id_card_url != null) {
            ImageUtils.displayImgByNet(imgOne, bean.id_card_url, true);
        }
        if (bean.driving_license_url != null) {
            ImageUtils.displayImgByNet(imgTwo, bean.driving_license_url, true);
        }
        if (bean.driver_num_url != null) {
            ImageUtils.displayImgByNet(imgThree, bean.driver_num_url, true);
        }
    }


    @Override
    protected boolean isBindEventBusHere() {
        // Returns false, so this screen does not take part in event handling, and onEventComming
        // stays empty.
        return false;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
    }
}
