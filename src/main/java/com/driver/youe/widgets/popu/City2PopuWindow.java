/*
 * Second-level region picker that loads the child regions of one code and, on a tap, publishes the
 * picked region over EventBus. getCities sends the request with this popup as callback. onSuccess
 * refills mList with short names and plateNumShorts with the matching beans in the same order, so
 * a row position indexes both lists. putCityName must be called before a tap, because the tapped
 * bean's region_name is built from that prefix plus its short name. A tap posts event 1001 with
 * the bean, then event 1002, and moves the row highlight to the tapped row.
 */
package com.driver.youe.widgets.popu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.driver.youe.R;
import com.driver.youe.bean.LogonBeanList;
import com.driver.youe.bean.LogonInfoBean;
import com.driver.youe.biz.LoginBiz;
import com.driver.youe.ui.adapter.CityAdapter;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.PinyinComparator;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.DensityUtils;
import com.http_okhttp.ARequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class City2PopuWindow extends PopupWindow implements ARequestCallback {
	private View mainView;
	private ListView listView;
	private List<String> mList = new ArrayList<>();
	private CityAdapter cityAdapter;
	private PinyinComparator pinyinComparator;

	private List<LogonInfoBean> plateNumShorts = new ArrayList<>();
	private String cityName = "";

	public City2PopuWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public City2PopuWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public City2PopuWindow(Context context) {
		super(context);
		init(context);
	}

	public void show(View view) {
		showAtLocation(view, Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
	}

	private String[] cities = {"北京", "安徽", "江苏", "广东", "湖南", "江西", "福建", "贵州", "厦门", "重庆", "上海", "天津", "山东", "山西", "云南", "西藏", "浙江", "湖北", "广西", "哈尔滨", "黑龙江", "吉林", "河南", "河北", "宁夏"};

	private void init(Context context) {
		mainView = View.inflate(context, R.layout.pop_city, null);
		setContentView(mainView);
		// One third of the display width plus 50dp. For a 1080px wide screen at density 3 that is
		// about 360 + 150 = 510px. The height fills the screen below the status bar, less 45dp.
		int width_pop = DensityUtils.getDisplayWidth(context) / 3 + DensityUtils
			.dip2px(context, 50);
		setWidth(width_pop);
		int height_pop = DensityUtils.getDisplayHeight(context) - DensityUtils
			.getStatusBarHeight(context) - DensityUtils.dip2px(context, 45);
		setHeight(height_pop);
		// The later setFocusable(false) overrides this, so the window is left without focus.
		setFocusable(true);
		setAnimationStyle(R.style.city_popu_anim);
		setBackgroundDrawable(null);
		setTouchable(true); // 设置PopupWindow可触摸
		setFocusable(false); // 设置PopupWindow不获取焦点
		setOutsideTouchable(false); // 设置PopupWindow不响应外部区域的触摸

		listView = (ListView) mainView.findViewById(R.id.listView);
		cityAdapter = new CityAdapter(context);
		cityAdapter.setIsZimo(false);
		cityAdapter.setData(mList);
		listView.setAdapter(cityAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				LogonInfoBean logonInfoBean = plateNumShorts.get(position);
				// Example: with putCityName("A B") and short_name "C", region_name becomes "A B
				// C". The bean inside plateNumShorts is changed in place.
				logonInfoBean.region_name = cityName + " " + logonInfoBean.short_name;
				postMsg(logonInfoBean);
				// Clearing first and then selecting the tapped row leaves a single highlighted row
				// among those on screen.
				clear(parent);
				view.findViewById(R.id.tv_city).setSelected(true);

			}
		});
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// The interceptor always returns false, so every touch, including outside ones, goes on to
		// normal handling.
		setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				}
				return false;
			}
		});
	}

	private void postMsg(LogonInfoBean cityBean) {
		// Two events in fixed order: 1001 carries the chosen bean, and 1002 carries no payload.
		EventBus.getDefault().post(new EventCenter<LogonInfoBean>(1001, cityBean));
		EventBus.getDefault().post(new EventCenter(1002));
	}

	private void clear(AdapterView<?> adapterView) {
		for (int i = 0; i < adapterView.getAdapter().getCount(); i++) {
			// only the visible rows exist as child views
			View child = listView.getChildAt(i);
			if (child != null) {
				child.findViewById(R.id.tv_city).setSelected(false);
			}
		}
	}

	public void putCityName(String cityName) {
		this.cityName = cityName;
	}

	public void getCities(String regionCode){
		// Tag 3 marks this request so that onSuccess can pick out its response. The trailing "3"
		// is passed to LoginBiz unchanged.
		LoginBiz.getCityInfo(this, LogonBeanList.class,3, regionCode,"3");
	}

	@Override
	public void onSuccess(int tag, Object t) {
		// Both lists are cleared and refilled from the same res list, so indices stay aligned with
		// the adapter rows.
		if (tag==3){
			LogonBeanList logonBeanList=(LogonBeanList)t;
			mList.clear();
			plateNumShorts.clear();
			plateNumShorts.addAll (logonBeanList.res);
			for (int i = 0; i < logonBeanList.res.size(); i++) {
				mList.add (logonBeanList.res.get (i).short_name);
			}
			cityAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFail(int tag, String msg) {
		// A failure only passes the message to DriverUtils.isErrToken. The list keeps its previous
		// contents.
		DriverUtils.isErrToken(msg);
	}

	@Override
	public void onError(int tag, String error) {

	}
}
