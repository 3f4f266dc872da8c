package com.driver.youe.widgets.dialog;

import android.content.Context;

import com.driver.youe.bean.ChooseAirBean;

import java.util.List;

/**
 * Bottom sheet listing airports: a NameListDialog. Picking one hands the list and the index back to
 * the caller.
 */
public class AirRoadDialog extends NameListDialog<ChooseAirBean> {

    public AirRoadDialog(Context mContext, int state, List<ChooseAirBean> airBeans) {
        super(mContext, state, airBeans);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        setListener(onItemClickListener);
    }

    @Override
    String nameOf(ChooseAirBean bean) {
        return bean.airname;
    }

    public interface OnItemClickListener extends Listener<ChooseAirBean> {
    }
}
