/*
 * Supplies home-screen activity cards as ViewPager pages. Each page inflates item_active_page,
 * fills name, target message, progress and reward from a MainActiveBean, and reports card clicks
 * to a MainActivePageClickListener. The page view itself is the key object returned from
 * instantiateItem; isViewFromObject matches it by identity and destroyItem removes it from the
 * container.
 */
package com.driver.youe.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.driver.youe.R;
import com.driver.youe.bean.MainActiveBean;
import com.github.cytetec.library.utils.TLog;

import java.util.List;

/**
 * 首页活动页面Adapter
 */
public class GuideAdapter2 extends PagerAdapter {
    private List<MainActiveBean> activeBeans;
    private int position;
    private LayoutInflater inflater;
    private MainActivePageClickListener listener;

    public interface MainActivePageClickListener {
        /**
         * 点击事件
         *
         * @param bean
         */
        void onPageClick(MainActiveBean bean);
    }

    public GuideAdapter2(Context context, List<MainActiveBean> activeBeans, MainActivePageClickListener listener) {
        this.activeBeans = activeBeans;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero pages.
        return activeBeans == null ? 0 : activeBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager drop and re-create every page on
        // notifyDataSetChanged, so edited beans are redrawn instead of staying as stale views.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching so the layout params come from the container; the
        // PagerAdapter contract requires the view to be added explicitly, which happens further
        // down.
        View view = inflater.inflate(R.layout.item_active_page, container, false);
        LinearLayout ll_active_page = view.findViewById(R.id.ll_active_page);
        TextView active_page_name = view.findViewById(R.id.active_page_name);
        TextView active_page_msg = view.findViewById(R.id.active_page_msg);
        TextView active_page_progress = view.findViewById(R.id.active_page_progress);
        TextView active_page_money = view.findViewById(R.id.active_page_money);

        MainActiveBean bean = activeBeans.get(position);

        active_page_name.setText(bean.name);

        active_page_msg.setText(bean.maxMsg);

        active_page_progress.setText("完成进度：" + bean.currentMsg);

        active_page_money.setText(bean.money);

        ll_active_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TLog.d("mainPage", "点击的item是" + bean.name);
                // The bean is captured per page, so each card reports its own data.
                listener.onPageClick(bean);
            }
        });
        view.setTag(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
