/*
 * Subclasses override onSuccess to use results and can keep the shared onFail handling. context
 * may be null, which only suppresses the toast.
 */
package com.driver.youe.listener;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.driver.youe.utils.DriverUtils;
import com.http_okhttp.ARequestCallback;

/**
 * 通用请求回调：失败时先交给 DriverUtils.isErrToken（授权码出错会转到登录），否则提示失败信息；
 * 网络错误只记日志。子类按需重写。
 */
public class MyCallBack implements ARequestCallback<Object> {

    protected Context context;

    public MyCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(int what, Object result) {
    }

    @Override
    public void onFail(int what, String msg) {
        if (DriverUtils.isErrToken(msg)) {
            return;
        }
        // A null or empty message shows nothing, so a blank failure stays silent.
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int what, String error) {
        Log.e("MyCallBack", "what=" + what + ", error=" + error);
    }
}
