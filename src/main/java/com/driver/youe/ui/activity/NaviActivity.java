/*
 * Shows the acticity_navi layout when created, and does nothing else.
 */
package com.driver.youe.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.driver.youe.R;

public class NaviActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_navi);
    }
}
