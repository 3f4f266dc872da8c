/*
 * Shows a fixed screen by inflating one layout resource when the activity is created, and keeps no
 * state.
 */
package com.driver.youe.ui.activity;

import android.os.Bundle;

import com.driver.youe.R;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * @Description:我的钱包
 */

public class MyWalletActivity extends AutoLayoutActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires this superclass call, and it runs before the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_mywallet_me);
    }

}
