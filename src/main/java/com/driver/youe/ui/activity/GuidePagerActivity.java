/*
 * Fills a list of guide image URLs from the extras, shows them one per page in a ViewPager, and
 * shows an enter button only on the final page. The adapter and the page listener both read mImgs,
 * so the page count and the button's visibility always agree.
 */
package com.driver.youe.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseActivity;
import com.driver.youe.R;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ImageUtils;
import com.github.cytetec.library.utils.ShareProferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页（SplashActivity 在 FIRST_TIME_KEY 为 true 时打开）。逐页显示 "GuideImgs"
 * 里的图片，最后一页的按钮记下 FIRST_TIME_KEY=false，然后与以后的启动一样进入广告页。
 */
public class GuidePagerActivity extends BaseActivity {
    private List<String> mImgs = new ArrayList<>();
    private View btnEnter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The cast is unchecked. If the key is absent, getSerializable returns null and mImgs
        // stays empty, giving a pager with no pages.
        List<String> imgs = (List<String>) extras.getSerializable("GuideImgs");
        if (imgs != null) mImgs.addAll(imgs);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_activity_guide_pager;
    }

    @Override
    protected void initViewsAndEvents() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.s_guide_pager);
        btnEnter = findViewById(R.id.s_guide_enter);
        // With zero or one image no later page can be selected, so the button is shown at once.
        // For example, three images hide it here until page index 2 is selected.
        btnEnter.setVisibility(mImgs.size() <= 1 ? View.VISIBLE : View.GONE);
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before readyGoThenKill closes this screen, so the choice is
                // stored even though the activity ends straight away.
                ShareProferenceUtil.saveData(mContext, "config", "FIRST_TIME_KEY", false);
                readyGoThenKill(AdverActivity.class);
            }
        });
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page's key object is the ImageView returned by instantiateItem, so identity
                // is the whole match.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is built for every page shown and is not reused. CENTER_CROP
                // fills the page and cuts off any overflow.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtils.displayImgByNetWithCrossFade(imageView, mImgs.get(position), R.mipmap.splash);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page's view once the pager drops it, so only pages near the current
                // one stay attached.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the last index shows the button. With three images, index 2 shows it, and
                // swiping back to 1 hides it again.
                btnEnter.setVisibility(position == mImgs.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }
}
