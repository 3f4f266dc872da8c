package com.driver.youe.widgets.dialog;

import android.content.Context;

import com.driver.youe.api.bean.travel.CompanyBean;

import java.util.List;

/**
 * Bottom sheet listing companies: a NameListDialog. Picking one hands the list and the index back to
 * the caller.
 */
public class CompanyListDialog extends NameListDialog<CompanyBean> {

    public CompanyListDialog(Context mContext, int state, List<CompanyBean> companyBeans) {
        super(mContext, state, companyBeans);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        setListener(onItemClickListener);
    }

    @Override
    String nameOf(CompanyBean bean) {
        return bean.getCompanyName();
    }

    public interface OnItemClickListener extends Listener<CompanyBean> {
    }
}
