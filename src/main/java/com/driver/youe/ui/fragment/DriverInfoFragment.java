/*
 * Shows and submits the driver-information step of a driver join flow. initViewsAndEvents reads
 * the hosting activity's intent extras, sets editing flags, shows the rows chosen by a shared join
 * configuration and fills them from a pending join item or from existing driver data. Route,
 * airport-route and company pick lists are fetched through MainBiz or LoginBiz with a numeric tag,
 * and onSuccess uses that tag to route each reply. Confirm validates the form and saves either
 * full information or only the emergency contact; success then moves to the next join item or the
 * ID-card step, or finishes the activity with RESULT_OK.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.api.bean.travel.CompanyBean;
import com.driver.youe.bean.AirListBean;
import com.driver.youe.bean.ChooseAirBean;
import com.driver.youe.bean.CityRideBean;
import com.driver.youe.bean.CityRideItemBean;
import com.driver.youe.bean.CompanyListBean;
import com.driver.youe.bean.JoinConfBean;
import com.driver.youe.bean.JoinItemBean;
import com.driver.youe.bean.JoinItemDataBean;
import com.driver.youe.bean.JoinListBean;
import com.driver.youe.bean.LogonBeanList;
import com.driver.youe.bean.LogonInfoBean;
import com.driver.youe.bean.PersonalDataBean;
import com.driver.youe.biz.LoginBiz;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.adapter.TypeAdapter;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.JoinConfData;
import com.driver.youe.utils.MainJoinUtil;
import com.driver.youe.utils.ToastUtil;
import com.driver.youe.widgets.AllDisplayGridView;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.dialog.AirRoadDialog;
import com.driver.youe.widgets.dialog.CompanyListDialog;
import com.driver.youe.widgets.dialog.ServiceRoadDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

/**
 * 司机加入的司机信息控件
 */

public class DriverInfoFragment extends BaseFragment {
    /**
     * Existing driver data from the "driverInfo" extra; fills the form when no join item is
     * present and preselects the vehicle grade.
     */
    private PersonalDataBean.DriverInfoBean driverInfoBean;
    @BindView(R.id.txt_driver_info_city)
    TextView txtCity;
    @BindView(R.id.txt_driver_info_phone)
    TextView txtPhone;
    @BindView(R.id.txt_driver_info_business_type)
    TextView txtBusinessType;//业务类型

    @BindView(R.id.ll_service_road)
    LinearLayout llServiceRoad;
    @BindView(R.id.txt_driver_info_service)
    TextView txtService;
    @BindView(R.id.img_driver_info_service_arrow)
    ImageView imgServiceArrow;

    @BindView(R.id.ll_driver_grade)
    LinearLayout llDriverGrade;
    @BindView(R.id.txt_driver_grade)
    TextView txtDriverGrade;

    @BindView(R.id.gv_driver_motion_type)
    AllDisplayGridView gvDriverMotionType;

    @BindView(R.id.ll_driver_info_company)
    LinearLayout llCompany;
    @BindView(R.id.txt_driver_info_company)
    TextView txtCompany;
    @BindView(R.id.img_driver_info_company_arrow)
    ImageView imgCompanyArrow;

    @BindView(R.id.edit_driver_info_contact_name)
    EditText editContactName;
    @BindView(R.id.edit_driver_info_contact_phone)
    EditText editContactPhone;

    @BindView(R.id.btn_driver_info_confirm)
    Button btnConfirm;

    @BindViews(value = {R.id.txt_driver_info_remarks, R.id.txt_driver_info_supply})
    List<TextView> txtRemarks;
    @BindViews(value = {R.id.ll_driver_info_city, R.id.ll_driver_info_phone, R.id.ll_driver_info_business_type, R.id.ll_driver_info_id, R.id.ll_driver_info_contact_name, R.id.ll_driver_info_contact_phone})
    List<LinearLayout> llItem;

    private Activity activity;

    /**
     * Business type from the "type" extra: 1 picks city routes, 5 picks airport routes, and 2 and
     * 5 show the grade grid instead of the service-road row.
     */
    private int driverType;
    private JoinItemBean joinItemBean;
    private JoinListBean joinListBean;
    private String cityCode;
    private String routeId;
    private String routeName;
    private ServiceRoadDialog serviceRoadDialog;
    private AirRoadDialog airRoadDialog;

    /**
     * gid and airname are set by the airport-route dialog and take the place of routeId and
     * routeName when driverType is 5.
     */
    private String gid;
    private String airname;
    private CompanyListDialog companyDialog;
    private boolean isTaxi;
    private boolean isJoin;//用于判断是以 添加或者编辑状态进行显示
    private boolean isJoin1;//用于判断提交完整司机信息还是仅提交联系人
    /**
     * Raw "isJoin" extra: 1 shows the company row and starts read-only with an edit toggle; 2 is
     * editable but saves only the contact; any other value is a full editable join.
     */
    private int showState = 0;
    private String cityName;
    private String companyId;
    /**
     * Set only when a city route is picked, and forwarded to the ID-card step.
     */
    private String load_num;
    /**
     * Shared join configuration whose driver_info string decides which rows show and which fields
     * are validated; read once in initViewsAndEvents.
     */
    JoinConfBean.JoinConfItemBean joinConf;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_driver_info;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
     * Backing list for the grade grid; created here only for types 2 and 5 and refilled in
     * typeAdapterShowState.
     */
    private List<CityRideItemBean> data;

    /**
     * Null unless driverType is 2 or 5; its selected item supplies the grade value and, for type
     * 2, the taxi flag.
     */
    private TypeAdapter adapter;

    /**
     * Order matters: initShowState must set the flags before initViewFromJoin, the config must
     * hide rows before data fills them, and showViewFromJoin takes precedence over showViewFrom
     * when both sources exist.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false,
                false, false, R.drawable.return_white,
                "司机信息", -1, "", "");
        registerBack();
        activity = Objects.requireNonNull(getActivity());
        Bundle bundle = activity.getIntent().getExtras();
        // Without extras the method stops here, leaving every view as the layout defines it and
        // driverType at 0.
        if (bundle == null) return;
        // Stores the raw value in showState and derives isJoin and isJoin1 from it.
        initShowState(showState = bundle.getInt("isJoin", 0));

        txtCompany.setEnabled(false);
        // The company row appears only in mode 1, where the form starts read-only.
        llCompany.setVisibility(showState == 1 ? View.VISIBLE : View.GONE);
        driverType = bundle.getInt("type", 0);
        isTaxi = bundle.getBoolean("isTaxi", false);
        cityName = bundle.getString("adCityName", "");
        txtCity.setText(cityName);
        cityCode = bundle.getString("adCode", "");
        joinListBean = bundle.getParcelable("JoinList");
        driverInfoBean = (PersonalDataBean.DriverInfoBean) bundle.getSerializable("driverInfo");
        // Only the first join item is shown; reJoin hands the remaining items on later.
        if (joinListBean != null && joinListBean.joinList != null && joinListBean.joinList.size() > 0) {
            joinItemBean = joinListBean.joinList.get(0);
        }

        llServiceRoad.setVisibility(driverType == 2
                || driverType == 5
                ? View.GONE : View.VISIBLE);
        llDriverGrade.setVisibility(driverType == 2
                || driverType == 5
                ? View.VISIBLE : View.GONE);
        // Types 2 and 5 request the city's grade options (tag 5); the grid fills when that reply
        // arrives.
        if (driverType == 2
                || driverType == 5) {
            data = new ArrayList<>();
            adapter = new TypeAdapter(mContext, data);
            gvDriverMotionType.setAdapter(adapter);
            gvDriverMotionType.setHorizontalSpacing(10);
            gvDriverMotionType.setVerticalSpacing(10);
            getCityRideType(cityCode, driverType + "");
        }
        // Only mode 1 starts with isJoin false, so only mode 1 gets the edit/cancel title button.
        if (!isJoin) {//isJoin == false 时可切换编辑状态
            initTitle(true, true, false,
                    false, true, R.drawable.return_white,
                    "司机信息", -1, "", "编辑");
            // Toggling flips isJoin, and only the contact fields and the confirm button follow it;
            // the service text and the arrows keep the state set by initViewFromJoin.
            right_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isJoin) {
                        right_tv.setText("编辑");
                        isJoin = false;
                    } else {
                        right_tv.setText("取消");
                        isJoin = true;
                    }
                    contactViewFromJoin(isJoin);
                }
            });
        }

        //更新view显示
        initViewFromJoin(isJoin);

        // With an empty config this can call toNext before the form is filled, skipping the page.
        joinConf = JoinConfData.getInstance().getJoinConf();
        showViewFromConfig(joinConf);

        if (joinItemBean != null) {
            showViewFromJoin(joinItemBean);
        } else if (driverInfoBean != null) {

            showViewFrom(driverInfoBean);
        } else {
            // With no stored data, a new join shows only the logged-in driver's phone and the
            // business type name.
            if (isJoin) {
                if (DriverApp.mCurrentDriver != null) {
                    txtPhone.setText(DriverApp.mCurrentDriver.tel);
                }
                txtBusinessType.setText(DriverUtils.driverTypeTxt(driverType));
            }
        }
    }

    /**
     * Maps the mode to two flags: 1 gives both false, 2 gives isJoin true and isJoin1 false, and 0
     * or any other value gives both true. isJoin controls editability; isJoin1 chooses saveInfo
     * over saveContact.
     */
    private void initShowState(int isJoin) {
        switch (isJoin) {
            case 1:
                this.isJoin = false;
                this.isJoin1 = this.isJoin;
                break;
            case 2:
                this.isJoin = true;
                this.isJoin1 = false;
                break;
            default:
                this.isJoin = true;
                this.isJoin1 = this.isJoin;
                break;
        }
    }

    /**
     * Clears the service text so that only showViewFrom or showViewFromJoin sets it; the grade
     * grid shows for a full join and the grade text shows otherwise.
     */
    private void initViewFromJoin(boolean isJoin) {
        txtService.setText("");
        txtService.setEnabled(isJoin);
        gvDriverMotionType.setVisibility(isJoin1 ? View.VISIBLE : View.GONE);
        imgServiceArrow.setVisibility(isJoin ? View.VISIBLE : View.GONE);
        txtDriverGrade.setVisibility(isJoin1 ? View.GONE : View.VISIBLE);
        imgCompanyArrow.setVisibility(isJoin ? View.VISIBLE : View.GONE);

        editContactName.setEnabled(isJoin);
        editContactPhone.setEnabled(isJoin);
        btnConfirm.setVisibility(isJoin ? View.VISIBLE : View.GONE);
    }

    /**
     * A missing config gives a tip and leaves row visibility as laid out. An empty or "[]"
     * driver_info skips the step through toNext. Otherwise row i shows only if driver_info
     * contains Constant.driverInfoList[i], tested as a substring.
     */
    private void showViewFromConfig(JoinConfBean.JoinConfItemBean joinConf) {
        if (null == joinConf) {
            tip("配置获取失败,无法提交数据");
            return;
        }
        if (TextUtils.isEmpty(joinConf.driver_info)
                || "[]".equals(joinConf.driver_info)) {
            toNext();
            return;
        }
        for (int i = 0; i < llItem.size(); i++) {
            llItem.get(i).setVisibility(joinConf.driver_info.contains(Constant.driverInfoList[i]) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Subset of initViewFromJoin used by the edit toggle; it leaves txtService and the arrows
     * untouched.
     */
    private void contactViewFromJoin(boolean isJoin) {
        editContactName.setEnabled(isJoin);
        editContactPhone.setEnabled(isJoin);
        btnConfirm.setVisibility(isJoin ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the form from saved driver data; routeId is restored here but routeName is not.
     */
    private void showViewFrom(PersonalDataBean.DriverInfoBean driverInfoBean) {
        if (driverInfoBean == null) return;

        //驳回
        txtRemarks.get(0).setVisibility(driverInfoBean.getSupply() == 3
                && !TextUtils.isEmpty(driverInfoBean.getRemark())
                ? View.VISIBLE : View.GONE);
        // Hidden views also get empty text. For example, supply 1 with supplyInfo set shows only
        // the second view and clears the first.
        txtRemarks.get(0).setText(driverInfoBean.getSupply() == 3
                && !TextUtils.isEmpty(driverInfoBean.getRemark())
                ? driverInfoBean.getRemark() : "");

        //补充
        txtRemarks.get(1).setVisibility(driverInfoBean.getSupply() == 1
                && !TextUtils.isEmpty(driverInfoBean.getSupplyInfo())
                ? View.VISIBLE : View.GONE);
        txtRemarks.get(1).setText(driverInfoBean.getSupply() == 1
                && !TextUtils.isEmpty(driverInfoBean.getSupplyInfo())
                ? driverInfoBean.getSupplyInfo() : "");

        txtPhone.setText(driverInfoBean.getTel());
        txtBusinessType.setText(DriverUtils.driverTypeTxt(driverInfoBean.getDriverType()));
        routeId = driverInfoBean.getRouteId();
        txtService.setText(driverInfoBean.getServiceRoad());
        // An empty grade name keeps the grade text as laid out instead of blanking it.
        if (!TextUtils.isEmpty(driverInfoBean.getGradeName()))
            txtDriverGrade.setText(driverInfoBean.getGradeName());
        txtCompany.setText(driverInfoBean.getCompany());

        editContactName.setText(driverInfoBean.getContact());
        editContactPhone.setText(driverInfoBean.getContactTel());
    }

    /**
     * Fills the form from a pending join item; its remarks always show in the first remark view,
     * and both routeId and routeName are restored so a resubmit can send them.
     */
    private void showViewFromJoin(JoinItemBean joinItemBean) {
        if (joinItemBean == null || joinItemBean.driverInfo == null)
            return;

        JoinItemDataBean driverInfo = joinItemBean.driverInfo;
        txtRemarks.get(0).setVisibility(View.VISIBLE);
        txtRemarks.get(0).setText(joinItemBean.remarks);

        txtPhone.setText(driverInfo.tel);
        txtBusinessType.setText(DriverUtils.driverTypeTxt(driverInfo.driverType));
        if (!TextUtils.isEmpty(driverInfo.gradeName))
            txtDriverGrade.setText(driverInfo.gradeName);
        routeId = driverInfo.routeId;
        routeName = driverInfo.serviceRoad;
        txtService.setText(driverInfo.serviceRoad);

        txtCompany.setText(driverInfo.company);
        editContactName.setText(driverInfo.contact);
        editContactPhone.setText(driverInfo.contactTel);
    }

    /**
     * The dialog and its listener are created on the first call and reused afterwards; the list
     * goes to the constructor only then. A pick stores the route name, id and load_num for
     * saveInfo and toIDCard.
     */
    private void showServiceRoadDialog(List<LogonInfoBean> list) {
        if (serviceRoadDialog == null) {
            serviceRoadDialog = new ServiceRoadDialog(mContext, 0, list);
            serviceRoadDialog.setOnItemClickListener(new ServiceRoadDialog.OnItemClickListener() {
                @Override
                public void onItemClick(List<LogonInfoBean> data, int position) {
                    LogonInfoBean bean = data.get(position);
                    if (bean != null) {
                        routeName = bean.route_name;
                        routeId = bean.id + "";
                        load_num = bean.load_num+"";
                        txtService.setText(routeName);
                    }
                }
            });

        }
        if (!serviceRoadDialog.isShowing()) {

            serviceRoadDialog.show();
        }
    }

    /**
     * Same pattern for airport routes; a pick goes to gid and airname, which are used when
     * driverType is 5.
     */
    private void showAirRoadDialog(List<ChooseAirBean> list) {
        if (airRoadDialog == null) {
            airRoadDialog = new AirRoadDialog(mContext, 0, list);
            airRoadDialog.setOnItemClickListener(new AirRoadDialog.OnItemClickListener() {
                @Override
                public void onItemClick(List<ChooseAirBean> data, int position) {
                    ChooseAirBean bean = data.get(position);
                    if (bean != null) {


                        txtService.setText(bean.airname);
                        airname = bean.airname;
                        gid = bean.gid + "";

                    }
                }
            });

        }
        if (!airRoadDialog.isShowing()) {

            airRoadDialog.show();
        }
    }

    /**
     * 公司列表
     */
    private void showCompanyDialog(List<CompanyBean> list) {
        // Created once like the route dialogs; a pick stores companyId, which saveInfo sends as it
        // is, null if nothing was picked.
        if (companyDialog == null) {
            companyDialog = new CompanyListDialog(mContext, 1, list);
            companyDialog.setOnItemClickListener(new CompanyListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(List<CompanyBean> data, int position) {
                    CompanyBean bean = data.get(position);
                    if (bean != null) {

                        companyId = bean.getCompanyId() + "";
                        txtCompany.setText(bean.getCompanyName());

                    }
                }
            });
        }
        if (!companyDialog.isShowing()) {
            companyDialog.show();
        }
    }

    /**
     * Single handler for the service text, the company text and the confirm button.
     */
    @OnClick({R.id.txt_driver_info_service, R.id.txt_driver_info_company, R.id.btn_driver_info_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_driver_info_confirm:
                // isJoin1 chooses between the full save and the contact-only save.
                if (isJoin1) {
                    saveInfo();
                } else {
                    saveContact();
                }
                break;
            case R.id.txt_driver_info_service:
                // Types other than 1 and 5 do nothing on a service click.
                if (driverType == 1) {
                    getRouteByCityCode();
                } else if (driverType == 5) {
                    getAllAirCars();

                }
                break;
            case R.id.txt_driver_info_company:
                // Types 1 and 5 query companies by the picked route (routeId or gid) with no city;
                // other types query by city code. For example, type 1 with no route picked shows a
                // prompt and sends nothing.
                String id = "";
                if (driverType == 1) {
                    id = routeId;
                } else if (driverType == 5) {
                    id = gid;
                }
                if (driverType != 1 && driverType != 5) {
                    getCompanies(driverType, cityCode, "");
                }else{
                    if (!TextUtils.isEmpty(id)) {
                        getCompanies(driverType, "", id);
                    }else {
                        ToastUtil.show(mContext, "请选择线路");
                    }
                }
                break;
        }
    }

    /**
     * Tag 1 routes the reply to onSuccess's save branch; with no network it only shows a toast and
     * never shows the load dialog.
     */
    private void saveInfoInterface(String employeeId, String cityCode, String type, String change_type, String route_id, String route_name, String company_id, String transport_type, String contact, String contact_tel) {
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            ToastUtil.show(mContext, "请检查网络");
            return;
        }
        LoadDialog.show(mContext);
        MainBiz.saveInfo(this, BaseBean.class, 1,
                employeeId, cityCode, type, change_type, route_id, route_name, company_id, transport_type, contact, contact_tel);
    }

    /**
     * Contact-only save, also tag 1, so its success follows the same toNext path.
     */
    private void saveInfoInterface(String employee_id, String contact, String tel) {
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            ToastUtil.show(mContext, "请检查网络");
            return;
        }
        LoadDialog.show(mContext);
        MainBiz.saveInfo(this, BaseBean.class, 1,
                employee_id, "1", contact, tel);
    }

    /**
     * Tag 2; the reply opens the city route dialog.
     */
    private void getRouteByCityCode() {
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            ToastUtil.show(mContext, "请检查网络");
            return;
        }
        LoadDialog.show(mContext);
        LoginBiz.getRouteByCityCode(this, LogonBeanList.class, 2, cityCode);
    }

    /**
     * Tag 3; needs the logged-in driver for employee_id.
     */
    private void getAllAirCars() {
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            ToastUtil.show(mContext, "请检查网络");
            return;
        }
        if (DriverApp.mCurrentDriver == null) {
            ToastUtil.show(mContext, "数据获取失败，请返回首页重新进入");
            return;
        }
        LoadDialog.show(mContext);
        MainBiz.airList(this, AirListBean.class, 3, cityCode, DriverApp.mCurrentDriver.employee_id+"");
    }

    /**
     * Tag 5; the reply feeds the grade grid.
     */
    private void getCityRideType(String cityCode, String serviceType) {
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            ToastUtil.show(mContext, "请检查网络");
            return;
        }
        LoadDialog.show(mContext);
        MainBiz.getCityRideType(this, CityRideBean.class, 5, cityCode, serviceType);
    }

    /**
     * MainBiz.getCompanies receives routeCode before cityCode, the reverse of this method's
     * parameter order. Tag 4.
     */
    private void getCompanies(int cathectic, String cityCode, String routeCode) {
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            ToastUtil.show(mContext, "请检查网络");
            return;
        }
        LoadDialog.show(mContext);
        MainBiz.getCompanies(this, CompanyListBean.class, 4, cathectic, routeCode, cityCode);
    }

    /**
     * Called only when joinItemBean is set, so joinList holds at least one item. With more than
     * one, it drops the current item and passes the rest to the next join page; three items, for
     * example, go on as two. With one left, it calls driverJoin (tag 6), and that success finishes
     * the activity.
     */
    private void reJoin() {
        List<JoinItemBean> data = new ArrayList<>(joinListBean.joinList);
        if (data.size() > 1) {
            data.remove(0);
            JoinListBean joinListBean1 = new JoinListBean(data);
            MainJoinUtil.NextJoinModel(this, getActivity(),
                    cityCode, driverType + "", isTaxi, joinListBean1);
        } else {
            if (DriverApp.mCurrentDriver == null) {
                tip("数据异常，请返回首页");
                return;
            }
            LoadDialog.show(mContext);
            MainBiz.driverJoin(this, BaseBean.class, 6, DriverApp.mCurrentDriver.employee_id + "");
        }
    }

    /**
     * Opens the ID-card step with request code 111; onActivityResult catches its OK result.
     */
    private void toIDCard() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 98);
        bundle.putString("cityCode", cityCode);
        bundle.putString("serviceType", driverType + "");
        bundle.putBoolean("isTaxi", isTaxi);//設置一個標識 isTaxi
        bundle.putString("load_num",load_num);
        readyGoForResult(LoginContainerActivity.class, 111, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes an OK result from the ID-card step upward by finishing this activity with OK as
        // well.
        if (requestCode == 111
                && resultCode == Activity.RESULT_OK) {
            TLog.d("onActivityResult",
                    "driverInfo------requestCode == 111 && resultCode == Activity.RESULT_OK后setResult");
            setResult();
        }
    }

    /**
     * Returns quietly once the fragment is detached, since there is no activity to finish.
     */
    private void setResult() {
        if (getActivity() == null) return;
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * A full join continues with the next pending item or with ID-card verification; contact-only
     * saves in modes 1 and 2 finish with OK.
     */
    private void toNext() {
        if (isJoin1) {//添加司机增加

            if (joinItemBean != null) {
                //reJoin
                reJoin();
            } else {
                //认证 IDCard
                toIDCard();
            }
        } else {
            setResult();
        }
    }

    /**
     * Dismisses the load dialog, then dispatches on the tag given when the request was sent: 1
     * save, 2 routes, 3 airport routes, 4 companies, 5 grades, 6 join.
     */
    @Override
    public void onSuccess(int count, Object response) {
        super.onSuccess(count, response);
        LoadDialog.dismiss(mContext);
        if (count == 1) {//修改加入状态
            // For type 2, isTaxi is recomputed from the selected grade; it is true only when the
            // label equals "出租车" and false when nothing is selected.
            if (driverType==2){
                isTaxi = TextUtils.equals("出租车",adapter!=null&&adapter.getItemBean()!=null&&adapter.getItemBean().getLabel()!=null?adapter.getItemBean().getLabel():"");
            }
                toNext();
        } else if (count == 2) {//查询线路
            LogonBeanList bean = (LogonBeanList) response;
            if (bean != null && bean.res != null && bean.res.size() > 0) {
                showServiceRoadDialog(bean.res);
            } else {
                ToastUtil.show(mContext, "当前城市暂未开通线路");
            }
        } else if (count == 3) {//获取空港线路
            AirListBean bean = (AirListBean) response;
            if (bean != null && bean.res != null && bean.res.size() > 0) {
                showAirRoadDialog(bean.res);
            } else {
                ToastUtil.show(mContext, "当前城市暂未开通线路");
            }

        } else if (count == 4) {//获取公司
            CompanyListBean bean = (CompanyListBean) response;
            if (bean != null && bean.res != null && bean.res.size() > 0) {

                showCompanyDialog(bean.res);
            } else {
                ToastUtil.show(mContext, "该区域或线路未查到公司");
            }
        } else if (count == 5) {//获取业务类型
            // Stored so typeAdapterShowState can rebuild the grid from it.
            cityRideBean = (CityRideBean) response;
            typeAdapterShowState(isJoin);

        } else if (count == 6) {//司机加入
            setResult();
        }
    }


    /**
     * Only closes the load dialog; the form keeps its input so the user can retry.
     */
    @Override
    public void onFail(int count, String errMsg) {
        super.onFail(count, errMsg);
        LoadDialog.dismiss(mContext);
    }

    /**
     * Same as onFail: only the load dialog is closed.
     */
    @Override
    public void onError(int count, String errMsg) {
        super.onError(count, errMsg);
        LoadDialog.dismiss(mContext);
    }

    private CityRideBean cityRideBean;

    /**
     * Replaces the grid contents with the fetched options and preselects a grade. The join item's
     * vehicle grade is set first, and the driver data's grade overrides it when both exist.
     * Reached only from tag 5, which is requested only for types 2 and 5, when adapter exists.
     */
    private void typeAdapterShowState(boolean isJoin) {
        if(data==null){
            data = new ArrayList<>();
        }
        data.clear();
        if (cityRideBean!=null && cityRideBean.res!=null) {

            data.addAll(cityRideBean.res);
        }
        adapter.setData(data);
        if (joinItemBean != null && joinItemBean.vehicleInfo != null) {
            adapter.setItemBean(joinItemBean.vehicleInfo.gradeName);
            adapter.notifyDataSetChanged();
        }
        if (driverInfoBean != null) {
            adapter.setItemBean(driverInfoBean.getGradeName());
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 司机加入
     */
    private void saveInfo() {
        // The save needs both the logged-in driver and the config; if either is missing it stops
        // with a message.
        if (DriverApp.mCurrentDriver == null) {
            ToastUtil.show(mContext, "数据获取失败，请返回首页重新进入");
            return;
        }
        if (null == joinConf) {
            tip("配置获取失败,无法提交数据");
            return;
        }

        String driverId = DriverApp.mCurrentDriver.employee_id + "";//司机id
        // joinConf.type is sent as change_type.
        int changeType = joinConf.type;
        //线路id
        String routeId1 = "";
        // Route id and name come from the city route pick for type 1 or from the airport pick for
        // type 5, and are empty otherwise.
        if (driverType == 1) {
            routeId1 = routeId;
        } else if (driverType == 5) {
            routeId1 = gid;
        }
        String routeName1 = "";
        if (driverType == 1) {
            routeName1 = routeName;
        } else if (driverType == 5) {
            routeName1 = airname;
        }

        String companyId = this.companyId;//公司id

        String gradeName = "";
        String contactName = editContactName.getText().toString();//联系人
        String contactPhone = editContactPhone.getText().toString();//联系人电话

        String driverInfo = joinConf.driver_info != null ? joinConf.driver_info : "";
        // Keyed on Constant.driverInfoList[3], the key for the fourth llItem row. Only type 1 with
        // that key keeps and requires its route id; every other case sends an empty id, so type 5
        // with gid set still sends "".
        if (driverInfo.contains(Constant.driverInfoList[3]) && driverType == 1) {
            if (TextUtils.isEmpty(routeId1)) {
                ToastUtil.show(mContext, "请选择线路");
                return;
            }
        } else {
            routeId1 = "";
        }
        CityRideItemBean itemBean = adapter != null ? adapter.getItemBean() : null;
        // The same key makes types 2 and 5 require a grade choice, whose value is sent as
        // transport_type.
        if (driverInfo.contains(Constant.driverInfoList[3])) {
            if (driverType == 2 || driverType == 5) {
                if (itemBean == null) {
                    ToastUtil.show(mContext, "请选择运力类型");
                    return;
                }
                gradeName = itemBean.getValue();
            }

        }
        // Contact fields are validated only when their key is present and are sent empty
        // otherwise, so typed text in hidden rows is not submitted.
        if (driverInfo.contains(Constant.driverInfoList[4])) {
            if (TextUtils.isEmpty(contactName)) {
                tip("请填写紧急联系人");
                return;
            }
        } else {
            contactName = "";
        }
        if (driverInfo.contains(Constant.driverInfoList[5])) {
            if (TextUtils.isEmpty(contactPhone)) {
                tip("请填写紧急联系人电话");
                return;
            }
            // Only the length is checked: a 10-character entry is rejected and anything of 11 or
            // more passes.
            if (contactPhone.length() < 11) {
                tip("紧急人电话格式不正确");
                return;
            }
        } else {
            contactPhone = "";
        }

        saveInfoInterface("" + driverId,
                cityCode,
                driverType + "",
                changeType + "",
                routeId1,
                routeName1,
                companyId,
                gradeName,
                contactName,
                contactPhone);
    }

    /**
     * Contact-only variant of saveInfo for modes 1 and 2, with the same contact rules; it reads
     * joinConf.driver_info directly.
     */
    private void saveContact() {
        if (DriverApp.mCurrentDriver == null) {
            ToastUtil.show(mContext, "数据获取失败，请返回首页重新进入");
            return;
        }
        if (null == joinConf) {
            tip("配置获取失败,无法提交数据");
            return;
        }
        String driverId = DriverApp.mCurrentDriver.employee_id + "";//司机id
        String contactName = editContactName.getText().toString();//联系人
        if (joinConf.driver_info.contains(Constant.driverInfoList[4])) {
            if (TextUtils.isEmpty(contactName)) {
                tip("请填写紧急联系人");
                return;
            }
        } else {
            contactName = "";
        }
        String contactPhone = editContactPhone.getText().toString();//联系人电话
        if (joinConf.driver_info.contains(Constant.driverInfoList[5])) {
            if (TextUtils.isEmpty(contactPhone)) {
                tip("请填写紧急联系人电话");
                return;
            }
            if (contactPhone.length() < 11) {
                tip("紧急人电话格式不正确");
                return;
            }

        } else {
            contactPhone = "";
        }
        saveInfoInterface("" + driverId, contactName, contactPhone);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }
}
