package com.driver.youe.widgets.popu;

import android.content.Context;
import android.view.View;

import com.driver.youe.bean.TimeBean;
import com.github.cytetec.library.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

/**
 * The registration-date picker: ChooseDatePopuWindow posting the chosen date as the text
 * "year-month-day" under event code 2.
 */
public class ChooseDatePopuWindo extends ChooseDatePopuWindow {

    public ChooseDatePopuWindo(Context context) {
        super(context);
    }

    public void show(View view) {
        show("", view, 2);
    }

    @Override
    protected void onChosen(int eventCode, TimeBean bean) {
        EventBus.getDefault().post(new EventCenter<String>(eventCode, bean.year + "-" + bean.monthOfYear + "-" + bean.dayOfMonth));
    }
}
