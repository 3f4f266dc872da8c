/*
 * Opens navigation from the driver's current position to one pickup or drop-off point of a
 * passenger taken from a sticky event. initViewsAndEvents removes the sticky EventCenter and picks
 * the "up" or "down" field prefix from its code. It converts the payload into a Gson JsonObject
 * and shows the address. When both coordinates exist, it places a NaviFragment in the container
 * through the child fragment manager. text() reads single fields so that missing or JSON-null
 * values become "".
 */
package com.driver.youe.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.gaodemap.NaviFragment;
import com.github.cytetec.library.eventbus.EventCenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 导航页（key 55）。打开前任务中心以粘性事件发出乘客：1029/1031 去上车点，1030/1032 去目的地
 * （1029/1030 为城际乘客，1031/1032 为专车乘客）。从当前位置导航到该乘客对应的 *_lat/*_lon，
 * 乘客没有坐标时只显示地址。
 */
public class NaFragment extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_na;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_navi_title), -1, "", "");
        registerBack();
        // The sticky event is removed, not just read, so it is consumed. Opening this page again
        // without a new post finds nothing and stops right after the title is set.
        EventCenter event = EventBus.getDefault().removeStickyEvent(EventCenter.class);
        if (event == null || event.getData() == null) return;
        int code = event.getEventCode();
        // Any code other than 1029 or 1031 uses the "down" fields, including 1030, 1032 and any
        // unexpected code.
        String prefix = code == 1029 || code == 1031 ? "up" : "down";
        // Converting the payload to a JSON tree lets one lookup by field name work for whatever
        // bean class the event carries, for example "up_addr" for code 1031.
        JsonObject passenger = new Gson().toJsonTree(event.getData()).getAsJsonObject();
        ((TextView) getView().findViewById(R.id.s_na_address)).setText(text(passenger, prefix + "_addr"));
        // Coordinates arrive as strings and are parsed only after both are known to be non-empty.
        String lat = text(passenger, prefix + "_lat");
        String lon = text(passenger, prefix + "_lon");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            tip(getString(R.string.s_navi_no_position));
            return;
        }
        // The start point uses DriverApp.positionEntity and falls back to DriverApp.latLng only
        // when that entity is null.
        double startLat = DriverApp.positionEntity != null ? DriverApp.positionEntity.latitue : DriverApp.latLng.latitude;
        double startLon = DriverApp.positionEntity != null ? DriverApp.positionEntity.longitude : DriverApp.latLng.longitude;
        // replace() leaves a single NaviFragment in the container, swapping out any fragment
        // already there.
        getChildFragmentManager().beginTransaction().replace(R.id.s_na_container,
                NaviFragment.newInstance(startLat, startLon, Double.parseDouble(lat), Double.parseDouble(lon))).commit();
    }

    /**
     * Returns the named member as a string, or "" when it is absent or JSON null. For example,
     * with prefix "down" and no "down_lat", lat is "", so the page shows only the address and a
     * tip.
     */
    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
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
}
