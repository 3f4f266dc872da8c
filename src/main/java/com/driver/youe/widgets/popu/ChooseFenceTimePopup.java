/*
 * Shows shift times for three days, one tab each, in a single list whose contents switch with the
 * selected tab. setData copies the three day lists from a FenceTimeBean into days, turning null
 * lists into empty ones so indexes 0 to 2 all exist, then showDay rebuilds times, the strings the
 * ArrayAdapter shows, from the chosen day. currentDay links the two: a list tap looks up
 * days.get(currentDay) at the tapped row's position, so times has to be built from that same day.
 * A day with no shifts shows the empty view.
 */
package com.driver.youe.widgets.popu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.youe.R;
import com.driver.youe.bean.FenceTimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shift picker: tabs for today, tomorrow and the day after, each listing that day's shifts.
 * Tapping a shift hands it back with its day word ("今天", "明天", "后天") and its time span.
 */
public class ChooseFenceTimePopup extends SheetPopupWindow {
    private static final String[] DAY_WORDS = {"今天", "明天", "后天"};
    private Context mContext;
    private TextView[] tabs = new TextView[3];
    /**
     * Index 0 is today, 1 tomorrow and 2 the day after, matching tabs and DAY_WORDS.
     */
    private List<List<FenceTimeBean.DayBean>> days = new ArrayList<>();
    /**
     * Backs the adapter and is changed in place, followed by notifyDataSetChanged.
     */
    private List<String> times = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Starts at 0 and is kept between setData calls, which is what reopen relies on.
     */
    private int currentDay;
    private TimeOnClickListener listener;

    public ChooseFenceTimePopup(Context context) {
        super(context);
        mContext = context;
        View view = View.inflate(context, R.layout.w_fence_time, null);
        int[] tabIds = {R.id.w_fence_today, R.id.w_fence_tomor, R.id.w_fence_after};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of the index for the click listener.
            final int day = i;
            tabs[i] = (TextView) view.findViewById(tabIds[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDay(day);
                }
            });
        }
        ListView listView = (ListView) view.findViewById(R.id.w_fence_list);
        listView.setEmptyView(view.findViewById(R.id.w_fence_empty));
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, times);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions follow the order of the day list, because times was filled from it
                // in the same order.
                FenceTimeBean.DayBean bean = days.get(currentDay).get(position);
                dismiss();
                if (listener != null) listener.onClick(bean, DAY_WORDS[currentDay], bean.getTimeInter());
            }
        });
        view.findViewById(R.id.w_fence_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setSheet(view);
    }

    public void setOnClickListener(TimeOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * @param reopen true when the driver opens the picker again: the day tab last looked at stays;
     *               otherwise the first day that has shifts is shown
     */
    public void setData(FenceTimeBean bean, boolean reopen) {
        days.clear();
        days.add(orEmpty(bean.getToday()));
        days.add(orEmpty(bean.getTomor()));
        days.add(orEmpty(bean.getToafter()));
        // Moves past empty days but stops at the last one: with today empty and tomorrow filled it
        // shows tomorrow, and with all three empty it shows the third tab.
        int day = reopen ? currentDay : 0;
        if (!reopen) {
            while (day < days.size() - 1 && days.get(day).isEmpty()) day++;
        }
        showDay(day);
    }

    private static List<FenceTimeBean.DayBean> orEmpty(List<FenceTimeBean.DayBean> list) {
        return list == null ? new ArrayList<FenceTimeBean.DayBean>() : list;
    }

    private void showDay(int day) {
        currentDay = day;
        for (int i = 0; i < tabs.length; i++) {
            // Only the tab for the shown day gets the accent colour; the others are grey.
            tabs[i].setTextColor(mContext.getResources().getColor(i == day ? R.color.w_accent : R.color.w_text_gray));
        }
        times.clear();
        // Before setData has run days is empty, so the list is simply cleared.
        if (day < days.size()) {
            for (FenceTimeBean.DayBean bean : days.get(day)) {
                times.add(bean.getTimeInter());
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface TimeOnClickListener {
        void onClick(FenceTimeBean.DayBean dayBean, String day, String time);
    }
}
