/*
 * Shows a screen whose test_list RecyclerView begins with six coloured card rows, followed by one
 * text row for each string in the adapter's list. initViewsAndEvents calls initTitle and
 * registBack, then initRecycleView. That method inflates item_card six times into Header1Holder to
 * Header6Holder, which TitleAdapter hands back for view types 0 to 5. It also gives the list a
 * vertical layout that refuses to scroll and wires the swipe refresh so that it only clears the
 * spinner. The remaining overrides return fixed values or do nothing.
 */
package com.driver.youe.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.BaseActivity;
import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.R;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class TestFileActivity extends BaseActivity {
    private static final int REQUEST_LOCATION_AUDIO_ASK_PERMISSIONS = 111;
    @BindView(R.id.rl_title)
    RecyclerView titleListView;
    @BindView(R.id.rl_data)
    RecyclerView dataListView;
    List<String> titleList;
    List<String> dataList;
    TitleAdapter titleAdapter;
    TitleAdapter dataAdapter;

    /**
     * These must be set before the list first lays out, otherwise onCreateViewHolder returns null
     * for types 0 to 5.
     */
    Header1Holder header1Holder;
    Header2Holder header2Holder;
    Header3Holder header3Holder;
    Header4Holder header4Holder;
    Header5Holder header5Holder;
    Header6Holder header6Holder;
    /**
     * The no-argument Handler attaches to the looper of the thread that constructs the activity;
     * onRefresh uses it to post runnable later.
     */
    Handler handler=new Handler();
    @BindView(R.id.testSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.test_list)
    RecyclerView testListView;
    @Override
    protected void initViewsAndEvents() {
        initTitle(true,true,false,false,false, R.drawable.return_white,"文件",-1,"","");
        registBack();
        // initRecycleView dereferences testListView and swipeRefreshLayout, so both must already
        // be bound when this runs.
        initRecycleView();
        
    }

    private void initRecycleView() {
        // Each header gets its own inflated card because a View can have only one parent.
        View header1 = View.inflate(this, R.layout.item_card, null);
        header1Holder = new Header1Holder(header1);
        View header2 = View.inflate(this, R.layout.item_card, null);
        header2Holder = new Header2Holder(header2);
        View header3 = View.inflate(this, R.layout.item_card, null);
        header3Holder = new Header3Holder(header3);
        View header4 = View.inflate(this, R.layout.item_card, null);
        header4Holder = new Header4Holder(header4);
        View header5 = View.inflate(this, R.layout.item_card, null);
        header5Holder = new Header5Holder(header5);
        View header6 = View.inflate(this, R.layout.item_card, null);
        header6Holder = new Header6Holder(header6);
        List<String> test = new ArrayList<String>();
        // With an empty list the adapter still reports six rows, so all six header cards appear.
        TitleAdapter dataAdapter=new TitleAdapter(test, 0, new OnItemClickListeners() {
            @Override
            public void onItemClick(ViewHolder holder,  Object item, int position) {

            }
        });
        // Returning false from canScrollVertically keeps the list from scrolling itself; it stays
        // vertical and not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            public boolean canScrollVertically() {
                return false;
            }
        };
        testListView.setLayoutManager(linearLayoutManager);
        testListView.setAdapter(dataAdapter);
        testListView.setFocusable(false);

        // The refresh spinner is drawn in RGB 15, 80, 153, a dark blue.
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(15,80,153));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared immediately on the next line, and runnable clears it
                // again 5000 ms later; every pull posts the same runnable once more.
                handler.postDelayed(runnable,5000);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
  /**
   * Shared by all refreshes; it is a field initialised at construction, so it exists before
   * onRefresh can post it.
   */
  Runnable runnable=new Runnable() {
      @Override
      public void run() {
          swipeRefreshLayout.setRefreshing(false);
      }
  };
    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_test;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * No extras are read, so the screen behaves the same however it is started.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    /**
     * Network changes are not acted on here or in onNetworkDisConnected.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * Serves two kinds of row: positions 0 to 5 are the fixed header cards, and a position p from
     * 6 up shows list element p - 6. type chooses the layout for those rows: 0 means
     * item_wrap_text filled through txt_item_wrap, and any other value means item_trip_choose
     * filled through txt_trip_type.
     */
    private class TitleAdapter extends RecyclerView.Adapter<ViewHolder> {
        List<String> list;
        int type;
        OnItemClickListeners clickListeners;

        public TitleAdapter(List<String> list, int type, OnItemClickListeners clickListeners) {
            super();
            this.list = list;
            this.type = type;
            this.clickListeners = clickListeners;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 to 5 keep their own type, and every later position becomes 6; for
            // example, position 9 gives 6, so all list rows share one layout.
            return Math.min(position, 6);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Types 0 to 5 return the same prebuilt holder each time instead of inflating one;
            // only type 6 reaches the code below.
            switch (viewType) {
                case 0:
                    return header1Holder;
                case 1:
                    return header2Holder;
                case 2:
                    return header3Holder;
                case 3:
                    return header4Holder;
                case 4:
                    return header5Holder;
                case 5:
                    return header6Holder;
            }
            int viewId = type == 0 ? R.layout.item_wrap_text : R.layout.item_trip_choose;

            return ViewHolder.create(mContext, viewId, parent);

        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Header rows need no binding because each holder set its background in its
            // constructor. For example, position 8 shows list index 2.
            if (position > 5) {
                if (type == 0) {
                    holder.setText(R.id.txt_item_wrap, this.list.get(position - 6));
                } else {
                    holder.setText(R.id.txt_trip_type, this.list.get(position - 6));
                }
                // A new listener replaces the old one on every bind; it passes the adapter's type
                // as the item and the position captured at bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListeners.onItemClick(holder, type, position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Count is list size plus six, or six for a null list.
            return list != null ? list.size() + 6 : 6;
        }

    }

    /**
     * relativeLayout stays null until ButterKnife.bind runs, so the binding must come before
     * setBackground. getResources belongs to the enclosing activity, so each holder keeps a
     * reference to it. Backgrounds go red, green and blue for headers 1 to 3, then repeat for 4 to
     * 6.
     */
    class Header1Holder extends ViewHolder {

        @BindView(R.id.rl_bank_card_view)
        RelativeLayout relativeLayout;

        public Header1Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.radius_red_15));

        }

    }

    /**
     * Works like Header1Holder but with the green background.
     */
    class Header2Holder extends ViewHolder {

        @BindView(R.id.rl_bank_card_view)
        RelativeLayout relativeLayout;

        public Header2Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.radius_green_15));


        }

    }

    /**
     * Works like Header1Holder but with the blue background.
     */
    class Header3Holder extends ViewHolder {

        @BindView(R.id.rl_bank_card_view)
        RelativeLayout relativeLayout;

        public Header3Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.radius_blue_15));


        }

    }

    /**
     * Works like Header1Holder and uses the same red background.
     */
    class Header4Holder extends ViewHolder {

        @BindView(R.id.rl_bank_card_view)
        RelativeLayout relativeLayout;

        public Header4Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.radius_red_15));


        }

    }

    /**
     * Works like Header1Holder but with the green background, matching Header2Holder.
     */
    class Header5Holder extends ViewHolder {

        @BindView(R.id.rl_bank_card_view)
        RelativeLayout relativeLayout;

        public Header5Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.radius_green_15));


        }

    }

    /**
     * Works like Header1Holder but with the blue background, matching Header3Holder.
     */
    class Header6Holder extends ViewHolder {

        @BindView(R.id.rl_bank_card_view)
        RelativeLayout relativeLayout;

        public Header6Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.radius_blue_15));


        }

    }
}
