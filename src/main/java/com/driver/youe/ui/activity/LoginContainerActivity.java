/*
 * Hosts one screen at a time. The caller puts an integer code in the start bundle under KEY,
 * getBundleExtras copies it into key, and initViewsAndEvents maps that code through a switch to a
 * new fragment placed into the container_login view of activity_login. The switch relies on
 * getBundleExtras having stored the code first; when no bundle arrives, key keeps its default and
 * the login screen is shown. Back presses go to whichever fragment sits first in the fragment
 * manager, so some screens can consume or block them, and activity results reach UMShareAPI before
 * the base class. Each network-connected callback constructs a new UpdateVersion for the current
 * context.
 */
package com.driver.youe.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.base.BaseActivity;
import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.gaodemap.AMapFragment;
import com.driver.youe.specialtrain.fragment.SpecialTrianMingXiFragment;
import com.driver.youe.specialtrain.fragment.SpecialTrianSettingFragment;
import com.driver.youe.ui.fragment.AboutMeFragment;
import com.driver.youe.ui.fragment.AccountAndSecurityFragment;
import com.driver.youe.ui.fragment.ActRewHistoryDetFragment;
import com.driver.youe.ui.fragment.ActRewHistoryFragment;
import com.driver.youe.ui.fragment.ActRewardDetFragment;
import com.driver.youe.ui.fragment.ActRewardFragment;
import com.driver.youe.ui.fragment.ActiveAwardLogFragment;
import com.driver.youe.ui.fragment.ActiveDetailFragment;
import com.driver.youe.ui.fragment.ActiveListFragment;
import com.driver.youe.ui.fragment.ActiveOrderLogFragment;
import com.driver.youe.ui.fragment.AirListFragment;
import com.driver.youe.ui.fragment.CallPoliceFragment;
import com.driver.youe.ui.fragment.CarInfoFragment;
import com.driver.youe.ui.fragment.CarInfoMiddleFragment;
import com.driver.youe.ui.fragment.CarInsurancePhotoFragment;
import com.driver.youe.ui.fragment.CarOwnersFragment;
import com.driver.youe.ui.fragment.CardAddFragment;
import com.driver.youe.ui.fragment.CardInfoFragment;
import com.driver.youe.ui.fragment.CardListFragment;
import com.driver.youe.ui.fragment.ChooseAddressFragment;
import com.driver.youe.ui.fragment.ChooseCarNumberFragemnt;
import com.driver.youe.ui.fragment.ChooseCityFragment;
import com.driver.youe.ui.fragment.ChooseDownCityFragment;
import com.driver.youe.ui.fragment.ChooseUpCityFragment;
import com.driver.youe.ui.fragment.ClassesQueueFragment;
import com.driver.youe.ui.fragment.ColorChooseFragment;
import com.driver.youe.ui.fragment.CompanyFragment;
import com.driver.youe.ui.fragment.ConfirmAmountFragment;
import com.driver.youe.ui.fragment.ConfirmUpAndDownFragment;
import com.driver.youe.ui.fragment.DataUploadFragment;
import com.driver.youe.ui.fragment.DataUploadFragmentNew;
import com.driver.youe.ui.fragment.DriverIDCardFragment;
import com.driver.youe.ui.fragment.DriverInfoFragment;
import com.driver.youe.ui.fragment.DrivingLicencePhotoFragment;
import com.driver.youe.ui.fragment.DrivingLicensePhotoFragment;
import com.driver.youe.ui.fragment.DrivingTaxiCardFragment;
import com.driver.youe.ui.fragment.FeedBackFragment;
import com.driver.youe.ui.fragment.FlightLineFragment;
import com.driver.youe.ui.fragment.GXHFragment;
import com.driver.youe.ui.fragment.HowToComplaintFragment;
import com.driver.youe.ui.fragment.IdentyfyFragment;
import com.driver.youe.ui.fragment.IncomeFragment;
import com.driver.youe.ui.fragment.InvitationAwardFragment;
import com.driver.youe.ui.fragment.InvitationFragment;
import com.driver.youe.ui.fragment.InviteAwardFragment;
import com.driver.youe.ui.fragment.JoinGuideFragment;
import com.driver.youe.ui.fragment.JoinTypeFragment;
import com.driver.youe.ui.fragment.LegalProvisionsFragment;
import com.driver.youe.ui.fragment.ListenExamineFragment;
import com.driver.youe.ui.fragment.ListenerClassesFragment;
import com.driver.youe.ui.fragment.LoginFragment;
import com.driver.youe.ui.fragment.MessageFragment;
import com.driver.youe.ui.fragment.MessageInfoFragment;
import com.driver.youe.ui.fragment.MessageListFragment;
import com.driver.youe.ui.fragment.MineAllTripFragment;
import com.driver.youe.ui.fragment.MineTripFragment;
import com.driver.youe.ui.fragment.MingXiFragment;
import com.driver.youe.ui.fragment.ModelSetFragmnet;
import com.driver.youe.ui.fragment.ModelSetTransferFragment;
import com.driver.youe.ui.fragment.MoreOrderProblemFragment;
import com.driver.youe.ui.fragment.MyCarFragment;
import com.driver.youe.ui.fragment.MyCarLoadUpPicFragment;
import com.driver.youe.ui.fragment.MyCarPicMessageFragment;
import com.driver.youe.ui.fragment.MyCustomerServiceFragment;
import com.driver.youe.ui.fragment.MyOrderProblemFragment;
import com.driver.youe.ui.fragment.MyOrderProblemMoreFragment;
import com.driver.youe.ui.fragment.NaFragment;
import com.driver.youe.ui.fragment.OkPayFragment;
import com.driver.youe.ui.fragment.OrderOverFragment;
import com.driver.youe.ui.fragment.OrderProblemFragment;
import com.driver.youe.ui.fragment.PaymentOtherFragment;
import com.driver.youe.ui.fragment.PermissionFragment;
import com.driver.youe.ui.fragment.PersonInfoSettingFragment;
import com.driver.youe.ui.fragment.PersonalCenterEditFragment;
import com.driver.youe.ui.fragment.PersonalCenterZLFragment;
import com.driver.youe.ui.fragment.PersonalDataFragment;
import com.driver.youe.ui.fragment.RecordFragment;
import com.driver.youe.ui.fragment.RegisterFragment;
import com.driver.youe.ui.fragment.RoadLineFragement;
import com.driver.youe.ui.fragment.SetPasswordFragment;
import com.driver.youe.ui.fragment.SetPayPwdFragment;
import com.driver.youe.ui.fragment.SetPayPwdNextFragment;
import com.driver.youe.ui.fragment.SettingFragment;
import com.driver.youe.ui.fragment.SpellCarFragment;
import com.driver.youe.ui.fragment.SpellChooseSeatFragment;
import com.driver.youe.ui.fragment.SpellConfirmUseCarFragment;
import com.driver.youe.ui.fragment.TiXianCountFragment;
import com.driver.youe.ui.fragment.TiXianMingXiFragment;
import com.driver.youe.ui.fragment.TransferListChooseFragment;
import com.driver.youe.ui.fragment.TransportTypeFragment;
import com.driver.youe.ui.fragment.UnPayFragment;
import com.driver.youe.ui.fragment.UpdateTelFragment;
import com.driver.youe.ui.fragment.UseHelpFragment;
import com.driver.youe.ui.fragment.VehicleTypeFragment;
import com.driver.youe.ui.fragment.WithdrawDepositDateFragment;
import com.driver.youe.ui.fragment.WithdrawDepositFragment;
import com.driver.youe.ui.fragment.WithdrawDepositResultFragment;
import com.driver.youe.ui.fragment.YuEMingXiFragment;
import com.driver.youe.utils.UpdateVersion;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.base.BaseMainAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * Desc: Fragment container
 */
public class LoginContainerActivity extends BaseActivity {

    /**
     * -----------------------------------Login Related---------------------------------------
     */
    public static final String KEY = "key";
    /**
     * The codes below are the values callers store under KEY. Every code used as a case label in
     * initViewsAndEvents must be distinct, because Java rejects duplicate case labels at compile
     * time. Zero is also the field default for key and the value Bundle.getInt returns when KEY is
     * absent, so a start bundle without the extra opens the login screen.
     */
    public static final int FRAGMENT_LOGIN = 0;
    /**
     * Value 1 selects RegisterFragment. The numbering is not contiguous (10, 17, 19 and 54 are
     * skipped), so a new screen needs a value that is not already taken rather than the next count
     * of constants.
     */
    public static final int FRAGMENT_REGISTER = 1;

    /**
     * -----------------------------------12 Car Related---------------------------------------
     */
    // Car Owner
    public static final int FRAGMENT_CAR_OWNERS = 2;
    // Select City
    public static final int FRAGMENT_CHOOSE_CITY = 3;
    /**
     * Code 4 opens ChooseCarNumberFragemnt, one of the screens with its own Back handling in
     * onKeyDown.
     */
    public static final int FRAGMENT_CHOOSE_CAR_NUMBER = 4;
    public static final int FRAGMENT_ROAD_LINE = 5;
    public static final int FRAGMENT_DATA_UPLOAD = 6;
    // Message
    public static final int FRAGMENT_MESSAGE = 7;
    public static final int FRAGMENT_MESSAGE_LIST = 8;
    public static final int FRAGMENT_MESSAGE_INFO = 9;
    // Traval ordier history
    public static final int FRAGMENT_MINE_TRIP = 11;
    /**
     * Code 12 opens MineTripFragment with no arguments, whereas code 11 builds MineAllTripFragment
     * through newInstance.
     */
    public static final int FRAGMENT_MINE_TRIP_ER = 12;
    public static final int FRAGMENT_MINE_SETTING = 13;
    public static final int FRAGMENT_MINE_FEED_BACK = 14;
    public static final int FRAGMENT_MINE_LEGAL = 15;
    public static final int FRAGMENT_MINE_ABOUT_ME = 16;
    /**
     * Code 18 opens YuEMingXiFragment, and codes 20 and 21 open the two TiXian screens.
     */
    public static final int FRAGMENT_YUEMINGXI = 18;
    public static final int FRAGMENT_TIXIANCOUNT = 20;
    public static final int FRAGMENT_TIXIANMINGXI = 21;

    /**
     * Codes 22 to 30 cover the car, customer service and invitation screens. A value that reaches
     * the switch without a matching case leaves fragment null, so the container stays empty.
     */
    public static final int FRAGMENT_MINE_CAR = 22;
    public static final int FRAGMENT_MINE_CAR_MESSAGE = 23;
    public static final int FRAGMENT_MINE_CAR_ETITMESSAGE = 24;
    public static final int FRAGMENT_MINE_CAR_UPLOADPIC = 25;
    public static final int FRAGMENT_MINE_CAR_PICMESSAGE = 26;
    public static final int FRAGMENT_MINE_SERVICE = 27;
    public static final int FRAGMENT_MINE_YAOQING = 28;
    public static final int FRAGMENT_MINE_NVITED_FRIEND_LIST = 29;
    public static final int FRAGMENT_MINE_HONGDONG_JIANGLI = 30;
    public static final int FRAGMENT_ACTICITY_REWARD = 31;
    public static final int FRAGMENT_ACTICITY_REWARD_DETAIL = 32;
    public static final int FRAGMENT_HISTORY_ACTICITY = 33;

    public static final int FRAGMENT_HISTORY_ACTICITY_DETAIL = 34;
    /**
     * Code 35 opens OrderProblemFragment; codes 37, 38 and 39 open MyOrderProblemFragment,
     * MoreOrderProblemFragment and MyOrderProblemMoreFragment.
     */
    public static final int FRAGMENT_ORDER_PROBLEM = 35;
    public static final int FRAGMENT_USE_HELP = 36;
    public static final int FRAGMENT_MINE_ORDERPROBLEM_DETAILS = 37;

    public static final int FRAGMENT_MORE_ORDER_PROBLEM = 38;
    public static final int FRAGMENT_MINE_ORDERPROBLEM_DETAILS_MORE = 39;

    public static final int FRAGMENT_HOW_TO_COMPLAINT = 40;

    /**
     * Code 41 opens PersonalCenterZLFragment and code 42 opens PersonalCenterEditFragment.
     */
    public static final int FRAGMENT_PERSONAL_CENTER = 41;
    public static final int FRAGMENT_GRZL_EDTI = 42;
    public static final int FRAGMENT_GRZL = 43;


    // To complete orders through the private line, the
    // average private line order is displayed
    public static final int FRAGMENT_PA_STATUS_ORDER_INFO = 44;
    // Private line order completion, order information display
    public static final int FRAGMENT_OK_STATUS_ORDER_INFO = 45;
    public static final int FRAGMENT_SINGLE_QUESTION = 46;
    public static final int FRAGMENT_MINE_CAR_INFO = 47;
    public static final int FRAGMENT_DATA_UPLOAD_NEW = 48;
    public static final int FRAGMENT_MINE_CAR_INFO_MIDDLE = 49;
    /**
     * The name is spelled FRGAMNET_MINGXI, as is FRGAMNET_MINGXI_SPECIAL_TRAIN below, and callers
     * must use these exact spellings. Code 50 opens MingXiFragment, while code 52 opens
     * SpecialTrianMingXiFragment from the specialtrain package.
     */
    public static final int FRGAMNET_MINGXI = 50;

    /**
     * Code 51 opens SpecialTrianSettingFragment, which is a different screen from the
     * SettingFragment opened by code 13.
     */
    public static final int FRAGMENT_MINE_SETTING_SEPECIAL_TRAIN = 51;
    public static final int FRGAMNET_MINGXI_SPECIAL_TRAIN = 52;

    public static final int FRAGMENT_IDENTYFY = 53;
    //Navigation
    public static final int FRAGMENT_NAVIFRAGMENT = 55;
    /**
     * Code 56 opens SetPasswordFragment, and code 57 opens AirListFragment.
     */
    public static final int FRAGMENT_SET_PASSWORD = 56;
    public static final int FRAGMENT_AIR = 57;
    /**
     * Code 58 opens AMapFragment from the gaodemap package instead of a ui.fragment class.
     */
    public static final int FRAGMENT_CALCULATE_ROUTE = 58;
    public static final int FRAGMENT_FLIGHT_LINE_CHANGE = 59;

    //**********************self value change*******************************//
    public static final int FRAGMENT_WITHDRAW_DEPOSIT = 60;
    /**
     * Codes 60 to 72 open the withdrawal, income, payment-password, phone and bank-card screens.
     * Code 70 opens WithdrawDepositResultFragment.
     */
    public static final int FRAGMENT_WITHDRAW_DEPOSIT_DATE = 61;
    public static final int FRAGMENT_INCOME = 62;
    public static final int FRAGMENT_RECORD = 63;
    public static final int FRAGMENT_SECURITY = 64;
    public static final int FRAGMENT_SET_PAY_PWD = 65;
    public static final int FRAGMENT_SET_PAY_PWD_NEXT = 66;
    public static final int FRAGMENT_UPDATE_TEL = 67;
    public static final int FRAGMENT_BANK_CARD_LIST = 68;
    public static final int FRAGMENT_BANK_CARD_ADD = 69;
    public static final int FRAGMENT_WITHDRAW_INFO = 70;
    public static final int FRAGMENT_BANK_CARD_INFO = 71;
    public static final int FRAGMENT_PAYMENT_OTHER = 72;
    /**
     * Spell Car
     */
    public static final int FRAGMENT_SPELL_MAIN = 73;
    public static final int FRAGMENT_CHOOSE_ADDRESS = 74;
    public static final int FRAGMENT_CHOOSE_UP_CITY = 75;
    public static final int FRAGMENT_CHOOSE_DOWN_CITY = 76;
    public static final int FRAGMENT_CONFIRM_UP_DOWN = 77;
    /**
     * FRAGMENT_CONFIRM (78) opens SpellConfirmUseCarFragment. FRAGMENT_CONFIRM_AMOUNT (86) opens a
     * different screen, ConfirmAmountFragment.
     */
    public static final int FRAGMENT_CONFIRM = 78;
    public static final int FRAGMENT_COMPANY = 79;
    public static final int FRAGMENT_LISTEN_SETTING = 80;
    public static final int FRAGMENT_EXAMINE = 81;
    public static final int FRAGMENT_CLASSES_QUEUE = 82;
    public static final int FRAGMENT_JOIN_TYPE = 83;
    public static final int FRAGMENT_MODEL_SET = 84;
    public static final int FRAGMENT_TRANSPORT_TYPE = 85;
    public static final int FRAGMENT_CONFIRM_AMOUNT = 86;
    /**
     * Code 87 opens OrderOverFragment, the screen on which onKeyDown swallows Back.
     */
    public static final int FRAGMENT_ORDER_OVER = 87;
    public static final int FRAGMENT_CALL_POLICE = 88;
    public static final int FRAGMENT_ACTIVE_LIST = 89;
    public static final int FRAGMENT_ACTIVE_DETAIL = 90;
    public static final int FRAGMENT_ACTIVE_ORDER_LIST = 91;
    public static final int FRAGMENT_ACTIVE_AWARD_LIST = 92;
    public static final int FRAGMENT_INVITE_AWARD = 93;
    /**
     * FRAGMENT_MINE_YAOQING2 (94) opens InvitationAwardFragment, while FRAGMENT_MINE_YAOQING (28)
     * opens InvitationFragment.
     */
    public static final int FRAGMENT_MINE_YAOQING2 = 94;
    public static final int FRAGMENT_MODEL_SET_TRANSFER = 95;
    public static final int FRAGMENT_DRIVER_INFO = 96;
    public static final int FRAGMENT_PERSONAL_DATA = 97;
    public static final int FRAGMENT_ID_CARD_INFO = 98;


    /**
     * Codes 99 and 100 have names that differ only in spelling, yet they open
     * DrivingLicencePhotoFragment and DrivingLicensePhotoFragment respectively. The spelling
     * decides which screen appears.
     */
    public static final int FRAGMENT_DRIVING_LICENCE = 99;                                //驾驶证照片
    public static final int FRAGMENT_DRIVING_LICENSE = 100;                               //行驶证照片
    public static final int FRAGMENT_CAR_INSURANCE = 101;                                 //车险照片
    public static final int FRAGMENT_TAXI_CARD = 102;                                     //出租车经营证 网约车运营证照片
    public static final int FRAGMENT_JOIN_GUIDE = 103;                                    //加入指南

    public static final int FRAGMENT_TRANSFER_POOL =104 ;                                 //转单大厅
    /**
     * Code 105 opens UnBindThirdPlatformFragment. That class is used without an import, so it
     * resolves from this activity's own package.
     */
    public static final int FRAGMENT_UNBIND = 105;                                        // 解绑第三方



    /**
     * Codes 106 to 108 open VehicleTypeFragment, ColorChooseFragment and SpellChooseSeatFragment.
     */
    public static final int FRAGMENT_VEHICLE_TYPE = 106;                                  //车型选择页面
    public static final int FRAGMENT_VEHICLE_COLOR = 107;                                 //车辆颜色选择页面
    public static final int FRAGMENT_CHOOSE_SEAT = 108;                                 //选座页面


    public static final int FRAGMENT_PERSON_INFO_CENTER = 109;                                 //个人信息设置页面
    public static final int FRAGMENT_PERMISSION = 110;                                 //权限设置界面
    /**
     * Code 111 is the highest code and opens GXHFragment.
     */
    public static final int FRAGMENT_GXH = 111;
    // Choose fragement
    private int key = FRAGMENT_LOGIN;
    /**
     * Holds the fragment created for key. It stays null when the code has no case or its case
     * creates nothing. onKeyDown declares its own local fragment instead of reading this field.
     */
    private Fragment fragment;
    /**
     * This is the id of the container view inside R.layout.activity_login. The transaction in
     * initViewsAndEvents replaces whatever fragment is in it.
     */
    private static final int LAYOUT_ID = R.id.container_login;
    private String title;

    /**
     * A null bundle leaves key at FRAGMENT_LOGIN, and a bundle without KEY yields 0, which is the
     * same code. Any other int is stored as it is, including one the switch has no case for.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            key = bundle.getInt(KEY);
        }
    }

    /**
     * Returns false to the base class's event-bus hook; onEventComming below does nothing with the
     * events it receives.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * No view is handed to the base class as a loading target.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Both translucency hooks return false. The status bar is coloured directly in
     * initViewsAndEvents instead.
     */
    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    /**
     * Styles the status bar, then builds at most one fragment for key and commits it. For example,
     * key 62 reaches the FRAGMENT_INCOME case, creates IncomeFragment and replaces the container's
     * contents with it.
     */
    @Override
    protected void initViewsAndEvents() {

        // The status bar is set to black and then StatusBarLightMode is applied, both through
        // static helpers on BaseMainAppCompatActivity, before any fragment is attached.
        BaseMainAppCompatActivity.setStatusBarColor(this, android.R.color.black);
        BaseMainAppCompatActivity.StatusBarLightMode(this);
        //condition of choose which fragment
        switch (key) {
            case FRAGMENT_LOGIN:
                fragment = new LoginFragment();
                break;
            case FRAGMENT_REGISTER:
                fragment = new RegisterFragment();
                break;
            case FRAGMENT_CAR_OWNERS:
                fragment = new CarOwnersFragment();
                break;
            case FRAGMENT_CHOOSE_CITY:
                fragment = new ChooseCityFragment();
                break;

            case FRAGMENT_CHOOSE_CAR_NUMBER:
                fragment = new ChooseCarNumberFragemnt();
                break;
            case FRAGMENT_ROAD_LINE:
                fragment = new RoadLineFragement();
                break;
            case FRAGMENT_DATA_UPLOAD:
                fragment = new DataUploadFragment();
                break;
            case FRAGMENT_MESSAGE:
                fragment = new MessageFragment();
                break;
            case FRAGMENT_MESSAGE_LIST:
                fragment = new MessageListFragment();
                break;
            case FRAGMENT_MESSAGE_INFO:
                fragment = new MessageInfoFragment();
                break;

            // This is the only case that reads shared application state. DriverApp.mCurrentDriver
            // must already be set when code 11 arrives, or reading driverType throws a
            // NullPointerException.
            case FRAGMENT_MINE_TRIP:
                // the list needs the driver's type and the "all trips" filter (1)
                fragment = MineAllTripFragment.newInstance(DriverApp.mCurrentDriver.driverType, 1);
                break;
            case FRAGMENT_MINE_TRIP_ER:
                fragment = new MineTripFragment();
                break;
            case FRAGMENT_MINE_SETTING:
                fragment = new SettingFragment();
                break;
            case FRAGMENT_MINE_FEED_BACK:
                fragment = new FeedBackFragment();
                break;
            case FRAGMENT_MINE_LEGAL:
                fragment = new LegalProvisionsFragment();
                break;
            case FRAGMENT_MINE_ABOUT_ME:
                fragment = new AboutMeFragment();
                break;
            case FRAGMENT_YUEMINGXI:
                fragment = new YuEMingXiFragment();
                break;
            case FRAGMENT_TIXIANCOUNT:
                fragment = new TiXianCountFragment();
                break;
            case FRAGMENT_TIXIANMINGXI:
                fragment = new TiXianMingXiFragment();
                break;
            case FRAGMENT_MINE_CAR:
                fragment = new MyCarFragment();
                break;
            case FRAGMENT_MINE_CAR_UPLOADPIC:
                fragment = new MyCarLoadUpPicFragment();
                break;
            case FRAGMENT_MINE_CAR_PICMESSAGE:
                fragment = new MyCarPicMessageFragment();
                break;
            case FRAGMENT_MINE_SERVICE:
                fragment = new MyCustomerServiceFragment();
                break;
            case FRAGMENT_MINE_YAOQING:
                fragment = new InvitationFragment();
                break;
            case FRAGMENT_ACTICITY_REWARD:
                fragment = new ActRewardFragment();
                break;
            case FRAGMENT_ACTICITY_REWARD_DETAIL:
                fragment = new ActRewardDetFragment();
                break;
            case FRAGMENT_HISTORY_ACTICITY:
                fragment = new ActRewHistoryFragment();
                break;
            case FRAGMENT_HISTORY_ACTICITY_DETAIL:
                fragment = new ActRewHistoryDetFragment();
                break;
            case FRAGMENT_ORDER_PROBLEM:
                fragment = new OrderProblemFragment();
                break;
            case FRAGMENT_USE_HELP:
                fragment = new UseHelpFragment();
                break;

            case FRAGMENT_MINE_ORDERPROBLEM_DETAILS:
                fragment = new MyOrderProblemFragment();
                break;
            case FRAGMENT_MORE_ORDER_PROBLEM:
                fragment = new MoreOrderProblemFragment();
                break;
            case FRAGMENT_MINE_ORDERPROBLEM_DETAILS_MORE:
                fragment = new MyOrderProblemMoreFragment();
                break;
            case FRAGMENT_HOW_TO_COMPLAINT:
                fragment = new HowToComplaintFragment();
                break;

            case FRAGMENT_PERSONAL_CENTER:
                fragment = new PersonalCenterZLFragment();
                break;
            case FRAGMENT_GRZL_EDTI:
                fragment = new PersonalCenterEditFragment();
                break;

            case FRAGMENT_PA_STATUS_ORDER_INFO:
                fragment = new UnPayFragment();
                break;
            case FRAGMENT_OK_STATUS_ORDER_INFO:
                fragment = new OkPayFragment();
                break;

            case FRAGMENT_SINGLE_QUESTION:
                break;

            case FRAGMENT_MINE_CAR_INFO:
                fragment = new CarInfoFragment();
                break;
            case FRAGMENT_DATA_UPLOAD_NEW:
                fragment = new DataUploadFragmentNew();
                break;

            case FRAGMENT_MINE_CAR_INFO_MIDDLE:
                fragment = new CarInfoMiddleFragment();
                break;

            case FRGAMNET_MINGXI:
                fragment = new MingXiFragment();
                break;
            case FRAGMENT_MINE_SETTING_SEPECIAL_TRAIN:
                fragment = new SpecialTrianSettingFragment();
                break;

            case FRGAMNET_MINGXI_SPECIAL_TRAIN:
                fragment = new SpecialTrianMingXiFragment();
                break;

            case FRAGMENT_IDENTYFY:
                fragment = new IdentyfyFragment();
                break;

            case FRAGMENT_NAVIFRAGMENT:
                fragment = new NaFragment();
                break;
            case FRAGMENT_SET_PASSWORD:
                fragment = new SetPasswordFragment();
                break;
            case FRAGMENT_AIR:
                fragment = new AirListFragment();
                break;
            case FRAGMENT_CALCULATE_ROUTE:
                fragment = new AMapFragment();
                break;
            case FRAGMENT_FLIGHT_LINE_CHANGE:
                fragment = new FlightLineFragment();
                break;
            case FRAGMENT_WITHDRAW_DEPOSIT:
                fragment = new WithdrawDepositFragment();
                break;
            case FRAGMENT_WITHDRAW_DEPOSIT_DATE:
                fragment = new WithdrawDepositDateFragment();
                break;
            case FRAGMENT_INCOME:
                fragment = new IncomeFragment();
                break;
            case FRAGMENT_RECORD:
                fragment = new RecordFragment();
                break;
            case FRAGMENT_SECURITY:
                fragment = new AccountAndSecurityFragment();
                break;
            case FRAGMENT_SET_PAY_PWD:
                fragment = new SetPayPwdFragment();
                break;
            case FRAGMENT_SET_PAY_PWD_NEXT:
                fragment = new SetPayPwdNextFragment();
                break;
            case FRAGMENT_UPDATE_TEL:
                fragment = new UpdateTelFragment();
                break;
            case FRAGMENT_BANK_CARD_LIST:
                fragment = new CardListFragment();
                break;
            case FRAGMENT_BANK_CARD_ADD:
                fragment = new CardAddFragment();
                break;
            case FRAGMENT_WITHDRAW_INFO:
                fragment = new WithdrawDepositResultFragment();
                break;
            case FRAGMENT_BANK_CARD_INFO:
                fragment = new CardInfoFragment();
                break;
            case FRAGMENT_PAYMENT_OTHER:
                fragment = new PaymentOtherFragment();
                break;
            case FRAGMENT_SPELL_MAIN:
                fragment = new SpellCarFragment();
                break;
            case FRAGMENT_CHOOSE_ADDRESS:
                fragment = new ChooseAddressFragment();
                break;
            case FRAGMENT_CHOOSE_UP_CITY:
                fragment = new ChooseUpCityFragment();
                break;
            case FRAGMENT_CHOOSE_DOWN_CITY:
                fragment = new ChooseDownCityFragment();
                break;
            case FRAGMENT_CONFIRM_UP_DOWN:
                fragment = new ConfirmUpAndDownFragment();
                break;
            case FRAGMENT_CONFIRM:
                fragment = new SpellConfirmUseCarFragment();
                break;
            case FRAGMENT_COMPANY:
                fragment = new CompanyFragment();
                break;
            case FRAGMENT_LISTEN_SETTING:
                fragment = new ListenerClassesFragment();
                break;
            case FRAGMENT_EXAMINE:
                fragment = new ListenExamineFragment();
                break;
            case FRAGMENT_CLASSES_QUEUE:
                fragment = new ClassesQueueFragment();
                break;
            case FRAGMENT_JOIN_TYPE:
                fragment = new JoinTypeFragment();
                break;

            case FRAGMENT_MODEL_SET:
                fragment = new ModelSetFragmnet();
                break;
            case FRAGMENT_TRANSPORT_TYPE:
                fragment = new TransportTypeFragment();
                break;

            case FRAGMENT_CONFIRM_AMOUNT:
                fragment = new ConfirmAmountFragment();
                break;

            case FRAGMENT_ORDER_OVER:
                fragment = new OrderOverFragment();
                break;

            case FRAGMENT_CALL_POLICE:
                fragment = new CallPoliceFragment();
                break;

            case FRAGMENT_ACTIVE_LIST:
                fragment = new ActiveListFragment();
                break;

            case FRAGMENT_ACTIVE_DETAIL:
                fragment = new ActiveDetailFragment();
                break;

            case FRAGMENT_ACTIVE_ORDER_LIST:
                fragment = new ActiveOrderLogFragment();
                break;

            case FRAGMENT_ACTIVE_AWARD_LIST:
                fragment = new ActiveAwardLogFragment();
                break;

            case FRAGMENT_INVITE_AWARD:
                fragment = new InviteAwardFragment();
                break;

            case FRAGMENT_MINE_YAOQING2:
                fragment = new InvitationAwardFragment();
                break;

            case FRAGMENT_MODEL_SET_TRANSFER:
                fragment = new ModelSetTransferFragment();
                break;

            case FRAGMENT_DRIVER_INFO:
                fragment = new DriverInfoFragment();
                break;

            case FRAGMENT_PERSONAL_DATA:
                fragment = new PersonalDataFragment();
                break;

            case FRAGMENT_ID_CARD_INFO:
                fragment = new DriverIDCardFragment();
                break;

            case FRAGMENT_DRIVING_LICENCE:
                fragment = new DrivingLicencePhotoFragment();
                break;

            case FRAGMENT_DRIVING_LICENSE:
                fragment = new DrivingLicensePhotoFragment();
                break;

            case FRAGMENT_CAR_INSURANCE:
                fragment = new CarInsurancePhotoFragment();
                break;

            case FRAGMENT_TAXI_CARD:
                fragment = new DrivingTaxiCardFragment();
                break;

            case FRAGMENT_JOIN_GUIDE:
                fragment = new JoinGuideFragment();
                break;

            case FRAGMENT_TRANSFER_POOL:
                fragment = new TransferListChooseFragment();
                break;

            case FRAGMENT_UNBIND:
                fragment = new UnBindThirdPlatformFragment();
                break;

            case FRAGMENT_VEHICLE_TYPE:
                fragment = new VehicleTypeFragment();
                break;

            case FRAGMENT_VEHICLE_COLOR:
                fragment = new ColorChooseFragment();
                break;

            case FRAGMENT_CHOOSE_SEAT:
                fragment = new SpellChooseSeatFragment();
                break;

            case FRAGMENT_PERSON_INFO_CENTER:
                fragment = new PersonInfoSettingFragment();
                break;
            case FRAGMENT_PERMISSION:
                fragment = new PermissionFragment();
                break;
            case FRAGMENT_GXH:
                fragment = new GXHFragment();
                break;
        }
        // The transaction is skipped when no fragment was made. replace removes anything already
        // in LAYOUT_ID and adds the new fragment. commitAllowingStateLoss lets the commit go
        // through even after the activity's state is saved, at the cost that the change can be
        // missing if that saved state is later restored.
        if (fragment != null)
            getSupportFragmentManager().beginTransaction().replace(LAYOUT_ID, fragment).commitAllowingStateLoss();
    }

    /**
     * Returns true for the base class's isAntiTakeScreen hook, which applies it to every screen
     * this container hosts.
     */
    @Override
    protected boolean isAntiTakeScreen() {
        return true;
    }

    /**
     * Returns a null transition mode, paired with toggleOverridePendingTransition returning false
     * below, so no custom transition is configured here.
     */
    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    /**
     * This layout supplies the container_login view that LAYOUT_ID refers to.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    /**
     * A new UpdateVersion is built for mContext on every connected callback and is not stored, so
     * whatever it does has to start from its constructor.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        UpdateVersion updateVersion = new UpdateVersion(mContext);
    }

    /**
     * Nothing is done when the connection drops.
     */
    @Override
    protected void onNetworkDisConnected() {

    }


    /**
     * Only the first Back press (repeat count 0) is routed to the fragment; repeated presses and
     * other keys go straight to the default at the end. The fragment inspected is at index 0 of
     * the manager's list, which is the one placed by initViewsAndEvents when nothing else has been
     * added to the same manager.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (getSupportFragmentManager() == null) {
                return super.onKeyDown(keyCode, event);
            } else if (getSupportFragmentManager().getFragments().size() > 0) {
                Fragment fragment = getSupportFragmentManager().getFragments().get(0);
                if (fragment != null) {
                    // The city picker gets the default Back behaviour without being consulted.
                    if (fragment instanceof ChooseCityFragment) {
                        return super.onKeyDown(keyCode, event);
                    } else if (fragment instanceof ChooseCarNumberFragemnt) {
                        // dissMiss() returning true means the fragment consumed Back, so true is
                        // returned and the activity stays open. A false result falls through to
                        // the default.
                        if (((ChooseCarNumberFragemnt) getSupportFragmentManager().getFragments().get(0)).dissMiss()) {
                            return true;
                        } else {
                            return super.onKeyDown(keyCode, event);
                        }
                    } else if (fragment instanceof LoginFragment) {
                        // Same contract with onKeyDownBack(): true consumes Back, and false lets
                        // the default run.
                        if (((LoginFragment) getSupportFragmentManager().getFragments().get(0)).onKeyDownBack()) {
                            return true;
                        }else {
                            return super.onKeyDown(keyCode, event);
                        }
                    }else if(fragment instanceof OrderOverFragment){
                        // Back is swallowed on this screen. Returning false without calling super
                        // means the framework's default back tracking never starts, so Back does
                        // not close the activity.
                        return false;
                    }
                    else if (fragment instanceof BaseFragment) {
                        BaseFragment baseFragment = (BaseFragment) fragment;
                        // When handleKeyDown returns false, control drops to the final super call
                        // below.
                        if (baseFragment.handleKeyDown()) {
                            baseFragment.doKeyDown();
                            return true;
                        }
                    }
                }
            }
        }
        // Reached for non-Back keys, repeated Back presses, an empty fragment list, and any
        // fragment that no branch above consumed.
        return super.onKeyDown(keyCode, event);
    }



    /**
     * The result goes to UMShareAPI first so its share or login callbacks can complete. super then
     * passes it through the base class and on to the fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
