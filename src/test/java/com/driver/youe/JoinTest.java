/*
 * Robolectric tests for the driver join flow, which runs over several pages. The join page finds
 * the city and service type, then come the guide, the car-owner form and its pickers, the route
 * and car pages, the licence and ID-card pages and the photo upload. Most pages are
 * LoginContainerActivity instances told apart by an int "key" extra. `start` builds one from a key
 * and extras, `waitForStart` takes the next intent an activity launched, `run` builds that
 * intent's activity, and `pick` carries a picker's result back to the page that asked. Tests chain
 * these in that order. The `@Before` method stores driver 31, whose id comes back as driverId, and
 * resets the shared join config and location fix.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.DriverJoinInfoBean;
import com.driver.youe.bean.JoinConfBean;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.OwnerJoinActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.JoinConfData;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.TokenUtil;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

/**
 * Joining as a driver: the join page, the guide and the pages the join form opens.
 */
public class JoinTest extends AppTest {
    /**
     * Minimal successful reply with an empty message, used for imReady.
     */
    private static final String OK = "{\"ok\":true,\"message\":\"\"}";

    /**
     * Runs before every test, resetting shared state so tests do not depend on each other.
     */
    @Before
    public void login() throws Exception {
        DriverBean driver = new DriverBean();
        driver.employee_id = 31;
        driver.mobile = "13800000000";
        driver.tel = "13800000000";
        driver.plate_num = "京A12345";
        DriverUtils.saveCurrentDriver(driver);
        TokenUtil.setToken(RuntimeEnvironment.getApplication(), "tk");
        // JoinConfData is reached through getInstance, so a config stored by one test would
        // otherwise still be there for the next.
        JoinConfData.getInstance().setJoinConf(null);
        // Delivering null first clears any location fix left from an earlier test.
        AMapLocationClient.deliver(null);
        // Granted for the photo sheet's camera button, which the upload test uses.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void joinPageLocatesCityAndOpensGuideForOpenService() throws Exception {
        // Two open types, so the list should show two rows.
        reply("openSort", "{\"ok\":true,\"res\":[{\"type\":\"2\"},{\"type\":\"3\"}]}");
        reply("getJoinConf", "{\"ok\":true,\"res\":[{\"name\":\"有车加盟\",\"type\":1,\"driver_info\":\"[]\"}]}");
        reply("isOpenCityService", "{\"ok\":true,\"res\":{\"isOpen\":\"yes\"}}");
        // The page asks for its open types only once a location fix arrives.
        OwnerJoinActivity activity = Robolectric.buildActivity(OwnerJoinActivity.class).setup().get();
        AMapLocation fix = new AMapLocation("gps");
        fix.setDistrict("海淀区");
        fix.setCity("北京市");
        fix.setAdCode("110108");
        // The fix supplies district, city and adCode. The district is shown, the adCode is sent as
        // cityCode, and the city name goes to the guide.
        AMapLocationClient.deliver(fix);
        RecyclerView list = activity.findViewById(R.id.rvOpenSort);
        // txtCarConfig is selected because the only config in the reply has type 1.
        waitFor(() -> list.getChildCount() == 2 && activity.findViewById(R.id.txtCarConfig).isSelected());
        assertEquals("城市：海淀区", text(activity, R.id.join_city));
        assertEquals("110108", server.getRequests("openSort").get(0).params.get("cityCode"));
        assertNotNull(shownText(activity.getWindow().getDecorView(), "有车加盟"));
        // No type-2 config came back, so the car-less option is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.txtCarWithoutConfig).getVisibility());

        // type 3 is asked of the server as 3 and joins as 5 in the parent city
        list.getChildAt(1).performClick();
        // The guide starts only after isOpenCityService answers "yes".
        Intent guide = waitForStart(activity);
        assertEquals("3", server.getRequests("isOpenCityService").get(0).params.get("type"));
        assertEquals(103, guide.getIntExtra("key", 0));
        assertEquals(5, guide.getIntExtra("type", 0));
        // District 110108 becomes the parent city code 110100 for the guide, paired with the fix's
        // city name.
        assertEquals("110100", guide.getStringExtra("adCode"));
        assertEquals("北京市", guide.getStringExtra("adCityName"));
        // The chosen config is kept in the JoinConfData singleton for later pages to read.
        assertEquals("有车加盟", JoinConfData.getInstance().getJoinConf().name);
    }

    @Test
    public void joinPageTakesPickedCityAndRefusesClosedService() throws Exception {
        reply("openSort", "{\"ok\":true,\"res\":[{\"type\":\"2\"}]}");
        reply("getJoinConf", "{\"ok\":true,\"res\":[{\"name\":\"无车加盟\",\"type\":2}]}");
        reply("isOpenCityService", "{\"ok\":true,\"res\":{\"isOpen\":\"no\"}}");
        // One level-3 district whose parent region gives the city code and name.
        reply("getCityInfoMixed", "{\"ok\":true,\"res\":[{\"region_code\":\"110108\",\"short_name\":\"海淀区\",\"level\":\"3\","
                + "\"parent_region\":\"110100\",\"parent_region_name\":\"北京市\"}]}");
        OwnerJoinActivity activity = Robolectric.buildActivity(OwnerJoinActivity.class).setup().get();
        activity.findViewById(R.id.ll_join_city).performClick();
        // `run` builds the city picker from the intent the join page launched.
        LoginContainerActivity city = run(waitForStart(activity));
        ListView cities = city.findViewById(R.id.choose_city_list);
        waitFor(() -> cities.getAdapter().getCount() == 1);
        // A null view is passed because the list's click handler is reached by position here.
        cities.performItemClick(null, 0, 0);
        RecyclerView list = activity.findViewById(R.id.rvOpenSort);
        waitFor(() -> list.getChildCount() == 1 && activity.findViewById(R.id.txtCarWithoutConfig).isSelected());
        // Picking a city finishes the picker, and the join page shows the picked short_name.
        assertTrue(city.isFinishing());
        assertEquals("城市：海淀区", text(activity, R.id.join_city));
        // The picked region_code is sent as cityCode, as the located adCode is in the first test.
        assertEquals("110108", server.getRequests("openSort").get(0).params.get("cityCode"));
        // only the car-less config: it is the one chosen
        assertEquals(View.GONE, activity.findViewById(R.id.txtCarConfig).getVisibility());

        list.getChildAt(0).performClick();
        // isOpen "no" leads to a toast instead of the guide.
        waitFor(() -> "当前城市未开通该业务".equals(ShadowToast.getTextOfLatestToast()));
        // The earlier waitForStart already took the city picker's intent, so null here means the
        // row tap started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void guideReportsReadyOpensDriverInfoAndEndsWithIt() throws Exception {
        reply("imReady", OK);
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        extras.putString("adCityName", "海淀区");
        extras.putString("adCode", "110108");
        // Key 103 with type 2 and the city extras, as the join page passes them.
        LoginContainerActivity guide = start(103, extras);
        guide.findViewById(R.id.btn_join_guide).performClick();
        Intent info = waitForStart(guide);
        // The guide reports the driver ready with driver id 31 before starting the next page.
        assertEquals("31", server.getRequests("imReady").get(0).params.get("driverId"));
        assertEquals(96, info.getIntExtra("key", 0));
        assertEquals(2, info.getIntExtra("type", 0));
        // The next page (key 96) gets the guide's own type and adCode.
        assertEquals("110108", info.getStringExtra("adCode"));
        // the last join step answers OK: the guide closes too
        shadowOf(guide).receiveResult(info, Activity.RESULT_OK, null);
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }

    @Test
    public void carOwnerFormChecksPlateAndCardThenOpensUpload() throws Exception {
        reply("getCityRideType", "{\"ok\":true,\"res\":[{\"label\":\"舒适型\",\"value\":\"2\"}]}");
        reply("getCompanys", "{\"ok\":true,\"res\":[{\"companyId\":9,\"companyName\":\"顺达\"}]}");
        reply("checkPlateNumber", "{\"ok\":true,\"res\":\"\"}");
        reply("idCardChecked", "{\"ok\":true,\"res\":\"\"}");
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        extras.putString("adCityName", "海淀区");
        extras.putString("adCode", "110108");
        // Type 2 is the car-owner form, whose city row shows the adCityName extra.
        LoginContainerActivity form = start(2, extras);
        assertEquals("海淀区", text(form, R.id.tv_choose_city));

        click(form, R.id.tv_city_plate);
        // The plate-prefix grid opens in a PopupWindow, found through the application's shadow.
        PopupWindow plates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((GridView) plates.getContentView().findViewById(R.id.w_plate_grid)).performItemClick(null, 0, 0);
        assertEquals("京", text(form, R.id.tv_city_plate));
        // This field holds the plate's remainder; the form joins it to the prefix to get 京A12345
        // for checkPlateNumber and the bean.
        setText(form, R.id.edit_car_brand, "A12345");
        // Posts event 1009 with a model string, as the car page would answer. It reaches the bean
        // as car_model.
        EventBus.getDefault().post(new EventCenter<>(1009, "大众 朗逸 白"));
        setText(form, R.id.edit_name, "张三");
        pickDate(form, R.id.tv_registerDate, 0);
        setText(form, R.id.edit_driver_name, "张三");
        // Moves the year wheel five back, giving a licence date five years earlier than the
        // register date.
        pickDate(form, R.id.tv_lingqujiazhao, -5);

        // join type, transport type and company come back from their own pages
        click(form, R.id.tv_join_type);
        // The first join-type option is the with-car one, so the bean gets join_type 1.
        pick(form, picker -> picker.findViewById(R.id.tv_join_type1).performClick());
        click(form, R.id.tv_ride_type);
        pick(form, picker -> {
            RecyclerView rides = picker.findViewById(R.id.transport_type_list);
            waitFor(() -> rides.getChildCount() == 1);
            rides.getChildAt(0).performClick();
        });
        click(form, R.id.tv_company);
        pick(form, picker -> {
            // The company picker is key 79.
            assertEquals(79, picker.getIntent().getIntExtra("key", 0));
            // the list stands behind the loading view until the companies come
            waitFor(() -> picker.findViewById(R.id.listView) != null
                    && ((ListView) picker.findViewById(R.id.listView)).getAdapter().getCount() == 1);
            ((ListView) picker.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        });
        assertEquals("有车", text(form, R.id.tv_join_type));
        assertEquals("舒适型", text(form, R.id.tv_ride_type));
        assertEquals("顺达", text(form, R.id.tv_company));
        // Companies are fetched for the form's adCode.
        assertEquals("110108", server.getRequests("getCompanys").get(0).params.get("cityCode"));

        // 17 digits: rejected on the phone with a format toast.
        setText(form, R.id.edit_card_num, "11010119900307123");
        click(form, R.id.next_btn);
        assertEquals("身份证输入格式不正确", ShadowToast.getTextOfLatestToast());
        setText(form, R.id.edit_card_num, "110101199003071234");
        click(form, R.id.next_btn);
        // Plate check, ID check, then the upload page (key 6), in that order.
        Intent upload = waitForStart(form);
        assertEquals("京A12345", server.getRequests("checkPlateNumber").get(0).params.get("plate_num"));
        // Only one ID check went out: the 17-digit number never reached the server.
        assertEquals(1, server.getRequests("idCardChecked").size());
        assertEquals(6, upload.getIntExtra("key", 0));
        DriverJoinInfoBean bean = (DriverJoinInfoBean) upload.getSerializableExtra("bean");
        assertEquals("京A12345", bean.plateNum);
        assertEquals(9, bean.company_id);
        assertEquals(1, bean.join_type);
        // rideType keeps the picked value "2", not its label.
        assertEquals("2", bean.rideType);
        assertEquals("大众 朗逸 白", bean.car_model);
        // driverType comes from the form's "type" extra, 2.
        assertEquals(2, bean.driverType);
    }

    @Test
    public void joinTypePickerAnswersAsTheFormReadsIt() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        LoginContainerActivity form = start(2, extras);
        // The row is found by its hint text rather than by id.
        tapText(form.getWindow().getDecorView(), "请选择加盟类型");
        pick(form, picker -> tapText(picker.getWindow().getDecorView(), "无车"));
        assertEquals("无车", text(form, R.id.tv_join_type));
    }

    @Test
    public void carOwnerFormHidesRouteOffLineJoinsAndNamesItsRows() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        extras.putString("adCode", "110108");
        LoginContainerActivity form = start(2, extras);
        // With type 2, the route row is hidden; type 1 shows it in the next test.
        assertTrue(!form.findViewById(R.id.tv_road_line).isShown());
        tapText(form.getWindow().getDecorView(), "选择车辆");
        // The car row opens the car page, key 4.
        assertEquals(4, waitForStart(form).getIntExtra("key", 0));
    }

    @Test
    public void routePageSendsChosenLinesToTheForm() throws Exception {
        // Two lines with 4 and 6 seats; the test picks the second.
        reply("getRouteByCityCode", "{\"ok\":true,\"res\":[{\"id\":7,\"route_name\":\"机场线\",\"load_num\":4},"
                + "{\"id\":8,\"route_name\":\"高铁线\",\"load_num\":6}]}");
        Bundle extras = new Bundle();
        // Type 1 shows the route row.
        extras.putInt("type", 1);
        extras.putString("adCode", "110108");
        LoginContainerActivity form = start(2, extras);
        click(form, R.id.tv_road_line);
        Intent asked = waitForStart(form);
        assertEquals(5, asked.getIntExtra("key", 0));
        LoginContainerActivity lines = run(asked);
        ListView list = lines.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("110108", server.getRequests("getRouteByCityCode").get(0).params.get("cityCode"));
        lines.findViewById(R.id.right_tv).performClick();
        // Confirming with nothing picked shows the choose-a-line toast and stays open.
        assertEquals(lines.getString(R.string.s_road_line_choose), ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 1, 1);
        lines.findViewById(R.id.right_tv).performClick();
        // Idles so the page's posted finish and the form's update run before checking.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(lines.isFinishing());
        assertEquals("高铁线", text(form, R.id.tv_road_line));
        // the car page gets the chosen line's seats
        click(form, R.id.tv_car_type);
        // The car page receives the picked line's load_num, 6, as a string.
        assertEquals("6", waitForStart(form).getStringExtra("load_num"));
    }

    @Test
    public void dataUploadSendsMissingPhotoAndTheWholeForm() throws Exception {
        // Every photo URL except car_photo_url, so the car photo is the one slot still empty.
        reply("getVehicleInfo", vehicleInfo("id_card_url", "driverNumUrlmp", "driverNumUrlvp", "drivingLicenseUrlmp",
                "drivingLicenseUrlvp", "license_photo_url", "transport_url", "id_card_img_url", "id_card_back_url",
                "taxisport_url", "compulsory_url"));
        // The file upload's answer becomes the car photo's URL in the final form.
        reply("uploadFile", "{\"file_url\":\"http://img/car.jpg\"}");
        reply("updateDriverJoinInfo", "{\"ok\":true,\"res\":{\"employee_id\":31,\"name\":\"张三\"}}");
        Bundle extras = uploadExtras();
        LoginContainerActivity activity = start(6, extras);
        // the car's photos on the server are in once the page is back from loading
        waitFor(() -> activity.findViewById(R.id.view) != null);
        // The vehicle's photos are looked up by the bean's plate number.
        assertEquals("京A12345", server.getRequests("getVehicleInfo").get(0).params.get("plate_num"));
        click(activity, R.id.next_btn);
        // One empty slot is enough to block submitting.
        assertEquals("请上传所有图片...", ShadowToast.getTextOfLatestToast());

        // the car photo is the one still missing: the sheet's camera button, then the picker
        click(activity, R.id.pic_eleven);
        // lib_photo_middle is the sheet's camera button.
        ShadowDialog.getLatestDialog().findViewById(com.github.cytetec.library.R.id.lib_photo_middle).performClick();
        // Idles 400 ms so the request started from the sheet is recorded before answerPicker reads
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        answerPicker(activity);
        // The cropped picture for slot eleven is written under this name, and its file appearing
        // marks the crop as done.
        File cropped = new File(Environment.getExternalStorageDirectory(), "crop_11.jpg");
        waitFor(cropped::isFile);
        click(activity, R.id.next_btn);
        // Each poll idles the looper 200 ms so the upload, the form request and the finish can all
        // run.
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return server.getRequests("updateDriverJoinInfo").size() == 1 && activity.isFinishing();
        });
        assertTrue(server.getRequests("uploadFile").get(0).body.contains("car"));
        Map<String, String> sent = server.getRequests("updateDriverJoinInfo").get(0).params;
        // The car photo takes the uploaded file's URL, while the other fields keep the server's
        // URLs built by vehicleInfo.
        assertEquals("http://img/car.jpg", sent.get("car_photo_url"));
        assertEquals("http://img/id_card_url.jpg", sent.get("id_card_url"));
        assertEquals("京A12345", sent.get("plateNum"));
        // A successful join stores the bean's driverType on the current driver.
        assertEquals(2, DriverApp.mCurrentDriver.driverType);
        assertEquals("com.driver.youe.ui.activity.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dataUploadNamesItsSlotsAndButton() throws Exception {
        // No photo URLs at all, so every slot is empty.
        reply("getVehicleInfo", vehicleInfo());
        LoginContainerActivity activity = start(6, uploadExtras());
        waitFor(() -> activity.findViewById(R.id.view) != null);
        View root = activity.getWindow().getDecorView();
        tapText(root, "提交");
        assertEquals("请上传所有图片...", ShadowToast.getTextOfLatestToast());
        // The tap goes to the slot by its label text, and the label opens the same photo sheet as
        // the slot.
        tapText(root, "交强险照片");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(com.github.cytetec.library.R.id.lib_photo_middle) != null);
    }

    @Test
    public void vehicleAndTextPickersAnswerTheDocumentPages() throws Exception {
        JoinConfBean.JoinConfItemBean conf = new JoinConfBean.JoinConfItemBean();
        // JSON lists of field names; the licence page shows its brand row and the ID-card page its
        // nation row from these.
        conf.vehicle_license_info = "[\"brand\",\"color\"]";
        conf.id_card_info = "[\"nation\"]";
        JoinConfData.getInstance().setJoinConf(conf);
        reply("getBrand", "{\"ok\":true,\"res\":[{\"id\":3,\"brand\":\"大众\"},{\"id\":4,\"brand\":\"丰田\"}]}");
        // Key 100 is the licence page and key 98 the ID-card page; both take their fields from the
        // stored config.
        LoginContainerActivity licence = start(100, new Bundle());
        click(licence, R.id.txt_license_vehicle_brand);
        pick(licence, picker -> {
            RecyclerView brands = picker.findViewById(R.id.rvList);
            waitFor(() -> brands.getChildCount() == 2);
            assertEquals("丰田", ((TextView) brands.getChildAt(1).findViewById(R.id.txtItem)).getText().toString());
            brands.getChildAt(1).performClick();
        });
        // Brands are asked for with the driver id 31.
        assertEquals("31", server.getRequests("getBrand").get(0).params.get("driverId"));
        assertEquals("丰田", text(licence, R.id.txt_license_vehicle_brand));

        LoginContainerActivity idCard = start(98, new Bundle());
        click(idCard, R.id.txt_id_card_nation);
        pick(idCard, picker -> {
            RecyclerView nations = picker.findViewById(R.id.rvList);
            // The nation list has no server reply set here, so the test waits for rows and takes
            // the third, which should be 回族.
            waitFor(() -> nations.getChildCount() > 2);
            nations.getChildAt(2).performClick();
        });
        assertEquals("回族", text(idCard, R.id.txt_id_card_nation));
    }

    @Test
    public void carPageListsBrandsAndAsksForTheirSeries() throws Exception {
        reply("getGetBrand", "{\"ok\":true,\"res\":[{\"brand\":\"丰田\"},{\"brand\":\"奥迪\"}]}");
        reply("getTopBrand", "{\"ok\":true,\"res\":[{\"brand\":\"丰田\"}]}");
        reply("getVehicleTypeInfo", "{\"ok\":true,\"res\":[{\"car_series\":\"卡罗拉\"}]}");
        Bundle extras = new Bundle();
        extras.putString("load_num", "4");
        LoginContainerActivity cars = start(4, extras);
        ListView brands = cars.findViewById(R.id.listView);
        // Three items: the two brands plus the hot-brand header row from getTopBrand.
        waitFor(() -> server.getRequests("getTopBrand").size() == 1 && brands.getAdapter().getCount() == 3);
        // The brand list is asked for with the load_num extra.
        assertEquals("4", server.getRequests("getGetBrand").get(0).params.get("load_num"));
        // sorted by pinyin, after the header of hot brands
        assertEquals("奥迪", brands.getAdapter().getItem(1));
        // Item 2 is 丰田 after the pinyin sort, so its series are requested.
        brands.performItemClick(brands.getChildAt(2), 2, 2);
        waitFor(() -> server.getRequests("getVehicleTypeInfo").size() == 1);
        assertEquals("丰田", server.getRequests("getVehicleTypeInfo").get(0).params.get("brand"));
    }

    @Test
    public void carOwnerFormOpensTheCityPickerFromItsCityRow() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        LoginContainerActivity form = start(2, extras);
        // The city row is found by its hint and opens the city picker, key 3.
        tapText(form.getWindow().getDecorView(), "请选择城市");
        assertEquals(3, waitForStart(form).getIntExtra("key", 0));
    }

    @Test
    public void dataUploadWithEveryPhotoOnServerSendsTheFormAtOnce() throws Exception {
        // All twelve photo URLs, car_photo_url included, so nothing needs uploading.
        reply("getVehicleInfo", vehicleInfo("id_card_url", "driverNumUrlmp", "driverNumUrlvp", "drivingLicenseUrlmp",
                "drivingLicenseUrlvp", "license_photo_url", "transport_url", "id_card_img_url", "id_card_back_url",
                "taxisport_url", "car_photo_url", "compulsory_url"));
        reply("updateDriverJoinInfo", "{\"ok\":true,\"res\":{\"employee_id\":31}}");
        // Key 48 opens the upload page in its other variant, which is why this test uses it
        // instead of 6.
        LoginContainerActivity activity = start(48, uploadExtras());
        // the car's photos on the server are in once the page is back from loading
        waitFor(() -> activity.findViewById(R.id.view) != null);
        click(activity, R.id.next_btn);
        waitFor(() -> server.getRequests("updateDriverJoinInfo").size() == 1 && activity.isFinishing());
        // With every photo already on the server, no file is uploaded.
        assertEquals(0, server.getRequests("uploadFile").size());
        assertEquals("http://img/car_photo_url.jpg", server.getRequests("updateDriverJoinInfo").get(0).params.get("car_photo_url"));
        assertEquals("http://img/transport_url.jpg", server.getRequests("updateDriverJoinInfo").get(0).params.get("transport_url"));
    }

    private static String vehicleInfo(String... fields) {
        StringBuilder urls = new StringBuilder("{\"ok\":true,\"res\":{");
        for (String field : fields) {
            urls.append('"').append(field).append("\":\"http://img/").append(field).append(".jpg\",");
        }
        return urls.append("\"x\":0}}").toString();
    }

    /**
     * The bean the upload pages read from the "bean" extra. Its plateNum is sent to
     * getVehicleInfo, and its driverType 2 ends up on the current driver.
     */
    private static Bundle uploadExtras() {
        DriverJoinInfoBean bean = new DriverJoinInfoBean();
        bean.tel = "13800000000";
        bean.plateNum = "京A12345";
        bean.cityCode = "110108";
        bean.driverType = 2;
        Bundle extras = new Bundle();
        extras.putSerializable("bean", bean);
        return extras;
    }

    /**
     * Opens the date wheels for a row, shifts the year wheel by yearsBack (negative goes into the
     * past), confirms and idles so the row's text is set.
     */
    private void pickDate(Activity activity, int id, int yearsBack) {
        click(activity, id);
        PopupWindow wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        NumberPicker year = wheels.getContentView().findViewById(R.id.w_wheel_first);
        year.setValue(year.getValue() + yearsBack);
        wheels.getContentView().findViewById(R.id.w_wheel_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * What a test does on a picker page; it may throw, so the test can wait and assert inside it.
     */
    interface Picking {
        void on(LoginContainerActivity picker) throws Exception;
    }

    /** Runs the page the activity just asked a result of, and hands its answer back. */
    private void pick(Activity activity, Picking picking) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        LoginContainerActivity picker = run(asked.intent);
        picking.on(picker);
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Answers the open camera or gallery request with a small picture. */
    private void answerPicker(Activity activity) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        File file = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click so any work the click posts is done before the test asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * `setup` takes the activity through create, start and resume, so its views and requests are
     * live.
     */
    private LoginContainerActivity run(Intent intent) {
        return Robolectric.buildActivity(LoginContainerActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the activity starts another, and gives its intent. */
    private Intent waitForStart(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * The key is put after the extras, so it wins over any "key" inside them; extras may be null.
     */
    private LoginContainerActivity start(int key, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginContainerActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("key", key);
        return Robolectric.buildActivity(LoginContainerActivity.class, intent).setup().get();
    }

    @Test
    public void aTextPickerOffersNoBrandSearch() throws Exception {
        JoinConfBean.JoinConfItemBean conf = new JoinConfBean.JoinConfItemBean();
        conf.id_card_info = "[\"nation\"]";
        JoinConfData.getInstance().setJoinConf(conf);
        LoginContainerActivity idCard = start(98, new Bundle());
        tapText(idCard.getWindow().getDecorView(), "请输入民族");
        pick(idCard, picker -> {
            View page = picker.getWindow().getDecorView();
            RecyclerView nations = picker.findViewById(R.id.rvList);
            waitFor(() -> nations.getChildCount() > 2);
            // The text picker offers no search field, unlike the brand picker.
            assertNull(shownText(page, "搜索"));
            tapText(nations, "回族");
        });
        assertEquals("回族", text(idCard, R.id.txt_id_card_nation));
    }
}
