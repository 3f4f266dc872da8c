/*
 * Shows vehicle brands as a pinyin-sorted list with a grid of hot brands in its header and a side
 * letter bar for jumping through the list. initViewsAndEvents sets up the adapters and listeners,
 * turns on the loading indicator and sends the full-brand request (id 18). Its onSuccess sorts the
 * brands on a worker thread, refills mList on the UI thread and only then sends the hot-brand
 * request (id 17), whose response fills topCars and hides the indicator. Tapping a brand opens
 * CarTypePopuWindow; a series event followed by event 1007 with a colour closes the activity and
 * posts event 1009 with the combined text.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.LogonBeanList;
import com.driver.youe.bean.LogonInfoBean;
import com.driver.youe.biz.LoginBiz;
import com.driver.youe.ui.adapter.CarBrandAdapter;
import com.driver.youe.ui.adapter.CityAdapter;
import com.driver.youe.utils.CharacterParser;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.PinyinComparator;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.SideBar;
import com.driver.youe.widgets.popu.CarTypePopuWindow;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.widgets.CustomGridView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class ChooseCarNumberFragemnt extends BaseFragment {

    ListView listView;
    /**
     * Static, so it is assigned in initViewsAndEvents and set back to null in onDestroy so the
     * reference does not outlive the fragment.
     */
    public static SideBar sideBar;
    TextView tvDialog;
    AutoFrameLayout view;
    AutoLinearLayout llNoDate;
    ImageView ivError;
    TextView txtError;
    TextView btnReload;

    private CityAdapter cityAdapter;
    private CarBrandAdapter carBrandAdapter;
    private String[] cars = new String[]{
            "奥迪", "AC Schnitzer", "Artega", "保时捷", "宝马", "巴博斯", "宝沃", "大众", "KTM", "卡尔森", "MINI", "欧宝", "smart",
            "奥迪", "AC Schnitzer", "Artega", "保时捷", "湖南", "宝马", "巴博斯", "宝沃", "大众", "KTM", "卡尔森", "MINI", "欧宝", "smart",
            "宝沃", "大众", "KTM", "卡尔森", "MINI", "欧宝", "smart"};
    /**
     * Sorted brand names shown by cityAdapter; it is refilled in place on the UI thread and also
     * scanned by getPositionForSection.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Hot brands shown in the header grid through carBrandAdapter, replaced on each hot-brand
     * response.
     */
    private List<LogonInfoBean> topCars = new ArrayList<>();
    /**
     * Last brand tapped in the list or grid, and the first part of the text posted with event
     * 1009.
     */
    private String brand;
    /**
     * Taken from the host activity's intent extras; it stays null when there are no extras and is
     * sent with both requests and the popup's type lookup.
     */
    private String load_num;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;
    CarTypePopuWindow carTypePopuWindow;
    /**
     * Set by the EVENT_CODE_CHOOSE_CAR_CERIES event and used as the middle part of the 1009 text.
     */
    private String car_series;
    private String color;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragemnt_choose_car_number;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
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
    protected View getLoadingTargetView() {
        return view;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.choose_car), -1, "", "");
        registerBack();
        // The extras come from the activity's intent, not from fragment arguments.
        Bundle arguments = getActivity().getIntent().getExtras();
        if (null != arguments) {
            load_num = arguments.getString("load_num", "");
        }
        // The side bar is not bound by the view binder, so it is found directly in mRootView.
        sideBar = (SideBar) mRootView.findViewById(R.id.sideBar);
        sideBar.setTextView(tvDialog);
        characterParser = CharacterParser.getInstance();
        // 根据a-z进行排序源数据
        pinyinComparator = PinyinComparator.getInstance();
        cityAdapter = new CityAdapter(getActivity());
        carBrandAdapter = new CarBrandAdapter(getActivity());
        carBrandAdapter.setData(topCars);
        carTypePopuWindow = new CarTypePopuWindow(getActivity(), new CarTypePopuWindow.DissmissLoadingListener() {
            @Override
            public void dissmissLoading() {
                LoadDialog.dismiss(getActivity());
            }
        });
        // The header is added before setAdapter, which older Android ListView versions require for
        // a header to be accepted.
        View headerView = View.inflate(getActivity(), R.layout.item_list_header, null);
        CustomGridView gridView = (CustomGridView) headerView.findViewById(R.id.gridView);
        gridView.setAdapter(carBrandAdapter);
        cityAdapter.setData(mList);
        listView.addHeaderView(headerView);
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows below getHeaderViewsCount are the header grid, so they are not treated as
                // brands; for a real row getItemAtPosition already accounts for the header offset.
                if (position < listView.getHeaderViewsCount()) {
                    return;
                }
                brand = (String) parent.getItemAtPosition(position);
                carTypePopuWindow.getAllTypeCars(brand, load_num);
                carTypePopuWindow.show(view);
                // The loading dialog shown here is closed through the popup's
                // DissmissLoadingListener; grid taps do not open it.
                LoadDialog.show(getActivity());
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items are LogonInfoBean objects, so the brand field is read rather than the
                // item being cast to String.
                brand = ((LogonInfoBean) parent.getItemAtPosition(position)).brand;
                carTypePopuWindow.getAllTypeCars(brand, load_num);
                carTypePopuWindow.show(view);
            }
        });
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = getPositionForSection(s.toLowerCase().charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        // The spinner stays up until the chain ends: the hot-brand response, an empty brand list
        // or a failed request.
        toggleShowLoading(true, getString(R.string.ing_working));
        getAllBrandCars();
    }

    private void getAllBrandCars() {
        // When offline, it shows the no-network panel with its reload button in place of the list
        // and sends no request.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
            llNoDate.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            setErrorData(2);
            return;
        }
        // Request id 18 is how onSuccess, onFail and onError recognise this call; it needs
        // DriverApp.mCurrentDriver to be set.
        LoginBiz.getAllBrand(this, LogonBeanList.class, 18, load_num, DriverApp.mCurrentDriver.employee_id + "");
    }

    private void getTopHotCars() {
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
            return;
        }
        // Offline here only toggles the network error and leaves the no-data panel untouched,
        // since the full list is already showing.
        LoginBiz.getTopBrand(this, LogonBeanList.class, 17, load_num, DriverApp.mCurrentDriver.employee_id + "");
    }

    private void clear(AdapterView<?> parent) {
        for (int j = 1; j < parent.getAdapter().getCount(); j++) {
            listView.getChildAt(j)
                    .findViewById(R.id.tv_city).setSelected(false);
        }
    }

    private void clear_(AdapterView<?> parent) {
        for (int j = 0; j < parent.getAdapter().getCount(); j++) {
            parent.getChildAt(j)
                    .findViewById(R.id.all).setSelected(false);
            parent.getChildAt(j)
                    .findViewById(R.id.tv_brand).setSelected(false);
        }
    }

    @Override
    public void onSuccess(int method, Object result) {
        // Any method id other than 18 is handled as the hot-brand response.
        if (method == 18) {
            final LogonBeanList beans = (LogonBeanList) result;
            if (beans != null && beans.res != null && beans.res.size() > 0) {
                llNoDate.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // Sorting by pinyin runs off the UI thread on a copy. The list the adapter shows
                // is refilled and notified on the UI thread, and the hot-brand request starts only
                // after the full list is in place.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Only brand names are copied into a new list, so the sort never touches
                        // mList while the adapter may be reading it.
                        final List<String> sorted = new ArrayList<>();
                        for (int i = 0; i < beans.res.size(); i++) {
                            sorted.add(beans.res.get(i).brand);
                        }
                        Collections.sort(sorted, pinyinComparator);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // adapter data may only change, and be notified, on the UI thread
                                mList.clear();
                                mList.addAll(sorted);
                                cityAdapter.notifyDataSetChanged();
                                getTopHotCars();
                            }
                        });
                    }
                });
                executor.shutdown();
            } else {
                // A null or empty response hides the indicator and shows the "no data" panel
                // without a reload button; no hot-brand request follows.
                toggleShowLoading(false, getString(R.string.ing_working));
                llNoDate.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                setErrorData(1);
            }
        } else {
            // Hides the loading indicator once the hot brands arrive.
            toggleShowLoading(false, getString(R.string.ing_working));
            // topCars is cleared even when the response is null, so a missing body leaves the grid
            // empty.
            topCars.clear();
            LogonBeanList list = (LogonBeanList) result;
            if (list != null && list.res != null) {
                topCars.addAll(list.res);
            }
            cityAdapter.notifyDataSetChanged();
            carBrandAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(int method, String error_msg) {
        // The loading indicator is turned off here. Token errors return without touching
        // the panel, and only a failed full-brand request shows "request failed".
        toggleShowLoading(false, getString(R.string.ing_working));
        if (DriverUtils.isErrToken(error_msg)) {
            return;
        }
        if (method == 18) {
            llNoDate.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            setErrorData(3);
        }
    }

    @Override
    public void onError(int error_code, String message) {
        toggleShowLoading(false, getString(R.string.ing_working));
        // Only code 18 switches to the request-failed panel; any other code just hides the loading
        // indicator.
        if (error_code == 18) {
            llNoDate.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            setErrorData(3);
        }
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // Event 1007 carries the chosen colour; at least one selected row in the popup's visible
        // list is required before finishing.
        if (eventCenter.getEventCode() == 1007) {
            color = (String) eventCenter.getData();
            CityAdapter adapter = carTypePopuWindow.getCityAdapter();
            // This local list is the popup's list and hides the fragment's listView field inside
            // this method.
            ListView listView = carTypePopuWindow.getListView();
            int i = 0;
            for (int j = 0; j < adapter.getCount(); j++) {
                // getChildAt covers only rows currently laid out, so it returns null past them,
                // and those rows are skipped.
                View child = listView.getChildAt(j);
                if (child != null && child.findViewById(R.id.tv_city).isSelected()) {
                    i++;
                }
            }
            if (i > 0) {
                getActivity().finish();
                // The text is brand, series and colour joined by single spaces; for example "b",
                // "s" and "c" give "b s c".
                EventBus.getDefault().post(new EventCenter<String>(1009, brand + " " + car_series + " " + color));
            } else {
                tip("请选择完整");
            }
        } else if (eventCenter.getEventCode() == Constant.EVENT_CODE_CHOOSE_CAR_CERIES) {
            car_series = (String) eventCenter.getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sideBar = null;
    }

    /**
     * Closes one popup layer per call, the inner colour popup first, and returns false only when
     * the type popup is not showing.
     */
    public boolean dissMiss() {
        if (null != carTypePopuWindow && carTypePopuWindow.isShowing()) {
            if (carTypePopuWindow.getCarColorPopu().isShowing()) {
                carTypePopuWindow.getCarColorPopu().dismiss();
            } else {
                carTypePopuWindow.dismiss();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(char section) {
        // Linear scan that returns the first brand whose spelling begins with the given char, plus
        // one for the header row; for example, a match at index 1 returns 2, which is the list row
        // under the one header.
        for (int i = 0; i < mList.size(); i++) {
            char firstChar = CharacterParser.getInstance().getSpelling(mList.get(i)).charAt(0);
            Log.i("Jun", "firstChar======>" + firstChar);
            Log.i("Jun", "sectionIndex======>" + section);
            if (firstChar == section) {
                Log.e("jun", "position = " + i);
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Type 1 is "no data" without reload, 2 is "no network" with reload, and 3 is "request failed"
     * with reload; any other value leaves the panel as it is.
     */
    private void setErrorData(int type) {
        switch (type) {
            case 1:
                ivError.setImageResource(R.mipmap.order_no_data);
                txtError.setText("暂无数据");
                btnReload.setVisibility(View.GONE);
                break;
            case 2:
                ivError.setImageResource(R.mipmap.icon_no_network);
                txtError.setText("网络连接异常");
                btnReload.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivError.setImageResource(R.mipmap.icon_request_failed);
                txtError.setText("请求失败");
                btnReload.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Bound to btnReload by the view binder; it restarts the chain from the full-brand request,
     * which on success fetches the hot brands again.
     */
    public void onClick() {
        getAllBrandCars();
    }
}
