/*
 * Shows the transport types available for a city and hands the chosen one back to the calling
 * activity. initViewsAndEvents reads the city code and type from the activity's intent and
 * requests the list with request code 1. The reply either fills the adapter or switches to the
 * no-data panel, with one of three error states set by setErrorData. Tapping an item returns it
 * with RESULT_OK and finishes the activity. The reload button repeats the request with the same
 * city code and type.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.driver.youe.bean.CityRideBean;
import com.driver.youe.bean.CityRideItemBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.adapter.TransportTypeAdapter;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class TransportTypeFragment extends BaseFragment{


	RecyclerView recyclerView;
	TransportTypeAdapter adapter;
	AutoLinearLayout llNoDate;
	ImageView ivError;
	TextView txtError;
	TextView btnReload;

	private String cityCode;
	private int type;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.fragment_transport_type;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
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
	protected void initViewsAndEvents() {
		initTitle(true, true, false, false, false, R.drawable.return_white,
				"运力类型", -1, "", "");
		registerBack();
		// Without an activity, neither the list nor the request is set up, although the title and
		// back handling above still are.
		if(getActivity() == null) return;
        initRecyclerView();
		Bundle bundle = getActivity().getIntent().getExtras();
		// With no extras the fields keep their defaults and no request is sent.
		if(bundle != null){
			// Missing values default to an empty city code and type 0.
			cityCode = bundle.getString("adCode","");
			type = bundle.getInt("type",0);
			getCityRideType(cityCode,type+"");
		}
	}

	private void initRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		adapter = new TransportTypeAdapter(this.mContext, new OnItemClickListeners() {
			@Override
			public void onItemClick(ViewHolder viewHolder, Object o, int position) {
				CityRideItemBean item = (CityRideItemBean) o;
				if(item != null){
					toCarOwnersPager(item);
				}
			}
		});
		recyclerView.setAdapter(adapter);
	}

	/**
	 * The bean is put in the result intent under the key "CityRideItemBean", so the caller reads
	 * it with that key.
	 */
	private void toCarOwnersPager(CityRideItemBean bean) {
		Intent intent = new Intent();
		intent.putExtra("CityRideItemBean",bean);
		this.getActivity().setResult(Activity.RESULT_OK,intent);
		this.getActivity().finish();
	}

	private void getCityRideType(String cityCode,String type) {
		// Without a network connection the error state is shown at once, and neither the loading
		// dialog nor a request is started.
		if(!NetWorkUtil.isNetWorkOK(getActivity())) {
			llNoDate.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			setErrorData(2);
			return;
		}
		// Each reply path below dismisses this dialog.
		LoadDialog.show(mContext);
		MainBiz.getCityRideType(this, CityRideBean.class, 1,cityCode, type);
	}

	@Override
	public void onEventComming(EventCenter eventCenter) {

	}

	@Override
	public void onSuccess(int reqCode, Object o) {
		super.onSuccess(reqCode, o);
		if (reqCode == 1) {  //查询数据
			LoadDialog.dismiss(mContext);
			CityRideBean bean = (CityRideBean) o;
			if(bean != null){
				adapter.setData(bean.res);
			}
			// A null reply, a null list and an empty list all count as no data. That shows state
			// 1, which hides the reload button.
			if(bean != null && bean.res != null && bean.res.size() > 0){
				llNoDate.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}else{
				llNoDate.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				setErrorData(1);
			}

		}
	}

	@Override
	public void onFail(int reqCode, String errorMsg) {
		// Unlike onSuccess, these failure paths do not check the request code: any failed request
		// shows the request-failed state with the reload button.
		super.onFail(reqCode, errorMsg);
		LoadDialog.dismiss(mContext);
		llNoDate.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);
		setErrorData(3);
	}

	@Override
	public void onError(int reqCode, String errorMsg) {
		super.onError(reqCode, errorMsg);
		LoadDialog.dismiss(mContext);
		llNoDate.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);
		setErrorData(3);
	}

	public void finish(){
		if(getActivity() != null){
			getActivity().finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	private void setErrorData(int type) {//1无数据 2网络异常 3请求失败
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
	 * The ViewBinder calls this for the reload button. It reuses the city code and type read at
	 * start-up.
	 */
	public void onClick() {
		getCityRideType(cityCode,type+"");
	}
}
