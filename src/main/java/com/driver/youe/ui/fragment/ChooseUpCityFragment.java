/*
 * Shows a searchable, letter-indexed list of cities loaded from the server, with a header row for
 * the city the device is in, and returns the tapped city to the calling activity as its result.
 * initViewsAndEvents wires the list, side bar and search box, starts a location lookup and
 * requests the city list with request code 111. onSuccess passes that list to setListData, which
 * sorts it on a worker thread and posts it to mHandler, and the handler fills beans1. Each
 * keystroke in the search box pushes filterData back to 500 ms after the last one through the same
 * handler. Empty results and failures show the no-data panel, whose reload button repeats the
 * request.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.CityCommonBean;
import com.driver.youe.bean.CityCommonBeanList;
import com.driver.youe.biz.LoginBiz;
import com.driver.youe.ui.adapter.CityMixedNewAdapter;
import com.driver.youe.utils.CharacterParser;
import com.driver.youe.utils.PinyinComparator;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.SideBar;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.utils.TLog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseUpCityFragment extends BaseFragment implements AdapterView.OnItemClickListener, TextWatcher, SideBar.OnTouchingLetterChangedListener {

    public static final String CHOOSE_UP_PAGE_TYPE_KEY = "CHOOSE_PAGE_TYPE_KEY";

    ListView listView;
    SideBar mSideBar;
    TextView tvDialog;
    EditText editQuery;
    private CityMixedNewAdapter cityMixedAdapter;
    /**
     * The full, sorted city list. The adapter is given this same list object in
     * initViewsAndEvents, so filling it and notifying the adapter shows the cities.
     */
    private List<CityCommonBean> beans1 = new ArrayList<>();
    public static View rightView;
    private TextView nowCity;
    AutoLinearLayout llNoDate;
    ImageView ivError;
    TextView txtError;
    TextView btnReload;

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    // 获取当前定位城市的功能
    private AMapLocationClient aMapLocationClient;

    /**
     * Message 1 comes from the sorting thread in setListData with the sorted list, so the shown
     * list is filled and refreshed on the handler's thread instead of the worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // setListData cleared beans1 before the worker thread started, so this append
                // leaves exactly the newly sorted list.
                beans1.addAll((List<CityCommonBean>) msg.obj);
                cityMixedAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_choose_up_address;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {

        //设置右侧触摸监听
        mSideBar.setTextView(tvDialog);
        // Letter touches on the side bar arrive in onTouchingLetterChanged, which scrolls the
        // list.
        mSideBar.setOnTouchingLetterChangedListener(this);

        characterParser = CharacterParser.getInstance();
        cityMixedAdapter = new CityMixedNewAdapter(getActivity());
        // The adapter shares the beans1 object rather than a copy, which is why the handler only
        // has to add items and notify.
        cityMixedAdapter.setData(beans1);
        cityMixedAdapter.setIsZimo(false);

        listView.setAdapter(cityMixedAdapter);
        listView.setOnItemClickListener(this);
        editQuery.addTextChangedListener(this);

        // The header view becomes list position 0. That is why onItemClick subtracts one and the
        // side-bar jump adds the header count.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_now_city_header, null, false);
        nowCity = (TextView) view.findViewById(R.id.now_city);
        getCurrentCity();
        listView.addHeaderView(view);//添加当前定位地址view
        getDownCityInfo();
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // Event code 1002 closes the hosting activity.
        if (eventCenter.getEventCode() == 1002) {//关闭页面
            getActivity().finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the current-location header, which is not a selectable city.
        if (position == 0) return;
        // The index comes from the adapter's current data, which may be a filtered list, so the
        // city returned matches the row the user saw.
        CityCommonBean city = (CityCommonBean) cityMixedAdapter.data.get(position - 1);
        Intent intent = new Intent();
        intent.putExtra("cityCommonBean", city);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void clear(AdapterView<?> parent) {
        for (int i = 0; i < parent.getAdapter().getCount(); i++) {
            TextView textView = listView.getChildAt(i).findViewById(R.id.tv_city);
            textView.setSelected(false);
        }
    }

    //返回按钮事件
    public void goBack(View view) {
        getActivity().finish();
    }

    private void getDownCityInfo() {
        // Without a network no request is made; the no-network panel (type 2) appears with a
        // reload button.
        if (!NetWorkUtil.isNetWorkOK(this.getActivity())) {
            toggleNetworkError(true, null);
            llNoDate.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            setErrorData(2);
            return;
        }
        // With no current driver the method returns silently, before the loading dialog is shown.
        if(DriverApp.mCurrentDriver == null) return;
        // The dialog is dismissed later by setListData, onFail or onError, depending on the
        // outcome.
        LoadDialog.show(mContext);
        LoginBiz.getCityInfoMixed(this, CityCommonBeanList.class, 111);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Only the city-list request (111) is handled; any other code is ignored.
        if (requestCode == 111) {
            CityCommonBeanList cityList = (CityCommonBeanList) result;
            setListData(cityList.res);
        }
    }

    private void setListData(List<CityCommonBean> beanList) {
        if (beans1 == null) beans1 = new ArrayList<>();
        beans1.clear();
        if (beanList != null && beanList.size() > 0) {
            // Sorting runs off the main thread. The result reaches the UI only through message 1
            // on mHandler. The server list itself is sorted in place.
            new Thread() {
                public void run() {
                    Collections.sort(beanList, comparator);//排序
                    LoadDialog.dismiss(mContext);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = beanList;
                    mHandler.sendMessage(msg);
                }
            }.start();
            // Visibility switches immediately, before message 1 has filled beans1.
            listView.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
            llNoDate.setVisibility(View.GONE);
        } else {
            LoadDialog.dismiss(mContext);
            listView.setVisibility(View.GONE);
            mSideBar.setVisibility(View.GONE);
            llNoDate.setVisibility(View.VISIBLE);
            setErrorData(1);
        }
    }

    @Override
    public void onFail(int requestCode, String error) {
        // A failure shows the server's error text as a tip, then the failed-request panel (type 3)
        // with reload.
        LoadDialog.dismiss(mContext);
        tip(error);
        llNoDate.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        mSideBar.setVisibility(View.GONE);
        setErrorData(3);
    }

    @Override
    public void onError(int requestCode, String error) {
        // Same panel as onFail, but the error is only logged, not shown to the user.
        LoadDialog.dismiss(mContext);
        TLog.e("chooseDownCity", error);
        llNoDate.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        mSideBar.setVisibility(View.GONE);
        setErrorData(3);
    }

    @Override
    public void onDestroy() {
        // The client may still be running if no successful fix arrived; if one did, the location
        // listener has already released it and set it to null.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Keeps the client in continuous mode, but the listener stops and releases it after the first
     * successful fix. Any exception during setup is swallowed, which leaves the header text
     * unchanged.
     */
    private void getCurrentCity() {
        try {
            aMapLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
            locationOption.setSensorEnable(true);//可选，设置是否使用传感器。默认是false
            locationOption.setMockEnable(false);//可选，设置是否允许模拟位置,默认为false，不允许模拟位置
            locationOption.setNeedAddress(true);
            aMapLocationClient.setLocationOption(locationOption);
            aMapLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Failed or empty fixes are ignored, so the client keeps trying until one
                    // succeeds or the fragment is destroyed.
                    if (aMapLocation == null || aMapLocation.getErrorCode() != 0) return;
                    nowCity.setText(aMapLocation.getCity());
                    // The client may already have been released by onDestroy, so it is checked
                    // again before it is stopped.
                    if (aMapLocationClient == null) return;
                    aMapLocationClient.stopLocation();
                    aMapLocationClient.onDestroy();
                    aMapLocationClient = null;
                }
            });
            aMapLocationClient.startLocation();
        } catch (Exception e) {

        }
    }

    /**
     * A city matches if its short name contains the raw filter, if its spelling from
     * characterParser starts with or contains the lower-cased filter, or if its initials contain
     * the raw filter. For example, if a name's spelling is "abc", the filter "B" becomes "b" and
     * matches through contains.
     */
    private void filterData(String filterStr) {
        List<CityCommonBean> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter hands beans1 itself back to the adapter, which restores the full
            // list.
            filterDateList = beans1;
        } else {
            for (CityCommonBean dateBean : beans1) {
                String name = dateBean.getShort_name();
                if (name.contains(filterStr)
                        || characterParser.getSpelling(name).startsWith(filterStr.toLowerCase())
                        || characterParser.getSpelling(
                        name).contains(filterStr.toLowerCase()) || getStringCharacter(name, filterStr)) {
                    filterDateList.add(dateBean);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, comparator);
        cityMixedAdapter.setData(filterDateList);
        cityMixedAdapter.notifyDataSetChanged();

    }
    /**
     * Orders cities by sort_code ascending. The background sort in setListData and filterData both
     * use it, so letter sections stay in order.
     */
    Comparator comparator = new Comparator<CityCommonBean>() {
        @Override
        public int compare(CityCommonBean o1, CityCommonBean o2) {
            return o1.getSort_code().compareTo(o2.getSort_code());
        }
    };
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The latest text is stored before the debounce, so the delayed runnable filters whatever
        // was typed last.
        editText = s.toString();
        FilterDataRun();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = cityMixedAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            listView.setSelection(position + listView.getHeaderViewsCount());
        }
    }
    /**
     * Reads editText when it runs, not when it is posted, so only the final text of a burst of
     * typing is filtered.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            filterData(editText);
        }
    };
    String editText;
    private void FilterDataRun() {
        if (mHandler == null && runnable == null) {
            return;
        }
        // Removing the pending runnable before reposting restarts the 500 ms delay. For example,
        // three keys typed 200 ms apart give one filter, 500 ms after the third.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 500);
    }

    /**
     * Builds an initials string from the first character of each character's spelling, then checks
     * that it contains the filter. For example, spellings "ab" and "cd" give "ac", which matches
     * the filter "ac" but not "AC".
     */
    private boolean getStringCharacter(String name, String filter) {
        if (!TextUtils.isEmpty(name)) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < name.length(); i++) {
                sb.append(characterParser.getSpelling(String.valueOf(name.charAt(i))).charAt(0));
            }
            return sb.toString().contains(filter);
        }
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
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Type 1 is no data, with no reload button. Type 2 is no network and type 3 is a failed
     * request, both with reload. Other values leave the panel as it is.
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
     * Bound to the reload button by the view binder. It only repeats the request; the success path
     * hides the error panel again.
     */
    public void onClick() {
        getDownCityInfo();
    }
}
