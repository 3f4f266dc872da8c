/*
 * Shows a right-anchored list of one brand's car series, filled from a server answer, and builds a
 * narrower colour list that opens over it when a series is tapped. getAllTypeCars empties the list
 * and asks LoginBiz for the series, passing this popup as the callback. onSuccess, onFail and
 * onError each call the loading listener first, so the caller's spinner closes whatever the
 * outcome, and onSuccess then refills mList. Both lists mark the tapped row by unselecting the
 * visible rows' tv_city views and selecting the tapped one. Choices are sent to the rest of the
 * app only as EventBus posts.
 */
package com.driver.youe.widgets.popu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.LogonBeanList;
import com.driver.youe.biz.LoginBiz;
import com.driver.youe.ui.adapter.CityAdapter;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.DensityUtils;
import com.http_okhttp.ARequestCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Series list of one car brand, opened from the right like the region picker. Tapping a series
 * posts it (EVENT_CODE_CHOOSE_CAR_CERIES) and opens the colour list above; tapping a colour posts
 * it as 1007.
 */
public class CarTypePopuWindow extends PopupWindow implements ARequestCallback {
    private ListView listView;
    /**
     * Cleared and refilled in place, never reassigned: it is the list handed to
     * cityAdapter.setData and the list the click handler indexes by row position.
     */
    private List<String> mList = new ArrayList<>();
    private CityAdapter cityAdapter;
    /**
     * Created once in the constructor by initColorPopu and only shown by the series click handler,
     * which can run only after the constructor has returned.
     */
    private PopupWindow carColorPopu;
    /**
     * Called without a null check in all three callbacks, so a null listener makes the first
     * answer throw.
     */
    private DissmissLoadingListener dissmissLoadingListener;

    public CarTypePopuWindow(Context context, DissmissLoadingListener dissmissLoadingListener) {
        super(context);
        this.dissmissLoadingListener = dissmissLoadingListener;
        View mainView = View.inflate(context, R.layout.pop_city, null);
        setContentView(mainView);
        // Integer division runs first: on a 1080 px wide screen, 1080 / 4 * 3 gives 810 px, and
        // then 10dp is taken off.
        setWidth(DensityUtils.getDisplayWidth(context) / 4 * 3 - DensityUtils.dip2px(context, 10));
        setHeight(DensityUtils.getDisplayHeight(context) - DensityUtils.getStatusBarHeight(context) - DensityUtils.dip2px(context, 45));
        setAnimationStyle(R.style.city_popu_anim);
        setBackgroundDrawable(null);
        setTouchable(true);
        // Touches outside the popup do not close it; the caller closes it.
        setOutsideTouchable(false);

        listView = (ListView) mainView.findViewById(R.id.listView);
        cityAdapter = new CityAdapter(context);
        cityAdapter.setIsZimo(false);
        cityAdapter.setData(mList);
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the old mark before setting the new one, so only the tapped visible row
                // shows as selected.
                clear(listView);
                view.findViewById(R.id.tv_city).setSelected(true);
                EventBus.getDefault().post(new EventCenter<String>(Constant.EVENT_CODE_CHOOSE_CAR_CERIES, mList.get(position)));
                // Anchored with the same right-bottom gravity; being a third of the screen plus
                // 50dp wide, the colour list covers the right part of the series list.
                carColorPopu.showAtLocation(view, Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
            }
        });
        initColorPopu(context);
    }

    private void initColorPopu(Context context) {
        View colorView = View.inflate(context, R.layout.pop_city, null);
        carColorPopu = new PopupWindow(colorView, DensityUtils.getDisplayWidth(context) / 3 + DensityUtils.dip2px(context, 50),
                DensityUtils.getDisplayHeight(context) - DensityUtils.getStatusBarHeight(context) - DensityUtils.dip2px(context, 45));
        carColorPopu.setAnimationStyle(R.style.city_popu_anim);
        carColorPopu.setTouchable(true);
        final ListView colorList = (ListView) colorView.findViewById(R.id.listView);
        // Copies VEHICLE_COLOR into a fresh list that the colour click handler indexes by
        // position.
        final List<String> colors = new ArrayList<>(Arrays.asList(Constant.VEHICLE_COLOR));
        CityAdapter colorAdapter = new CityAdapter(context);
        colorAdapter.setIsZimo(false);
        colorAdapter.setData(colors);
        colorList.setAdapter(colorAdapter);
        colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clear(colorList);
                view.findViewById(R.id.tv_city).setSelected(true);
                // Posting the colour leaves both popups open.
                EventBus.getDefault().post(new EventCenter<String>(1007, colors.get(position)));
            }
        });
    }

    /**
     * Visits only the rows the ListView currently holds as children, which are the rows on screen;
     * rows without a tv_city view are skipped by the null check.
     */
    private void clear(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.tv_city);
            if (row != null) row.setSelected(false);
        }
    }

    public void show(View view) {
        showAtLocation(view, Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
    }

    /**
     * Loads the series of a brand; the list is refilled when the answer comes.
     */
    public void getAllTypeCars(String brand, String load_num) {
        // Emptied and redrawn before the request goes out, so the previous brand's series are not
        // shown while the answer is pending.
        mList.clear();
        cityAdapter.notifyDataSetChanged();
        // With no driver signed in an empty id is sent; otherwise employee_id is turned into text.
        String driverId = DriverApp.mCurrentDriver == null ? "" : DriverApp.mCurrentDriver.employee_id + "";
        LoginBiz.getVehicleTypeInfo(this, LogonBeanList.class, 19, brand, load_num, driverId);
    }

    public CityAdapter getCityAdapter() {
        return cityAdapter;
    }

    public ListView getListView() {
        return listView;
    }

    public PopupWindow getCarColorPopu() {
        return carColorPopu;
    }

    @Override
    public void onSuccess(int tag, Object t) {
        dissmissLoadingListener.dissmissLoading();
        LogonBeanList list = (LogonBeanList) t;
        mList.clear();
        // A null answer or a null res leaves the list empty rather than keeping the old series.
        if (list != null && list.res != null) {
            for (int i = 0; i < list.res.size(); i++) {
                // Only the car_series text of each entry is kept, in the same order as res.
                mList.add(list.res.get(i).car_series);
            }
        }
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int tag, String msg) {
        dissmissLoadingListener.dissmissLoading();
        // The failure message is passed to DriverUtils.isErrToken; its result is not used here.
        DriverUtils.isErrToken(msg);
    }

    @Override
    public void onError(int tag, String error) {
        // An error only closes the loading indicator; the list stays empty from getAllTypeCars.
        dissmissLoadingListener.dissmissLoading();
    }

    public interface DissmissLoadingListener {
        void dissmissLoading();
    }
}
