package com.driver.youe.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.driver.youe.bean.JoinItemBean;
import com.driver.youe.bean.JoinListBean;
import com.driver.youe.ui.activity.LoginContainerActivity;

/**
 * Moves a driver's join on to its next step. The first item of the list names the step by its
 * joinState, with the same pages and extras the main screen uses to start a join: 0 basic info,
 * 1 ID card, 2 driver licence, 3 vehicle licence, 4/5/7 insurance (state 2/1/0), 6 online-car
 * licence, 8 taxi card. The next page takes this page's place and the page that started the join
 * gets its result.
 */
public class MainJoinUtil {

    public static void NextJoinModel(Fragment fragment, Activity activity, String cityCode, String serviceType,
                                     boolean isTaxi, JoinListBean joinListBean) {
        if (activity == null || joinListBean == null || joinListBean.joinList == null
                || joinListBean.joinList.isEmpty()) {
            return;
        }
        JoinItemBean item = joinListBean.joinList.get(0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("JoinList", joinListBean);
        if (isTaxi) {
            bundle.putBoolean("isTaxi", true);
        }
        switch (item.joinState) {
            case 0:
                bundle.putInt("key", 96);
                if (item.driverInfo != null) {
                    bundle.putString("adCityName", item.driverInfo.cityName);
                    bundle.putString("adCode", item.driverInfo.cityCode);
                }
                if (!TextUtils.isEmpty(serviceType)) {
                    bundle.putInt("type", Integer.parseInt(serviceType));
                }
                break;
            case 1:
                bundle.putInt("key", 98);
                bundle.putString("cityCode", cityCode);
                bundle.putString("serviceType", serviceType);
                break;
            case 2:
            case 6:
                bundle.putInt("key", 99);
                bundle.putBoolean("isOnline", item.joinState == 6);
                if (item.joinState == 2) {
                    bundle.putString("cityCode", cityCode);
                    bundle.putString("serviceType", serviceType);
                }
                break;
            case 3:
                bundle.putInt("key", 100);
                bundle.putString("cityCode", cityCode);
                bundle.putString("serviceType", serviceType);
                break;
            case 4:
            case 5:
            case 7:
                bundle.putInt("key", 101);
                bundle.putInt("state", item.joinState == 4 ? 2 : item.joinState == 5 ? 1 : 0);
                break;
            case 8:
                bundle.putInt("key", 102);
                break;
            default:
                return;
        }
        Intent intent = new Intent(activity, LoginContainerActivity.class);
        intent.putExtras(bundle);
        // The result of the next step goes to whoever started this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.finish();
    }
}
