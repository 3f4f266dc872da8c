package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pick lists on fragment_road_line (AirListFragment, RoadLineFragement): the names one request
 * gives, the error area with its reload button, and the "cityCode" of the opening extras.
 */
public abstract class NameListFragment extends BaseFragment {
    protected ListView listView;
    protected View noData;
    private TextView txtError;
    private ArrayAdapter<String> adapter;
    protected String cityCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_road_line;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /** asks for the list again; the reload button calls it too */
    protected abstract void request();

    /** finds the views, gives the list its rows of itemLayout and reads the extras */
    protected void initList(int itemLayout) {
        listView = (ListView) getView().findViewById(R.id.listView);
        noData = getView().findViewById(R.id.ll_no_data);
        txtError = (TextView) getView().findViewById(R.id.txt_err);
        getView().findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request();
            }
        });
        adapter = new ArrayAdapter<>(mContext, itemLayout, new ArrayList<String>());
        listView.setAdapter(adapter);
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) cityCode = bundle.getString("cityCode");
    }

    /** shows the names, or the error area with "no data" when there are none */
    protected void showNames(List<String> names) {
        adapter.clear();
        for (String name : names) {
            adapter.add(name);
        }
        adapter.notifyDataSetChanged();
        showError(names.isEmpty() ? getString(R.string.s_no_data) : null);
    }

    @Override
    public void onFail(int what, String msg) {
        super.onFail(what, msg);
        if (DriverUtils.isErrToken(msg)) return;
        showError(msg);
    }

    @Override
    public void onError(int what, String error) {
        super.onError(what, error);
        showError(getString(R.string.s_request_failed));
    }

    /**
     * A null message shows the list; any other text shows the error area with it.
     */
    private void showError(String msg) {
        noData.setVisibility(msg == null ? View.GONE : View.VISIBLE);
        listView.setVisibility(msg == null ? View.VISIBLE : View.GONE);
        if (msg != null) txtError.setText(msg);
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
