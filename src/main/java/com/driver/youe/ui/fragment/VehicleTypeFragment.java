/*
 * Picker screen that lists vehicle brands, series or models, chosen by the vehicleType extra (1, 2
 * or 3) on the host activity's intent. initViewsAndEvents reads the extras, shows the search row
 * only for type 1, builds the adapter and calls getData. getData shows a loading dialog and issues
 * the matching MainBiz request, using the type as the request code. onSuccess, onFail and onError
 * each dismiss that dialog, and a successful reply replaces the list. Tapping a row hands the
 * chosen bean back to the caller as the activity result and finishes the activity.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.VehicleTypeListInfoBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.widgets.ItemDecoration;
import com.driver.youe.widgets.LoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VehicleTypeFragment extends BaseFragment {

    /**
     * Assigned and cleared by VehicleTypeFragment$$ViewBinder rather than inside this class.
     */
    LinearLayout llSearch;
    EditText editSearch;
    RecyclerView recyclerView;

    /**
     * This is the same list the adapter was built on, so updateList changes it in place instead of
     * replacing it.
     */
    private List<VehicleTypeListInfoBean.VehicleTypeInfoBean> data;
    private BaseQuickAdapter<VehicleTypeListInfoBean.VehicleTypeInfoBean, BaseViewHolder> adapter;
    /**
     * Selects the column shown in each row: 1 brand, 2 series, 3 model name.
     */
    private int vehicleType;
    private String vehicleTypeInfo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_list_and_search;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false,
                false, false,
                R.drawable.return_white, "车型", -1, "", "");

        registerBack();
        // With no activity or no extras the method returns before initRecycleView, so the list
        // gets no adapter and no request is sent.
        if (getActivity() == null) return;
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle == null) return;
        // Missing keys give type 1 and an empty condition; type 1 still requests brands with "",
        // while types 2 and 3 return without requesting.
        vehicleType = bundle.getInt("vehicleType", 1);
        vehicleTypeInfo = bundle.getString("vehicleTypeInfo", "");
        llSearch.setVisibility(vehicleType == 1 ? View.VISIBLE : View.GONE);
        initRecycleView(vehicleType);
        getData(vehicleType, vehicleTypeInfo);
    }


    /**
     * Always queries brands (type 1) with the trimmed text; the search row is visible only when
     * vehicleType is 1.
     */
    public void brandSearch() {
        if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            tip("请输入搜索内容");
            return;
        }
        getData(1, editSearch.getText().toString().trim());
    }

    private void initRecycleView(int vehicleType) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new ItemDecoration(0, 0, 0, 30));
        data = new ArrayList<>();
        adapter = new BaseQuickAdapter<VehicleTypeListInfoBean.VehicleTypeInfoBean, BaseViewHolder>(R.layout.item_txt_left, data) {
            @Override
            protected void convert(BaseViewHolder helper, VehicleTypeListInfoBean.VehicleTypeInfoBean item) {
                // Switches on initRecycleView's parameter, so the displayed field is fixed at
                // setup; a type outside 1..3 leaves txtItem unchanged.
                switch (vehicleType) {
                    case 1:
                        helper.setText(R.id.txtItem, item.getBrand());
                        break;
                    case 2:
                        helper.setText(R.id.txtItem, item.getSeries());
                        break;
                    case 3:
                        helper.setText(R.id.txtItem, item.getModel_name());
                        break;
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选中
                getActivity().setResult(Activity.RESULT_OK
                        , new Intent().putExtra("vehicleTypeInfoBean", (Serializable) data.get(position)));
                getActivity().finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void updateList(List<VehicleTypeListInfoBean.VehicleTypeInfoBean> data) {
        // An empty reply shows a tip and keeps the previous rows instead of clearing them.
        if (data == null || data.size() == 0) {
            tip("未找到结果");
            return;
        }
        // Clearing and refilling keeps the list instance the adapter holds, so
        // notifyDataSetChanged shows the new rows.
        if (this.data != null) this.data.clear();
        this.data.addAll(data);
        adapter.notifyDataSetChanged();
    }

    private void getData(int vehicleType, String condition) {
        switch (vehicleType) {
            case 1:
                // Brand and series requests need the logged-in driver's employee_id; the model
                // request in case 3 does not.
                if (DriverApp.mCurrentDriver == null) {
                    tip("账户异常，请返回重新登录");
                    return;
                }
                LoadDialog.show(mContext);
                int employee_id = DriverApp.mCurrentDriver.employee_id;
                // Argument order differs between calls: getBrand takes the employee id before the
                // condition, while getSeries takes the condition first.
                MainBiz.getBrand(this, VehicleTypeListInfoBean.class, 1, "" + employee_id,condition);
                break;
            case 2:
                if (DriverApp.mCurrentDriver == null) {
                    tip("账户异常，请返回重新登录");
                    return;
                }
                // Series and model lookups need a non-empty condition; an empty one returns
                // quietly, with no dialog shown and no request sent.
                if (TextUtils.isEmpty(condition)) {
                    return;
                }
                LoadDialog.show(mContext);
                int employee_id2 = DriverApp.mCurrentDriver.employee_id;
                MainBiz.getSeries(this, VehicleTypeListInfoBean.class, 2, condition, "" + employee_id2);
                break;
            case 3:
                if (TextUtils.isEmpty(condition)) {
                    return;
                }
                LoadDialog.show(mContext);
                MainBiz.getVehicleType(this, VehicleTypeListInfoBean.class, 3, condition);
                break;
        }
    }

    @Override
    public void onEventComming(EventCenter center) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onSuccess(int code, Object result) {
        super.onSuccess(code, result);
        LoadDialog.dismiss(mContext);
        // Codes 1 to 3 all carry a VehicleTypeListInfoBean; any other code only dismisses the
        // dialog.
        switch (code) {
            case 1:
            case 2:
            case 3:
                VehicleTypeListInfoBean bean = (VehicleTypeListInfoBean) result;
                if (bean == null) return;
                updateList(bean.res);
                break;
        }
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
        LoadDialog.dismiss(mContext);
        // A failure shows the server message, whereas onError below only dismisses the dialog and
        // shows nothing.
        tip(msg);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        LoadDialog.dismiss(mContext);
    }

}
