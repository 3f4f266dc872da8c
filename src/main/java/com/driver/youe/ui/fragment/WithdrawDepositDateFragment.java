/*
 * Shows a list of dated amounts the user can pick for a withdrawal and keeps a running total of
 * the picked amounts. On confirm it posts the picks as an event and closes the host activity.
 * initViewsAndEvents reads the list from the activity's intent extras and hands it to a
 * WithdrawDepositDateAdapter. The adapter's callbacks reset the select-all toggle and refresh the
 * total, and onClick either toggles all rows or confirms. The total is always recomputed from
 * adapter.getChooseBean() by getAllChooseMoney rather than kept incrementally.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.ChooseMoneyForDateBean;
import com.driver.youe.ui.adapter.ChooseMoneyForDateList;
import com.driver.youe.ui.adapter.WithdrawDepositDateAdapter;
import com.driver.youe.utils.MathUtil;
import com.driver.youe.widgets.ItemDecoration;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.StringUtil;
import com.github.cytetec.library.utils.TLog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 日期选择界面的Fragment
 */
public class WithdrawDepositDateFragment extends BaseFragment {

    /**
     * Its selected flag is the select-all toggle state, read and flipped in onClick.
     */
    TextView txtChooseAll;
    RecyclerView rlDateChoose;
    Button btnDateChoose;
    /**
     * The adapter owns the choice state; getChooseBean returns a map from an integer key to the
     * chosen bean.
     */
    WithdrawDepositDateAdapter adapter;
    TextView txtChooseAllMoney;

    @Override
    protected boolean isBindEventBusHere() {
        // Returning false leaves onEventComming unused here, so its empty body is never needed.
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_date_withdraw_deposit;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true,true,false,false,false, R.drawable.return_white,"提现",-1,"","");
        registerBack();
        // The adapter calls allChoose to clear the select-all toggle and updateChooseMoney after a
        // row changes, so the total stays in step with the rows.
        adapter = new WithdrawDepositDateAdapter(mContext, new WithdrawDepositDateAdapter.AllChooseListener() {
            @Override
            public void allChoose() {
                txtChooseAll.setSelected(false);
                CommonUtils.setDrawbleLeft(mContext,txtChooseAll,R.drawable.selection_kuang);
            }

            @Override
            public void updateChooseMoney() {
                double money = getAllChooseMoney(adapter.getChooseBean());
                txtChooseAllMoney.setText(StringUtil.baoLiuLiangWeiXiaoShu(money));
            }
        });
        // The list comes from the host activity's intent under "chooseList". With no extras or a
        // null list the method returns before the layout manager and adapter are set.
        Bundle mBundle = getActivity().getIntent().getExtras();
        if (mBundle != null) {
            ChooseMoneyForDateList result = (ChooseMoneyForDateList) mBundle.getSerializable("chooseList");
            if(result==null){
                return;
            }
            adapter.setData(result.res);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);

            rlDateChoose.setLayoutManager(manager);
            rlDateChoose.addItemDecoration(new ItemDecoration(0,0,0,40));
            rlDateChoose.setAdapter(adapter);

        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_choose_all:                //点击 按钮选择全部日期
                // A tap while selected clears every choice and unticks the box; otherwise it ticks
                // the box and chooses every row.
                if(txtChooseAll.isSelected()){
                    txtChooseAll.setSelected(false);
                    CommonUtils.setDrawbleLeft(mContext,txtChooseAll,R.drawable.selection_kuang);
                    adapter.setAllNotChoose();
                }else{
                    txtChooseAll.setSelected(true);
                    CommonUtils.setDrawbleLeft(mContext,txtChooseAll,R.drawable.selectioned_kuang);
                    adapter.setAllChoose();
                }
                // For example, chosen beans of 12.5 and 7.25 give 19.75, which is then shown
                // through StringUtil.baoLiuLiangWeiXiaoShu.
                double money = getAllChooseMoney(adapter.getChooseBean());
                txtChooseAllMoney.setText(StringUtil.baoLiuLiangWeiXiaoShu(money));
                break;
            case R.id.btn_date_choose:          //点击确定将选择结果传出去
                Map<Integer,ChooseMoneyForDateBean> map = adapter.getChooseBean();
                // Logs each non-null choice; null values in the map are skipped rather than
                // dereferenced.
                for(int key:map.keySet()){
                    if(map.get(key)!=null)
                    TLog.d("date",map.get(key).toString());
                }
                // The map is posted on the default EventBus with code 22 and the activity then
                // finishes, so only a subscriber already registered receives the choices.
                EventBus.getDefault().post(new EventCenter(22, map));
                getActivity().finish();
                break;
        }
    }


    /**
     * Adds each non-null bean's money with MathUtil.add, starting from 0, so an empty map or one
     * holding only nulls gives 0.
     */
    private double getAllChooseMoney(Map<Integer,ChooseMoneyForDateBean> map){
        double all = 0;
        for(int key:map.keySet()){
            ChooseMoneyForDateBean bean = map.get(key);
            if(bean!=null){
                all = MathUtil.add(all,bean.getMoney());
            }
        }
        return all;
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

}
