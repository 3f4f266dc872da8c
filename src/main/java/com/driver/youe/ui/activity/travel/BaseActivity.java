/*
 * Wires the AMap navigation engine and its view into the activity lifecycle for subclasses.
 * onCreate takes the AMapNavi instance and registers this activity as its listener. Resume, pause,
 * state saving and destroy are forwarded to mAMapNaviView. The listener callbacks are empty hooks
 * to override, except onNaviCancel, which closes the screen.
 */
package com.driver.youe.ui.activity.travel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页基类（接乘客、送乘客）：注册导航回调，子类在 onCreate 里设置 mAMapNaviView 和起终点并规划路线；
 * 这里把生命周期交给导航视图，离开时停止导航。
 */
public class BaseActivity extends AppCompatActivity implements AMapNaviListener, AMapNaviViewListener {
    protected AMapNavi mAMapNavi;
    /**
     * A subclass must assign this before onResume. onResume, onPause, onSaveInstanceState and
     * onDestroy all use it without a null check.
     */
    protected AMapNaviView mAMapNaviView;
    protected NaviLatLng mStartLatlng;
    protected NaviLatLng mEndLatlng;
    /**
     * sList and eList are final, so subclasses can fill them but not replace them; mWayPointList
     * can be reassigned.
     */
    protected final List<NaviLatLng> sList = new ArrayList<>();
    protected final List<NaviLatLng> eList = new ArrayList<>();
    protected List<NaviLatLng> mWayPointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine comes from getInstance with the application context, not from this activity,
        // so it is not tied to this screen.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // The engine answers with onInitNaviSuccess.
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAMapNaviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapNavi.stopNavi();
        // Unregistering here stops a closed activity from still receiving callbacks from the
        // engine.
        mAMapNavi.removeAMapNaviListener(this);
        mAMapNaviView.onDestroy();
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation closes the screen.
        finish();
    }
}
