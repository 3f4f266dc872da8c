/*
 * Shows a searchable, letter-indexed list of cities and reports the city the user taps over
 * EventBus before closing the host activity. getDownCityInfo requests the list with request id
 * 111. onSuccess hands the result to setListData, which sorts it by sort code on a worker thread
 * and copies it into beans1 through mHandler. Typing in the search box posts a delayed runnable
 * that filters beans1 and gives the adapter a new list. Touching a letter on the side bar scrolls
 * to the first row for that letter. Errors replace the list with a panel whose reload button
 * repeats the request.
 */
package com.driver.youe.ui.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 选择城市
 */
public class ChooseCityFragment extends BaseFragment implements AdapterView.OnItemClickListener, TextWatcher, SideBar.OnTouchingLetterChangedListener {


    ListView listView;
    SideBar mSideBar;
    TextView tvDialog;
    EditText editQuery;
    AutoLinearLayout mLlNoData;
    ImageView ivError;
    TextView txtError;
    TextView btnReload;


    public static final String CHOOSE_UP_PAGE_TYPE_KEY = "CHOOSE_PAGE_TYPE_KEY";

    //定位城市
    private TextView nowCity;
    private AMapLocationClient aMapLocationClient;
    private CityMixedNewAdapter cityMixedAdapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Backing list for the adapter until a search gives the adapter a filtered list. Filtering
     * reads from this full list in both of its branches.
     */
    private List<CityCommonBean> beans1 = new ArrayList<>();
    public static View rightView;
    /**
     * Created with no looper argument, so it runs on the thread that constructs the fragment.
     * Message 1 replaces the contents of beans1 with the sorted list sent by setListData and then
     * refreshes the list.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    beans1.clear();
                    beans1.addAll((List<CityCommonBean>) msg.obj);
                    cityMixedAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Event code 1002 closes the host activity; every other code is ignored.
     */
    public void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 1002:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_choose_up_address;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

        mSideBar.setTextView(tvDialog);
        mSideBar.setOnTouchingLetterChangedListener(this);
        //实例化汉字转拼音类  
        characterParser = CharacterParser.getInstance();
        // The adapter starts on beans1, which is empty until the request returns. It keeps that
        // same list object while setListData and the handler refill it.
        cityMixedAdapter = new CityMixedNewAdapter(getActivity());
        cityMixedAdapter.setData(beans1);
        cityMixedAdapter.setIsZimo(false);
        listView.setAdapter(cityMixedAdapter);

        listView.setOnItemClickListener(this);
        editQuery.addTextChangedListener(this);
        getDownCityInfo();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the adapter's current data, not from beans1, so after a search the position
        // indexes the filtered list. The chosen city is posted with event code 1001, and then the
        // activity closes.
        CityCommonBean bean = (CityCommonBean)((CityMixedNewAdapter) cityMixedAdapter).data.get(position);
        EventBus.getDefault().post(new EventCenter<CityCommonBean>(1001, bean));
        getActivity().finish();

    }

    private void clear(AdapterView<?> parent) {
        //初始化所有列表文本为未选中状态
        for (int i = 0; i < parent.getAdapter().getCount(); ++i) {
            View view = listView.getChildAt(i);
            View textView = view.findViewById(R.id.tv_city);
            textView.setSelected(false);
        }
    }

    /**
     * 获取城市信息
     *
     */
    private void getDownCityInfo() {
        // When offline, the list is hidden and the network message is shown with a reload button.
        // The side bar keeps its current visibility.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            listView.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
            setErrorData(2);
            return;
        }
        // With no current driver, nothing is requested and the screen stays as it is, with no
        // dialog or message.
        if(DriverApp.mCurrentDriver == null){
            return;
        }
        LoadDialog.show(mContext);
        LoginBiz.getCityInfoMixed(this, CityCommonBeanList.class, 111);
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        // Only request 111 is handled. Its res list goes to setListData, which also closes the
        // loading dialog.
        if(requestCode == 111){
            CityCommonBeanList cityCommonBeanList = (CityCommonBeanList) result;
            setListData(cityCommonBeanList.res);
        }
    }

      private void setListData(final List<CityCommonBean> beanList){
          if(beans1 == null){
              beans1 = new ArrayList<CityCommonBean>();
          }
          // beans1 is emptied and the list refreshed at once, so old rows vanish while the sort
          // runs.
          beans1.clear();
          cityMixedAdapter.notifyDataSetChanged();
          if(beanList != null && beanList.size() > 0) {
              // Sorting runs off the main thread. The sorted list reaches beans1 only through
              // mHandler, so the adapter's data changes on the handler's thread.
              new Thread(){
                  public void run(){
                      // Sorts the caller's list in place by sort_code before the handler copies
                      // it into beans1.
                      Collections.sort(beanList, comparator);//按照首字母排序
                      LoadDialog.dismiss(mContext);
                      android.os.Message msg = new android.os.Message();
                      msg.what = 1;
                      msg.obj = beanList;
                      mHandler.sendMessage(msg);
                  };
              }.start();
              // These visibility changes run right away, before the sorted data arrives.
              listView.setVisibility(View.VISIBLE);
              mSideBar.setVisibility(View.VISIBLE);
              mLlNoData.setVisibility(View.GONE);
          }else{
              LoadDialog.dismiss(mContext);
              listView.setVisibility(View.GONE);
              mSideBar.setVisibility(View.GONE);
              mLlNoData.setVisibility(View.VISIBLE);
              setErrorData(1);
          }
      }

    /**
     * A failure shows its message as a tip, while an error is only logged. Both hide the list and
     * side bar and show the request-failed panel with a reload button.
     */
    @Override
    public void onFail(int requestCode, String error) {
        LoadDialog.dismiss(mContext);
        tip(error);
        listView.setVisibility(View.GONE);
        mSideBar.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.VISIBLE);
        setErrorData(3);
    }

    @Override
    public void onError(int requestCode, String error) {
        LoadDialog.dismiss(mContext);
        TLog.e("chooseDownCity",error);
        listView.setVisibility(View.GONE);
        mSideBar.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.VISIBLE);
        setErrorData(3);
    }


    @Override
    public void onDestroy() {
        // Stops and releases any location client still running before the base class is destroyed.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        super.onDestroy();
    }

    public void goBack(View view) {
        getActivity().finish();
    }

    /**
     * 获取当前城市
     */
    private void getCurrentCity() {
        try {
            aMapLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Location runs repeatedly in high-accuracy mode with addresses. The listener stops
            // and releases the client after the first location with error code 0, and it ignores
            // null or failed results.
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(false);
            option.setSensorEnable(true);
            option.setNeedAddress(true);
            option.setMockEnable(false);
            aMapLocationClient.setLocationOption(option);

            AMapLocationListener mapLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation == null || aMapLocation.getErrorCode() != 0) return;
                    TLog.e("location",aMapLocation.toString());
                    nowCity.setText(aMapLocation.getCity());
                    if (aMapLocationClient == null) return;
                    aMapLocationClient.stopLocation();
                    aMapLocationClient.onDestroy();
                    aMapLocationClient = null;
                }
            };
            aMapLocationClient.setLocationListener(mapLocationListener);
            // Any exception while setting up or starting location is swallowed.
            aMapLocationClient.startLocation();
        } catch (Exception e) {

        }
    }

    /**
     * Orders cities by the natural order of their sort codes. A null sort code in the first
     * argument throws NullPointerException.
     */
    Comparator comparator = new Comparator<CityCommonBean>() {
        @Override
        public int compare(CityCommonBean o, CityCommonBean t1) {
            return  o.getSort_code().compareTo(t1.getSort_code());
        }
    };

    /**
     * Holds the last text typed in the search box; runnable reads it when the delay expires.
     */
    String editText;

    private void filterData(String filterStr) {
        List<CityCommonBean> filterDateList = new ArrayList<>();
        // An empty query puts the full beans1 back on the adapter, sorted in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = beans1;
        } else {
            filterDateList.clear();
            for (CityCommonBean sortModel : beans1) {
                // A city matches if its short name contains the query, if its spelling starts with
                // or contains the lowercased query, or if its initials contain the query as typed.
                // For example, if getSpelling turns the two characters of a name into bei and
                // jing, the initials are bj, so the query bj matches.
                if (sortModel.getShort_name().contains(filterStr)|| characterParser.getSpelling(sortModel.getShort_name()).startsWith(filterStr.toLowerCase())
                        || characterParser.getSpelling(sortModel.getShort_name()).contains(filterStr.toLowerCase())|| getStringCharacter(sortModel.getShort_name(), filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        Collections.sort(filterDateList, comparator);
        cityMixedAdapter.setData(filterDateList);
        cityMixedAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        editText = charSequence.toString();
        FilterDataRun();
    }

    private void FilterDataRun() {
        if (mHandler == null && runnable == null) {
            return;
        }
        // Removing the pending runnable before reposting it debounces typing. Keys b and then j
        // pressed 200 ms apart give one filterData call with bj, 500 ms after the j.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 500);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            filterData(editText);
        }
    };

    @Override
    public void afterTextChanged(Editable editable) {
    }


    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = cityMixedAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            listView.setSelection(position);
        }
    }

    /**
     * 匹配简拼
     *
     * @param str
     * @param text
     * @return
     */
    private boolean getStringCharacter(String str, String text) {
       // Builds the first letter of each character's spelling, so a name of n characters gives n
       // initials. getSpelling must return a non-empty string for every character, or charAt(0)
       // throws.
       if (!TextUtils.isEmpty(str)) {
           StringBuffer stringCharacter = new StringBuffer();
           for (int i = 0; i < str.length(); i++) {
               String s = characterParser.getSpelling(String.valueOf(str.charAt(i)));
               char c = s.charAt(0);
               stringCharacter.append(c);
           }

           return stringCharacter.toString().contains(text);
       } else {
           return false;
       }
    }

    /**
     * 1 shows no data without a reload button, 2 shows no network and 3 shows request failure,
     * both with a reload button. Other values change nothing.
     */
    private void setErrorData(int errorKey) {
        switch (errorKey){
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
     * Reload button handler, wired by the view binder. It repeats the full request, including the
     * network and driver checks.
     */
    public void onClick() {
        getDownCityInfo();
    }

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
