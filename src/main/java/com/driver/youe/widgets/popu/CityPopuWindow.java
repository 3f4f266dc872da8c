/*
 * First-level region picker that lists the regions fetched by getCities and opens a
 * City2PopuWindow for the tapped one. onSuccess fills mList with short names and parent_regions
 * with region codes in the same order, so a row position indexes both lists. A tap gives the child
 * popup a label made of the province from putProvince and the tapped name. It then asks the child
 * to load that region's children and shows it anchored to the viewShow passed at construction. The
 * child popup makes the final selection and posts its events, and getCity2Popu exposes it to
 * callers.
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

public class CityPopuWindow extends PopupWindow implements ARequestCallback {
	private View mainView;
	private ListView listView;
	private List<String> mList = new ArrayList<>();
	private CityAdapter cityAdapter;
	private PinyinComparator pinyinComparator;
	/**
	 * Created once in init and reused for every tap, so each tap replaces its list and its name
	 * prefix.
	 */
	private City2PopuWindow city2PopuWindow;

	private List<LogonInfoBean> plateNumShorts = new ArrayList<>();
	private List<String> parent_regions = new ArrayList<>();
	private String provence = "";

	public CityPopuWindow(Context context, AttributeSet attrs, int defStyleAttr, final View viewShow) {
		super(context, attrs, defStyleAttr);
		init(context,viewShow);
	}

	public CityPopuWindow(Context context, AttributeSet attrs, final View viewShow) {
		super(context, attrs);
		init(context,viewShow);
	}

	public CityPopuWindow(Context context, final View viewShow) {
		super(context);
		init(context,viewShow);
	}

	public void show(View view) {
		showAtLocation(view, Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
	}

	private String[] cities = {"北京", "安徽", "江苏", "广东", "湖南", "江西", "福建", "贵州", "厦门", "重庆", "上海", "天津", "山东", "山西", "云南", "西藏", "浙江", "湖北", "广西", "哈尔滨", "黑龙江", "吉林", "河南", "河北", "宁夏"};

	private void init(Context context, final View viewShow) {
		mainView = View.inflate(context, R.layout.pop_city, null);
		setContentView(mainView);
		// Integer division runs first. On a 1080px wide screen at density 3, 1080 / 4 * 3 = 810,
		// minus 30 gives about 780px. The child popup is narrower and shares the same right-bottom
		// anchor, so part of this list stays visible beside it.
		int width_pop = DensityUtils.getDisplayWidth(context) / 4 * 3 - DensityUtils.dip2px(context, 10);
		setWidth(width_pop);
		int height_pop = DensityUtils.getDisplayHeight(context) - DensityUtils.getStatusBarHeight(context) - DensityUtils.dip2px(context, 45);
		setHeight(height_pop);
		setFocusable(true);
		setAnimationStyle(R.style.city_popu_anim);
		setBackgroundDrawable(null);
		setTouchable(true); // 设置PopupWindow可触摸
		setFocusable(false); // 设置PopupWindow不获取焦点
		setOutsideTouchable(false); // 设置PopupWindow不响应外部区域的触摸
		city2PopuWindow=new City2PopuWindow(context);
		listView = (ListView) mainView.findViewById(R.id.listView);
		cityAdapter = new CityAdapter(context);
		cityAdapter.setIsZimo(false);
		cityAdapter.setData(mList);
		listView.setAdapter(cityAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Example: province "P" and tapped name "C" give "P C". The child then builds
				// region_name "P C D" for its row "D".
				city2PopuWindow.putCityName(provence+" "+mList.get (position));
				// parent_regions holds region codes at the same index as mList, so the tapped
				// row's code decides which children load.
				city2PopuWindow.getCities(parent_regions.get(position));
				// Shown before the response arrives. Its rows refresh when its own onSuccess runs.
				city2PopuWindow.show(viewShow);
				clear(parent);
				view.findViewById(R.id.tv_city).setSelected(true);

			}
		});
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				}
				return false;
			}
		});
	}


	private void postMsg(LogonInfoBean cityBean) {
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

	public City2PopuWindow getCity2Popu(){
		return city2PopuWindow;
	}


	public void getCities(String regionCode){
		// Each popup passes itself as callback, so the shared tag 3 only has to tell requests
		// apart within one popup. This level passes "2", where the child passes "3".
		LoginBiz.getCityInfo(this, LogonBeanList.class,3, regionCode,"2");
	}


	/**
	 * Prefix for the label handed to the child popup. It defaults to empty, which leaves a leading
	 * space in that label.
	 */
	public void putProvince(String provence) {
		this.provence=provence;
	}

	@Override
	public void onSuccess(int tag, Object t) {
		if (tag==3){
			LogonBeanList logonBeanList=(LogonBeanList)t;
			mList.clear();
			// mList and parent_regions are cleared together and refilled in one loop, which keeps
			// rows and codes aligned.
			parent_regions.clear();
			plateNumShorts.addAll (logonBeanList.res);
			for (int i = 0; i < logonBeanList.res.size(); i++) {
				mList.add (logonBeanList.res.get (i).short_name);
				parent_regions.add(logonBeanList.res.get (i).region_code);
			}
			cityAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFail(int tag, String msg) {
		// A failure only passes the message to DriverUtils.isErrToken. The list keeps its previous
		// rows.
		DriverUtils.isErrToken(msg);
	}

	@Override
	public void onError(int tag, String error) {

	}
}
