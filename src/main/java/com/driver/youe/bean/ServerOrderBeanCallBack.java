/*
 * Network callback that turns a response body into a ServerOrderBeanNew list wrapper. It first
 * reads the JSON code. For four session codes it removes the push aliases and tags, stops
 * UploadAddressService1 and opens the login screen as a new task. Otherwise it parses with Gson
 * and returns null when the bound activity is gone or finishing.
 */
package com.driver.youe.bean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.JunApp;
import com.baidu.android.pushservice.PushManager;
import com.driver.youe.DriverApp;
import com.driver.youe.service.UploadAddressService1;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.google.gson.Gson;
import com.mob.pushsdk.MobPush;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class ServerOrderBeanCallBack extends Callback<ServerOrderBeanNew> {
    /**
     * Weak, so a pending request does not keep a closed activity alive; parseNetworkResponse
     * checks it after parsing.
     */
    WeakReference<Activity> weakReference;

    public ServerOrderBeanCallBack(Activity activity){
        weakReference = new WeakReference<>(activity);
    }

    @Override
    public ServerOrderBeanNew parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read in full once here, and an OkHttp body cannot be read again, so this one
        // string feeds both the JSON check and Gson.
        String json = response.body().string();
        JSONObject jsonObject = new JSONObject(json);
        // optString with an empty default stops a missing code from throwing and sends the
        // response down the normal parse path.
        String code = jsonObject.optString("code","");
        // session invalid: unbind push aliases, stop location upload and return to login
        if (code.equals("defect")|code.equals("error")|code.equals("replace")|code.equals("overdue")) {
            JPushInterface.deleteAlias(JunApp.getInstance(), 1);
            MiPushClient.unsetAlias(JunApp.getInstance(), "d" + DriverApp.mCurrentDriver.tel + "android", null);
            List<String> list = new ArrayList<>();
            list.add("d" + DriverApp.mCurrentDriver.tel + "android");
            PushManager.delTags(JunApp.getInstance(), list);
            MobPush.deleteAlias();
            Intent serv = new Intent(JunApp.getInstance(), UploadAddressService1.class);
            JunApp.getInstance().stopService(serv);
            Intent intent = new Intent(JunApp.getInstance(), LoginContainerActivity.class);
            Bundle bundle = new Bundle();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bundle.putInt("key", 0);
            intent.putExtras(bundle);
            JunApp.getInstance().startActivity(intent);
            // Returns null instead of data, so whatever receives the result must accept null.
            return null;
        }
        ServerOrderBeanNew data = new Gson().fromJson(json, ServerOrderBeanNew.class);
        Activity mActivity = weakReference.get();
        // Checked after parsing, so a finished or collected activity still costs the parse but
        // receives null rather than data.
        if (mActivity == null || mActivity.isFinishing()) {
            return null;
        }
        return data;
    }
}
