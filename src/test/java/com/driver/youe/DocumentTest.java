/*
 * Robolectric tests that drive the driver app's pages: the join documents, the personal data list,
 * the face check, the car details, code login and the profile. Before each test, login() sets up a
 * current driver, a token, the camera permission and a join configuration that asks for nothing.
 * Each test then names the fields a page should ask for, sets canned JSON replies on the stub
 * server by request name, and starts LoginContainerActivity with a "key" extra. It drives views by
 * id or by their shown text. It then checks the params or body the stub server received and the
 * key of the next intent the page started. Tests that need several pages follow the chain by
 * running each captured intent.
 */
package com.driver.youe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMResponse;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.bean.driverCheckBean;
import com.driver.youe.bean.JoinConfBean;
import com.driver.youe.stub.StubServer;
import com.driver.youe.ui.activity.ChooseRegistDate;
import com.driver.youe.ui.activity.FaceDetectionActivity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.utils.JoinConfData;
import com.github.cytetec.library.utils.TokenUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.entity.IdCardOcrResult;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

/**
 * The driver's documents: each page picks or takes its photos, uploads them to the app's server
 * and sends its form.
 */
public class DocumentTest extends AppTest {
    /**
     * Success body used to answer save requests; pages go on to their next step only after such a
     * reply, so the tests wait for the started intent.
     */
    private static final String OK = "{\"ok\":true,\"message\":\"\"}";
    /**
     * Shared configuration that every page reads; each *_info field is a JSON array of field names
     * the page asks for. Tests change these fields after setJoinConf in login() and expect new
     * pages to see the change, so they rely on the same object staying registered.
     */
    private JoinConfBean.JoinConfItemBean conf;

    /**
     * Runs before each test so each one starts from the same driver, token and empty
     * configuration; employee_id 31 is why saves are later expected to carry driverId "31".
     */
    @Before
    public void login() throws Exception {
        // Mobile and tel share one number; the login test later checks the reply keeps employee_id
        // 31 and tel.
        DriverBean driver = new DriverBean();
        driver.employee_id = 31;
        driver.mobile = "13800000000";
        driver.tel = "13800000000";
        DriverUtils.saveCurrentDriver(driver);
        TokenUtil.setToken(RuntimeEnvironment.getApplication(), "tk");
        // Granted up front, so pages that check the camera permission before opening a photo sheet
        // or reader do not stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        conf = new JoinConfBean.JoinConfItemBean();
        // Every list is "[]" so that a page asks for nothing unless a test names fields; with
        // nothing to ask, pages forward at once, as the tests starting keys 96, 98 and 99 with
        // empty lists show.
        conf.driver_info = conf.id_card_info = conf.driver_license_info = conf.net_car_info = "[]";
        conf.vehicle_license_info = conf.compulsory_info = conf.business_info = conf.transport_info = conf.taxi_info = "[]";
        JoinConfData.getInstance().setJoinConf(conf);
        // Clears any face-check response and open picker left by a previous test: with no ZIM
        // response delivered the face check fails, which
        // faceCheckTakesCarPhotoThenFailsWithoutAFace relies on.
        ZIMFacade.deliver(null);
        PictureSelector.cancel();
    }

    @Test
    public void driverInfoSavesContactAndOpensIdCard() throws Exception {
        // conf.type is set before the page starts so the page builds its rows from it.
        conf.type = 1;
        conf.driver_info = "[\"cityCode\",\"contactName\",\"contactTel\"]";
        reply("saveInfo", OK);
        Bundle extras = new Bundle();
        extras.putInt("type", 3);
        // adCityName fills the city row; adCode, not the name, is what reaches the request as
        // cityCode.
        extras.putString("adCityName", "海淀区");
        extras.putString("adCode", "110108");
        // Key 96 opens the driver-info page; the type extra 3 comes back as driverType "3" in the
        // save.
        LoginContainerActivity activity = start(96, extras);
        assertEquals("海淀区", text(activity, R.id.txt_driver_info_city));
        setText(activity, R.id.edit_driver_info_contact_name, "李四");
        // Ten digits, one short, so the phone check rejects it with a toast and sends nothing.
        setText(activity, R.id.edit_driver_info_contact_phone, "1390000000");
        click(activity, R.id.btn_driver_info_confirm);
        assertEquals("紧急人电话格式不正确", ShadowToast.getTextOfLatestToast());
        // With eleven digits the same confirm now passes and the save request goes out.
        setText(activity, R.id.edit_driver_info_contact_phone, "13900000000");
        click(activity, R.id.btn_driver_info_confirm);
        // The next page starts only after the stub server answers saveInfo, so this polls rather
        // than asserting at once.
        Intent next = waitForStart(activity);
        Map<String, String> sent = server.getRequests("saveInfo").get(0).params;
        assertEquals("31", sent.get("driverId"));
        assertEquals("110108", sent.get("cityCode"));
        assertEquals("3", sent.get("driverType"));
        assertEquals("李四", sent.get("contact"));
        assertEquals("13900000000", sent.get("contactTel"));
        // Key 98 is the ID card page, which idCardUploadsHandPhotoAndSavesCard starts directly;
        // the city code is forwarded to it.
        assertEquals(98, next.getIntExtra("key", 0));
        assertEquals("110108", next.getStringExtra("cityCode"));
    }

    @Test
    public void idCardUploadsHandPhotoAndSavesCard() throws Exception {
        // Only the hand-held photo, the name and the number are asked, so one picked photo is
        // enough to pass the image check.
        conf.id_card_info = "[\"cardHand\",\"name\",\"cardNo\"]";
        reply("uploadFile", "{\"file_url\":\"http://img/hand.jpg\"}");
        reply("saveIdCard", OK);
        LoginContainerActivity activity = start(98, cityExtras());
        setText(activity, R.id.edit_id_card_name, "张三");
        setText(activity, R.id.edit_id_card_num, "110101199003071234");
        // The first confirm has no photo yet, so the page refuses with a toast and nothing is
        // uploaded.
        click(activity, R.id.btn_id_card_confirm);
        assertEquals("请上传所有图片", ShadowToast.getTextOfLatestToast());

        // The tap opens the photo sheet that pickFromGallery answers.
        click(activity, R.id.iv_id_card_hand);
        pickFromGallery(activity);
        click(activity, R.id.btn_id_card_confirm);
        Intent next = waitForStart(activity);
        StubServer.Received upload = server.getRequests("uploadFile").get(0);
        // The upload body names the form field the photo is sent under; the returned file_url then
        // goes into the cardHand param.
        assertTrue(upload.body.contains("idCardHandPhotoUrl"));
        Map<String, String> sent = server.getRequests("saveIdCard").get(0).params;
        assertEquals("http://img/hand.jpg", sent.get("cardHand"));
        assertEquals("张三", sent.get("name"));
        assertEquals("110101199003071234", sent.get("cardNo"));
        // Key 99 is the driving licence page, which the next tests start directly.
        assertEquals(99, next.getIntExtra("key", 0));
    }

    @Test
    public void idCardWithNothingToAskGoesOnToTheNextRejectedItem() throws Exception {
        Bundle extras = cityExtras();
        // The JoinList extra carries two items with joinState 1 and 4, built through Gson from
        // JSON.
        extras.putParcelable("JoinList", new com.driver.youe.bean.JoinListBean(java.util.Arrays.asList(new Gson()
                .fromJson("[{\"joinState\":1},{\"joinState\":4}]", com.driver.youe.bean.JoinItemBean[].class))));
        LoginContainerActivity activity = start(98, extras);
        // With the ID card list empty, the page shows no form and opens key 101 straight away.
        assertEquals(101, waitForStart(activity).getIntExtra("key", 0));
    }

    @Test
    public void idCardRulesAndOcrStandIn() throws Exception {
        // The front image is asked, so the front photo row is the one the tap below reaches.
        conf.id_card_info = "[\"cardmp\",\"cardNo\"]";
        LoginContainerActivity activity = start(98, cityExtras());
        // the card reader can't be had: the page says so and the front photo stays missing
        click(activity, R.id.iv_id_card_pros);
        waitFor(() -> "证件识别不可用".equals(ShadowToast.getTextOfLatestToast()));
        click(activity, R.id.btn_id_card_confirm);
        assertEquals("请上传所有图片", ShadowToast.getTextOfLatestToast());

        // A new page is started because the page builds its rows from the list when it is created.
        conf.id_card_info = "[\"cardNo\"]";
        activity = start(98, cityExtras());
        // The right length, 18, but characters 11 and 12 read month 13, so the format check fails.
        setText(activity, R.id.edit_id_card_num, "11010119901307123X");
        click(activity, R.id.btn_id_card_confirm);
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        // A valid date, but only 17 characters, so the format check fails again.
        setText(activity, R.id.edit_id_card_num, "11010119900307123");
        click(activity, R.id.btn_id_card_confirm);
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        // Neither bad number reached the server.
        assertEquals(0, server.getRequests("saveIdCard").size());
    }

    @Test
    public void idCardTakesBothSidesFromTheCardReader() throws Exception {
        // Both card sides are asked, so the page needs two reader results and two uploads.
        conf.id_card_info = "[\"cardmp\",\"cardvp\",\"name\",\"cardNo\"]";
        reply("uploadFile", "{\"file_url\":\"http://img/card.jpg\"}");
        reply("saveIdCard", OK);
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        extras.putString("adCode", "110108");
        // the driver-info page has nothing to ask: it opens the ID card page at once
        LoginContainerActivity activity = run(waitForStart(start(96, extras)));
        IdCardOcrResult front = new IdCardOcrResult();
        front.setName("张三");
        front.setSex("男");
        front.setIdNum("110101199003071234");
        // The result is delivered before the tap; the tap on the front image then receives the
        // photo and fills name, sex and number.
        OcrSDKKit.deliver(photo(), front);
        click(activity, R.id.iv_id_card_pros);
        IdCardOcrResult back = new IdCardOcrResult();
        back.setValidDate("2020.01.15-2040.01.15");
        back.setAuthority("北京市公安局");
        // The same for the back side; its valid-date range and authority go to the back's fields.
        OcrSDKKit.deliver(photo(), back);
        click(activity, R.id.iv_id_card_cons);
        // The name read from the front side now shows in the form.
        assertEquals("张三", text(activity, R.id.edit_id_card_name));

        tapText(activity.getWindow().getDecorView(), "提交");
        assertEquals(99, waitForStart(activity).getIntExtra("key", 0));
        // Uploads go out in order, front then back; both get the same file_url here, so both
        // params match it.
        assertTrue(server.getRequests("uploadFile").get(0).body.contains("idCardFace"));
        assertTrue(server.getRequests("uploadFile").get(1).body.contains("idCardBack"));
        Map<String, String> sent = server.getRequests("saveIdCard").get(0).params;
        assertEquals("http://img/card.jpg", sent.get("cardmp"));
        assertEquals("http://img/card.jpg", sent.get("cardvp"));
        assertEquals("110101199003071234", sent.get("cardNo"));
    }

    @Test
    public void onlineLicenceShowsItsRowsAndTakesNone() throws Exception {
        // The online licence fields are asked, and the page reads them only when isOnline is set.
        conf.net_car_info = "[\"issueDate\",\"certificateNo\"]";
        reply("saveDriverTrans", OK);
        // as the commercial insurance page opens it
        Bundle extras = new Bundle();
        // isOnline switches key 99 from the driving licence form to the online licence form.
        extras.putBoolean("isOnline", true);
        LoginContainerActivity activity = start(99, extras);
        View root = activity.getWindow().getDecorView();
        // no photo is asked, nor the driving licence's second page
        assertNull(shownText(root, "上传驾驶证正页"));
        assertNull(shownText(root, "上传驾驶证副页"));
        // Tapping the page's "无" choice submits at once, with no certificate number.
        tapText(root, "无");
        assertEquals(101, waitForStart(activity).getIntExtra("key", 0));
        // The save still carries certificateNo, as an empty string.
        assertEquals("", server.getRequests("saveDriverTrans").get(0).params.get("certificateNo"));
    }

    @Test
    public void drivingLicenceReadsPhotoOnServerAndSaves() throws Exception {
        // The front image, first issue date and class are asked; the date and class are filled
        // from the server's reading of the photo.
        conf.driver_license_info = "[\"driverNumUrlmp\",\"firstDate\",\"drivingModel\"]";
        // Recognition runs on the server: the reply's DateOfFirstIssue and Class are what the page
        // copies into its rows.
        reply("tencentOcr", "{\"ok\":true,\"res\":{\"DateOfFirstIssue\":\"2010-05-06\",\"Class\":\"C1\"}}");
        reply("uploadFile", "{\"file_url\":\"http://img/main.jpg\"}");
        reply("saveDriverNum", OK);
        LoginContainerActivity activity = start(99, cityExtras());
        click(activity, R.id.iv_driving_licence_photo_one);
        pickFromGallery(activity);
        // The reading reply comes back asynchronously, so the test waits for the class to appear.
        waitFor(() -> "C1".equals(text(activity, R.id.txt_licence_vehicle_type)));
        assertEquals("2010-05-06", text(activity, R.id.txt_driving_licence_first_date));
        Map<String, String> ocr = server.getRequests("tencentOcr").get(0).params;
        // The request names the front side and carries the picked photo as a non-empty base64
        // string.
        assertEquals("FRONT", ocr.get("CardSide"));
        assertTrue(ocr.get("base64Image").length() > 0);

        // The confirm then uploads the photo and sends the save with the read values.
        click(activity, R.id.btn_driving_licence_confirm);
        Intent next = waitForStart(activity);
        Map<String, String> sent = server.getRequests("saveDriverNum").get(0).params;
        assertEquals("http://img/main.jpg", sent.get("driverNumUrlmp"));
        assertEquals("2010-05-06", sent.get("firstDate"));
        assertEquals("C1", sent.get("drivingModel"));
        // Key 100 is the vehicle licence page.
        assertEquals(100, next.getIntExtra("key", 0));
    }

    @Test
    public void drivingLicenceWithNothingToAskIsSkipped() throws Exception {
        // The empty list is set explicitly: the driving licence page with nothing to ask forwards
        // to key 101.
        conf.driver_license_info = "[]";
        LoginContainerActivity activity = start(99, cityExtras());
        assertEquals(101, waitForStart(activity).getIntExtra("key", 0));
    }

    @Test
    public void vehicleLicenceFillsFormFromServerReadingAndSaves() throws Exception {
        conf.vehicle_license_info = "[\"drivingLicenseUrlmp\",\"plateNum\",\"owner\"]";
        // The vehicle reading nests its values under FrontInfo; PlateNo and Owner fill the plate
        // and owner rows.
        reply("tencentOcr", "{\"ok\":true,\"res\":{\"FrontInfo\":{\"PlateNo\":\"京A12345\",\"Owner\":\"张三\"}}}");
        reply("uploadFile", "{\"file_url\":\"http://img/vl.jpg\"}");
        reply("saveVehicle", OK);
        LoginContainerActivity activity = start(100, cityExtras());
        click(activity, R.id.iv_driving_license_once);
        pickFromGallery(activity);
        waitFor(() -> "张三".equals(text(activity, R.id.edit_owner_name)));
        // ocrType "2" tells the server which document the photo is.
        assertEquals("2", server.getRequests("tencentOcr").get(0).params.get("ocrType"));

        click(activity, R.id.btn_driving_license_confirm);
        Intent next = waitForStart(activity);
        Map<String, String> sent = server.getRequests("saveVehicle").get(0).params;
        assertEquals("http://img/vl.jpg", sent.get("drivingLicenseUrlmp"));
        assertEquals("京A12345", sent.get("plateNum"));
        assertEquals("张三", sent.get("owner"));
        assertEquals(101, next.getIntExtra("key", 0));
        // Key 101 with state 2 is the compulsory insurance page, as the next test starts it.
        assertEquals(2, next.getIntExtra("state", 0));
    }

    @Test
    public void compulsoryInsuranceUploadsPolicyAndOpensCommercial() throws Exception {
        conf.compulsory_info = "[\"insurePhotoUrl\",\"policyNo\"]";
        reply("uploadFile", "{\"file_url\":\"http://img/ins.jpg\"}");
        reply("saveVehicleInsure", OK);
        Bundle extras = new Bundle();
        // state 2 selects compulsory insurance on key 101.
        extras.putInt("state", 2);
        LoginContainerActivity activity = start(101, extras);
        click(activity, R.id.btn_insurance_confirm);
        // Confirm without the policy photo is refused with a toast.
        assertEquals("请上传交强险照片", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.iv_insurance_photo);
        pickFromGallery(activity);
        setText(activity, R.id.edit_insurance_num, "P-001");
        click(activity, R.id.btn_insurance_confirm);
        Intent next = waitForStart(activity);
        Map<String, String> sent = server.getRequests("saveVehicleInsure").get(0).params;
        assertEquals("http://img/ins.jpg", sent.get("insurePhotoUrl"));
        assertEquals("P-001", sent.get("policyNo"));
        // Compulsory insurance is saved with type "0"; commercial insurance later uses "1".
        assertEquals("0", sent.get("type"));
        assertEquals(101, next.getIntExtra("key", 0));
        // The same key with state 1 reopens the page as commercial insurance, the page
        // commercialInsuranceAsksOnlyItsRows starts.
        assertEquals(1, next.getIntExtra("state", 0));
    }

    @Test
    public void vehicleLicenceAsksForBrandBeforeSeries() throws Exception {
        // Brand, series and registration date are asked, so submitting with no brand is refused
        // first.
        conf.vehicle_license_info = "[\"brand\",\"series\",\"regDate\"]";
        LoginContainerActivity activity = start(100, cityExtras());
        View root = activity.getWindow().getDecorView();
        tapText(root, "提交");
        assertEquals("请选择车辆品牌", ShadowToast.getTextOfLatestToast());
        // The series row refuses to open before a brand is chosen, and the page starts nothing.
        tapText(root, "车系");
        assertEquals("请先选择车辆品牌", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vehicleLicenceShowsOnlyTheRowsAskedWithTheirLabels() throws Exception {
        // The car photo and owner are asked; the row labels below are looked up by text to check
        // which rows show.
        conf.vehicle_license_info = "[\"carPhotoUrl\",\"owner\"]";
        LoginContainerActivity activity = start(100, cityExtras());
        View root = activity.getWindow().getDecorView();
        assertNull(shownText(root, "人车合影"));
        assertNull(shownText(root, "核载人数"));
        // The owner row is found by its label and filled, so the only missing item at submit is
        // the photo.
        shownText(root, "车主姓名").setText("张三");
        tapText(root, "提交");
        assertEquals("请上传所有图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commercialInsuranceAsksOnlyItsRows() throws Exception {
        // Only the start date and policy number are asked, so the premium and payout rows stay
        // hidden.
        conf.business_info = "[\"insureStartDate\",\"policyNo\"]";
        reply("saveVehicleInsure", OK);
        // as the compulsory insurance page opens it
        Bundle extras = new Bundle();
        extras.putInt("state", 1);
        LoginContainerActivity activity = start(101, extras);
        View root = activity.getWindow().getDecorView();
        assertNull(shownText(root, "保费"));
        assertNull(shownText(root, "赔付额"));
        tapText(root, "请选择起始日期");
        // Tapping the start-date hint opens a wheel popup; confirming it and idling the looper
        // writes the picked date into the page.
        PopupWindow wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        wheels.getContentView().findViewById(R.id.w_wheel_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shownText(root, "保单号").setText("P-002");
        tapText(root, "提交");
        assertEquals(99, waitForStart(activity).getIntExtra("key", 0));
        Map<String, String> sent = server.getRequests("saveVehicleInsure").get(0).params;
        // The test compares with the shown date rather than a fixed one, since the wheel's default
        // depends on today's date.
        assertEquals(text(activity, R.id.txt_insurance_start_date), sent.get("insureStartDate"));
        assertEquals("P-002", sent.get("policyNo"));
        // Key 99 follows, the page onlineLicenceShowsItsRowsAndTakesNone opens with isOnline as
        // commercial insurance does.
        assertEquals("1", sent.get("type"));
    }

    @Test
    public void taxiCardSavesAndFinishesTheJoin() throws Exception {
        // The taxi card photo, driver name and city are asked; the city is left empty at first to
        // hit its check.
        conf.taxi_info = "[\"cardUrl\",\"driverName\",\"city\"]";
        reply("uploadFile", "{\"file_url\":\"http://img/card.jpg\"}");
        reply("saveTaxiCard", OK);
        reply("driverJoin", OK);
        LoginContainerActivity activity = start(102, new Bundle());
        click(activity, R.id.iv_driving_taxi_once);
        pickFromGallery(activity);
        setText(activity, R.id.edit_taxi_owner_name, "张三");
        click(activity, R.id.btn_driving_taxi_confirm);
        // The toast follows the photo upload, so the test waits for it.
        waitFor(() -> "请输入车辆所属城市".equals(ShadowToast.getTextOfLatestToast()));
        setText(activity, R.id.txt_taxi_city, "北京");
        click(activity, R.id.btn_driving_taxi_confirm);
        // The second confirm saves the card and then sends driverJoin; the page finishes rather
        // than opening another key.
        waitFor(activity::isFinishing);
        Map<String, String> sent = server.getRequests("saveTaxiCard").get(0).params;
        assertEquals("http://img/card.jpg", sent.get("cardUrl"));
        assertEquals("张三", sent.get("driverName"));
        assertEquals("北京", sent.get("city"));
        assertEquals("31", server.getRequests("driverJoin").get(0).params.get("driverId"));
        // RESULT_OK is the result the finished page sets for whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void personalDataListsDocumentsToMendAndOpensThem() throws Exception {
        // The driver-info item has supply 0, the ID card supply 2, and the driving licence supply
        // 3 with a remark.
        reply("personal", "{\"ok\":true,\"res\":{\"cityName\":\"北京\",\"name\":\"张三\",\"tel\":\"13800000000\","
                + "\"driverInfo\":{\"supply\":0,\"cityCode\":\"110108\",\"cityName\":\"海淀区\",\"driverType\":2},"
                + "\"idCardInfo\":{\"supply\":2},\"driverNumInfo\":{\"supply\":3,\"remark\":\"照片不清\"}}}");
        // getDataConf replaces the join configuration, which is why the wait below compares it
        // with conf by identity.
        reply("getDataConf", "{\"ok\":true,\"res\":[{\"name\":\"有车加盟\",\"driver_info\":\"[]\"}]}");
        LoginContainerActivity activity = start(97, new Bundle());
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.list_untreated);
        // The list is filled only after both replies arrive, so the test waits for rows and for
        // the new configuration.
        waitFor(() -> list.getChildCount() > 1 && JoinConfData.getInstance().getJoinConf() != conf);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("北京", text(activity, R.id.txt_city));
        assertEquals("31", server.getRequests("personal").get(0).params.get("driverId"));
        // under review: no way in; rejected: opens the page to mend it
        TextView idCard = list.getChildAt(0).findViewById(R.id.supplement1_btn1);
        // The first row shows the in-review label and its tap starts nothing.
        assertEquals("审核中  ", idCard.getText().toString());
        idCard.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        TextView licence = list.getChildAt(1).findViewById(R.id.supplement1_btn1);
        assertEquals("审核拒绝 >", licence.getText().toString());
        licence.performClick();
        // The rejected row opens key 99, the driving licence page, with isShow 2 and isOnline
        // false.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(99, next.getIntExtra("key", 0));
        assertEquals(2, next.getIntExtra("isShow", 0));
        assertEquals(false, next.getBooleanExtra("isOnline", true));

        // The driver-info entry opens key 96 to edit, with isJoin 1 and the city code from
        // driverInfo as adCode.
        click(activity, R.id.txt_driver_info);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(96, next.getIntExtra("key", 0));
        assertEquals(1, next.getIntExtra("isJoin", 0));
        assertEquals("110108", next.getStringExtra("adCode"));
    }

    @Test
    public void faceCheckTakesCarPhotoThenFailsWithoutAFace() throws Exception {
        // Plate and name are set on the current driver because the page shows them masked.
        DriverApp.mCurrentDriver.plate_num = "京A12345";
        DriverApp.mCurrentDriver.name = "张三";
        reply("uploadImage", "{\"ok\":true,\"res\":\"http://img/car.jpg\"}");
        reply("saveDriverCheckLog", "{\"ok\":true,\"res\":\"\"}");
        reply("getAliyunToken", "{\"ok\":true,\"res\":\"cid-1\"}");
        FaceDetectionActivity activity = startFaceCheck("{\"carCheck\":false,\"faceCheck\":false}");
        // Masking keeps the first two and last two characters of the plate: "京A12345" becomes "京A"
        // + "***" + "45".
        assertEquals("1、驾驶车辆验证:京A***45", text(activity, R.id.tv_plate_num));
        // The name keeps its first character and masks the rest: "张三" becomes "张*".
        assertEquals("2、车主本人验证:张*", text(activity, R.id.tv_name));
        activity.findViewById(R.id.tv_car).performClick();
        // The car tap opens the picture selector; delivering one photo answers it as if the driver
        // took it.
        assertTrue(PictureSelector.isOpen());
        PictureSelector.deliver(Collections.singletonList(new LocalMedia(photo().getPath())));
        // After uploadImage answers with a URL, the car step hides and the face step shows.
        waitFor(() -> activity.findViewById(R.id.ll_face).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_car).getVisibility());
        String log = server.getRequests("saveDriverCheckLog").get(0).body;
        // The log body is JSON with its slashes escaped, so the URL is matched in that escaped
        // form.
        assertTrue(log.contains("\"imageUrl\":\"http:\\/\\/img\\/car.jpg\""));
        // The car check is logged as type 2 with status 2.
        assertTrue(log.contains("\"type\":\"2\"") && log.contains("\"status\":\"2\""));

        // the face check stand-in has no face to check: not verified, logged as failed
        activity.findViewById(R.id.tv_face).performClick();
        waitFor(() -> server.getRequests("saveDriverCheckLog").size() == 2
                && activity.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        // getAliyunToken is called first with the device MetaInfo in its body; its reply "cid-1"
        // starts the face check.
        assertTrue(server.getRequests("getAliyunToken").get(0).body.contains("MetaInfo"));
        log = server.getRequests("saveDriverCheckLog").get(1).body;
        // The failed face check is logged as type 1 with status 1, the error line shows and the
        // page stays open.
        assertTrue(log.contains("\"type\":\"1\"") && log.contains("\"status\":\"1\""));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void passedFaceCheckReturnsToTheMainScreen() throws Exception {
        reply("saveDriverCheckLog", "{\"ok\":true,\"res\":\"\"}");
        reply("getAliyunToken", "{\"ok\":true,\"res\":\"cid-1\"}");
        // carCheck true means the car step is already passed, so the page opens on the face step.
        FaceDetectionActivity activity = startFaceCheck("{\"carCheck\":true,\"faceCheck\":false}");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_car).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_error).getVisibility());
        // Delivering code 1000 before the tap makes the face check pass.
        ZIMFacade.deliver(new ZIMResponse(1000, "ok"));
        activity.findViewById(R.id.tv_face).performClick();
        waitFor(activity::isFinishing);
        assertTrue(server.getRequests("saveDriverCheckLog").get(0).body.contains("\"status\":\"2\""));
        // The page finishes with result code 10089 once the passed check is logged.
        assertEquals(10089, shadowOf(activity).getResultCode());
    }

    /** As MainActivity opens it (request 10086) with the server's check state. */
    private FaceDetectionActivity startFaceCheck(String checks) {
        // The check state is sent under "data" as a driverCheckBean parsed from the given JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceDetectionActivity.class);
        intent.putExtra("data", new Gson().fromJson(checks, driverCheckBean.class));
        // setup() runs create, start and resume, so the views are ready on return.
        return Robolectric.buildActivity(FaceDetectionActivity.class, intent).setup().get();
    }

    private static File photo() throws Exception {
        // Each call writes a new temporary JPEG, a 40×30 bitmap of one colour at quality 90, so
        // each upload reads a real image file.
        File file = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void myCarOpensDetailsEditsThemAndShowsPictures() throws Exception {
        // The plate is what getVehicleInfo is asked for, checked below as plate_num.
        DriverApp.mCurrentDriver.plate_num = "京A12345";
        reply("getVehicleInfo", "{\"ok\":true,\"res\":{\"city_name\":\"北京\",\"plateNum\":\"京A12345\",\"vehicle_owner\":\"张三\","
                + "\"vehicleRegDate\":\"2020-05-06\",\"companyName\":\"顺达\",\"id_card_url\":\"http://img/id.jpg\"}}");
        LoginContainerActivity myCar = start(22, new Bundle());
        click(myCar, R.id.layout_car_information);
        // Key 22 is the My Car page; its car information entry opens key 49, the details page.
        Intent details = shadowOf(myCar).getNextStartedActivity();
        assertEquals(49, details.getIntExtra("key", 0));

        LoginContainerActivity car = run(details);
        // Details fill in from the reply asynchronously, so the test waits for the company name.
        waitFor(() -> "顺达".equals(text(car, R.id.conpany)));
        assertEquals("京A12345", server.getRequests("getVehicleInfo").get(0).params.get("plate_num"));
        assertEquals("张三", text(car, R.id.car_name));
        // read-only until "编辑资料": the rows open nothing
        click(car, R.id.ll_city);
        assertNull(shadowOf(car).getNextStartedActivity());
        // right_tv switches the page to edit mode; only then does the city row open key 3.
        click(car, R.id.right_tv);
        click(car, R.id.ll_city);
        assertEquals(3, shadowOf(car).getNextStartedActivity().getIntExtra("key", 0));
        // the registration date page hands its pick to the details
        ActivityController<ChooseRegistDate> date = Robolectric.buildActivity(ChooseRegistDate.class).setup();
        // The date page shows its wheel popup when it gains window focus, which setup() alone does
        // not bring about.
        date.get().onWindowFocusChanged(true);
        PopupWindow wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        wheels.getContentView().findViewById(R.id.w_wheel_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The pick appears on the details page car, though the two pages share no intent, so the
        // date reaches it by other means.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 49) + "-2-2", text(car, R.id.regist_date));

        click(car, R.id.nextstep);
        Intent pictures = shadowOf(car).getNextStartedActivity();
        // Next step opens key 25, where the button reads the re-submit string.
        assertEquals(25, pictures.getIntExtra("key", 0));
        LoginContainerActivity upload = run(pictures);
        assertEquals(upload.getString(R.string.reSubmit), text(upload, R.id.next_btn));

        // Without this, the tap on the second My Car entry comes too soon after the last one and
        // is taken for a double tap.
        notFast();
        click(myCar, R.id.layout_img_information);
        Intent pics = shadowOf(myCar).getNextStartedActivity();
        assertEquals(26, pics.getIntExtra("key", 0));
        // The reply is replaced before the picture page starts, so that page gets the failed body.
        reply("getVehicleInfo", "{\"ok\":false,\"message\":\"车辆不存在\"}");
        LoginContainerActivity picPage = run(pics);
        // On the failed reply the picture page hides its next button as INVISIBLE and shows an
        // error text.
        assertEquals(View.INVISIBLE, picPage.findViewById(R.id.next_btn).getVisibility());
        waitFor(() -> shownTexts(picPage.getWindow().getDecorView()).contains("网络连接异常"));
    }

    @Test
    public void myCarShowsTheCityChosenInEdit() throws Exception {
        DriverApp.mCurrentDriver.plate_num = "京A12345";
        reply("getVehicleInfo", "{\"ok\":true,\"res\":{\"city_name\":\"北京\",\"plateNum\":\"京A12345\"}}");
        // One level-3 district is returned, so the chooser lists one row, and its short_name is
        // what the details page shows.
        reply("getCityInfoMixed", "{\"ok\":true,\"res\":[{\"region_code\":\"110108\",\"short_name\":\"海淀区\",\"level\":\"3\"}]}");
        LoginContainerActivity car = start(49, new Bundle());
        waitFor(() -> "北京".equals(text(car, R.id.tv_city)));
        View root = car.getWindow().getDecorView();
        tapText(root, "编辑资料");
        tapText(root, "城市");
        // The city row starts the chooser page; run makes it live so its list can be clicked.
        LoginContainerActivity city = run(waitForStart(car));
        ListView cities = city.findViewById(R.id.choose_city_list);
        waitFor(() -> cities.getAdapter().getCount() == 1);
        cities.performItemClick(null, 0, 0);
        // Picking a row finishes the chooser and writes the name back to the details page.
        assertTrue(city.isFinishing());
        assertEquals("海淀区", text(car, R.id.tv_city));
    }

    @Test
    public void smsCodeLogsInAndOpensMainScreen() throws Exception {
        // The login reply carries a new token and driver, which must replace the ones from
        // login().
        reply("login", "{\"ok\":true,\"res\":{\"employee_id\":31,\"token\":\"tk2\",\"password\":\"x\",\"tel\":\"13800000000\"}}");
        reply("sendSjMsg", OK);
        Bundle extras = new Bundle();
        extras.putString("userTel", "13800000000");
        LoginContainerActivity activity = start(53, extras);
        // The wait label sends the code request for the number passed as userTel.
        click(activity, R.id.editcode_tv_wait);
        waitFor(() -> server.getRequests("sendSjMsg").size() == 1);
        ViewGroup code = activity.findViewById(R.id.et_get_code);
        // The code box is a group of views; every EditText in it gets the six digits, and entering
        // them alone sends the login, with no button tap.
        for (int i = 0; i < code.getChildCount(); i++) {
            if (code.getChildAt(i) instanceof EditText) {
                ((EditText) code.getChildAt(i)).setText("123456");
            }
        }
        Intent main = waitForStart(activity);
        Map<String, String> sent = server.getRequests("login").get(0).params;
        assertEquals("13800000000", sent.get("mobile"));
        assertEquals("123456", sent.get("auth_code"));
        assertEquals("com.driver.youe.ui.activity.MainActivity", main.getComponent().getClassName());
        // The new token "tk2" is stored and the page opens MainActivity.
        assertEquals("tk2", TokenUtil.getToken(activity));
        assertEquals(31, DriverApp.mCurrentDriver.employee_id);
    }

    @Test
    public void personalCentreShowsDriverAndSavesNewHead() throws Exception {
        DriverBean driver = DriverApp.mCurrentDriver;
        driver.name = "张三";
        driver.sex = 1;
        driver.id_card = "110101199003071234";
        // The registration date is stored with a time; the page shows only its first ten
        // characters.
        driver.driver_reg_date = "2015-03-04 00:00:00";
        reply("uploadFile", "{\"file_url\":\"http://img/head.jpg\"}");
        reply("updateDriverInfo", "{\"ok\":true,\"res\":{\"name\":\"张三\",\"head\":\"http://img/head.jpg\"}}");
        LoginContainerActivity activity = start(41, new Bundle());
        // Sex 1 shows as "女" on this page.
        assertEquals("女", text(activity, R.id.edt_sex));
        assertEquals("2015-03-04", text(activity, R.id.tv_licenseing_date));
        // The ID number is not shown in full.
        assertTrue(!"110101199003071234".equals(text(activity, R.id.edt_identify_number)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_tv).getVisibility());

        click(activity, R.id.uploadimg);
        pickFromGallery(activity);
        // The head upload is followed by updateDriverInfo, whose reply replaces the current driver
        // object; the test waits for both.
        waitFor(() -> server.getRequests("updateDriverInfo").size() == 1 && DriverApp.mCurrentDriver != driver);
        assertTrue(server.getRequests("uploadFile").get(0).body.contains("head"));
        Map<String, String> sent = server.getRequests("updateDriverInfo").get(0).params;
        assertEquals("http://img/head.jpg", sent.get("head"));
        assertEquals("1", sent.get("sex"));
        // The full ID number goes to the server, though only a masked form is shown.
        assertEquals("110101199003071234", sent.get("idCard"));
        assertEquals("http://img/head.jpg", DriverApp.mCurrentDriver.head);
        // The reply carries no employee_id, yet the replaced driver must keep 31.
        assertEquals(31, DriverApp.mCurrentDriver.employee_id);

        // right_tv on the profile opens key 42, the edit page.
        click(activity, R.id.right_tv);
        assertEquals(42, shadowOf(activity).getNextStartedActivity().getIntExtra("key", 0));
    }

    @Test
    public void personalEditChecksCardAndSavesProfile() throws Exception {
        DriverApp.mCurrentDriver.name = "张三";
        // Sixteen digits, so the edit page's card check fails until a valid 18-character number is
        // typed.
        DriverApp.mCurrentDriver.id_card = "1101011990030712";
        DriverApp.mCurrentDriver.driver_reg_date = "2015-03-04 00:00:00";
        reply("updateDriverInfo", "{\"ok\":true,\"res\":{\"name\":\"李四\",\"sex\":1}}");
        // The profile page is started first so the test can check that the edit page updates it.
        LoginContainerActivity profile = start(41, new Bundle());
        LoginContainerActivity edit = start(42, new Bundle());
        setText(edit, R.id.edt_name, "李四");
        // Tapping nv sets the sex sent below as "1".
        click(edit, R.id.nv);
        click(edit, R.id.right_tv);
        assertEquals("身份证格式不正确", ShadowToast.getTextOfLatestToast());
        // Eighteen characters ending in X are accepted.
        setText(edit, R.id.edt_identify_number, "11010119900307123X");
        click(edit, R.id.right_tv);
        waitFor(edit::isFinishing);
        Map<String, String> sent = server.getRequests("updateDriverInfo").get(0).params;
        assertEquals("李四", sent.get("name"));
        assertEquals("1", sent.get("sex"));
        assertEquals("11010119900307123X", sent.get("idCard"));
        // The registration date goes back with its time part, as stored.
        assertEquals("2015-03-04 00:00:00", sent.get("driverRegDate"));
        // the profile page shows what was saved
        assertEquals("李四", text(profile, R.id.edt_name));
        assertEquals(31, DriverApp.mCurrentDriver.employee_id);
    }

    /**
     * Gathers the text of each visible TextView, EditText included, depth first, one per line; a
     * view that is not VISIBLE returns "" before its children are visited, so a hidden group hides
     * its whole subtree.
     */
    private static String shownTexts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /**
     * Turns an intent a page started into a live page, so a test can follow a chain of pages
     * without building each intent itself.
     */
    private LoginContainerActivity run(Intent intent) {
        return Robolectric.buildActivity(LoginContainerActivity.class, intent).setup().get();
    }

    /**
     * The city code and service type that pages later in the join chain expect from the page
     * before them.
     */
    private Bundle cityExtras() {
        Bundle extras = new Bundle();
        extras.putString("cityCode", "110108");
        extras.putString("serviceType", "2");
        return extras;
    }

    /** Taps the sheet's gallery button and answers the picker with a small picture. */
    private void pickFromGallery(Activity activity) throws Exception {
        // The latest dialog is the photo sheet opened by the click just before this call.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(com.github.cytetec.library.R.id.lib_photo_delete).performClick();
        // The picker is started for a result; the same start also shows among plain starts, and
        // taking it off keeps a later waitForStart from returning the picker.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        // A fresh photo file answers the picker as RESULT_OK, and idling lets the page handle it
        // before the test goes on.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private Intent waitForStart(Activity activity) throws Exception {
        // A one-element array lets the lambda store what it polled; each poll takes one started
        // intent off Robolectric's list, so the first non-null is both returned and consumed.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The next tap is not taken for a double tap. */
    private static void notFast() throws Exception {
        // time is a static field, so it is set with a null receiver; zero makes the next tap count
        // as far from the last one.
        Field time = DriverUtils.class.getDeclaredField("time");
        time.setAccessible(true);
        time.setLong(null, 0);
    }

    /**
     * Idles the main looper after the tap so posted work and toasts finish before the assertions;
     * server replies may still come later, which is why tests use waitFor.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The id must name a TextView or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text without idling the looper; the page reads it on the next click.
     */
    private static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Extras go in before key, so a "key" inside the extras would be overwritten by the argument.
     */
    private LoginContainerActivity start(int key, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginContainerActivity.class);
        intent.putExtras(extras);
        intent.putExtra("key", key);
        return Robolectric.buildActivity(LoginContainerActivity.class, intent).setup().get();
    }

    @Test
    public void myCarShowsItsTwoEntriesByName() throws Exception {
        LoginContainerActivity myCar = start(22, new Bundle());
        // below the title, which says 车辆信息 too
        View page = (View) myCar.findViewById(R.id.layout_car_information).getParent();
        tapText(page, "车辆信息");
        assertEquals(49, shadowOf(myCar).getNextStartedActivity().getIntExtra("key", 0));
        // The two entries are tapped back to back, so the double-tap guard is reset between them.
        notFast();
        tapText(page, "图片信息");
        assertEquals(26, shadowOf(myCar).getNextStartedActivity().getIntExtra("key", 0));
    }

    @Test
    public void idCardShowsOnlyTheRowsItAsksForWithTheirHints() throws Exception {
        // Only name and number are asked, so neither the sex choice nor the portrait-side photo
        // should show.
        conf.id_card_info = "[\"name\",\"cardNo\"]";
        reply("saveIdCard", OK);
        LoginContainerActivity activity = start(98, cityExtras());
        View page = activity.getWindow().getDecorView();
        assertNull(shownText(page, "男"));
        assertNull(shownText(page, "身份证人像面"));
        // The fields are found by their hint texts, which shows those hints are in place.
        shownText(page, "请输入姓名").setText("张三");
        shownText(page, "请输入身份证号").setText("110101199003071234");
        tapText(page, "提交");
        waitForStart(activity);
        assertEquals("张三", server.getRequests("saveIdCard").get(0).params.get("name"));
    }

    @Test
    public void driverInfoContactFieldsSayWhatTheyTake() throws Exception {
        conf.type = 1;
        // Only the contact rows are asked, found below by their hints.
        conf.driver_info = "[\"contactName\",\"contactTel\"]";
        reply("saveInfo", OK);
        Bundle extras = new Bundle();
        extras.putInt("type", 3);
        LoginContainerActivity activity = start(96, extras);
        View page = activity.getWindow().getDecorView();
        shownText(page, "请填写紧急联系人").setText("李四");
        shownText(page, "请填写紧急联系人电话").setText("13900000000");
        tapText(page, "提交");
        waitForStart(activity);
        // The typed phone is sent as contactTel.
        assertEquals("13900000000", server.getRequests("saveInfo").get(0).params.get("contactTel"));
    }

    @Test
    public void personalDataOffersANewHeadByName() throws Exception {
        LoginContainerActivity activity = start(97, new Bundle());
        // Tapping the head row by its label opens the photo sheet dialog even with no personal
        // data reply.
        tapText(activity.getWindow().getDecorView(), "头像");
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
