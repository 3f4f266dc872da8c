/*
 * Keeps an on/off setting stored under the preference key "gxh" in step with a Switch.
 * initViewsAndEvents reads the stored value into the switch before attaching the listener, so this
 * initial setChecked does not trigger a write. After that every change is saved, and turning the
 * switch off by hand opens a confirmation dialog.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.widgets.dialog.CustomDialog;

/**
 * @function :GXHFragment
 */

public class GXHFragment extends BaseFragment{
    Switch mSwitch;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_gxh;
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
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter center) {

    }

    private CustomDialog dialog;

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.main_mine_gxh), -1, "", "");
        registerBack();

        // Defaults to false when nothing has been stored yet.
        boolean bs = ShareProferenceUtil.getBooleanData(getContext(), "gxh", false);
        mSwitch.setChecked(bs);

        //弹出弹窗:关闭后，我们将不会为您推荐个性化内容，您可能会错过部分重要信息，确认要继续关闭吗？
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Saved on every change, including changes made by code, before the pressed check
                // below.
                ShareProferenceUtil.setBooleanData(getContext(),"gxh",isChecked);

                // isPressed tells a finger tap from a programmatic change, so the dialog opens
                // only when the user switches it off.
                if (buttonView.isPressed()){ //是否被点击，防止代码触发
                    if (!isChecked){
                        dialog = new CustomDialog(getContext(),
                                "关闭后，我们将不会为您推荐个性化内容，您可能会错过部分重要信息，确认要继续关闭吗？",new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                                // This handler only closes the dialog, leaving the switch off and
                                // "gxh" false.
                                dialog.dismiss();
                            }
                        },"",new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                                // This handler turns the switch back on. The toggle fires the
                                // listener again with isChecked true, which saves true and opens
                                // no dialog, and the next line stores the same value explicitly.
                                buttonView.toggle();//再切换一次
                                ShareProferenceUtil.setBooleanData(getContext(),"gxh",!isChecked);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }
}
