/*
 * Shows the signed-in driver's trips in a paged list, with the data source picked by a model value
 * (1, 2 or 5) and a filter picked by a type value (1 to 3). initViewsAndEvents reads both from the
 * arguments that newInstance stores. setAdapter then attaches an empty list and its adapter, and
 * getAllTrips sends the page held in PAGE_NUM. onSuccess chooses the list by request code, clears
 * it on page 1 or appends to it otherwise, and sets isCanLoadMore. Pull-to-refresh goes back to
 * page 1, and scrolling to the last row asks for the next page. isLoading and isStale keep at most
 * one request pending, and exchangeModel switches source and filter at run time.
 */
package com.driver.youe.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.BaseFragment;
import com.base.OnItemClickListeners;
import com.base.ViewHolder;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.OrderBean;
import com.driver.youe.bean.OrderBeanList;
import com.driver.youe.bean.TransferTripBean1;
import com.driver.youe.bean.TransferTripListBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.specialtrain.adapter.SpecialTrainMineTripAdapter;
import com.driver.youe.specialtrain.biz.SpecialTrainBiz;
import com.driver.youe.specialtrain.entity.SpecialTrainOrderBeanList;
import com.driver.youe.specialtrain.entity.SpecialTrainOrderEntity;
import com.driver.youe.ui.activity.DrivingContainerActivity;
import com.driver.youe.ui.activity.FlightTripActivity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.FlightTripListAdapter;
import com.driver.youe.ui.adapter.MineTripListAdapter;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.TLog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MineAllTripFragment extends BaseFragment implements OnItemClickListeners{
    /**
     * These views are assigned by the generated view binder from trip_list, tripAll_refresh and
     * ll_spellOrderNoData. They are package-private, which lets that binder in the same package
     * set them.
     */
    RecyclerView mRecycler;
    SwipeRefreshLayout refresh;
    AutoLinearLayout noData;
    /**
     * Position of the last visible row. It is updated on every scroll and compared with the
     * adapter's item count when scrolling stops.
     */
    private int lastVisibleItem;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Becomes false once a page comes back with fewer than PAGE_SIZE rows. After that, reaching
     * the end shows a toast instead of loading.
     */
    private boolean isCanLoadMore = true;
    /**
     * True while a request is pending. isStale marks that the pending reply belongs to an older
     * page, model or type and must be dropped and sent again.
     */
    private boolean isLoading = false;
    private boolean isStale = false;
    /**
     * model picks the data source (1, 2 or 5) and type picks the filter (1 to 3). Any other pair
     * makes getAdapter return null, so no request is sent.
     */
    private int model;
    private int type;
    private List<OrderBean> spellList;
    private List<SpecialTrainOrderEntity> specialList;
    private List<TransferTripBean1> flightList;
    /**
     * The 1-based page to request. Scroll loading raises it, refresh and exchangeModel reset it to
     * 1, and a failed load lowers it again.
     */
    private int PAGE_NUM = 1;
    /**
     * Sent as the page size with the model 1 request, and used by onSuccess as the threshold for
     * isCanLoadMore.
     */
    private int PAGE_SIZE = 10;
    private MineTripListAdapter spellAdapter;
    private SpecialTrainMineTripAdapter specialAdapter;
    private FlightTripListAdapter flightAdapter;

    /**
     * Stores model and type in the arguments, where initViewsAndEvents reads them. A missing key
     * reads as 0, which matches no source.
     */
    public static MineAllTripFragment newInstance(int model, int type) {
        MineAllTripFragment fragment = new MineAllTripFragment();
        Bundle args = new Bundle();
        args.putInt("model",model);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches to another source and filter: PAGE_NUM goes back to 1, setAdapter attaches a fresh
     * empty list, and the first page is requested. If a request is still pending, getAllTrips only
     * marks it stale. This page is then sent when that reply arrives, and the old reply is
     * dropped.
     */
    public void exchangeModel(int model,int type){
        this.model=model;
        this.type=type;
        PAGE_NUM=1;
        setAdapter(model,type);
        getAllTrips();
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecycler;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle args=getArguments();
        if(args!=null){
            model=args.getInt("model",0);
            type=args.getInt("type",0);
            TLog.d("trip","初始化model = "+model+"，type = "+type);
        }
        // initRecycler has to run before getAllTrips because it creates the adapter that
        // getAdapter returns. Without that adapter, getAllTrips would return without sending
        // anything.
        initRecycler();
        getAllTrips();
        initRefresh();
    }

    /**
     * Returns the adapter for the current model and type. It returns null when the pair is not
     * handled or that adapter does not exist yet, and getAllTrips uses that null as its guard.
     */
    private RecyclerView.Adapter getAdapter(){
        RecyclerView.Adapter adapter=null;
        switch (model) {
            case  1:
                switch (type){
                    case  1:
                    case  2:
                    case  3:
                        adapter=spellAdapter;
                        break;
                }
                break;
            case  2:
                switch (type){
                    case  1:
                    case  2:
                    case  3:
                        adapter=specialAdapter;
                        break;
                }
                break;
            case 5:
                switch (type){
                    case  1:
                    case  2:
                    case  3:
                        adapter=flightAdapter;
                        break;
                }
                break;
        }
        return adapter;
    }

    private void initRefresh(){
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting isCanLoadMore lets scroll loading work again after the end of the list
                // was reached.
                isCanLoadMore = true;
                PAGE_NUM = 1;
                getAllTrips();
                // The spinner is hidden straight away, not when the reply arrives.
                refresh.setRefreshing(false);
            }
        });
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped, no request is pending and the last
                // row is visible. With 10 rows, a last visible position of 9 gives 9 + 1 == 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && lastVisibleItem + 1 == getAdapter().getItemCount()){
                    if(isCanLoadMore) {
                        // 正常加载下一页
                        PAGE_NUM++;
                        getAllTrips();

                    }else{
                        Toast.makeText(mContext,"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept here because onScrollStateChanged gets no position of its own.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void getAllTrips(){
        TLog.d("trip","获取数据列表model = "+model+"，type = "+type);
        // Sends nothing for an unhandled model and type, or before setAdapter has created the
        // adapter.
        if(getAdapter()==null)return;
        // One request at a time. A call made while one is pending is sent once that reply arrives,
        // and that reply is dropped.
        if(isLoading){
            isStale=true;
            return;
        }
        // Cleared by sendAgainIfStale, which onSuccess, onFail and onError each call first.
        isLoading=true;
        switch (model){
            case 1:
                switch (type){
                    case 1:
                        // Each branch passes the driver's employee_id as text and the current
                        // page. Type 1 sends an empty or null filter, while types 2 and 3 send a
                        // fixed code. The request code (9, 111 or 112) is what onSuccess branches
                        // on.
                        MainBiz.getDriverOrder(MineAllTripFragment.this, OrderBeanList.class, 9, DriverApp.mCurrentDriver.employee_id+"","", PAGE_NUM+"", PAGE_SIZE+"");
                        break;
                    case 2:
                        MainBiz.getDriverOrder(MineAllTripFragment.this, OrderBeanList.class, 9, DriverApp.mCurrentDriver.employee_id+"","6", PAGE_NUM+"", PAGE_SIZE+"");
                        break;
                    case 3:
                        MainBiz.getDriverOrder(MineAllTripFragment.this, OrderBeanList.class, 9, DriverApp.mCurrentDriver.employee_id+"","7", PAGE_NUM+"", PAGE_SIZE+"");
                        break;
                }
                break;
            case 2:
                switch (type){
                    case 1:
                        SpecialTrainBiz.getAllTrips(MineAllTripFragment.this, SpecialTrainOrderBeanList.class,111,DriverApp.mCurrentDriver.employee_id+"",null,PAGE_NUM+"");
                        break;
                    case 2:
                        SpecialTrainBiz.getAllTrips(MineAllTripFragment.this, SpecialTrainOrderBeanList.class,111,DriverApp.mCurrentDriver.employee_id+"","6",PAGE_NUM+"");
                        break;
                    case 3:
                        SpecialTrainBiz.getAllTrips(MineAllTripFragment.this, SpecialTrainOrderBeanList.class,111,DriverApp.mCurrentDriver.employee_id+"","7",PAGE_NUM+"");
                        break;
                }
                break;
            case 5:
                switch (type){
                    case 1:
                        MainBiz.getFlightTrips(MineAllTripFragment.this, TransferTripListBean.class,112,DriverApp.mCurrentDriver.employee_id+"",null,PAGE_NUM+"");
                        break;
                    case 2:
                        MainBiz.getFlightTrips(MineAllTripFragment.this, TransferTripListBean.class,112,DriverApp.mCurrentDriver.employee_id+"","0",PAGE_NUM+"");
                        break;
                    case 3:
                        MainBiz.getFlightTrips(MineAllTripFragment.this, TransferTripListBean.class,112,DriverApp.mCurrentDriver.employee_id+"","5",PAGE_NUM+"");
                        break;
                }
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A stale reply is dropped here after the newer request has been sent, so it never reaches
        // the list.
        if(sendAgainIfStale())return;
        if(requestCode==9){

            OrderBeanList mList= (OrderBeanList) result;

            // A short page means there are no more pages. 7 rows against a PAGE_SIZE of 10 sets
            // isCanLoadMore to false, while exactly 10 keeps it true and the next page may come
            // back empty.
            if(mList.res.size()<PAGE_SIZE){
                isCanLoadMore=false;
            }else{
                isCanLoadMore=true;
            }
            if(spellList==null){
                spellList=new ArrayList<>();
            }
            // Page 1 replaces the list, as after a refresh or exchangeModel, and later pages are
            // appended.
            if(PAGE_NUM==1){
                spellList.clear();
                spellList.addAll(mList.res);
            }else{
                spellList.addAll(mList.res);
            }
            // An empty result hides the list and shows the noData view. The refresh layout is
            // hidden along with the list.
            if (spellList.size() == 0) {
                noData.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
            } else {
                noData.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
            }
            // The adapter is created here only when it does not exist yet; otherwise the existing
            // adapter is told the data changed.
            if (spellAdapter == null) {
                spellAdapter = new MineTripListAdapter(mContext, MineAllTripFragment.this);
                spellAdapter.setData(spellList);
                mRecycler.setAdapter(spellAdapter);
            } else spellAdapter.notifyDataSetChanged();
        }else if(requestCode==111){

            // Same paging steps as the request code 9 branch, applied to specialList.
            SpecialTrainOrderBeanList mList= (SpecialTrainOrderBeanList) result;

            if(mList.res.size()<PAGE_SIZE){
                isCanLoadMore=false;
            }else{
                isCanLoadMore=true;
            }
            if(specialList==null){
                specialList=new ArrayList<>();
            }
            if(PAGE_NUM==1){
                specialList.clear();
                specialList.addAll(mList.res);
            }else{
                specialList.addAll(mList.res);
            }
            if (specialList.size() == 0) {
                noData.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
            } else {
                noData.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
            }
            if (specialAdapter == null) {
                specialAdapter = new SpecialTrainMineTripAdapter(mContext, MineAllTripFragment.this);
                specialAdapter.setData(specialList);
                mRecycler.setAdapter(specialAdapter);
            } else specialAdapter.notifyDataSetChanged();
        }else if(requestCode==112){
            // The same steps again for flightList, with the clear done before a single addAll.
            TransferTripListBean mList= (TransferTripListBean) result;

            if(mList.res.size()<PAGE_SIZE){
                isCanLoadMore=false;
            }else{
                isCanLoadMore=true;
            }
            if(flightList==null){
                flightList=new ArrayList<>();
            }
            if(PAGE_NUM==1){
                flightList.clear();
            }
            flightList.addAll(mList.res);
            if (flightList.size() == 0) {
                noData.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
            } else {
                noData.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
            }
            if (flightAdapter == null) {
                flightAdapter = new FlightTripListAdapter(mContext, MineAllTripFragment.this);
                flightAdapter.setData(flightList);
                mRecycler.setAdapter(flightAdapter);
            } else flightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(int requestCode, String error) {
        super.onFail(requestCode, error);
        // A failed reply is dropped too when it is stale. Otherwise, a failure on page 3 sets
        // PAGE_NUM back to 2, so the next scroll load asks for page 3 again.
        if(sendAgainIfStale())return;
        // The failed page is requested again by the next load.
        if(PAGE_NUM>1)PAGE_NUM--;
        // Token errors end here without the error view, and other failures show it with a message.
        if(DriverUtils.isErrToken(error))return;
        toggleShowError(true,"数据获取失败",null);
    }

    /**
     * Ends the pending request. A stale one is sent again, and true tells the caller to drop its
     * reply.
     */
    private boolean sendAgainIfStale(){
        // isLoading is cleared first so that the getAllTrips call below can send. That call uses
        // the current model, type and PAGE_NUM, which is how a change made while waiting takes
        // effect.
        isLoading=false;
        if(isStale){
            isStale=false;
            getAllTrips();
            return true;
        }
        return false;
    }

    @Override
    public void onError(int requestCode, String error) {
        super.onError(requestCode, error);
        if(sendAgainIfStale())return;
        // Same page rollback as onFail, but without the error view.
        if(PAGE_NUM>1)PAGE_NUM--;
    }

    /**
     * Sets up the layout manager that the scroll listener reads, then attaches the adapter for the
     * starting model and type.
     */
    private void initRecycler() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        TLog.d("trip","初始化列表model = "+model+"，type = "+type);
        setAdapter(model,type);
    }

    /**
     * For model 1, 2 or 5, the matching list is replaced by a new empty one, even when type is
     * outside 1 to 3. The adapter is created once, reused after that, given the new list and
     * attached. Any other model changes nothing.
     */
    private void setAdapter(int model,int type){
        switch (model){
            case 1:
                spellList=new ArrayList<>();
                switch (type){
                    case 1:
                    case 2:
                    case 3:
                        if (spellAdapter == null) {
                            spellAdapter = new MineTripListAdapter(mContext, this);
                        }
                        spellAdapter.setData(spellList);
                        mRecycler.setAdapter(spellAdapter);
                        break;
                }
                break;
            case 2:
                specialList=new ArrayList<>();
                switch (type){
                    case 1:
                    case 2:
                    case 3:
                        if (specialAdapter == null) {
                            specialAdapter = new SpecialTrainMineTripAdapter(mContext, this);
                        }
                        specialAdapter.setData(specialList);
                        mRecycler.setAdapter(specialAdapter);
                        break;
                }
                break;
            case 5:
                flightList=new ArrayList<>();
                switch (type){
                    case 1:
                    case 2:
                    case 3:
                        if (flightAdapter == null) {
                            flightAdapter = new FlightTripListAdapter(mContext, this);
                        }
                        flightAdapter.setData(flightList);
                        mRecycler.setAdapter(flightAdapter);
                        break;
                }
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine_all_trip;
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, Object o, int position) {
        // Taps that come too quickly, as judged by DriverUtils.isFastClick, are ignored before any
        // page is opened.
        if(DriverUtils.isFastClick())return;
        click(position);
    }


    /**
     * Opens the page for the tapped row of the current model's list. An empty or missing list does
     * nothing.
     */
    private void click(int position){
        switch (model){
            case 1:
                if(spellList==null||spellList.size()==0)return;
                toMineTripPager("" + spellList.get(position).order_id);
                break;
            case 2:
                if(specialList==null||specialList.size()==0)return;
                // A non-empty status found inside the text "4321", such as "3", opens the driving
                // screen. Any other status opens the detail page, with a title from
                // DriverUtils.newStatusTxt.
                if(!TextUtils.isEmpty(specialList.get(position).status)&&"4321".contains(specialList.get(position).status)){
                    toDrivingContainer(""+specialList.get(position).orderId);
                }else {
                    toMineTripInfoPager("" + specialList.get(position).orderId,specialList.get(position).status);
                }
                break;
            case 5:
                if(flightList==null||flightList.size()==0)return;
                toTransferTripPager("" + flightList.get(position).getId());
                break;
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

    /**
     * Passes the id under the extra "orderId", not the "order_id" key that the other pages use.
     */
    private void toDrivingContainer(String order_id){
        Intent intent=new Intent(getActivity(),DrivingContainerActivity.class);
        intent.putExtra("orderId",order_id);
        startActivity(intent);
    }

    /**
     * Opens LoginContainerActivity with the order id and key 12. The detail page below uses the
     * same activity with key 52 and adds a title.
     */
    private void toMineTripPager(String orderId) {
        Bundle mBundle=new Bundle();
        mBundle.putString("order_id",orderId);
        mBundle.putInt("key", 12);
        MineAllTripFragment.this.readyGo(LoginContainerActivity.class,mBundle);
    }

    //专车订单详情
    private void toMineTripInfoPager(String orderId,String status){
        Bundle mBundle=new Bundle();
        mBundle.putString("order_id",orderId);
        mBundle.putString("title", DriverUtils.newStatusTxt(status));
        mBundle.putInt("key", 52);
        MineAllTripFragment.this.readyGo(LoginContainerActivity.class,mBundle);
    }

    /**
     * Opens FlightTripActivity directly, with no key in the bundle.
     */
    private void toTransferTripPager(String id){
        Bundle mBundle=new Bundle();
        mBundle.putString("order_id",id);
        readyGo(FlightTripActivity.class,mBundle);
    }


}
