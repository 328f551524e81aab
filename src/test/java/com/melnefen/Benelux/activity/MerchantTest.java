/*
 * Drives the merchant, payment, upgrade, list and bill screens under Robolectric against the
 * in-process Server that StandIn.server() returns. Each test checks both what a screen shows or
 * toasts and which rows end up in the server's store. A test signs a user in, then opens
 * activities with open, or with next, which builds the activity from the intent the previous
 * screen started. It plays the outside apps (camera, album, scanner, type and city pickers) by
 * answering the intents started for a result, then reads the store with find, findAll and fields.
 * setUp and reset bracket every test, so permissions, the location property and PayTask.paid start
 * the same each time.
 */
package com.melnefen.Benelux.activity;

import static com.melnefen.Benelux.StandIn.awaitToast;
import static com.melnefen.Benelux.StandIn.id;
import static com.melnefen.Benelux.StandIn.newUser;
import static com.melnefen.Benelux.StandIn.root;
import static com.melnefen.Benelux.StandIn.signIn;
import static com.melnefen.Benelux.StandIn.type;
import static com.melnefen.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.StandIn;
import com.melnefen.Benelux.entity.Bill;
import com.melnefen.Benelux.entity.ProdctBean;
import com.melnefen.Benelux.fragment.BuyFragment;
import com.melnefen.Benelux.fragment.CountFragment;
import com.melnefen.Benelux.fragment.MoneyFragment;
import com.melnefen.Benelux.fragment.PersonFragment;
import com.melnefen.Benelux.tool.MyListView;
import com.melnefen.Benelux.tool.QRCodeDecoder;
import com.melnefen.Benelux.zxing.activity.CaptureActivity;
import com.melnefen.server.Server;

import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The merchant and payment jobs, the account upgrades, and the older version's screens. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {
    /**
     * The app's requests are answered from this server's store. The tests query that store after
     * each action to see what was sent, and add or remove rows in it to shape what the screens
     * load.
     */
    private final Server server = StandIn.server();

    @Before
    public void setUp() {
        // Granted before each test, so the camera and album flows start without a permission
        // prompt. theOfflinePaymentsAlbumAsksOnlyToReadPictures narrows this again inside its own
        // body.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void reset() {
        // Set by the location tests to a "latitude,longitude,city" string; cleared so later tests
        // do not inherit a position.
        System.clearProperty("benelux.location");
        // Only aMerchantsReceiptCodeIsScannedAndPaidThroughTheStandIn sets this to true. Resetting
        // it means every other payment ends in "支付失败", which several tests expect.
        PayTask.paid = false;
    }

    @Test
    public void aMerchantApplicationIsSentWithTypeRegionLocationAndFourPhotos() throws Exception {
        JsonObject user = newUser("2");
        // The merchant application's latitude, 23.13, is asserted further down, so the form reads
        // this property as its location.
        System.setProperty("benelux.location", "23.13,113.26,广州");
        // mePage signs the user in and taps the row; next then builds MerchantActivity from the
        // intent that tap started.
        MainActivity main = mePage(user, "商家入驻");
        MerchantActivity apply = next(main, MerchantActivity.class);
        tap(apply, "经营类型");
        // The type picker is started for a result. The test opens it with that same intent and
        // later feeds the picker's result intent back under the same request.
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        MerchantTypeActivity types = open(MerchantTypeActivity.class, pick);
        ListView list = types.findViewById(R.id.listView);
        StandIn.await(() -> list.getAdapter() != null);
        // Position 1 of the type list yields the name "购物". That row is then sent as categoryId
        // "2" in the asserted application.
        list.performItemClick(null, 1, 1);
        // receiveResult matches the result to the pick intent, so apply handles it as the answer
        // to its own type request.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("购物", text(apply, R.id.type));
        fillApplication(apply);
        click(apply, R.id.button);
        // The form finishes itself only after the server accepts the application. Waiting on
        // isFinishing therefore waits for the round trip.
        StandIn.await(apply::isFinishing);
        assertEquals("提交成功,请等待审核", toast());
        JsonObject sent = server.store().find("merchantApplications", "userId", id(user));
        // Traced from the steps above: "2" comes from the type row, 广东 广州 天河 from pickRegion in
        // fillApplication, 23.13 from the location property, and 10 from the "9折(让利10%)" tap.
        assertEquals("2 广东 广州 天河 23.13 10",
                fields(sent, "categoryId", "province", "city", "area", "latitude", "discount"));
        for (String photo : new String[] {"idCardFront", "idCardBack", "license", "goodsImage"}) {
            assertTrue(photo, str(sent, photo).endsWith(".jpg")); // the compressed copy (the album's are PNG)
        }
    }

    @Test
    public void aCityWithoutCountiesIsSentAsTheRegionShown() throws Exception {
        JsonObject user = newUser("2");
        // A region is passed, so applyAs picks it again after fillApplication, replacing 广州/天河
        // with a two-level choice that has no county list to pick from.
        applyAs(user, "提交成功,请等待审核", "广东", "东莞");
        JsonObject sent = server.store().find("merchantApplications", "userId", id(user));
        // The trailing space is the empty area joined by fields: "广东", "东莞" and "" become "广东 东莞
        // ".
        assertEquals("广东 东莞 ", fields(sent, "province", "city", "area"));
    }

    @Test
    public void aCameraPhotoIsTakenWhenTheFormWasRebuiltMeanwhile() throws Exception {
        // The controller is kept, not only its activity, so the test can recreate the screen while
        // the camera intent is outstanding.
        ActivityController<MerchantActivity> apply = Robolectric.buildActivity(MerchantActivity.class).setup();
        click(apply.get(), R.id.JImage);
        sheet("相机");
        Intent camera = shadowOf(apply.get()).getNextStartedActivityForResult().intent;
        apply.recreate(); // as the system may while the camera app is open
        StandIn.photo(camera, "front");
        // The answer goes to the recreated instance, with code 0 and no data. The picture can only
        // be found through the file named in the original camera intent.
        shadowOf(apply.get()).callOnActivityResult(0, Activity.RESULT_OK, null);
        // A non-null bitmap shows the photo written by StandIn.photo was loaded into JImage
        // despite the rebuild.
        assertTrue(((BitmapDrawable) ((ImageView) apply.get().findViewById(R.id.JImage)).getDrawable()).getBitmap() != null);
    }

    @Test
    public void anAlbumPhotoSharedWithoutAFilePathIsNotTaken() throws Exception {
        // No user is signed in and no intent is given. This only exercises the image picking on
        // the form.
        MerchantActivity apply = open(MerchantActivity.class, null);
        click(apply, R.id.JImage);
        sheet("从手机相册选取");
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        // StandIn.picture writes a picture to that file in the public pictures directory, which
        // the FileProvider below then shares.
        File photo = StandIn.picture(new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + "/Benelux/shared.png"), "front");
        // the picker answers with a provider's Uri whose rows have no file path column (_data)
        Uri shared = FileProvider.getUriForFile(apply, "com.melnefen.Benelux.FileProvider", photo);
        // The result carries only the content Uri from FileProvider, not a file Uri as
        // photoFromAlbum sends.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shared));
        // The image keeps a BitmapDrawable whose bitmap is null. The shared picture was therefore
        // not taken into the form.
        assertTrue(((BitmapDrawable) ((ImageView) apply.findViewById(R.id.JImage)).getDrawable()).getBitmap() == null);
    }

    @Test
    public void theApplicationFormIsCheckedAndTheServerRefusesMerchantsAndRepeats() throws Exception {
        MerchantActivity apply = open(MerchantActivity.class, null);
        // Phone and name are filled but no type is chosen, so the first failing check is the type
        // one.
        type(apply, R.id.merchantPhone, "020-1234");
        type(apply, R.id.merchantName, "小店");
        click(apply, R.id.button);
        // Read at once with toast(): the check runs on the click itself, before any request.
        assertEquals("请选择经营类型", toast());
        JsonObject user = newUser("2");
        // User "3" is already a merchant and is refused. The fresh user "2" is accepted once and
        // refused the second time while under review.
        applyAs(newUser("3"), "您已是商家");
        applyAs(user, "提交成功,请等待审核");
        applyAs(user, "您的申请正在审核中");
        // The repeated application was not stored, so the user still has exactly one row.
        assertEquals(1, server.store().findAll("merchantApplications", "userId", id(user)).size());
    }

    @Test
    public void myShopShowsTheMerchantsShopAndOpensItsPage() throws Exception {
        // Store user "3" is the merchant whose shop 自营旗舰店 (id "1", 10%) the screen shows.
        MainActivity main = mePage(server.store().user("3"), "我的店铺");
        MyShopActivity shop = next(main, MyShopActivity.class);
        // The shop details arrive asynchronously, so the name is awaited before the other fields
        // are read.
        StandIn.await(() -> "自营旗舰店".equals(text(shop, R.id.shopname)));
        assertEquals("13800000003 10%", text(shop, R.id.zhangaho) + " " + text(shop, R.id.rangli));
        click(shop, R.id.shop);
        Intent page = shadowOf(shop).getNextStartedActivity();
        assertEquals(HomeShopActivity.class.getName(), page.getComponent().getClassName());
        // Tapping the shop passes the shop's id "1" to HomeShopActivity under the extra "id".
        assertEquals("1", page.getStringExtra("id"));

        // The same screen opened by a user with no shop shows the "您还没有店铺" toast instead.
        signIn(newUser("2"));
        open(MyShopActivity.class, null);
        awaitToast("您还没有店铺");
    }

    @Test
    public void aMerchantsReceiptCodeIsScannedAndPaidThroughTheStandIn() throws Exception {
        MainActivity main = mePage(server.store().user("3"), "商家收款");
        ImageView code = next(main, MerchantPayActivity.class).findViewById(R.id.image);
        // The receipt screen draws a QR code; decoding it gives the merchant's user id "3", which
        // is then used as the scanned text.
        String scanned = QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) code.getDrawable()).getBitmap());
        assertEquals("3", scanned);

        JsonObject payer = newUser("2");
        signIn(payer);
        // The first attempt runs with PayTask.paid false: the order is created, the payment fails,
        // and the screen stays open for a retry.
        LineUpPayActivity pay = payTo(scanned, "88.5", "支付宝");
        awaitToast("支付失败");
        assertFalse(pay.isFinishing());
        // The failed payment still leaves an online order to seller 3 for 88.5 in state "0".
        assertEquals("online 3 88.5 0", fields(order(payer), "type", "sellerId", "orderPrice", "state"));

        // From here the payment call succeeds; reset() sets it back after the test.
        PayTask.paid = true;
        // The retry runs on the same screen, which finishes once the payment succeeds.
        tap(pay, "确认付款");
        awaitToast("支付成功");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aMerchantScansACustomerFromTheMePageForAnOfflinePayment() throws Exception {
        JsonObject customer = newUser("2");
        // The neutral button of the dialog this row opens starts the scanner, as the scan helper's
        // CaptureActivity check below confirms.
        MainActivity main = mePage(server.store().user("3"), "线下付款");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs the work the button click posted, so the scanner intent has been started before
        // scan reads it.
        ShadowLooper.idleMainLooper();
        scan(main, id(customer));
        LineDownPayActivity pay = next(main, LineDownPayActivity.class);
        assertEquals(id(customer), text(pay, R.id.user));
        // R.id.type here is a text field for the purpose. Its text is sent as the order's title.
        type(pay, R.id.type, "到店消费");
        type(pay, R.id.money, "120");
        tap(pay, "支付宝");
        tap(pay, "确认支付");
        awaitToast("支付失败");
        // Expected: type downline, seller 3 (the signed-in merchant), price 120, title 到店消费, state
        // "0" because the payment failed.
        assertEquals("downline 3 120 到店消费 0",
                fields(order(customer), "type", "sellerId", "orderPrice", "title", "state"));
    }

    @Test
    public void theOfflinePaymentsAlbumAsksOnlyToReadPictures() throws Exception {
        // Camera denied and read granted; write storage is still granted from setUp.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The negative button of the offline-payment dialog is the album path, which must not need
        // the camera.
        MainActivity main = mePage(server.store().user("3"), "线下付款");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The album is opened with ACTION_PICK even though the camera permission is denied.
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void theOlderScanChooserOpensPayOrOfflinePay() throws Exception {
        signIn(server.store().user("1"));
        MyPayActivity chooser = open(MyPayActivity.class, null);
        tap(chooser, "扫一扫");
        // Scanning before a payment type is chosen only toasts; the route loop below chooses the
        // type first each time.
        assertEquals("请选择支付类型", toast());
        // Each route: the type label to tap, the text the scanner returns, and the short class
        // name of the screen it must open.
        String[][] routes = {{"线上支付(用户向平台付款)", "3", ".activity.LineUpPayActivity"},
                {"线下支付(商家向平台付款)", "2", ".activity.LineDownPayActivity"}};
        for (String[] route : routes) {
            tap(chooser, route[0]);
            tap(chooser, "扫一扫");
            // scan also asserts that the started intent targets CaptureActivity.
            scan(chooser, route[1]);
            Intent next = shadowOf(chooser).getNextStartedActivity();
            // The short class name is relative to the app package, hence the leading ".activity.".
            assertEquals(route[2], next.getComponent().getShortClassName());
            assertEquals(route[1], next.getStringExtra("scanResult"));
        }
    }

    @Test
    public void paymentsAreRefusedWithoutMethodOrAmountOrToWhoIsNoMerchantOrCustomer() throws Exception {
        JsonObject payer = newUser("2");
        signIn(payer);
        // No method is tapped, so the method check fails first; its toast is read at once.
        payTo("3", "10", null);
        assertEquals("请选择支付方式", toast());
        payTo("3", "", "支付宝");
        // An empty amount is refused. awaitToast is used here, so this toast may come after the
        // click returns.
        awaitToast("请输入正确的金额");
        // "1" is a user but not a merchant, so the server answers "该商家不存在".
        payTo("1", "10", "支付宝");
        awaitToast("该商家不存在");
        // None of the three refused attempts left an order for the payer.
        assertTrue(server.store().findAll("payOrders", "userId", id(payer)).isEmpty());

        signIn(server.store().user("3"));
        // "99999" is an id no customer in the store has.
        LineDownPayActivity offline = open(LineDownPayActivity.class,
                new Intent().putExtra("scanResult", "99999"));
        type(offline, R.id.type, "咖啡");
        tap(offline, "确认支付");
        // The amount check runs before the method check: no method has been tapped yet.
        assertEquals("请输入金额", toast());
        type(offline, R.id.money, "30");
        tap(offline, "支付宝");
        tap(offline, "确认支付");
        awaitToast("消费者不存在");
        // The unknown customer gets no order.
        assertTrue(server.store().findAll("payOrders", "userId", "99999").isEmpty());
    }

    @Test
    public void aLargeOrderTakesTheScannedCustomerThenTwoPhotos() throws Exception {
        JsonObject customer = newUser("2");
        MainActivity main = mePage(server.store().user("3"), "大额订单");
        BigMoneyActivity big = next(main, BigMoneyActivity.class);
        // R.id.small starts the scanner, and scan answers it with the customer's id.
        click(big, R.id.small);
        scan(big, id(customer));
        click(big, R.id.photoA);
        sheet("相机");
        takePhoto(big, "A"); // answered under its own request code: the scanned id stays
        // The scanned customer id and the signed-in merchant's id "3" fill the two id fields.
        assertEquals(id(customer) + " 3", text(big, R.id.consumerId) + " " + text(big, R.id.shopId));
        photoFromAlbum(big, R.id.photoB);
        type(big, R.id.orderPrice, "50000");
        // The 20% option sends discount "20", as asserted below.
        tap(big, "8折(让利20%)");
        type(big, R.id.description, "年会订餐");
        click(big, R.id.commit);
        StandIn.await(big::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject order = server.store().find("largeOrders", "userId", id(customer));
        assertEquals("3 50000 20 年会订餐", fields(order, "sellerId", "orderPrice", "discount", "description"));
        // The two photos are sent as one string of two names separated by ";".
        assertEquals(2, str(order, "images").split(";").length);
        assertEquals(32, str(order, "sign").length()); // the form carries its signature
    }

    @Test
    public void aLargeOrderPhotoTakenWhileTheSystemRebuiltTheScreenShows() throws Exception {
        signIn(server.store().user("3"));
        // Built through a controller so the screen can be recreated while the camera is open.
        ActivityController<BigMoneyActivity> controller = Robolectric.buildActivity(BigMoneyActivity.class).setup();
        click(controller.get(), R.id.photoA);
        sheet("相机");
        takePhoto(controller.get(), "A", () -> controller.recreate().get()); // the camera app in front, memory ran short
        assertTrue(((ImageView) controller.get().findViewById(R.id.photoA)).getDrawable() != null);
    }

    @Test
    public void aLargeOrderIsCheckedAndShowsTheServersRefusal() throws Exception {
        signIn(server.store().user("3"));
        BigMoneyActivity big = open(BigMoneyActivity.class, null);
        // An empty form fails first on the consumer id.
        click(big, R.id.commit);
        assertEquals("请扫描客户二维码,获取消费者ID", toast());
        // The consumer id is typed by hand instead of scanned, so the form passes its own checks
        // and the server decides.
        type(big, R.id.consumerId, "99999");
        type(big, R.id.orderPrice, "800");
        tap(big, "9折(让利10%)");
        type(big, R.id.description, "团建");
        photoFromAlbum(big, R.id.photoA);
        photoFromAlbum(big, R.id.photoB);
        click(big, R.id.commit);
        awaitToast("消费者不存在");
        // The refused order leaves the form open, and no large order is stored for "99999".
        assertFalse(big.isFinishing());
        assertTrue(server.store().findAll("largeOrders", "userId", "99999").isEmpty());
    }

    @Test
    public void theAgentAndOperationsCentreUpgradesShowTheirTermsAndHowToApply() throws Exception {
        MainActivity main = mePage(server.store().user("1"), "会员升级");
        UserUpDataActivity upgrade = next(main, UserUpDataActivity.class);
        // Each row: the button label, the asset page the next screen loads, and that screen's
        // class.
        Object[][] rows = {{"升级代理人", "serve.html", SalesmanActivity.class},
                {"升级运营中心", "three.html", UpServeActivity.class}};
        for (Object[] row : rows) {
            tap(upgrade, (String) row[0]);
            // The cast is unchecked because the rows mix types in an Object array; row[2] always
            // holds an activity class here.
            Activity page = next(upgrade, (Class<? extends Activity>) row[2]);
            WebView web = page.findViewById(R.id.webView);
            assertEquals("file:///android_asset/" + row[1], shadowOf(web).getLastLoadedUrl());
            tap(page, "申请升级");
            sheet("请联系客服办理升级"); // shown in the dialog (tapping it does nothing)
        }
    }

    @Test
    public void theSuperConsumerUpgradeIsPaidThroughTheStandInThenLit() throws Exception {
        JsonObject user = newUser("2");
        MainActivity main = mePage(user, "会员升级");
        UserUpDataActivity upgrade = next(main, UserUpDataActivity.class);
        tap(upgrade, "升级超级消费者");
        UpDataSupuerActivity superUp = next(upgrade, UpDataSupuerActivity.class);
        // Paying opens a method sheet; 支付宝 is picked and the payment fails because PayTask.paid is
        // false.
        tap(superUp, "支付升级");
        sheet("支付宝");
        awaitToast("支付失败");
        JsonObject order = order(user);
        // The failed payment still leaves a "super" order of 99 in state "0".
        assertEquals("super 99 0", fields(order, "type", "orderPrice", "state"));
        // Lighting is refused while the order is unpaid.
        tap(superUp, "点亮超级消费者");
        awaitToast("请先支付升级费用");

        order.addProperty("state", "1"); // the payment service's notice, which the stand-in never sends
        tap(superUp, "点亮超级消费者");
        awaitToast("点亮成功");
        // After lighting, the user row carries superCustomer "1".
        assertEquals("1", str(user, "superCustomer"));
        tap(superUp, "支付升级");
        sheet("支付宝");
        // A second payment attempt is refused because the user already holds the status.
        awaitToast("您已是超级消费者");
    }

    @Test
    public void theOlderHomeLocatesListsByDistanceAndOpensCategoriesSearchAndSellers() throws Exception {
        // Sets the location the home page reads; its city 广州 is shown in R.id.city.
        System.setProperty("benelux.location", "23.13,113.26,广州");
        signIn(server.store().user("1"));
        // host puts the fragment into a bare activity, so getActivity() below is that host.
        MoneyFragment home = host(new MoneyFragment());
        FragmentActivity activity = home.getActivity();
        ListView list = home.getView().findViewById(R.id.listView);
        StandIn.await(() -> shown(list).size() > 0);
        assertEquals("广州", text(home.getView(), R.id.city));
        // The rows come ordered by distance ascending, from 1.02 to 9.47.
        assertEquals("荷兰风味餐厅 1.02, 郁金香花店 5.28, 卢森堡西餐厅 6.16, 风车咖啡馆 7.24, 欢乐 KTV 9.47", shown(list).stream()
                .map(s -> ((ProdctBean) s).getBusinessName() + " " + ((ProdctBean) s).getDistance())
                .collect(Collectors.joining(", ")));
        // Position 1 opens 荷兰风味餐厅, the first listed seller, so this list puts a header at position
        // 0.
        list.performItemClick(null, 1, 1);
        assertEquals(str(server.store().find("sellers", "businessName", "荷兰风味餐厅"), "id"),
                shadowOf(activity).getNextStartedActivity().getStringExtra("id"));

        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        // The category grid fills the pager asynchronously. Item 0 of its first page is 美食.
        StandIn.await(() -> pager.getChildCount() > 0);
        ((GridView) pager.getChildAt(0)).performItemClick(null, 0, 0);
        // peek leaves the intent queued, so next() can still consume it to open ClassesActivity.
        assertEquals("美食", shadowOf(activity).peekNextStartedActivity().getStringExtra("name"));
        ClassesActivity classes = next(activity, ClassesActivity.class);
        ListView classList = classes.findViewById(R.id.listView);
        StandIn.await(() -> shown(classList).size() > 0);
        // The category list holds the sellers whose categoryId starts with "1", in any city,
        // compared sorted.
        assertEquals(sellers("", "1", ""), names(classList));
        classList.performItemClick(null, 0, 0);
        assertEquals("1", shadowOf(classes).getNextStartedActivity().getStringExtra("id"));

        home.getView().findViewById(R.id.search).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.setSelection(list.getAdapter().getCount() - 2); // to the end: the next page loads (and is empty)
        // Fifty rounds of 20 ms looper time and 10 ms real sleep give the request for the empty
        // next page time to answer: about 1 s on the looper and 0.5 s of real time.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        home.getView().findViewById(R.id.city).performClick();
        Intent cities = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The city picker's answer comes back under the extra "picked_city".
        shadowOf(activity).receiveResult(cities, Activity.RESULT_OK, new Intent().putExtra("picked_city", "深圳"));
        // sellers matches by prefix, so 深圳 matches a stored city such as 深圳市.
        StandIn.await(() -> sellers("深圳", "", "").equals(names(list)));
    }

    @Test
    public void theOlderHomePagesAPickedCityAfterTheLastCityEnded() throws Exception {
        List<JsonObject> added = new ArrayList<>();
        // 11 copies are added: one page of 10 and one more, as the waits for 10 and then 11 rows
        // show.
        for (int i = 0; i < 11; i++) {
            JsonObject seller = server.store().find("sellers", "id", "1").deepCopy();
            seller.remove("id");
            seller.addProperty("city", "珠海市");
            added.add(server.store().insert("sellers", seller));
        }
        try {
            System.setProperty("benelux.location", "23.13,113.26,广州");
            signIn(server.store().user("1"));
            MoneyFragment home = host(new MoneyFragment());
            ListView list = home.getView().findViewById(R.id.listView);
            StandIn.await(() -> shown(list).size() > 0);
            // The 广州 list must reach its end footer first; the picked city must then page from the
            // start again.
            StandIn.await(() -> atTheEnd(list));
            home.getView().findViewById(R.id.city).performClick();
            Intent cities = shadowOf(home.getActivity()).getNextStartedActivityForResult().intent;
            // 珠海 is picked while the added rows say 珠海市, so the city is matched by prefix.
            shadowOf(home.getActivity()).receiveResult(cities, Activity.RESULT_OK, new Intent().putExtra("picked_city", "珠海"));
            // First the new city's first page of 10 rows, then, after scrolling to the end, all 11
            // rows and the end footer.
            StandIn.await(() -> shown(list).size() == 10);
            StandIn.await(() -> atTheEnd(list) && shown(list).size() == 11);
        } finally {
            // In finally, so the added sellers are gone even when an assertion fails.
            server.store().all("sellers").removeAll(added);
        }
    }

    @Test
    public void theSellerSearchAndTheDemoListShowTheServersSellers() throws Exception {
        signIn(server.store().user("1"));
        SearchActivity search = open(SearchActivity.class, null);
        // The search term 咖啡 is typed, then the 搜索 button is tapped.
        type(search, R.id.edit, "咖啡");
        tap(search, "搜索");
        ListView list = search.findViewById(R.id.listView);
        StandIn.await(() -> shown(list).size() > 0);
        // The results are compared, sorted, with every stored seller whose name contains 咖啡.
        assertEquals(sellers("", "", "咖啡"), names(list));
        list.performItemClick(null, 0, 0);
        // Tapping row 0 opens the first result, passing its id.
        assertEquals(((ProdctBean) shown(list).get(0)).getId(), shadowOf(search).getNextStartedActivity().getStringExtra("id"));

        // DemoActivity needs no input and lists the 广州 sellers.
        ListView demo = open(DemoActivity.class, null).findViewById(R.id.listView);
        StandIn.await(() -> shown(demo).size() > 0);
        assertEquals(sellers("广州", "", ""), names(demo));
    }

    @Test
    public void aSecondSellerSearchLoadsItsLaterPagesToo() throws Exception {
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 11; i++) { // a page and one more
            JsonObject seller = server.store().find("sellers", "id", "1").deepCopy();
            seller.addProperty("businessName", "连锁分店" + i);
            added.add(server.store().insert("sellers", seller));
        }
        try {
            signIn(server.store().user("1"));
            SearchActivity search = open(SearchActivity.class, null);
            type(search, R.id.edit, "咖啡");
            tap(search, "搜索");
            ListView list = search.findViewById(R.id.listView);
            // The first search is paged to its end, so the second search starts after an ended
            // list.
            StandIn.await(() -> ended(list));
            // A new term must reset the paging; otherwise the 11 matching sellers could not all
            // load.
            type(search, R.id.edit, "连锁分店");
            tap(search, "搜索");
            StandIn.await(() -> {
                list.setSelection(list.getCount() - 2); // the last row: the next page loads
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                // All 11 only show if the second page was requested for the new term.
                return shown(list).size() == 11;
            });
        } finally {
            server.store().all("sellers").removeAll(added);
        }
    }

    @Test
    public void theOlderBillPagesListSpendingAndSalesFromPaidOrders() throws Exception {
        signIn(server.store().user("1"));
        ListView spending = host(new PersonFragment()).getView().findViewById(R.id.listView);
        StandIn.await(() -> shown(spending).size() > 0);
        assertEquals("15198696000003 15147720000001", // user 1's paid orders, the latest first
                shown(spending).stream().map(b -> ((Bill) b).getId()).collect(Collectors.joining(" ")));

        signIn(server.store().user("3"));
        View sales = host(new BuyFragment()).getView();
        StandIn.await(() -> shown(sales.findViewById(R.id.listView)).size() > 0);
        Bill last = (Bill) shown(sales.findViewById(R.id.listView)).get(0);
        // Row 0 of the sales list is the latest sale: buyer 小张, 300.
        assertEquals("小张 300", last.getName() + " " + last.getTotalMoney());
        // The date header shows the day of that latest sale.
        assertEquals("2018-03-01", text(sales, R.id.date));
    }

    @Test
    public void theOlderSalesPageAsksAgainForAFailedPageKeepsPagingWhenShownAgainAndAfterARefresh() throws Exception {
        JsonObject seller = newUser("3");
        JsonObject buyer = newUser("2");
        // 25 orders make three pages: 10, 10 and 5.
        for (int i = 0; i < 25; i++) { // three pages
            JsonObject order = server.store().find("payOrders", "id", "1").deepCopy();
            order.remove("id");
            order.addProperty("userId", id(buyer));
            // Each copy gets its own orderNum.
            order.addProperty("orderNum", "2" + i);
            order.addProperty("sellerId", id(seller));
            server.store().insert("payOrders", order);
        }
        signIn(seller);
        // Makes a later bill request fail. The scroll loop then sees the network-error toast first
        // and, when it asks again, gets page two.
        server.failNext("sellerCenter/bill", "2");
        // StandIn.host returns the controller so the fragment manager can detach and attach the
        // page.
        ActivityController<FragmentActivity> host = StandIn.host(new BuyFragment());
        BuyFragment sales = StandIn.shown(host.get(), BuyFragment.class);
        MyListView list = (MyListView) sales.getView().findViewById(R.id.listView);
        // Scrolling keeps re-requesting the next page; the failure toast must appear before any
        // retry fills the list.
        scrollUntil(list, () -> "网络错误,请确认网络".equals(ShadowToast.getTextOfLatestToast()));
        scrollUntil(list, () -> shown(list).size() == 20);
        // Detaching and attaching again rebuilds the page's view, as when it is hidden and shown.
        host.get().getSupportFragmentManager().beginTransaction().detach(sales).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().attach(sales).commitNow();
        // After being shown again, paging continues to all 25 rows and the end footer.
        scrollUntil(list, () -> shown(list).size() == 25 && ended(list));
        // The pull is only taken as a refresh when the list is at its top.
        list.setSelection(0); // a pull starts at the top
        // The refresh reloads from the first page: 10 rows, then 20 after scrolling again.
        StandIn.pull((SwipeRefreshLayout) sales.getView().findViewById(R.id.refresh));
        StandIn.await(() -> shown(list).size() == 10);
        scrollUntil(list, () -> shown(list).size() == 20);
    }

    @Test
    public void theOlderSpendingPageLoadsNextPagesAgainAfterARefresh() throws Exception {
        // A fresh user, so the spending list contains only the rows made here.
        JsonObject user = newUser("1");
        List<JsonObject> later = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            JsonObject paid = server.store().find("payOrders", "id", "1").deepCopy();
            paid.remove("id");
            paid.addProperty("userId", id(user));
            // Ten rows are stored now; the last five get orderNums later10 to later14 and a later
            // payTime, and are kept back.
            if (i < 10) {
                server.store().insert("payOrders", paid);
            } else {
                paid.addProperty("orderNum", "later" + i);
                paid.addProperty("payTime", "1600000000000");
                later.add(paid);
            }
        }
        try {
            signIn(user);
            PersonFragment page = host(new PersonFragment());
            ListView spending = page.getView().findViewById(R.id.listView);
            StandIn.await(() -> shown(spending).size() == 10);
            // With exactly 10 rows the first load already reaches the end footer.
            StandIn.await(() -> atTheEnd(spending));
            // The held-back rows are only added after the list has ended.
            later.forEach(paid -> server.store().insert("payOrders", paid));
            StandIn.pull(page.getView().findViewById(R.id.refresh));
            // The later payTime puts the new rows above the first ten, and later10 must lead.
            StandIn.await(() -> "later10".equals(((Bill) shown(spending).get(0)).getId()));
            // The refresh clears the earlier end, so paging reaches all 15 rows.
            StandIn.await(() -> atTheEnd(spending) && shown(spending).size() == 15);
        } finally {
            // Removes every payOrder of this user, whether inserted before or after the refresh.
            server.store().all("payOrders").removeIf(paid -> id(user).equals(str(paid, "userId")));
        }
    }

    @Test
    public void theOlderStatisticsShowThePlatformsFigures() throws Exception {
        // No sign-in: the statistics page shows platform-wide figures.
        View count = host(new CountFragment()).getView();
        StandIn.await(() -> !text(count, R.id.number).isEmpty());
        // The total is the sum of orderPrice over every order in state "1".
        BigDecimal total = server.store().all("payOrders").stream().filter(o -> str(o, "state").equals("1"))
                .map(o -> new BigDecimal(str(o, "orderPrice"))).reduce(BigDecimal.ZERO, BigDecimal::add);
        List<JsonObject> users = server.store().all("users");
        // Users whose userType contains 商家 count as merchants; the rest are counted separately in
        // R.id.buy.
        long merchants = users.stream().filter(u -> str(u, "userType").contains("商家")).count();
        // The 0.35% in R.id.day is compared as fixed text.
        assertEquals(total.toPlainString() + " " + (users.size() - merchants) + " " + merchants + " 0.35%",
                text(count, R.id.text3) + " " + text(count, R.id.buy) + " " + text(count, R.id.number) + " "
                + text(count, R.id.day));
    }

    /** Fills the application but the type: the fields, the region, four photos (one by camera), the discount. */
    private static void fillApplication(MerchantActivity apply) throws Exception {
        // Four text fields, then the region, then four photos, then the discount.
        type(apply, R.id.merchantPhone, "020-88886666");
        type(apply, R.id.merchantName, "郁金香小馆");
        type(apply, R.id.rest, "荷兰家常菜");
        type(apply, R.id.merchantDetalis, "天河路 100 号");
        pickRegion(apply, "广东", "广州", "天河");
        click(apply, R.id.JImage);
        sheet("相机");
        // JImage comes from the camera; takePhoto writes the picture where the camera intent
        // asked.
        takePhoto(apply, "front");
        // The other three images come from the album, each from its own file.
        for (int photo : new int[] {R.id.AImage, R.id.YImage, R.id.PImage}) {
            photoFromAlbum(apply, photo);
        }
        // The discount option that is sent as "10".
        tap(apply, "9折(让利10%)");
    }

    /** Taps the region and picks its parts in the picker's lists, one after another. */
    private static void pickRegion(MerchantActivity apply, String... region) throws Exception {
        // The region picker shows one list dialog per level, and each name is picked in turn.
        tap(apply, "所在地区");
        for (String area : region) {
            // Waits until a list dialog is up and showing before reading its rows.
            StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            ListView areas = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // indexOf gives -1 for a name the dialog does not list.
            int at = shown(areas).indexOf(area);
            areas.performItemClick(null, at, at);
            // Runs the click's posted work, so the next level's dialog can appear.
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Sends a whole application (type 美食, the region picked again when one is given) as the user and waits for the
     * server's answer.
     */
    private static void applyAs(JsonObject user, String answer, String... region) throws Exception {
        // Signed in first, so the form's requests run as this user.
        signIn(user);
        MerchantActivity apply = open(MerchantActivity.class, null);
        tap(apply, "经营类型");
        // The type is answered directly with typeName 美食 and typeId 1, without opening the picker.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("typeName", "美食").putExtra("typeId", "1"));
        fillApplication(apply);
        // With a region given, it replaces the one fillApplication picked.
        if (region.length > 0) {
            pickRegion(apply, region);
        }
        click(apply, R.id.button);
        awaitToast(answer);
    }

    /** Pays the scanned id the amount by the method (none when null). */
    private static LineUpPayActivity payTo(String scanned, String money, String method) {
        // The scanned id goes in the "scanResult" extra, as the scanner chooser passes it.
        LineUpPayActivity pay = open(LineUpPayActivity.class, new Intent().putExtra("scanResult", scanned));
        type(pay, R.id.money, money);
        // A null method skips the tap, so the method check can be tested.
        if (method != null) {
            tap(pay, method);
        }
        tap(pay, "确认付款");
        return pay;
    }

    private static void sheet(String item) {
        // Taps the item with that text anywhere in the latest dialog's view tree.
        StandIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    /** Taps the image, picks "从手机相册选取" and answers with a picture from the album. */
    private static void photoFromAlbum(Activity activity, int image) throws Exception {
        activity.findViewById(image).performClick();
        sheet("从手机相册选取");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Named after the view id, so each image gets its own file and its own content.
        File photo = StandIn.picture(new File(activity.getCacheDir(), "album/" + image + ".png"), "photo " + image);
        // A file Uri carries a path, unlike the FileProvider Uri in
        // anAlbumPhotoSharedWithoutAFilePathIsNotTaken.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The image shows a drawable once the album answer was taken.
        assertTrue(((ImageView) activity.findViewById(image)).getDrawable() != null);
    }

    /** Plays the scanner the activity started (AccountTest scans real pictures): it read text. */
    private static void scan(Activity activity, String text) {
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Fails the test if the started activity is not the scanner.
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned text is returned under "qr_scan_result".
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", text));
    }

    /** Plays the camera app: writes a picture of a QR code of text where the activity asked, and answers OK. */
    private static void takePhoto(Activity activity, String text) throws Exception {
        // The answer goes to the same activity that started the camera.
        takePhoto(activity, text, () -> activity);
    }

    /** As takePhoto, the answer going to the activity that meanwhile, while the camera app is in front, gives. */
    private static void takePhoto(Activity activity, String text, Supplier<Activity> meanwhile) throws Exception {
        // Consumes the camera intent the tap started.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // StandIn.photo writes a QR picture of the text to the place the camera intent names.
        StandIn.photo(camera, text);
        // The result data is null because the photo is only in the file; meanwhile.get() can
        // return a recreated activity.
        shadowOf(meanwhile.get()).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private static <A extends Activity> A next(Activity from, Class<A> type) {
        // Consumes the intent the activity last started and runs it as a new activity of that
        // type.
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views exist and its loads can start.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Shows a fragment that nothing in the app hosts in a bare activity. */
    private static <F extends Fragment> F host(F fragment) {
        // The controller StandIn.host returns is dropped; tests that need it call StandIn.host
        // themselves.
        StandIn.host(fragment);
        return fragment;
    }

    /** Scrolls the list to its end, where it asks for its next page, until done holds. */
    private static void scrollUntil(ListView list, BooleanSupplier done) throws InterruptedException {
        // await repeats this until it returns true, so each round checks done before scrolling.
        StandIn.await(() -> {
            // Checked first, so a list already done is not scrolled again.
            if (done.getAsBoolean()) {
                return true;
            }
            list.setSelection(list.getCount() - 2); // the last row on top, the foot below it
            return false;
        });
    }

    /** Whether the list's foot, shown, says there is no more. */
    private static boolean ended(ListView list) {
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, "没有更多数据", View.FIND_VIEWS_WITH_TEXT);
        // Only footers actually on screen count, so a hidden footer that carries the text does not
        // end the list.
        found.removeIf(v -> !v.isShown());
        return !found.isEmpty();
    }

    /** Lays the list out tall enough to show its end; whether its footer then says there is no more. */
    private static boolean atTheEnd(ListView list) {
        // An exact 480×20000 layout is tall enough to lay out every row and the footer at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        // Runs the loads the layout triggered before the footer is read.
        ShadowLooper.idleMainLooper();
        return ended(list);
    }

    /** The rows a list shows, without header and footer. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> shown(View list) {
        // No adapter yet gives an empty list, so await conditions stay false instead of throwing.
        ListAdapter rows = ((ListView) list).getAdapter();
        // Header and footer positions return null from getItem and are dropped by the nonNull
        // filter.
        return rows == null ? new ArrayList<>() : IntStream.range(0, rows.getCount()).mapToObj(rows::getItem)
                .filter(Objects::nonNull).map(row -> (T) row).collect(Collectors.toList());
    }

    private static List<String> names(ListView list) {
        // Sorted, so a list can be compared with sellers() regardless of the order it shows.
        return shown(list).stream().map(s -> ((ProdctBean) s).getBusinessName()).sorted().collect(Collectors.toList());
    }

    /** The names in the server's seller directory of that city, category and name. */
    private List<String> sellers(String city, String category, String name) {
        // An empty city or category prefix, or an empty name, matches every seller.
        return server.store().all("sellers").stream()
                .filter(m -> str(m, "city").startsWith(city) && str(m, "categoryId").startsWith(category)
                        && str(m, "businessName").contains(name))
                .map(m -> str(m, "businessName")).sorted().collect(Collectors.toList());
    }

    /** Signs the user in, opens the Me tab, waits for its data and taps the row. */
    private static MainActivity mePage(JsonObject user, String row) throws InterruptedException {
        // Waits for the Me tab's data before tapping, so the row is present.
        MainActivity main = StandIn.mePage(user).get();
        tap(main, row);
        return main;
    }

    private JsonObject order(JsonObject user) {
        // The user's payOrder row in the store, used only where one order is expected.
        return server.store().find("payOrders", "userId", id(user));
    }

    private static String fields(JsonObject row, String... names) {
        // Empty fields still take a place; an empty last field leaves a trailing space.
        return Stream.of(names).map(name -> str(row, name)).collect(Collectors.joining(" "));
    }

    private static void tap(Activity activity, String text) {
        // Taps the view that shows that text in the activity's view tree.
        StandIn.tap(root(activity), text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Looks the id up from the activity's root view.
     */
    private static String text(Activity activity, int id) {
        return text(root(activity), id);
    }

    private static String text(View root, int id) {
        // The view must be a TextView; its current text is returned as a String.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
