/*
 * Robolectric tests that drive the app's home-side screens against the server returned by
 * StandIn.server(), and read their expected values from that server's store. Each test builds
 * activities, clicks or taps views, and checks the intents that shadowOf records. Network answers
 * arrive off the main thread, so the tests poll with StandIn.await rather than asserting at once.
 * Shared helpers sign in a seed user and open MainActivity, lay out RecyclerViews so their rows
 * exist, and drain the queue of started screens. Two tests set the system properties
 * benelux.location or benelux.server and clear them in finally blocks, so later tests never see
 * them.
 */
package com.melnefen.Benelux.activity;

import static com.melnefen.Benelux.StandIn.awaitToast;
import static com.melnefen.Benelux.StandIn.dialogButton;
import static com.melnefen.Benelux.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.SearchView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.StandIn;
import com.melnefen.Benelux.entity.Goods;
import com.melnefen.Benelux.entity.Home;
import com.melnefen.Benelux.entity.ProdctBean;
import com.melnefen.Benelux.tool.PersonDistance;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.zxing.activity.CaptureActivity;
import com.melnefen.server.Server;
import com.melnefen.server.Store;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home jobs: goods, adverts, messages, festival, QR scan, search, nearby sellers and a seller's page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit makes a new HomeTest for each test method, so this initializer calls StandIn.server()
     * once per test; the tests read server.store() to know what the screens should show.
     */
    private final Server server = StandIn.server();

    @Test
    public void theHomeGoodsComeInPagesUntilTheEndAndOpenByType() throws Exception {
        MainActivity main = home();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 10 goods, and that page size is the basis of the paging loop below.
        StandIn.await(() -> adapter.getData().size() == 10);
        List<JsonObject> goods = server.store().all("goods");
        // Each pass scrolls to the last row to ask for the next page, then waits until page * 10
        // rows are held, capped at the store's size. With 25 goods, page 2 expects 20 and page 3
        // expects 25; page 4 is not tried because 30 is not below 25.
        for (int page = 2; (page - 1) * 10 < goods.size(); page++) {
            int shown = Math.min(goods.size(), page * 10);
            StandIn.await(() -> {
                show(list, adapter.getItemCount() - 1);
                return adapter.getData().size() == shown;
            });
        }
        // Once every page is in, the adapter's last row is the load-more footer, and its text must
        // switch to the "no more data" line.
        StandIn.await(() -> "没有更多数据".equals(((TextView) row(list, adapter.getItemCount() - 1)).getText().toString()));
        assertEquals(goods.size(), adapter.getData().size());
        for (int i = 0; i < adapter.getData().size(); i++) {
            Home good = (Home) adapter.getData().get(i);
            // Only goods of type "2" and the first good are opened, which is enough to cover both
            // detail screens. The row's adapter position is the data index plus one, because one
            // row sits before the goods.
            if (good.getType().equals("2") || i == 0) {
                row(list, i + 1).performClick();
                Intent details = shadowOf(main).getNextStartedActivity();
                // Type "1" must open CommodityDetailsActivity and every other type
                // MoreCommodityDetailsActivity; either way the good's id travels as "goodsId".
                assertEquals(good.getType().equals("1") ? CommodityDetailsActivity.class.getName()
                        : MoreCommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
                assertEquals(good.getId(), details.getStringExtra("goodsId"));
            }
        }
    }

    @Test
    public void aHomePageThatFailedIsAskedAgainFromItsRow() throws Exception {
        // The server is told to fail page "2" of the recommended goods. The first page still
        // loads, and the footer then shows the retry text instead of more rows.
        server.failNext("main/getRecommonGoods", "2");
        MainActivity main = home();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        StandIn.await(() -> adapter.getData().size() == 10);
        StandIn.await(() -> "加载失败，请点我重试".equals(((TextView) row(list, adapter.getItemCount() - 1)).getText().toString()));
        // Clicking the retry footer asks for page 2 again, and more than 10 rows prove that the
        // second answer arrived.
        row(list, adapter.getItemCount() - 1).performClick();
        StandIn.await(() -> {
            show(list, adapter.getItemCount() - 1);
            return adapter.getData().size() > 10;
        });
    }

    @Test
    public void bannerAdvertsOpenTheirUrlOrContentOrSaySoInTheHomeAndTheMall() throws Exception {
        MainActivity main = home();
        // The banner's first child is its ViewPager, and it has an adapter only after the adverts
        // have loaded.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        StandIn.await(() -> pages.getAdapter() != null);
        List<JsonObject> adverts = server.store().findAll("adverts", "type", "1");
        // The pager is moved to item 1 and the looper is drained so its child views settle before
        // each child is clicked.
        pages.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < adverts.size(); i++) {
            pages.getChildAt(i).performClick();
            Intent page = shadowOf(main).getNextStartedActivity();
            JsonObject advert = adverts.get(i);
            // An advert with a url must open a page with the server base prepended to that url. An
            // advert with only content must pass that content, and the BannerActivity is built
            // from it to prove it starts. An advert with neither must open nothing and show a
            // toast instead.
            if (!Store.str(advert, "url").isEmpty()) {
                assertEquals(server.base() + advert.get("url").getAsString(), page.getStringExtra("url"));
            } else if (!Store.str(advert, "content").isEmpty()) {
                assertEquals(advert.get("content").getAsString(), page.getStringExtra("content"));
                Robolectric.buildActivity(BannerActivity.class, page).setup();
            } else {
                assertNull(page);
                assertEquals("暂无广告详情", ShadowToast.getTextOfLatestToast());
            }
        }

        // The mall's banner uses type "2" adverts, and its first child must pass the content of
        // the first such advert.
        tap(main.getWindow().getDecorView(), "商城");
        BeneluxShopActivity mall = Robolectric.buildActivity(BeneluxShopActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager mallPages = (ViewPager) ((ViewGroup) mall.findViewById(R.id.banner)).getChildAt(0);
        StandIn.await(() -> mallPages.getAdapter() != null && mallPages.getChildCount() > 0);
        mallPages.getChildAt(0).performClick();
        assertEquals(server.store().findAll("adverts", "type", "2").get(0).get("content").getAsString(),
                shadowOf(mall).getNextStartedActivity().getStringExtra("content"));
    }

    @Test
    public void theMessageCentrePagesAndOpensAMessage() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.message).performClick();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.listView);
        StandIn.await(() -> list.getAdapter() != null && list.getCount() > 0);
        // The first page of messages holds 20 rows, counting neither header nor footer views.
        assertEquals(20, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        int all = server.store().all("messages").size();
        StandIn.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 20000); // every row shows, as at the end of the list
            return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == all;
        });
        // The first row holds the store's last message, so the list runs in the reverse of the
        // store's order.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent details = shadowOf(messages).getNextStartedActivity();
        assertEquals(server.store().all("messages").get(all - 1).get("content").getAsString(),
                details.getStringExtra("content"));
        Robolectric.buildActivity(MessageDetailsActivity.class, details).setup();
    }

    @Test
    public void theFestivalPageOpensFromTheHeader() {
        MainActivity main = home();
        main.findViewById(R.id.festival).performClick();
        Intent festival = shadowOf(main).getNextStartedActivity();
        assertEquals(FestivalActivity.class.getName(), festival.getComponent().getClassName());
        FestivalActivity page = Robolectric.buildActivity(FestivalActivity.class, festival).setup().get();
        ArrayList<View> lines = new ArrayList<>();
        // Exactly one view on the festival page carries the empty-festival text.
        page.getWindow().getDecorView().findViewsWithText(lines, "暂无节日活动", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, lines.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theQrPopUpScansWithTheCameraOrAnAlbumPictureAndOpensMyCode() throws Exception {
        // Both permissions are granted up front, so neither the camera path nor the album path
        // stops at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = home();
        // The neutral button chooses the camera. CaptureActivity is then built from the intent
        // that MainActivity started for a result.
        scanChoice(main, DialogInterface.BUTTON_NEUTRAL);
        Intent camera = startedForResult(main);
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class, camera).setup();
        Intent photo = shadowOf(capture.get()).getNextStartedActivityForResult().intent;
        Uri output = photo.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written under Pictures/Benelux with the file name taken from the last
        // segment of the EXTRA_OUTPUT uri, where the capture screen expects to find it.
        // StandIn.picture is given "3", the value the scan must later report.
        StandIn.picture(new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + "/Benelux/" + output.getLastPathSegment()), "3");
        // The results are delivered in the order a real return would use: the camera's result
        // reaches CaptureActivity first, and then MainActivity gets the intent CaptureActivity set
        // as its result.
        shadowOf(capture.get()).receiveResult(photo, Activity.RESULT_OK, null);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, shadowOf(capture.get()).getResultIntent());
        assertPays(main, "3");

        // The negative button chooses the album. A picture made with "1" must open
        // LineUpPayActivity with scanResult "1".
        scanChoice(main, DialogInterface.BUTTON_NEGATIVE);
        Intent album = startedForResult(main);
        File pictures = new File(main.getCacheDir(), "album");
        shadowOf(main).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(StandIn.picture(new File(pictures, "pay.png"), "1"))));
        // Decoding the album picture is asynchronous, so the test waits for a started screen
        // before checking it.
        StandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertPays(main, "1");
        // A picture made with null holds nothing readable, so the same path must end in the
        // parse-failure toast.
        scanChoice(main, DialogInterface.BUTTON_NEGATIVE);
        album = startedForResult(main);
        shadowOf(main).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(StandIn.picture(new File(pictures, "blank.png"), null))));
        awaitToast("解析失败");

        // The same pop-up's "我的二维码" entry must open MeCodeActivity.
        main.findViewById(R.id.code).performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "我的二维码");
        assertEquals(MeCodeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAlbumAsksOnlyToReadPicturesAndTakesOneThatHasNoPath() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = home();
        scanChoice(main, DialogInterface.BUTTON_NEGATIVE);
        Intent album = startedForResult(main);
        // Choosing the album sends an ACTION_PICK intent.
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Uri picture = Uri.parse("content://com.example.pictures/7");
        // The cursor has a row, since moveToFirst returns true, but getColumnIndex reports every
        // column as missing. The picture therefore has no path and must end in the parse-failure
        // toast rather than a crash. close does nothing, so closing the cursor is harmless.
        shadowOf(main.getContentResolver()).setCursor(picture, new BaseCursor() { // a row, but no file path column
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return -1;
            }

            @Override
            public void close() {
            }
        });
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
        awaitToast("解析失败");
    }

    @Test
    public void searchFindsGoodsOnceEachAndShopsAndOpensThem() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.search_title).performClick();
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((SearchView) search.findViewById(R.id.homseare_title)).setQuery("奶酪", true);
        Intent found = shadowOf(search).getNextStartedActivity();
        HomeSearResultActivity result = Robolectric.buildActivity(HomeSearResultActivity.class, found).setup().get();
        RecyclerView goods = (RecyclerView) result.findViewById(R.id.home_seargoods_rc);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) goods.getAdapter();
        StandIn.await(() -> !adapter.getData().isEmpty());
        ViewPager tabs = (ViewPager) result.findViewById(R.id.homseare_pager);
        // The first list object is kept so the wait below can spot, by identity, the list that
        // replaces it.
        List<?> first = adapter.getData();
        tabs.setCurrentItem(1);
        tabs.setCurrentItem(0); // the goods tab asks again as it shows, and its answer replaces the rows
        StandIn.await(() -> adapter.getData() != first);
        List<String> names = new ArrayList<>();
        for (Object good : adapter.getData()) {
            names.add(((Goods) good).getName());
        }
        // The expected names are every store good whose name contains the query, in store order.
        // Comparing whole lists checks that each good appears once and in the same order.
        List<String> expected = new ArrayList<>();
        for (JsonObject good : server.store().all("goods")) {
            if (good.get("name").getAsString().contains("奶酪")) {
                expected.add(good.get("name").getAsString());
            }
        }
        assertEquals(expected, names);
        show(goods, 1);
        // Each goods row shows its backPercent after the "可获得贡献数：" label.
        assertEquals("可获得贡献数：" + ((Goods) adapter.getData().get(1)).getBackPercent(),
                ((TextView) row(goods, 1).findViewById(R.id.goods_gongxian)).getText().toString());
        row(goods, 1).performClick();
        assertEquals(((Goods) adapter.getData().get(1)).getId(),
                shadowOf(result).getNextStartedActivity().getStringExtra("goodsId"));

        // The same search intent with the content changed to "风车" must find exactly one shop on
        // the second tab. Clicking it must open HomeShopActivity with id "3".
        Intent shops = new Intent(found).putExtra("content", "风车");
        result = Robolectric.buildActivity(HomeSearResultActivity.class, shops).setup().get();
        ((ViewPager) result.findViewById(R.id.homseare_pager)).setCurrentItem(1);
        RecyclerView shopList = (RecyclerView) result.findViewById(R.id.home_searshop_rc);
        StandIn.await(() -> shopList.getAdapter().getItemCount() == 1);
        show(shopList, 0);
        row(shopList, 0).performClick();
        Intent shop = shadowOf(result).getNextStartedActivity();
        assertEquals(HomeShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("id"));
    }

    @Test
    public void leavingTheSearchBeforeItsAnswersDropsThem() throws Exception {
        // The request count before the screen opens is the baseline. The two tabs' first queries
        // then bring it to asked + 2.
        int asked = server.requests("qcmall/searchSelf");
        ActivityController<HomeSearResultActivity> result = Robolectric.buildActivity(HomeSearResultActivity.class,
                new Intent().putExtra("content", "奶酪").putExtra("shoptype", "")).setup();
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) result.get().findViewById(R.id.home_seargoods_rc)).getAdapter();
        StandIn.await(() -> !goods.getData().isEmpty() && server.requests("qcmall/searchSelf") == asked + 2);
        // Both repeated queries caused by the tab switch are set to fail. The test only needs
        // their answers to arrive after the screen is gone.
        server.failNext("qcmall/searchSelf", "");
        server.failNext("qcmall/searchSelf", "");
        ViewPager tabs = (ViewPager) result.get().findViewById(R.id.homseare_pager);
        tabs.setCurrentItem(1);
        tabs.setCurrentItem(0); // each tab asks again as it shows
        // asked + 4 counts the two first queries plus the two repeats, so both repeats have been
        // sent before the activity is paused, stopped and destroyed.
        StandIn.awaitAnswerWaiting("qcmall/searchSelf", asked + 4);
        result.pause().stop().destroy();
        // The test passes if the late answers are drained without crashing the app.
        StandIn.idleUnlessTheAppCrashes();
    }

    @Test
    public void nearbySellersFollowTheLocatedOrPickedCityAndStayWhenRecreated() throws Exception {
        // The property takes the form latitude, longitude, city. The finally block below clears it
        // so no other test starts with a location.
        System.setProperty("benelux.location", "22.5400,113.9500,深圳市");
        try {
            MainActivity main = home();
            main.findViewById(R.id.nearby).performClick();
            ActivityController<NearbyShopActivity> controller = Robolectric.buildActivity(NearbyShopActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            NearbyShopActivity located = controller.get();
            StandIn.await(() -> "深圳市".equals(((TextView) located.findViewById(R.id.city)).getText().toString()));
            // The stored latitude reads "22.54" although the property says "22.5400", so the saved
            // form drops trailing zeros.
            assertEquals("22.54", new PersonDistance(located).read().get("latitude"));
            // Sellers of category "1" in the located city, in store order, must be what the
            // visible list shows.
            List<String> shenzhen = sellerNames("1", "深圳市");
            StandIn.await(() -> shenzhen.equals(shownSellers(located)));
            NearbyShopActivity nearby = controller.recreate().get(); // as the system rebuilds it: the sellers stay
            StandIn.await(() -> shenzhen.equals(shownSellers(nearby)));

            nearby.findViewById(R.id.city).performClick();
            Intent picker = startedForResult(nearby);
            shadowOf(nearby).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().putExtra("picked_city", "广州市"));
            assertEquals("广州市", ((TextView) nearby.findViewById(R.id.city)).getText().toString());
            List<String> guangzhou = sellerNames("1", "广州市");
            // Both sides are sorted after the city is picked, so only the set of Guangzhou sellers
            // is compared and not their order.
            java.util.Collections.sort(guangzhou);
            StandIn.await(() -> {
                List<String> shown = shownSellers(nearby);
                java.util.Collections.sort(shown);
                return guangzhou.equals(shown);
            });

            ListView list = visibleList(nearby);
            list.performItemClick(null, list.getHeaderViewsCount(), 0);
            Intent seller = shadowOf(nearby).getNextStartedActivity();
            assertEquals(MerchantDetalisActivity.class.getName(), seller.getComponent().getClassName());
            // Clicking the first data row must open MerchantDetalisActivity with that row's
            // ProdctBean id.
            assertEquals(((ProdctBean) list.getItemAtPosition(list.getHeaderViewsCount())).getId(),
                    seller.getStringExtra("id"));
        } finally {
            System.clearProperty("benelux.location");
        }
    }

    @Test
    public void nearbyShopsSayWhenTheCategoriesCannotBeRead() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system choose a free port. The handler answers the first request with a
        // success body whose result is empty, and every later request with an HTML page, always
        // with status 200.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            byte[] body = (asked.getAndIncrement() == 0 ? "{\"code\":0,\"message\":\"获取成功\",\"result\":{}}"
                    : "<html>502 Bad Gateway</html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        // benelux.server points the app at this local server for the duration of the test.
        System.setProperty("benelux.server", "http://127.0.0.1:" + other.getAddress().getPort());
        try {
            // The first screen receives the empty result, so its category pager must end with no
            // adapter. The second screen receives the HTML and must show the network-error toast.
            NearbyShopActivity empty = Robolectric.buildActivity(NearbyShopActivity.class).setup().get();
            Robolectric.buildActivity(NearbyShopActivity.class).setup();
            awaitToast("网络错误,请确认网络"); // the second answer, read after the first (one task at a time)
            assertNull(((ViewPager) empty.findViewById(R.id.viewPager)).getAdapter());
        } finally {
            other.stop(0);
            // After the local server is stopped, StandIn.server() is called again, as in the field
            // initializer.
            StandIn.server();
        }
    }

    @Test
    public void aSellersPageIsLikedCollectedCalledAndNavigated() throws Exception {
        // The page is opened as user "2" for seller "3", and the collection check below looks for
        // that same pair.
        new PersonManager().saveSessionId(RuntimeEnvironment.getApplication(), "2");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MerchantDetalisActivity.class).putExtra("id", "3");
        MerchantDetalisActivity seller = Robolectric.buildActivity(MerchantDetalisActivity.class, open).setup().get();
        TextView likes = (TextView) seller.findViewById(R.id.zan);
        StandIn.await(() -> "风车家居生活馆".equals(((TextView) seller.findViewById(R.id.name)).getText().toString()));
        RatingBar stars = seller.findViewById(R.id.ratingBar);
        assertEquals("5 4.0", stars.getNumStars() + " " + stars.getRating()); // the seller's 4 stars of 5 filled
        // The like count is read first so that the two clicks can be checked as +1 and then back
        // to the start.
        int before = Integer.parseInt(likes.getText().toString());
        seller.findViewById(R.id.layout).performClick();
        awaitToast("点赞成功");
        StandIn.await(() -> likes.getText().toString().equals(String.valueOf(before + 1)));
        seller.findViewById(R.id.layout).performClick();
        awaitToast("已取消点赞");
        StandIn.await(() -> likes.getText().toString().equals(String.valueOf(before)));

        seller.findViewById(R.id.heartLayout).performClick();
        awaitToast("收藏成功");
        // Collecting must leave a sellerCollections row for user "2" whose businessId is "3".
        assertTrue(server.store().findAll("sellerCollections", "userId", "2").stream()
                .anyMatch(row -> row.get("businessId").getAsString().equals("3")));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        seller.findViewById(R.id.phone).performClick();
        // On the phone and address dialogs the negative button is the one that goes ahead.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Uri.parse("tel:0755-86000003"), shadowOf(seller).getNextStartedActivity().getData());

        // Without the Baidu Map package the address shows a toast. Once a PackageInfo for that
        // package is installed, the same steps must start an intent aimed at it that carries the
        // encoded address.
        seller.findViewById(R.id.address).performClick();
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("没有安装百度地图客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo map = new PackageInfo();
        map.packageName = "com.baidu.BaiduMap";
        map.applicationInfo = new ApplicationInfo();
        map.applicationInfo.packageName = map.packageName;
        shadowOf(seller.getPackageManager()).installPackage(map);
        seller.findViewById(R.id.address).performClick();
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        Intent navigation = shadowOf(seller).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navigation.getPackage());
        assertTrue(navigation.getDataString().contains(Uri.encode("深圳市南山区海德三道 66 号")));
    }

    @Test
    public void aSellersPageRebuiltBeforeItsDetailsArriveShowsThem() throws Exception {
        new PersonManager().saveSessionId(RuntimeEnvironment.getApplication(), "2");
        CountDownLatch hold = new CountDownLatch(1);
        // The latch keeps this task running while the page is built and recreated. Only after it
        // ends can the page's own request run, so the first activity's answer comes late.
        new AsyncTask<Void, Void, Void>() { // the page's request, a task too, waits until it ends
            @Override
            protected Void doInBackground(Void... none) {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return null;
            }
        }.execute();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MerchantDetalisActivity.class).putExtra("id", "3");
        ActivityController<MerchantDetalisActivity> seller = Robolectric.buildActivity(MerchantDetalisActivity.class, open).setup();
        seller.recreate(); // the first page's details answer after it is gone
        hold.countDown();
        StandIn.await(() -> "风车家居生活馆".equals(((TextView) seller.get().findViewById(R.id.name)).getText().toString()));
    }

    /** The launcher with seed user 1 signed in, on the home tab. */
    private static MainActivity home() {
        // Seed user 1's session is saved before MainActivity is set up, so every home test runs as
        // that user.
        new PersonManager().saveSessionId(RuntimeEnvironment.getApplication(), "1");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the header's QR pop-up, taps "扫一扫" and the dialog's button. */
    private static void scanChoice(MainActivity main, int button) {
        main.findViewById(R.id.code).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView(), "扫一扫");
        // dialogButton presses the given button of the dialog that "扫一扫" opens, which picks the
        // scan source.
        dialogButton(button);
    }

    /** The intent of the screen last started for a result; the other started screens are forgotten. */
    private static Intent startedForResult(Activity activity) {
        // Clearing the queue afterwards stops screens started earlier from being mistaken, by
        // later getNextStartedActivity calls, for new ones.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).clearNextStartedActivities();
        return intent;
    }

    private static void assertPays(MainActivity main, String scanned) {
        // The next started screen must be LineUpPayActivity, carrying the decoded text as
        // "scanResult".
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(LineUpPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(scanned, pay.getStringExtra("scanResult"));
    }

    private static void show(RecyclerView list, int position) {
        // Robolectric does not lay views out by itself. Without the measure and layout at 480 by
        // 800, the scrolled-to row would have no view holder. Scrolling to the last row is also
        // what asks for the next page in the paging test.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static View row(RecyclerView list, int position) {
        show(list, position);
        // show comes first so that the holder exists; otherwise findViewHolderForAdapterPosition
        // would find nothing.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> sellerNames(String categoryId, String city) {
        List<String> names = new ArrayList<>();
        // Rows are filtered by category in the store and then by exact city, keeping store order.
        for (JsonObject seller : server.store().findAll("sellers", "categoryId", categoryId)) {
            if (seller.get("city").getAsString().equals(city)) {
                names.add(seller.get("businessName").getAsString());
            }
        }
        return names;
    }

    /** The list of the page the nearby screen shows. */
    private static ListView visibleList(NearbyShopActivity nearby) {
        ViewPager pager = (ViewPager) nearby.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            ListView list = (ListView) page.findViewById(R.id.listView);
            // The visible page is the one whose left edge equals the pager's scrollX and whose
            // list already has an adapter. If no page matches, null is returned.
            if (list != null && list.getAdapter() != null && page.getLeft() == pager.getScrollX()) {
                return list;
            }
        }
        return null;
    }

    private static List<String> shownSellers(NearbyShopActivity nearby) {
        // The main looper is drained first so that posted updates reach the list before it is
        // read. The method returns an empty list when no page is visible, and the callers' waits
        // keep retrying until one is. Items that are not ProdctBean rows are skipped.
        ShadowLooper.idleMainLooper();
        List<String> names = new ArrayList<>();
        ListView list = visibleList(nearby);
        if (list != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof ProdctBean) {
                    names.add(((ProdctBean) item).getBusinessName());
                }
            }
        }
        return names;
    }
}
