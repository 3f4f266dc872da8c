/*
 * Builds one day's list of time slots from a ListenInfoBean and shows them in a RecyclerView so
 * the driver can choose slots; the choices are collected in selectedDate for the host to read
 * through getSelectedData. The "day" argument picks today, tomorrow or the day after. initData
 * cuts 24 hours into slots of driver_interval hours and marks each slot whose index appears in
 * that day's settings string. parseData turns that string into "index,value" pairs. The adapter
 * reports added and removed choices through ClassesDateListener.
 */
package com.driver.youe.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseFragment;
import com.driver.youe.R;
import com.driver.youe.bean.ListenInfoBean;
import com.driver.youe.ui.adapter.ClassesListAdapter;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.TLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 添加上线时间弹屏列表fragment
 */
public class ClassesListFragment extends BaseFragment {
    RecyclerView list;

    /**
     * Each entry is "HH:MM-HH:MM,flag,value". Flag 1 marks a slot preselected from the server and
     * carries its value; flag 0 comes with value 0.
     */
    private List<String> data = new ArrayList<>();
    private ClassesListAdapter adapter;
    /**
     * Keyed by slot position. The TreeMap keeps keys ascending. It holds what the adapter reports:
     * the slots preselected from the server and the driver's changes.
     */
    private Map<Integer,String> selectedDate = new TreeMap<>();

    /**
     * pagerNum is stored as "day". Values 1, 2 and 3 choose today, tomorrow and the day after in
     * parseData; any other value gives no preselected slots.
     */
    public static ClassesListFragment newInstance(ListenInfoBean listenInfoBean,int pagerNum) {
        ClassesListFragment fragment = new ClassesListFragment();
        Bundle args = new Bundle();
        args.putSerializable("ListenInfoBean", listenInfoBean);
        args.putInt("day",pagerNum);
        fragment.setArguments(args);
        return fragment;
    }
    ListenInfoBean listenInfoBean;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        listenInfoBean = (ListenInfoBean) this.getArguments().getSerializable("ListenInfoBean");
        int fragmentDay = this.getArguments().getInt("day", 1);
        TLog.d("classesList","fragment_day = "+fragmentDay);
        // With no bean the method returns before an adapter is set, leaving the list empty.
        if(listenInfoBean == null) return;
        if(!TextUtils.isEmpty(listenInfoBean.getSettingTip()))
        tip(listenInfoBean.getSettingTip());
        //解析，并初始化数据源
        initData(listenInfoBean,fragmentDay);
        TLog.d("classesList","data.size = " + data.size());
        for (int i = 0; i < data.size(); i++) {
            TLog.d("classesList", "data.get("+i+") = "+data.get(i));
        }

        adapter = new ClassesListAdapter(mContext,listenInfoBean);
        adapter.setClassesDateListener(new ClassesListAdapter.ClassesDateListener() {
            @Override
            public void classesDateRemove(int position) {
                // The position is boxed to an Integer key, so this removes that slot's entry, not
                // an index.
                selectedDate.remove(position);
                TLog.d("classes", "selectedData="+ selectedDate.toString()+",size="+ selectedDate.size());
            }

            @Override
            public void classesDateUpdate(int position, String date) {
                selectedDate.put(position,date);
                TLog.d("classes", "selectedData="+ selectedDate.toString()+",size="+ selectedDate.size());
            }
        });
        adapter.setData(data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        list.setLayoutManager(layoutManager);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setAdapter(adapter);
    }

    /**
     * A zero interval returns with data empty. Without this check 24/0 would be infinity in double
     * arithmetic, and the loop would never end.
     */
    private void initData(ListenInfoBean listenInfoBean, int fragmentDay) {
        if(data == null) data = new ArrayList<>();
        data.clear();
        double interval_hours = listenInfoBean.getDriver_interval();

        if(interval_hours == 0) return;
        List<String> resourceList = parseData(listenInfoBean, fragmentDay);//网络数据


        double interval_minutes = interval_hours*60;
        // 最后一段不足一个间隔时也生成，结束时间截到23:59
        for (int i = 0; i < 24/interval_hours; i++) {
            double begin_min = i*interval_minutes;
            int h1 = (int) (begin_min/60);
            int m1 = (int) (begin_min%60);
            double end_min = (i+1)*interval_minutes;
            int h2 = (int) (end_min/60);
            int m2 = (int) (end_min%60);
            // This also catches an end of exactly 24:00, which becomes 23:59.
            if(h2>=24){
                h2=23;
                m2=59;
            }
            String time = ((h1 < 10 ? "0" : "") + h1) + ":" + ((m1 < 10 ? "0" : "") + m1) + "-" + ((h2 < 10 ? "0" : "") + h2) + ":" + ((m2 < 10 ? "0" : "") + m2);

            boolean isInList = false;
            // The first settings entry whose index equals i marks the slot and supplies its value.
            // Each entry must begin with an integer, or parseInt throws.
            Iterator<String> iterator = resourceList.iterator();
            while (iterator.hasNext()){
                String next = iterator.next();
                if(Integer.parseInt(next.split(",")[0])==i) {
                    isInList = true;
                    data.add(time+",1,"+next.split(",")[1]);//1代表默认选中
                    break;
                }
            }
            if(!isInList) data.add(time+",0,"+0);//0代表未选中
        }
    }

    /**
     * Returns the live map, not a copy, so the caller also sees changes made after the call.
     */
    public Map<Integer, String> getSelectedData(){
        TLog.d("classes", "selectedData="+ selectedDate.toString()+",size="+ selectedDate.size());
        return selectedDate;
    }

    /**
     * The day's string holds ';'-separated entries of at least three ','-separated fields. Fields
     * 0 and 2 are kept, so "3,x,5;7,y,2" becomes "3,5" and "7,2".
     */
    private List<String> parseData(ListenInfoBean info,int day) {
        List<String> resourceList = new ArrayList<>();
        if(info!=null && info.getSettings()!=null){//根据当前选择的天数加载显示设置即可
            switch (day){
                case 1://今天
                    String today = info.getSettings().getToday();
                    if(!TextUtils.isEmpty(today)){
                        if(today.contains(";")){
                            String from[] = today.split(";");
                            for (String f:from) {
                                resourceList.add(f.split(",")[0]+","+f.split(",")[2]);
                            }
                        }else {
                            resourceList.add(today.split(",")[0]+","+today.split(",")[2]);
                        }
                    }
                    break;
                case 2://明天
                    String tomor = info.getSettings().getTomor();
                    if(!TextUtils.isEmpty(tomor)){
                        if(tomor.contains(";")){
                            String from[] = tomor.split(";");
                            for (String f:from) {
                                resourceList.add(f.split(",")[0]+","+f.split(",")[2]);
                            }
                        }else {
                            resourceList.add(tomor.split(",")[0]+","+tomor.split(",")[2]);
                        }
                    }
                    break;
                case 3://后天
                    String toafter = info.getSettings().getToafter();
                    if(!TextUtils.isEmpty(toafter)){
                        if(toafter.contains(";")){
                            String from[] = toafter.split(";");
                            for (String f:from) {
                                resourceList.add(f.split(",")[0]+","+f.split(",")[2]);
                            }
                        }else {
                            resourceList.add(toafter.split(",")[0]+","+toafter.split(",")[2]);
                        }
                    }
                    break;
            }

        }
        return resourceList;
    }
    /**
     * 使用 Map按key进行升序排序
     */
    public static Map<Integer, String> sortMapByKey(Map<Integer, String> oriMap) {
        // A null or empty map gives null rather than an empty map. Otherwise the entries are
        // copied into a new TreeMap ordered by key.
        if (oriMap == null || oriMap.isEmpty()) {
            return null;
        }
        Map<Integer, String> sortedMap = new TreeMap<Integer, String>(new MapKeyComparator());
        sortedMap.putAll(oriMap);
        return sortedMap;
    }

    /**
     * Same order as Integer's natural ascending order; a null key would throw in compareTo.
     */
    static class MapKeyComparator implements Comparator<Integer> {

        @Override
        public int compare(Integer str1, Integer str2) {

            return str1.compareTo(str2);
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
