package com.driver.youe.widgets.expandable;

import android.content.Context;
import android.widget.ExpandableListView;

import com.driver.youe.bean.PassengerBean;
import com.driver.youe.bean.ServerOrderBean;
import com.driver.youe.specialtrain.adapter.SpecialTrainDemoDockingAdapterDataSource;

/**
 * The docking list's data source under the name the task centre uses: the same orders and
 * passengers as SpecialTrainDemoDockingAdapterDataSource, with the chained adders typed to this
 * class so callers can keep assigning their result.
 */
public class DemoDockingAdapterDataSource extends SpecialTrainDemoDockingAdapterDataSource {

    public DemoDockingAdapterDataSource(Context context, ExpandableListView listView) {
        super(context, listView);
    }

    @Override
    public DemoDockingAdapterDataSource addGroup(ServerOrderBean item) {
        super.addGroup(item);
        return this;
    }

    @Override
    public DemoDockingAdapterDataSource addChild(PassengerBean child) {
        super.addChild(child);
        return this;
    }
}
