/*
 * Drives the mall, hot stores, third-party goods, group buys, shop pages and in-shop search under
 * Robolectric against the server from StandIn.server(). Each expected list is computed from that
 * server's store tables rather than hard-coded, except for shops built by newShop, whose three
 * goods have known prices, sales and dates. Rows a test inserts go through add, which queues their
 * removal for removeAddedRows after the test. Lists fill asynchronously, so data, row and
 * assertOrder wait until the adapter or layout holds what is asked. server.failNext forces one
 * failing answer, and the recreate and early-leave tests check that a page survives rebuilding or
 * drops a late answer.
 */
package com.melnefen.Benelux.activity;

import static com.melnefen.Benelux.StandIn.await;
import static com.melnefen.Benelux.StandIn.awaitToast;
import static com.melnefen.Benelux.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.StandIn;
import com.melnefen.Benelux.entity.AllCommodity;
import com.melnefen.Benelux.entity.Home;
import com.melnefen.Benelux.entity.HotShop;
import com.melnefen.Benelux.entity.More;
import com.melnefen.Benelux.fragment.AllCommodityFragment;
import com.melnefen.Benelux.fragment.BenelixMeFragment;
import com.melnefen.Benelux.fragment.BeneluxShopFragment;
import com.melnefen.Benelux.fragment.FightGroupsFragment;
import com.melnefen.Benelux.fragment.FightMoreFragment;
import com.melnefen.Benelux.fragment.MoreFragment;
import com.melnefen.Benelux.fragment.NewCommodityFragment;
import com.melnefen.Benelux.fragment.ShopHomeFragment;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.server.Server;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The mall and the shops: self-run and third-party goods, hot stores, group buys, shop pages and in-shop search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class MallTest {
    /**
     * Both the source of expected values and the place tests insert rows or queue failures.
     */
    private final Server server = StandIn.server();
    /** Takes the rows this test added out of the store again. */
    private final List<Runnable> added = new ArrayList<>();

    @After
    public void removeAddedRows() {
        // Runs each undo that add queued, so the rows a test inserted are gone before the next
        // test reads the store.
        added.forEach(Runnable::run);
    }

    @Test
    public void theMallTabOpensTheSelfRunMallWithHotStoresAndSelfRunGoods() throws Exception {
        BeneluxShopActivity mall = mall();
        View page = fragment(mall, BenelixMeFragment.class).getView();
        RecyclerView goods = page.findViewById(R.id.recyclerView);
        List<Home> shown = data(goods);
        List<String> selfRun = new ArrayList<>();
        // Self-run goods are type 1 goods whose shop has type 2 or 3. The list shows the name
        // followed by 自 for a type 2 shop and 品 for a type 3 shop, and Home.getType carries that
        // mark.
        for (JsonObject good : server.store().findAll("goods", "type", "1")) {
            String type = shop(good).get("type").getAsString();
            if (type.equals("2") || type.equals("3")) {
                selfRun.add(good.get("name").getAsString() + (type.equals("2") ? "自" : "品"));
            }
        }
        // Only the first page is compared, since later rows arrive with further page loads.
        assertEquals(firstPage(selfRun), firstPage(map(shown, h -> h.getName() + h.getType())));
        // Adapter position 0 holds the header with the hot-store grid, so the first good,
        // shown.get(0), sits at position 1.
        View firstGood = row(goods, 1);
        assertEquals(shown.get(0).getPrice(), ((TextView) firstGood.findViewById(R.id.price)).getText().toString());
        assertTrue(((TextView) firstGood.findViewById(R.id.name)).getText().toString().endsWith(shown.get(0).getName()));
        firstGood.performClick();
        assertStarted(mall, CommodityDetailsActivity.class, "goodsId", shown.get(0).getId());

        // The header's grid shares the id recyclerView with the page's outer list, so the search
        // starts from the hot-store view's parent to reach the grid rather than the outer list.
        View header = (View) page.findViewById(R.id.hotShop).getParent();
        RecyclerView hotGrid = header.findViewById(R.id.recyclerView);
        List<HotShop> hot = data(hotGrid);
        List<JsonObject> byCount = new ArrayList<>(server.store().all("shops"));
        // Hot stores are the shops by count, highest first; the grid shows the top four, or all of
        // them if there are fewer.
        byCount.sort((a, b) -> Double.compare(b.get("count").getAsDouble(), a.get("count").getAsDouble()));
        List<String> names = map(byCount, s -> s.get("name").getAsString());
        assertEquals(names.subList(0, Math.min(4, names.size())), map(hot, HotShop::getName));
        row(hotGrid, 0).performClick();
        assertStarted(mall, HomeShopActivity.class, "id", byCount.get(0).get("id").getAsString());

        // The "更多 >" link opens HotShopActivity, built here from the intent the mall started.
        tap(page, "更多 >");
        HotShopActivity hotShops = Robolectric.buildActivity(HotShopActivity.class,
                shadowOf(mall).getNextStartedActivity()).setup().get();
        RecyclerView list = hotShops.findViewById(R.id.recyclerView);
        List<HotShop> all = data(list);
        assertEquals(firstPage(names), firstPage(map(all, HotShop::getName)));
        // This list has no header, so position 1 is the second store by count, labelled "销量"
        // followed by its count.
        assertEquals("销量" + byCount.get(1).get("count").getAsString(), text(row(list, 1), R.id.moneyPay));
        row(list, 1).performClick();
        assertStarted(hotShops, HomeShopActivity.class, "id", byCount.get(1).get("id").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h600dp")
    public void aHotStoresPageThatFailsIsAskedForAgainWhenItsRowIsTapped() throws Exception {
        // Eleven shops make the hot-store list reach past its first ten rows. The extra shops are
        // copies of shop 3, and add takes them out again after the test.
        while (server.store().all("shops").size() < 11) {
            add("shops", copyOf(server.store().find("shops", "id", "3")));
        }
        HotShopActivity hotShops = Robolectric.buildActivity(HotShopActivity.class).setup().get();
        RecyclerView list = hotShops.findViewById(R.id.recyclerView);
        // Waits for the first ten shops and their laid-out rows, so the footer row can be found
        // below.
        await(() -> data(list).size() == 10 && list.getChildCount() > 0);
        // failNext makes the next getHotStore request given "2" fail, so the footer offers the
        // retry text. Clicking it must ask again and bring in the eleventh shop.
        server.failNext("qcmall/getHotStore", "2");
        StandIn.lastRow(list, "加载失败，请点我重试").performClick();
        await(() -> data(list).size() == 11);
    }

    @Test
    public void theThirdPartyTabListsItsGoodsAndStoresAndLooksMore() throws Exception {
        BeneluxShopActivity mall = mall();
        View page = fragment(mall, BeneluxShopFragment.class).getView();
        RecyclerView stores = page.findViewById(R.id.recyclerViewBz);
        List<AllCommodity> storesShown = data(stores);
        List<String> thirdStores = new ArrayList<>();
        List<String> thirdGoods = new ArrayList<>();
        for (JsonObject shop : server.store().all("shops")) {
            // Third-party stores are all shops whose type is not "2". Third-party goods are every
            // good, of any type, from such a shop, which is why the strip below holds both
            // ordinary and group goods.
            if (!shop.get("type").getAsString().equals("2")) {
                thirdStores.add(shop.get("name").getAsString());
            }
        }
        for (JsonObject good : server.store().all("goods")) {
            if (!shop(good).get("type").getAsString().equals("2")) {
                thirdGoods.add(good.get("id").getAsString());
            }
        }
        assertEquals(firstPage(thirdStores), firstPage(map(storesShown, AllCommodity::getName)));
        // Position 0 of the stores list is the header holding the goods strip, so position 2 is
        // the second store, storesShown.get(1).
        row(stores, 2).performClick();
        assertStarted(mall, HomeShopActivity.class, "id", storesShown.get(1).getId());

        // Child 0 is that header; its own recyclerView is the goods strip, showing at most four
        // goods.
        RecyclerView strip = ((View) stores.getChildAt(0)).findViewById(R.id.recyclerView);
        List<AllCommodity> goods = data(strip);
        assertEquals(thirdGoods.subList(0, Math.min(4, thirdGoods.size())), map(goods, AllCommodity::getId));
        assertEquals(goods.get(0).getMoney(), text(row(strip, 0), R.id.money));
        // Needs a good of type 1 and a good of type 2 among the strip's goods.
        openEachType(mall, strip, goods);
        // Position goods.size() lies just past the last good, which is the strip's trailing item
        // carrying "查看更多"; scrolling lays it out so the tap can find it.
        strip.scrollToPosition(goods.size());
        await(() -> strip.findViewHolderForAdapterPosition(goods.size()) != null);
        tap(page, "查看更多");

        LookMoreShopActivity more = Robolectric.buildActivity(LookMoreShopActivity.class,
                shadowOf(mall).getNextStartedActivity()).setup().get();
        RecyclerView list = more.findViewById(R.id.recyclerView);
        assertEquals(firstPage(thirdGoods), firstPage(map(data(list), AllCommodity::getId)));
        // The copy of the first third-party good is moved to the head of the goods table, and the
        // expected ids shift the same way. After a pull to refresh, the list must therefore show a
        // new first row.
        JsonObject good = add("goods", copyOf(server.store().find("goods", "id", thirdGoods.get(0))));
        // The same object is removed and reinserted, so the undo queued by add still finds it.
        server.store().all("goods").remove(good);
        server.store().all("goods").add(0, good);
        thirdGoods.add(0, good.get("id").getAsString());
        StandIn.pull(more.findViewById(R.id.refresh));
        await(() -> firstPage(thirdGoods).equals(firstPage(map(data(list), AllCommodity::getId))));
        openEachType(more, list, data(list));
    }

    @Test
    public void theMallsListsOfferToRetryAPageThatFailed() throws Exception {
        // Both the self-run goods list and the third-party store list get one failing answer for
        // "2", so each shows the retry row after its first page.
        server.failNext("qcmall/getRecommonSelfGoods", "2");
        server.failNext("qcmall/getThridStores", "2");
        BeneluxShopActivity mall = mall();
        for (RecyclerView list : new RecyclerView[] {fragment(mall, BenelixMeFragment.class).getView().findViewById(R.id.recyclerView),
                fragment(mall, BeneluxShopFragment.class).getView().findViewById(R.id.recyclerViewBz)}) {
            // Clicking retry must load again until the list ends with the "没有更多数据" row, which
            // lastRow waits for.
            StandIn.lastRow(list, "加载失败，请点我重试").performClick();
            StandIn.lastRow(list, "没有更多数据");
        }
    }

    @Test
    public void groupBuysShowATabPerCategoryWithItsGroupGoods() throws Exception {
        BeneluxShopActivity mall = mall();
        Fragment groups = fragment(mall, FightGroupsFragment.class);
        // Category pages are child fragments that appear once the categories answer, and the loop
        // below needs at least two of them.
        await(() -> groups.getChildFragmentManager().getFragments().size() >= 2);
        List<JsonObject> categories = server.store().all("goodsClassify");
        for (JsonObject category : categories) {
            // Tapping every category tab lets the pager create each tab's page before the test
            // returns to the first one.
            tap(groups.getView(), category.get("name").getAsString());
        }
        ((ViewPager) groups.getView().findViewById(R.id.viewPager)).setCurrentItem(0);
        for (int i = 0; i < 2; i++) {
            // The first category's page is a MoreFragment and the second a FightMoreFragment, so i
            // = 0 and i = 1 cover both kinds against categories 0 and 1.
            Class<? extends Fragment> kind = i == 0 ? MoreFragment.class : FightMoreFragment.class;
            Fragment page = fragment(groups.getChildFragmentManager().getFragments(), kind);
            List<String> expected = new ArrayList<>();
            for (JsonObject good : server.store().findAll("goods", "classifyId", categories.get(i).get("id").getAsString())) {
                expected.add(good.get("name").getAsString());
            }
            RecyclerView list = page.getView().findViewById(R.id.recyclerView);
            List<More> shown = data(list);
            assertEquals(expected, map(shown, More::getName));
            View first = row(list, 0);
            assertEquals("¥" + shown.get(0).getDiscountPrice(), text(first, R.id.money));
            // getEndTime is a millisecond timestamp as text, shown after "截止时间:" as yyyy-MM-dd in
            // the default time zone.
            assertEquals("截止时间:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(
                    shown.get(0).getEndTime()))), text(first, R.id.date));
            first.performClick();
            assertStarted(mall, MoreCommodityDetailsActivity.class, "goodsId", shown.get(0).getId());
        }
    }

    @Test
    public void aGroupBuyPageKeepsItsCategoryWhenRebuiltAndTheTabsLeftEarlyDropTheirAnswer() throws Exception {
        // The fragment is given category "2" and its host is recreated at once. The list must
        // therefore come from the category kept across the rebuild.
        ActivityController<FragmentActivity> host = StandIn.host(new FightMoreFragment("2")).recreate();
        RecyclerView list = StandIn.shown(host.get(), FightMoreFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(map(server.store().findAll("goods", "classifyId", "2"), g -> g.get("name").getAsString()),
                map(data(list), More::getName));

        // Counts earlier requests so the wait below knows when this host's own categories request
        // is pending.
        int asked = server.requests("qcmall/getGoodsClassify");
        ActivityController<FragmentActivity> left = StandIn.host(new FightGroupsFragment());
        StandIn.awaitAnswerWaiting("qcmall/getGoodsClassify", asked + 1);
        // Tearing the host down while its categories answer waits means the late answer must not
        // crash the app when the looper runs.
        left.pause().stop().destroy();
        StandIn.idleUnlessTheAppCrashes();
    }

    @Test
    public void theFirstGroupBuyTabKeepsItsCategoryWhenRecreated() throws Exception {
        List<JsonObject> categories = server.store().all("goodsClassify");
        ActivityController<BeneluxShopActivity> controller = Robolectric.buildActivity(BeneluxShopActivity.class,
                mallIntent()).setup();
        // Waits for the first group-buy tab to exist before recreating, so its state is there to
        // be saved.
        await(() -> fragment(fragment(controller.get(), FightGroupsFragment.class).getChildFragmentManager()
                .getFragments(), MoreFragment.class) != null);
        controller.recreate();
        Fragment groups = fragment(controller.get(), FightGroupsFragment.class);
        await(() -> fragment(groups.getChildFragmentManager().getFragments(), MoreFragment.class) != null);
        Fragment page = fragment(groups.getChildFragmentManager().getFragments(), MoreFragment.class);
        List<String> expected = new ArrayList<>();
        // The first tab must still show the first category's goods after the rebuild.
        for (JsonObject good : server.store().findAll("goods", "classifyId", categories.get(0).get("id").getAsString())) {
            expected.add(good.get("name").getAsString());
        }
        assertEquals(expected, map(data(page.getView().findViewById(R.id.recyclerView)), More::getName));
    }

    @Test
    public void aShopPageShowsItsHomeItsGoodsAndItsNewGoods() throws Exception {
        // Holds ids of the store, a, b and c, in that order.
        String[] goods = newShop();
        HomeShopActivity shop = shopPage(goods[0]);
        View home = fragment(shop, ShopHomeFragment.class).getView();
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        await(() -> data(grid).size() == 3);
        // The shop home lists a, b, c in the order they were added. The type 2 group buy is not
        // listed.
        assertEquals(Arrays.asList("郁金香花束", "风车模型", "郁金香种球"), map(data(grid), Home::getName));
        assertEquals("郁金香测试店", text(home, R.id.name));
        // The store's type "3" shows the R.mipmap.pingpai background.
        assertEquals(R.mipmap.pingpai, shadowOf(((ImageView) home.findViewById(R.id.image)).getBackground()).getCreatedFromResId());
        // The grid has a header at position 0, so position 2 is the second good, b, which is
        // goods[2].
        row(grid, 2).performClick();
        assertStarted(shop, CommodityDetailsActivity.class, "goodsId", goods[2]);

        ((ViewPager) shop.findViewById(R.id.viewPager)).setCurrentItem(2);
        await(() -> fragment(shop.getSupportFragmentManager().getFragments(), NewCommodityFragment.class) != null);
        RecyclerView fresh = fragment(shop, NewCommodityFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> data(fresh).size() == 3);
        // Newest first by createTime: b 3000, a 2000, c 1000. The group buy with 9000 is still
        // left out.
        assertEquals(Arrays.asList("风车模型", "郁金香花束", "郁金香种球"), map(data(fresh), AllCommodity::getName));
        // This list has no header, so position 2 is c, sold 300, and position 0 is b.
        assertEquals("300人付款", text(row(fresh, 2), R.id.peopleNumber));
        row(fresh, 0).performClick();
        assertStarted(shop, CommodityDetailsActivity.class, "goodsId", goods[2]);
    }

    @Test
    public void aShopPageKeepsItsStoreWhenRecreated() throws Exception {
        String[] goods = newShop();
        // Only the intent's id names the store, so a page rebuilt from saved state must keep it.
        ActivityController<HomeShopActivity> controller = Robolectric.buildActivity(HomeShopActivity.class,
                new Intent().putExtra("id", goods[0])).setup();
        ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        await(() -> fragment(controller.get().getSupportFragmentManager().getFragments(), NewCommodityFragment.class) != null);
        // Recreating while on the new-goods tab checks both that tab and the home tab after the
        // rebuild.
        controller.recreate();
        HomeShopActivity shop = controller.get();
        RecyclerView fresh = fragment(shop, NewCommodityFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("风车模型", "郁金香花束", "郁金香种球"), map(data(fresh), AllCommodity::getName));
        ((ViewPager) shop.findViewById(R.id.viewPager)).setCurrentItem(0);
        RecyclerView grid = fragment(shop, ShopHomeFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("郁金香花束", "风车模型", "郁金香种球"), map(data(grid), Home::getName));
    }

    @Test
    public void aShopPageLeftBeforeItsAnswerIsLeftAlone() throws Exception {
        List<Throwable> thrown = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Uncaught exceptions are collected instead of ending the run, and the old handler is
        // restored in finally. A crash from the late answer therefore shows up in the final
        // equality.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            int asked = server.requests("qcmall/getStoreHomeData");
            synchronized (server.store()) { // the server, which answers holding its store, answers once the page is gone
                Robolectric.buildActivity(HomeShopActivity.class, new Intent().putExtra("id", "2")).setup().pause().stop()
                        .destroy();
            }
            await(() -> server.requests("qcmall/getStoreHomeData") > asked);
            // Runs the main looper about fifty times, 10 ms apart, so any callback of the late
            // answer gets its chance to run.
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertEquals(new ArrayList<>(), thrown);
    }

    @Test
    public void allGoodsSortByRecommendationSalesNewnessAndPriceBothWays() throws Exception {
        String[] goods = newShop();
        HomeShopActivity shop = shopPage(goods[0]);
        View page = fragment(shop, AllCommodityFragment.class).getView();
        RecyclerView list = recycler(page.findViewById(R.id.recyclerView));
        // Recommended order is the insertion order a, b, c.
        assertOrder(list, "郁金香花束", "风车模型", "郁金香种球");
        tap(page, "销量");
        // By sales, highest first: c 300, b 200, a 100.
        assertOrder(list, "郁金香种球", "风车模型", "郁金香花束");
        tap(page, "新品");
        // By createTime, newest first: b, a, c.
        assertOrder(list, "风车模型", "郁金香花束", "郁金香种球");
        tap(page, "价格");
        tapInPopup("价格从高到低");
        // By price, high to low: b 30, c 20, a 10. Low to high then gives a, c, b.
        assertOrder(list, "风车模型", "郁金香种球", "郁金香花束");
        tap(page, "价格");
        tapInPopup("价格从低到高");
        assertOrder(list, "郁金香花束", "郁金香种球", "风车模型");
        tap(page, "推荐");
        assertOrder(list, "郁金香花束", "风车模型", "郁金香种球");
        // Back in the recommended order a, b, c, position 1 is b, which is goods[2].
        row(list, 1).performClick();
        assertStarted(shop, CommodityDetailsActivity.class, "goodsId", goods[2]);
    }

    @Test
    public void allGoodsKeepTheirShopWhenRebuiltAndDropAnAnswerAfterLeaving() throws Exception {
        String[] goods = newShop();
        // Recreating straight after hosting checks that the shop id given to the constructor
        // survives the rebuild.
        ActivityController<FragmentActivity> host = StandIn.host(new AllCommodityFragment(goods[0])).recreate();
        View page = StandIn.shown(host.get(), AllCommodityFragment.class).getView();
        assertOrder(recycler(page.findViewById(R.id.recyclerView)), "郁金香花束", "风车模型", "郁金香种球");

        // The next store-goods answer fails, and the host is gone before it arrives. Running the
        // looper must still not crash the app.
        server.failNext("qcmall/getStoreGoods", "");
        int asked = server.requests("qcmall/getStoreGoods");
        tap(page, "销量");
        StandIn.awaitAnswerWaiting("qcmall/getStoreGoods", asked + 1);
        host.pause().stop().destroy();
        StandIn.idleUnlessTheAppCrashes();
    }

    @Test
    public void searchingInAShopListsItsMatchingGoodsSortable() throws Exception {
        String[] goods = newShop();
        HomeShopActivity shop = shopPage(goods[0]);
        shop.findViewById(R.id.tosearch).performClick();
        ShopSearchGoodsActivity search = Robolectric.buildActivity(ShopSearchGoodsActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        ((SearchView) search.findViewById(R.id.homseare_title)).setQuery("郁金香", true);
        Intent next = shadowOf(search).getNextStartedActivity();
        // The search screen passes the shop's id on as storeId, so the results stay inside this
        // shop.
        assertEquals(goods[0], next.getStringExtra("storeId"));
        SearGoodsResultActivity result = Robolectric.buildActivity(SearGoodsResultActivity.class, next).setup().get();
        assertEquals("郁金香", ((TextView) result.findViewById(R.id.tosearch)).getHint().toString());
        RecyclerView list = recycler(result.findViewById(R.id.system_mRv));
        // Only a and c have names containing the query, and b is left out.
        assertOrder(list, "郁金香花束", "郁金香种球");
        // The first row is a, priced 10.00.
        assertEquals("¥ 10.00", text(row(list, 0), R.id.goods_moeny));
        assertEquals("可获得贡献数：5", text(row(list, 0), R.id.goods_gongxian));
        tap(result.getWindow().getDecorView(), "价格");
        tapInPopup("价格从高到低");
        // By price, high to low: c 20, a 10. By sales: c 300, a 100.
        assertOrder(list, "郁金香种球", "郁金香花束");
        tap(result.getWindow().getDecorView(), "价格");
        tapInPopup("价格从低到高");
        assertOrder(list, "郁金香花束", "郁金香种球");
        tap(result.getWindow().getDecorView(), "销量");
        assertOrder(list, "郁金香种球", "郁金香花束");
        // Sorted by sales, the list is c, a, so position 1 is a, which is goods[1].
        row(list, 1).performClick();
        assertStarted(result, CommodityDetailsActivity.class, "goodsId", goods[1]);
    }

    @Test
    public void aShopSearchsOtherTabDropsTheShownRowsAndAPullWithNoPriceDirectionEnds() throws Exception {
        String[] goods = newShop();
        SearGoodsResultActivity result = Robolectric.buildActivity(SearGoodsResultActivity.class,
                new Intent().putExtra("storeId", goods[0]).putExtra("content", "郁金香")).setup().get();
        RecyclerView list = recycler(result.findViewById(R.id.system_mRv));
        assertOrder(list, "郁金香花束", "郁金香种球");
        // Waits until both rows are laid out, so the drop after switching tabs can be seen.
        await(() -> list.getChildCount() == 2);
        tap(result.getWindow().getDecorView(), "销量");
        // the next frame lays the list out, before the answer comes
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // After the switch to sales, the old rows are already gone before the new answer arrives.
        assertEquals(0, list.getChildCount());
        assertOrder(list, "郁金香种球", "郁金香花束");

        tap(result.getWindow().getDecorView(), "价格");
        // Dismissing the popup without picking a side leaves no price direction chosen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        SwipeRefreshLayout pull = (SwipeRefreshLayout) list.getParent();
        StandIn.pull(pull);
        // A pull in that state must not leave the refresh spinner running.
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void aShopThatIsGoneSaysSo() throws Exception {
        // No shop has this id in the store.
        HomeShopActivity shop = Robolectric.buildActivity(HomeShopActivity.class,
                new Intent().putExtra("id", "404404")).setup().get();
        awaitToast("店铺不存在");
        RecyclerView list = recycler(fragment(shop, AllCommodityFragment.class).getView().findViewById(R.id.recyclerView));
        // The list is read through the adapter count because data would wait forever for rows that
        // never come.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // ---- helpers

    /** Opens the mall that 商城 starts for user 1. */
    private static BeneluxShopActivity mall() {
        return Robolectric.buildActivity(BeneluxShopActivity.class, mallIntent()).setup().get();
    }

    /** Signs user 1 in, taps the main tabs' 商城 and answers the intent of the mall it starts. */
    private static Intent mallIntent() {
        // Saving session "1" makes MainActivity show its tabs instead of sending the user to
        // login.
        new PersonManager().saveSessionId(RuntimeEnvironment.getApplication(), "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.getWindow().getDecorView(), "商城");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails fast if the "商城" tab starts anything other than the mall.
        assertEquals(BeneluxShopActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static HomeShopActivity shopPage(String id) {
        return Robolectric.buildActivity(HomeShopActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    /**
     * A brand store of the test's own with three goods listed a, b, c (prices 10, 30, 20; sold 100, 200, 300;
     * listed newest b, a, c) and a group buy its shop pages leave out; returns the ids of the store, a, b and c.
     */
    private String[] newShop() {
        JsonObject shop = new JsonObject();
        shop.addProperty("userId", "3");
        shop.addProperty("name", "郁金香测试店");
        shop.addProperty("type", "3");
        shop.addProperty("heander", "/img/shop.png");
        shop.addProperty("count", "0");
        // insert gives the new shop its id, which every good below uses as storeId.
        String id = add("shops", shop).get("id").getAsString();
        String[] ids = {id, null, null, null};
        String[][] goods = {{"郁金香花束", "10.00", "100", "2000"}, {"风车模型", "30.00", "200", "3000"},
                {"郁金香种球", "20.00", "300", "1000"}, {"郁金香拼团", "5.00", "900", "9000"}};
        for (int i = 0; i < goods.length; i++) {
            // Each good copies good 1 without its id, so insert assigns a fresh id and every other
            // field comes from that row.
            JsonObject good = copyOf(server.store().find("goods", "id", "1"));
            // Only the fourth good is type 2, the group buy that shop pages leave out.
            good.addProperty("type", i < 3 ? "1" : "2");
            good.addProperty("name", goods[i][0]);
            good.addProperty("price", goods[i][1]);
            good.addProperty("saleCount", goods[i][2]);
            good.addProperty("createTime", goods[i][3]);
            good.addProperty("backPercent", "5");
            good.addProperty("storeId", id);
            String goodId = add("goods", good).get("id").getAsString();
            // The group buy's id is not returned, so ids keeps four entries: the store, a, b and
            // c.
            if (i < 3) {
                ids[i + 1] = goodId;
            }
        }
        return ids;
    }

    private JsonObject add(String table, JsonObject row) {
        server.store().insert(table, row);
        // The undo removes the inserted object itself, so it still works after the row is moved
        // within its table.
        added.add(() -> server.store().all(table).remove(row));
        return row;
    }

    private static JsonObject copyOf(JsonObject row) {
        JsonObject copy = row.deepCopy();
        // Without an id, insert treats the copy as a new row rather than as the one it was copied
        // from.
        copy.remove("id");
        return copy;
    }

    private JsonObject shop(JsonObject good) {
        return server.store().find("shops", "id", good.get("storeId").getAsString());
    }

    /** Taps each shown good of type 1 and 2 once: type 1 opens the goods details, type 2 the group-buy details. */
    private static void openEachType(Activity host, RecyclerView list, List<AllCommodity> goods) throws Exception {
        for (String type : new String[] {"1", "2"}) {
            // Takes the first good of each type, so the list must hold at least one of each.
            int i = map(goods, AllCommodity::getType).indexOf(type);
            row(list, i).performClick();
            assertStarted(host, type.equals("1") ? CommodityDetailsActivity.class : MoreCommodityDetailsActivity.class,
                    "goodsId", goods.get(i).getId());
        }
    }

    private static void tapInPopup(String text) {
        // The sort choices appear in the most recently shown popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView(), text);
    }

    private static void assertOrder(RecyclerView list, String... names) throws InterruptedException {
        List<String> expected = Arrays.asList(names);
        // Polls, because a new sort takes effect only when its answer arrives.
        await(() -> expected.equals(map(data(list), AllCommodity::getName)));
    }

    private static void assertStarted(Activity from, Class<?> screen, String extra, String value) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(value, started.getStringExtra(extra));
    }

    /** The list's data once it has some. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> data(RecyclerView list) {
        try {
            // Waits until an adapter is set and holds rows. A list that should stay empty
            // therefore cannot be read this way.
            await(() -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        } catch (InterruptedException e) {
            // Wrapping the checked exception lets data be called inside the await conditions used
            // throughout the tests.
            throw new IllegalStateException(e);
        }
        return (List<T>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The row at this adapter position, once laid out. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // A holder exists only for laid-out rows, so this waits until layout has placed the
        // position.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list inside a PullLoadMoreRecyclerView (in its SwipeRefreshLayout). */
    private static RecyclerView recycler(View pullLoadMore) {
        // Child 0 is the SwipeRefreshLayout; the first RecyclerView among its children is
        // returned.
        ViewGroup refresh = (ViewGroup) ((ViewGroup) pullLoadMore).getChildAt(0);
        for (int i = 0; ; i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) refresh.getChildAt(i);
            }
        }
    }

    private static Fragment fragment(FragmentActivity host, Class<? extends Fragment> kind) {
        Fragment found = fragment(host.getSupportFragmentManager().getFragments(), kind);
        // Fails with the missing fragment's class name instead of a later NullPointerException.
        assertNotNull(kind.getSimpleName(), found);
        return found;
    }

    private static Fragment fragment(List<Fragment> fragments, Class<? extends Fragment> kind) {
        for (Fragment f : fragments) {
            // Matches the exact class only, so a fragment of a subclass is not returned for its
            // parent class.
            if (f.getClass() == kind) {
                return f;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first ten: what a list's first page shows. */
    private static <T> List<T> firstPage(List<T> items) {
        // For example, eleven shops give the first ten, and three goods give all three.
        return items.subList(0, Math.min(10, items.size()));
    }

    /**
     * Keeps the input order, which the order assertions rely on.
     */
    private static <A, B> List<B> map(List<A> items, Function<A, B> f) {
        List<B> out = new ArrayList<>();
        for (A item : items) {
            out.add(f.apply(item));
        }
        return out;
    }
}
