/*
 * Supplies group rows and child rows to a docking expandable list. Each group is a ServerOrderBean
 * in mGroups, and its passengers are kept in mGroupData under the same position. Callers fill it
 * with addGroup followed by addChild, and addChild appends to whichever group mCurrentGroup points
 * at, so the order of these calls decides where each passenger goes. Each child row has a button
 * that moves a passenger's status from 0 toward 4 and calls the hosting activity at every step.
 * Both kinds of row post EventBus events that are handled elsewhere. The context passed in must be
 * a SpecialTrainMainActivity, because the click handlers and the status 2 rendering cast it to
 * that type.
 */
package com.driver.youe.specialtrain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.PassengerBean;
import com.driver.youe.bean.ServerOrderBean;
import com.driver.youe.specialtrain.activity.SpecialTrainMainActivity;
import com.driver.youe.utils.TextToSpeechUtil;
import com.driver.youe.widgets.dialog.PayDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.xinxin.dockingexpandablelistview.adapter.IDockingAdapterDataSource;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecialTrainDemoDockingAdapterDataSource implements IDockingAdapterDataSource {
    private Context mContext;
    private ExpandableListView mListView;
    /**
     * Passenger lists, each stored under the position its group has in mGroups.
     */
    private SparseArray<List<PassengerBean>> mGroupData;
    private List<ServerOrderBean> mGroups;
    /**
     * Stays at -1 until addGroup or setCurrentGroup runs. mGroupData has no key -1, so addChild
     * does nothing while it holds that value.
     */
    private int mCurrentGroup = -1;
    private SpecialTrainMainActivity activity;
    /**
     * Overwritten on every getGroupView call, so it holds the order id of the last group drawn.
     */
    private int driver_order_id;
    private PayDialog dialog;

    public SpecialTrainDemoDockingAdapterDataSource(Context context, ExpandableListView listView) {
        mGroupData = new SparseArray<>();
        mGroups = new ArrayList<>();
        mContext = context;
        mListView = listView;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes go straight into the
     * adapter's data.
     */
    public List<ServerOrderBean> getMGroups() {
        return mGroups;
    }

    public SparseArray<List<PassengerBean>> getMGroupsData() {
        return mGroupData;
    }

    /**
     * Lets a caller point later addChild calls at an existing group without going through
     * addGroup.
     */
    public void setCurrentGroup(int mCurrentGroup) {
        this.mCurrentGroup = mCurrentGroup;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


        final ServerOrderBean data = mGroups.get(groupPosition);
        if (groupPosition < 0) {
            return null;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.special_train_group_view_item, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.group_view_title);
        TextView time = (TextView) convertView.findViewById(R.id.group_view_time);
        TextView gaipai_btn=(TextView)convertView.findViewById(R.id.gaipai_btn);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.group_view_status_icon);
        // The arrow icon follows the list view's own expansion state instead of the isExpanded
        // argument.
        if (mListView.isGroupExpanded(groupPosition)) {
            imageView.setImageResource(R.mipmap.down);
        } else {
            imageView.setImageResource(R.mipmap.left_fanhui);
        }
        time.setText(data.driver_order_time);
        title.setText(data.route_name);
        time.setText(data.driver_order_time);




        driver_order_id=data.driver_order_id;
        // Only the first passenger's isGP flag decides whether the group button gets a click
        // listener, so passengerDtl must not be empty.
        if(data.passengerDtl.get(0).isGP){
            gaipai_btn.setClickable(false);
        }else{
            gaipai_btn.setClickable(true);
            gaipai_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the order id first and the SOS number from DriverApp.systemInfoBean
                    // second, as two separate events.
                    EventBus.getDefault().post(new EventCenter<>(1024, Integer.valueOf(data.driver_order_id)));
                    EventBus.getDefault().post(new EventCenter<>(1012, DriverApp.systemInfoBean.sosTel));
                }
            });
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // This group's list is captured here so that the status 3 click handler can pass it to
        // setChildren.
        final List<PassengerBean> children = mGroupData.get(groupPosition);
        final PassengerBean bean = getChild(groupPosition, childPosition);
        if (children == null || childPosition < 0 || childPosition > children.size()) {
            return null;
        }


        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.special_train_child_view_item, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.child_view_title);
        TextView money = (TextView) convertView.findViewById(R.id.child_view_money);
        TextView up = (TextView) convertView.findViewById(R.id.tv_up);
        TextView down = (TextView) convertView.findViewById(R.id.tv_down);
        TextView ly = (TextView) convertView.findViewById(R.id.tv_ly);
        View all = convertView.findViewById(R.id.all);
        convertView.findViewById(R.id.bottom);
        ImageView phone = (ImageView) convertView.findViewById(R.id.tv_phone);


        // A row with no nickname keeps its space in the list but hides its content, because it
        // uses INVISIBLE rather than GONE.
        if (bean.nickname == null) {
            all.setVisibility(View.INVISIBLE);
        } else {
            all.setVisibility(View.VISIBLE);
        }
        // Example: nickname "abc" with order time "10:30" gives "abc 10:30". With a null time it
        // gives "abc " and a trailing space.
        title.setText(bean.nickname + " "+ (bean.passenger_order_time!=null?bean.passenger_order_time:"") );
        down.setText(bean.down_addr);
        up.setText(bean.up_addr);
        money.setText("￥" + bean.order_money);
        // The message line is hidden for both null and empty text, and it is made visible again
        // when a recycled row gets text.
        if (bean.leave_word == null || bean.leave_word.equals("")) {
            ly.setVisibility(View.GONE);
        } else {
            ly.setText(bean.leave_word);
            ly.setVisibility(View.VISIBLE);
        }


        final TextView tvBtn = (TextView) convertView.findViewById(R.id.tv_btn);

        // Each click moves bean.status up by one and calls the activity for that step. At 0 it
        // shows the map. At 1 it reports the pickup and closes navigation. At 2 it starts the trip
        // and speaks a prompt. At 3 it reports arrival, passes this group's passengers to
        // setChildren, speaks a prompt and closes navigation. Status 4 has no branch, so later
        // clicks do nothing.
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.status == 0) {
                    SpecialTrainMainActivity act = (SpecialTrainMainActivity) mContext;
                    // The status is raised before showMapView is called, so the activity already
                    // sees the passenger at status 1.
                    bean.status = 1;
                    act.showMapView(tvBtn.getText().toString(), bean);
                    // Only this branch relabels the button at once. After the other steps the
                    // label changes only when the row is drawn again by the switch below.
                    tvBtn.setText("接到乘客");
                    tvBtn.setEnabled(true);
                    tvBtn.setBackgroundResource(R.drawable.shape_green_background);
                    tvBtn.setTextColor(mContext.getResources().getColor(android.R.color.white));
                } else if (bean.status == 1) {
                    bean.status = 2;
                    activity = (SpecialTrainMainActivity) mContext;
                    activity.receivedPassengers(bean);
                    activity.closeNav();
                } else if (bean.status == 2) {
                    SpecialTrainMainActivity act = (SpecialTrainMainActivity) mContext;
                    bean.status = 3;
                    act.toDestination(bean);
                    TextToSpeechUtil.getInstance().speek(mContext, bean.nickname + "前往目的地");

                } else if (bean.status == 3) {
                    SpecialTrainMainActivity act = (SpecialTrainMainActivity) mContext;
                    bean.status = 4;
                    act.sendDest(bean);
                    act.setChildren(children);
                    TextToSpeechUtil.getInstance().speek(mContext, bean.nickname + "乘客送达目的地");
                    act.closeNav();

                }
            }
        });

        tvBtn.setVisibility(View.VISIBLE);
        // The switch restyles the button from the status on every draw. This matters because
        // convertView may be a recycled row that still carries another passenger's styling.
        switch (bean.status) {
            case 0:
                tvBtn.setText("前往上车地点");
                tvBtn.setEnabled(true);
                tvBtn.setBackgroundResource(R.drawable.shape_green_background);
                tvBtn.setTextColor(mContext.getResources().getColor(android.R.color.white));
                break;
            case 1:
                tvBtn.setText("接到乘客");
                tvBtn.setEnabled(true);
                tvBtn.setBackgroundResource(R.drawable.shape_green_background);
                break;
            case 2:
                SpecialTrainMainActivity mainActivity = (SpecialTrainMainActivity) mContext;
                tvBtn.setText("前往目的地");
                // The button is enabled only when the activity's current passengerBean has
                // order_status "2". If passengerBean is null, only the label is set here and the
                // enabled state and background stay as they were.
                if (mainActivity.passengerBean != null) {

                    if ("2".equals(mainActivity.passengerBean.order_status)) {
                        tvBtn.setEnabled(true);
                        tvBtn.setBackgroundResource(R.drawable.shape_green_background);
                        tvBtn.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    } else {
                        tvBtn.setEnabled(false);
                        tvBtn.setBackgroundResource(R.drawable.shape_gray_background);
                        tvBtn.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    }
                }

                break;
            case 3:
                tvBtn.setText("送达目的地");
                tvBtn.setEnabled(true);
                tvBtn.setBackgroundResource(R.drawable.shape_green_background);
                tvBtn.setTextColor(mContext.getResources().getColor(android.R.color.white));

                break;
            case 4:
                tvBtn.setText("待付款");
                tvBtn.setEnabled(true);
                tvBtn.setBackgroundResource(R.drawable.shape_green_background);
                tvBtn.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
                tvBtn.setTextColor(mContext.getResources().getColor(android.R.color.white));
                // At status 4 the styling is applied first and then the button is hidden. The row
                // keeps the button's space because INVISIBLE is used.
                tvBtn.setVisibility(View.INVISIBLE);
                break;
        }

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the order id as a string first, then others_tel when it is non-empty and
                // ck_tel otherwise. Example: with others_tel empty and ck_tel "123", the second
                // event carries "123".
                EventBus.getDefault().post(new EventCenter<String>(1025, bean.passenger_order_id + ""));
                EventBus.getDefault().post(new EventCenter<String>(1026, TextUtils.isEmpty(bean.others_tel)? bean.ck_tel: bean.others_tel));
            }
        });

        return convertView;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A position with no stored list counts as zero children instead of failing.
        if (mGroupData.get(groupPosition) != null) {
            return mGroupData.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public List<PassengerBean> getGroup(int groupPosition) {
        if (mGroupData.get(groupPosition) != null) {
            return mGroupData.get(groupPosition);
        }
        return null;
    }

    @Override
    public PassengerBean getChild(int groupPosition, int childPosition) {
        // Returns null for a missing group or an out-of-range child. getChildView reads this
        // bean's fields without a null check.
        if (mGroupData.get(groupPosition) != null) {
            List<PassengerBean> list = mGroupData.get(groupPosition);
            if (childPosition >= 0 && childPosition < list.size()) {
                return list.get(childPosition);
            }
        }
        return null;
    }

    /**
     * route_name is the duplicate key and must be non-null on stored groups. A repeat route is
     * dropped and mCurrentGroup moves to the group of that route, so following addChild calls land
     * there. A new group is stored under the next position. Example: with two groups at 0 and 1,
     * the new group is stored at 2.
     */
    public SpecialTrainDemoDockingAdapterDataSource addGroup(ServerOrderBean item) {
        // A linear scan compares route_name against every stored group, so each addGroup call
        // costs time in proportion to the group count.
        for (int i = 0; i < mGroups.size(); i++) {
            if (mGroups.get(i).route_name.equals(item.route_name)) {
                mCurrentGroup = i;
                return this;
            }
        }
        mCurrentGroup = mGroups.size();
        mGroups.add(item);
        mGroupData.put(mCurrentGroup, new ArrayList<PassengerBean>());
        return this;
    }

    public SpecialTrainDemoDockingAdapterDataSource addChild(PassengerBean child) {
        //新增
        if (mGroupData.get(mCurrentGroup) != null) {
            // The child is dropped without any signal when no list exists at mCurrentGroup, for
            // example before the first addGroup.
            mGroupData.get(mCurrentGroup).add(child);
        }
        return this;
    }

    public SpecialTrainDemoDockingAdapterDataSource removeChild(int groupPosition, int childPosition) {
        if (mGroupData.get(groupPosition) != null) {
            // ArrayList.remove(int) throws IndexOutOfBoundsException when childPosition is outside
            // the list.
            mGroupData.get(groupPosition).remove(childPosition);
        }
        return this;
    }

    public SpecialTrainDemoDockingAdapterDataSource removeAll() {
        // iterate from the end so removals do not shift the indices still to visit
        for (int i = mGroups.size() - 1; i >= 0; i--) {
            if (mGroupData.get(i) != null) {
                for (int j = mGroupData.get(i).size() - 1; j >= 0; j--) {
                    removeChild(i, j);
                }
            }
            // removeGroup runs for every i, and each call lowers mCurrentGroup by one. Example:
            // with three groups and mCurrentGroup at 2, it ends at -1.
            removeGroup(i);
        }
        return this;
    }

    public SpecialTrainDemoDockingAdapterDataSource removeGroup(int groupPosition) {
        if (mGroupData.get(groupPosition) != null) {
            // The key is removed from the SparseArray by position. The lists stored under other
            // keys keep their keys.
            mGroupData.remove(groupPosition);
        }
        // A negative position skips the list removal. A position at or past the size throws from
        // ArrayList.remove before mCurrentGroup changes.
        if (groupPosition >= 0) {
            mGroups.remove(groupPosition);
            // mCurrentGroup drops by one no matter which position was removed.
            mCurrentGroup--;
        }
        return this;
    }

}
