package com.driver.youe.ui.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Plain base of the travel screens: shows getLayoutId, binds its views through the $$ViewBinder
 * and then calls init. The bindings are cleared in onDestroy.
 */
public abstract class MyBaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId(savedInstanceState));
        unbinder = ButterKnife.bind(this);
        init();
    }

    protected abstract int getLayoutId(Bundle savedInstanceState);

    protected abstract void init();

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }
}
