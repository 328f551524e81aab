package com.melnefen.Benelux.activity;

import static com.melnefen.Benelux.StandIn.await;
import static com.melnefen.Benelux.StandIn.awaitToast;
import static com.melnefen.Benelux.StandIn.id;
import static com.melnefen.Benelux.StandIn.newUser;
import static com.melnefen.Benelux.StandIn.next;
import static com.melnefen.Benelux.StandIn.root;
import static com.melnefen.Benelux.StandIn.s;
import static com.melnefen.Benelux.StandIn.tap;
import static com.melnefen.Benelux.StandIn.text;
import static com.melnefen.Benelux.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.StandIn;
import com.melnefen.Benelux.adapter.ShoppingCartAdapter;
import com.melnefen.Benelux.tool.PersonType;
import com.melnefen.server.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;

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

import rx.plugins.RxJavaHooks;

/** The buying jobs: goods pages, the cart, orders from the cart, buying now, group buys and addresses. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    /** Rx work running on its background threads: the requests, and each shop's amount in the cart. */
    private static final AtomicInteger rxWork = new AtomicInteger();
    /**
     * The server's store, used to seed rows and to read back what requests wrote.
     */
    private final Store store = StandIn.server().store();

    @Before
    public void countRxWork() {
        // Wraps every scheduled Rx action so the counter rises before it runs and falls after it,
        // even when it throws. Zero means no Rx work is running.
        RxJavaHooks.setOnScheduleAction(action -> () -> {
            rxWork.incrementAndGet();
            try {
                action.call();
            } finally {
                rxWork.decrementAndGet();
            }
        });
    }

    @After
    public void stopCountingRxWork() {
        // Removes the wrapper, so later tests run with Rx's plain hooks.
        RxJavaHooks.reset();
    }

    @Test
    public void theGoodsPageShowsTheGoodsItsShopAndLatestReviewAndCollects() throws Exception {
        JsonObject user = buyer();
        List<JsonObject> reviews = store.findAll("assess", "goodsId", "1");
        CommodityDetailsActivity page = open(CommodityDetailsActivity.class, goods("1"));
        // Waits until the review with the greatest createTime is shown and the goods name has
        // loaded. Both arrive from separate requests.
        await(() -> s(latest(reviews), "content").equals(text(page, R.id.content)) && !text(page, R.id.name).isEmpty());
        assertEquals("荷兰奶酪礼盒", text(page, R.id.name));
        assertEquals("128.00", text(page, R.id.price));
        assertEquals("自营旗舰店", text(page, R.id.bzName));
        // The count shown covers every review of the goods in the store.
        assertEquals("商品评价（" + reviews.size() + ")", text(page, R.id.shopEa));
        // The reviewer shown is the realName of the user who wrote the latest review.
        assertEquals(s(store.user(s(latest(reviews), "userId")), "realName"), text(page, R.id.user));
        View collect = page.findViewById(R.id.shouchang);
        assertFalse(collect.isSelected());
        collect.performClick();
        await(collect::isSelected);
        JsonObject row = store.find("collections", "userId", id(user));
        assertEquals("1", s(row, "goodsId"));
        // Collecting a goods stores an empty businessId beside the goodsId.
        assertEquals("", s(row, "businessId"));
        // A second page for the same goods must load the collected state from the server, not from
        // the first page.
        CommodityDetailsActivity again = open(CommodityDetailsActivity.class, goods("1"));
        await(() -> again.findViewById(R.id.shouchang).isSelected());
    }

    @Test
    public void theGoodsPageKeepsItsGoodsAndReviewsWhenRebuilt() throws Exception {
        buyer();
        List<JsonObject> reviews = store.findAll("assess", "goodsId", "1");
        // recreate right after setup checks that the rebuilt screen loads the goods and its review
        // tab again.
        ActivityController<CommodityDetailsActivity> controller =
                Robolectric.buildActivity(CommodityDetailsActivity.class, goods("1")).setup().recreate();
        CommodityDetailsActivity page = controller.get();
        await(() -> "荷兰奶酪礼盒".equals(text(page, R.id.name)));
        tap(root(page), "评价");
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() > 0);
        assertEquals(s(latest(reviews), "content"), ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void aGoodsWithoutReviewsOpensAndItsReviewTabPages() throws Exception {
        buyer();
        // A copy of goods 2 under a new id, so it starts with no reviews.
        JsonObject goods = store.insert("goods", store.find("goods", "id", "2").deepCopy());
        CommodityDetailsActivity page = open(CommodityDetailsActivity.class, goods(id(goods)));
        await(() -> "比利时巧克力".equals(text(page, R.id.name)));
        assertEquals("商品评价（0)", text(page, R.id.shopEa));
        assertEquals("", text(page, R.id.user));
        // Twelve reviews with createTime rising by one each, so "评价11" is the newest.
        for (int i = 0; i < 12; i++) {
            JsonObject review = store.find("assess", "id", "1").deepCopy();
            review.addProperty("goodsId", id(goods));
            review.addProperty("content", "评价" + i);
            review.addProperty("createTime", String.valueOf(1600000000000L + i));
            store.insert("assess", review);
        }
        CommodityDetailsActivity reviewed = open(CommodityDetailsActivity.class, goods(id(goods)));
        tap(root(reviewed), "评价");
        RecyclerView list = (RecyclerView) reviewed.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() > 0);
        assertEquals(11, list.getAdapter().getItemCount()); // ten reviews and the loading row
        // Reviews are listed newest first.
        assertEquals("评价11", ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
        // Scrolling to the loading row fetches the second page: 12 reviews plus one last row make
        // 13.
        list.scrollToPosition(10);
        await(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void theReviewTabRetriesAPageThatFailedAndStopsItsSpinner() throws Exception {
        buyer();
        // Makes a request to the review endpoint fail, so the tab shows its retry row.
        StandIn.server().failNext("qcmall/getGoodAssess", "2");
        CommodityDetailsActivity page = open(CommodityDetailsActivity.class, goods("1"));
        tap(root(page), "评价");
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        // Tapping the failed page's retry row loads it again, and the last row then says there is
        // no more.
        StandIn.lastRow(list, "加载失败，请点我重试").performClick();
        StandIn.lastRow(list, "没有更多数据");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page.findViewById(R.id.refresh);
        // A pull-to-refresh must end with the spinner stopped.
        StandIn.pull(refresh);
        await(() -> !refresh.isRefreshing());
    }

    @Test
    public void addingToTheCartTakesTheChosenSkusAndCount() throws Exception {
        JsonObject user = buyer();
        CommodityDetailsActivity page = open(CommodityDetailsActivity.class, goods("3"));
        await(() -> "郁金香球根套装".equals(text(page, R.id.name)));
        tap(root(page), "加入购物车");
        // Confirming with no sku chosen is refused.
        tap(popup(), "确定");
        assertEquals("请选择未选择项", ShadowToast.getTextOfLatestToast());
        tap(root(page), "加入购物车");
        View popup = popup();
        tap(popup, "紫色");
        tap(popup, "二十个装");
        // add raises the count from 1 to 2.
        popup.findViewById(R.id.add).performClick();
        tap(popup, "确定");
        awaitToast("添加购物车成功");
        assertTrue(page.isFinishing());
        JsonObject row = store.find("carts", "userId", id(user));
        assertEquals("3", s(row, "goodsId"));
        assertEquals("2", s(row, "count"));
        // The chosen skus are stored joined by two spaces, in the order of the choices.
        assertEquals("紫色  二十个装", s(row, "sku"));
    }

    @Test
    public void anEmptiedCountStepsUpFromNothingInBothPopUps() throws Exception {
        buyer();
        CommodityDetailsActivity page = open(CommodityDetailsActivity.class, goods("3"));
        await(() -> "郁金香球根套装".equals(text(page, R.id.name)));
        for (String button : new String[] {"立即购买", "加入购物车"}) {
            tap(root(page), button);
            View popup = popup();
            EditText number = (EditText) popup.findViewById(R.id.number);
            // With the count field emptied, minus and then add still end at 1, so neither button
            // fails on an empty field. The loop checks both the buy-now and the cart popups.
            number.setText("");
            popup.findViewById(R.id.minus).performClick();
            popup.findViewById(R.id.add).performClick();
            assertEquals("1", number.getText().toString());
        }
    }

    @Test
    public void theCartTotalsTheTickedGoodsDeletesAndEditsCounts() throws Exception {
        JsonObject user = buyer();
        cart(user, "1", "原味", 2);
        cart(user, "2", "", 1);
        cart(user, "3", "红色  十个装", 1);
        MyBuyCarActivity car = cartFromMePage(user);
        tick(car, "比利时巧克力");
        // Only 比利时巧克力 is ticked: one at 68.0.
        await(() -> "68.0".equals(total(car)));
        row(car, "郁金香品牌店").findViewById(R.id.store_checkBox).performClick();
        // Ticking the shop's box adds its single goods: 107.9 − 68.0 = 39.9.
        await(() -> "107.9".equals(total(car)));
        CheckBox all = (CheckBox) find(root(car), "全选");
        all.performClick();
        // 全选 ticks everything: 2 × 128 + 68 + 39.9 = 363.9. The subtotal beside 比利时巧克力 is 324.0 =
        // 2 × 128 + 68, so that row's subtotal also counts the two 荷兰奶酪礼盒.
        await(() -> "363.9".equals(total(car)) && "324.0".equals(subtotal(car, "比利时巧克力")));
        all.performClick();
        // Clicking 全选 again unticks everything, back to 0.0.
        await(() -> "0.0".equals(total(car)));

        ExpandableListView list = (ExpandableListView) car.findViewById(R.id.listView);
        View first = row(car, "荷兰奶酪礼盒");
        // Clicking a goods row asks to delete it, and confirm() taps 确认.
        list.performItemClick(first, list.getPositionForView(first), 0);
        confirm();
        awaitToast("删除成功!");
        await(() -> find(root(car), "荷兰奶酪礼盒") == null);
        // The deletion reaches the server: the user has no cart row for goods 1.
        assertNull(cartRow(user, "1"));

        tap(root(car), "编辑");
        EditShoppingCartActivity edit = open(EditShoppingCartActivity.class, next(car));
        await(() -> find(root(edit), "比利时巧克力") != null);
        tick(edit, "比利时巧克力");
        row(edit, "比利时巧克力").findViewById(R.id.plus).performClick();
        // plus takes 比利时巧克力 from 1 to 2, so 2 × 68 = 136.0 shows as both the total and the
        // subtotal.
        await(() -> "136.0".equals(total(edit)) && "136.0".equals(subtotal(edit, "比利时巧克力"))
                && "2".equals(((TextView) row(edit, "比利时巧克力").findViewById(R.id.count)).getText().toString()));
    }

    @Test
    public void theCartsOrderWithNoGoodsTickedAsksForGoods() throws Exception {
        JsonObject user = buyer();
        cart(user, "2", "", 1);
        MyBuyCarActivity car = cartFromMePage(user);
        // Called directly with nothing ticked: refused with a toast, and no screen is started.
        car.commitOrder();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(next(car));
    }

    @Test
    public void anOrderFromTheCartDeductsPointsAndContributionOnceAndGoesToThePickedAddress() throws Exception {
        JsonObject user = buyer();
        // The first address added is the one the order screen shows first, and the second is
        // picked later.
        address(user, "上海市", "世纪大道 100 号");
        address(user, "广东省", "科技园路 1 号");
        cart(user, "1", "原味", 1);
        MyBuyCarActivity car = cartFromMePage(user);
        tick(car, "荷兰奶酪礼盒");
        await(() -> "128.0".equals(subtotal(car, "荷兰奶酪礼盒")));
        tap(root(car), "去结算");
        ActivityController<CreateOrderActivity> controller = Robolectric.buildActivity(CreateOrderActivity.class, next(car)).setup();
        CreateOrderActivity order = controller.get();
        // 138.00 is due for the single 荷兰奶酪礼盒 before any deduction.
        await(() -> "138.00".equals(text(order, R.id.money)) && "上海市上海市浦东新区世纪大道 100 号".equals(text(order, R.id.address)));
        // 138 − 2 points − 50 contribution at a tenth each = 131.00. Had the first 10 points also
        // counted, it would be 121.00.
        deduct(order, "10", "50", "2", "131.00");

        // The count returned is compared with the server's address requests after submitting, so
        // no reload replaced the pick.
        int addressLoads = StandIn.pickSecondAddress(controller);
        assertEquals("广东省深圳市南山区科技园路 1 号", text(order, R.id.address));

        type(order, R.id.payPasswd, "123456");
        tap(root(order), "提交订单");
        // Even with 支付失败, an order is stored in state 1 with the deducted price and the picked
        // address.
        awaitToast("支付失败");
        JsonObject made = store.find("orders", "userId", id(user));
        assertEquals("1", s(made, "state"));
        assertEquals("131.00", s(made, "payPrice"));
        assertEquals("广东省深圳市南山区科技园路 1 号", s(made, "address"));
        assertEquals(addressLoads, StandIn.server().requests("userCenter/getUserAddress")); // none replaced the pick
        // Points 100 − 2 = 98 and contribution 200 − 50 = 150: each is taken once.
        assertEquals("98.00", s(user, "availableMoney"));
        assertEquals("150.00", s(user, "availableScore"));
        // no contribution record: the 贡献值 screen lists contribution received only
        assertTrue(store.findAll("records", "userId", id(user)).stream().noneMatch(r -> "devote".equals(s(r, "kind"))));
        JsonObject item = store.find("orderItems", "orderId", id(made));
        // One order item records the goods, sku and count from the cart row, and the cart row is
        // then gone.
        assertEquals("1|原味|1", s(item, "goodsId") + "|" + s(item, "sku") + "|" + s(item, "count"));
        assertNull(cartRow(user, "1"));
    }

    @Test
    public void buyingNowSendsWhatIsDueAfterPointsAndContributionToThePickedAddress() throws Exception {
        JsonObject user = buyer();
        address(user, "上海市", "世纪大道 100 号");
        address(user, "广东省", "科技园路 1 号");
        CommodityDetailsActivity page = open(CommodityDetailsActivity.class, goods("1"));
        await(() -> "荷兰奶酪礼盒".equals(text(page, R.id.name)));
        tap(root(page), "立即购买");
        View popup = popup();
        // The sku 烟熏, with add making the count 2.
        tap(popup, "烟熏");
        popup.findViewById(R.id.add).performClick();
        tap(popup, "确定");
        ActivityController<ImmediatelyCreateOrderActivity> controller =
                Robolectric.buildActivity(ImmediatelyCreateOrderActivity.class, next(page)).setup();
        ImmediatelyCreateOrderActivity order = controller.get();
        // Two at 128 give 266.00 due before deduction.
        await(() -> "266.00".equals(text(order, R.id.money)) && !text(order, R.id.name).isEmpty());
        // 266 − 50 points − 200 contribution at a tenth each = 196.00. The first 100 points are
        // replaced, not added.
        deduct(order, "100", "200", "50", "196.00");
        StandIn.pickSecondAddress(controller);
        assertEquals("广东省深圳市南山区科技园路 1 号", text(order, R.id.address));
        type(order, R.id.payPasswd, "123456");
        tap(root(order), "提交订单");
        awaitToast("支付失败");
        JsonObject made = store.find("orders", "userId", id(user));
        assertEquals("1", s(made, "state"));
        assertEquals("196.00", s(made, "payPrice"));
        assertEquals("广东省深圳市南山区科技园路 1 号", s(made, "address"));
        JsonObject item = store.find("orderItems", "orderId", id(made));
        assertEquals("烟熏", s(item, "sku"));
        assertEquals("2", s(item, "count"));
        // Points 100 − 50 = 50 left, and all 200 contribution is used.
        assertEquals("50.00", s(user, "availableMoney"));
        assertEquals("0.00", s(user, "availableScore"));
    }

    @Test
    public void theGroupBuyPageCollectsAndItsOrderIsPaidFromTheBalanceOnce() throws Exception {
        JsonObject user = buyer();
        address(user, "上海市", "世纪大道 100 号");
        List<JsonObject> reviews = store.findAll("assess", "goodsId", "4");
        MoreCommodityDetailsActivity page = open(MoreCommodityDetailsActivity.class, goods("4"));
        await(() -> s(latest(reviews), "content").equals(text(page, R.id.content)) && !text(page, R.id.name).isEmpty());
        assertEquals("卢森堡红酒（拼团）", text(page, R.id.name));
        assertEquals("199.00", text(page, R.id.price));
        assertEquals("50.00", text(page, R.id.deposit));
        // The group page's count is capped at ten reviews.
        assertEquals("商品评价(" + Math.min(10, reviews.size()) + ")", text(page, R.id.shopEa));
        page.findViewById(R.id.shouchang).performClick();
        await(() -> page.findViewById(R.id.shouchang).isSelected());
        assertEquals("4", s(store.find("collections", "userId", id(user)), "goodsId"));

        MoreCreateOrderActivity order = groupOrder(page, 1);
        // exText shows 15.00 and nothing is due in money before paying.
        await(() -> "15.00".equals(text(order, R.id.exText)) && "0".equals(text(order, R.id.money)));
        type(order, R.id.payPasswd, "123456");
        tap(root(order), "提交订单");
        awaitToast("支付成功");
        assertTrue(order.isFinishing());
        List<JsonObject> made = store.findAll("groupOrders", "userId", id(user));
        assertEquals(1, made.size());
        assertEquals("4", s(made.get(0), "state"));
        // The 65.00 recorded as payScore comes out of availableMoney once: 100 − 65 = 35.
        assertEquals("65.00", s(made.get(0), "payScore"));
        assertEquals("35.00", s(user, "availableMoney"));
    }

    @Test
    public void theGroupBuyPageOutlivesARecreationAFailedPageARefreshAndAClearedCount() throws Exception {
        buyer();
        JsonObject goods = store.insert("goods", store.find("goods", "id", "4").deepCopy());
        // Eleven reviews: one full page of ten and one more.
        for (int i = 0; i < 11; i++) {
            JsonObject review = store.find("assess", "id", "1").deepCopy();
            review.addProperty("goodsId", id(goods));
            review.addProperty("content", "团购评价" + i);
            store.insert("assess", review);
        }
        ActivityController<MoreCommodityDetailsActivity> controller =
                Robolectric.buildActivity(MoreCommodityDetailsActivity.class, goods(id(goods))).setup();
        // The screen is rebuilt before anything is checked, so everything below runs on the
        // recreated activity.
        controller.recreate();
        MoreCommodityDetailsActivity page = controller.get();
        await(() -> "卢森堡红酒（拼团）".equals(text(page, R.id.name)) && !text(page, R.id.content).isEmpty());
        tap(root(page), "评价");
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 11); // ten reviews and the loading row
        // The next review request fails, and the retry row loads the last review: 11 reviews plus
        // the end row = 12.
        StandIn.server().failNext("qcmall/getGoodAssess");
        StandIn.lastRow(list, "加载失败，请点我重试").performClick();
        await(() -> list.getAdapter().getItemCount() == 12);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page.findViewById(R.id.refresh);
        StandIn.pull(refresh);
        await(() -> !refresh.isRefreshing());

        tap(root(page), "立即购买");
        View popup = popup();
        EditText number = popup.findViewById(R.id.number);
        // Each button on its own, starting from an emptied field, must give 1.
        for (int button : new int[] {R.id.minus, R.id.add}) {
            number.setText("");
            popup.findViewById(button).performClick();
            assertEquals("1", number.getText().toString());
        }
    }

    @Test
    public void ordersCheckPointsBalanceAndThePayPassword() throws Exception {
        JsonObject user = buyer();
        address(user, "上海市", "世纪大道 100 号");
        CommodityDetailsActivity page = open(CommodityDetailsActivity.class, goods("2"));
        await(() -> "比利时巧克力".equals(text(page, R.id.name)));
        tap(root(page), "立即购买");
        tap(popup(), "确定");
        ImmediatelyCreateOrderActivity order = open(ImmediatelyCreateOrderActivity.class, next(page));
        await(() -> "74.00".equals(text(order, R.id.money)) && !text(order, R.id.name).isEmpty());
        // 500 is more than the 100 points held, so it is refused as it is typed.
        type(order, R.id.integral, "500");
        assertEquals("输入的值必须小于当前最大积分", ShadowToast.getTextOfLatestToast());
        // 74 points plus 20 contribution (2.00) exceeds the 74.00 due, so the submit is refused.
        type(order, R.id.integral, "74");
        type(order, R.id.contribution, "20");
        type(order, R.id.payPasswd, "654321");
        tap(root(order), "提交订单");
        assertEquals("抵扣积分大于订单金额,请输入输入,只能小于或等于订单金额", ShadowToast.getTextOfLatestToast());
        type(order, R.id.contribution, "0");
        tap(root(order), "提交订单");
        // A wrong pay password is refused by the server, and no order is stored.
        awaitToast("支付密码错误");
        assertNull(store.find("orders", "userId", id(user)));
        type(order, R.id.payPasswd, "123456");
        tap(root(order), "提交订单");
        awaitToast("支付成功");
        JsonObject made = store.find("orders", "userId", id(user));
        // Points pay all 74: nothing is left due, the order is paid (state 4), and 100 − 74 = 26
        // remain.
        assertEquals("4", s(made, "state"));
        assertEquals("0.00", s(made, "payPrice"));
        assertEquals("26.00", s(user, "availableMoney"));

        // the screen still counts the balance of 100 seen at sign-in; the server refuses
        MoreCommodityDetailsActivity group = open(MoreCommodityDetailsActivity.class, goods("5"));
        await(() -> "风车造型台灯（拼团）".equals(text(group, R.id.name)));
        // Ordering one of goods 5, the screen still shows nothing due, because it is working from
        // the 100 it saw earlier.
        MoreCreateOrderActivity short_ = groupOrder(group, 1);
        await(() -> "0".equals(text(short_, R.id.money)));
        type(short_, R.id.payPasswd, "123456");
        tap(root(short_), "提交订单");
        // The server sees only 26 and refuses, so no group order is stored.
        awaitToast("余额不足");
        assertTrue(store.findAll("groupOrders", "userId", id(user)).isEmpty());

        // Signing in again saves the new availableMoney of 26 for the order screens.
        signIn(user);
        // Two of goods 5: the 26 covers part of the price, and 34.00 stays due.
        MoreCreateOrderActivity cash = groupOrder(group, 2);
        await(() -> "34.00".equals(text(cash, R.id.money)));
        type(cash, R.id.payPasswd, "123456");
        tap(root(cash), "提交订单");
        awaitToast("支付失败");
        JsonObject unpaid = store.find("groupOrders", "userId", id(user));
        // The unpaid order has state 2, with 34.00 due and 26.00 as payScore, and availableMoney
        // falls to 0.
        assertEquals("2", s(unpaid, "state"));
        assertEquals("34.00", s(unpaid, "payPrice"));
        assertEquals("26.00", s(unpaid, "payScore"));
        assertEquals("0.00", s(user, "availableMoney"));
    }

    @Test
    public void addressesAreListedAddedChangedAndDeleted() throws Exception {
        JsonObject user = buyer();
        // Settings is opened with an empty intent.
        SetActivity settings = open(SetActivity.class, new Intent());
        tap(root(settings), "收货地址");
        MyAddressActivity list = open(MyAddressActivity.class, next(settings));
        tap(root(list), "编辑地址");
        ActivityController<MyAddressEditActivity> editing = Robolectric.buildActivity(MyAddressEditActivity.class, next(list)).setup();
        MyAddressEditActivity edit = editing.get();
        tap(root(edit), "添加新地址");
        MyAddNewAddressActivity add = open(MyAddNewAddressActivity.class, next(edit));
        int[] fields = {R.id.name, R.id.phone, R.id.address, R.id.detalisAddress};
        // Each step gives the toast expected when saving with that field still empty, then the
        // value to fill in.
        String[][] steps = {{"收货人不能为空", "赵六"}, {"收货人电话不能为空", "13911112222"}, {"请选择省市区", "上海 上海 徐汇"},
                {"请输入详细地址", "徐家汇路 8 号"}};
        for (int i = 0; i < 4; i++) {
            tap(root(add), "保存");
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
            // Every step except the region is typed. The region comes from dialogs that open when
            // the field is tapped.
            if (i != 2) {
                type(add, fields[i], steps[i][1]);
                continue;
            }
            add.findViewById(R.id.address).performClick();
            // Province, city and area are picked one dialog at a time, waiting each time for the
            // next dialog to show.
            for (String area : steps[i][1].split(" ")) {
                await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
                choose(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), area);
            }
        }
        // The field joins the three names with no spaces.
        assertEquals("上海上海徐汇", text(add, R.id.address));
        tap(root(add), "保存");
        awaitToast("添加收货地址成功");
        JsonObject address = store.find("addresses", "userId", id(user));
        assertEquals("上海|上海|徐汇|徐家汇路 8 号", s(address, "province") + "|" + s(address, "city") + "|"
                + s(address, "area") + "|" + s(address, "address"));

        // Walks the edit list through stop and restart, as when the add screen closes over it, so
        // it reloads and shows 赵六.
        editing.pause().stop().restart().start().resume();
        await(() -> find(root(edit), "赵六") != null);
        tap(root(edit), "编辑");
        MyModifyAddressActivity change = open(MyModifyAddressActivity.class, next(edit));
        assertEquals("上海上海徐汇", text(change, R.id.address));
        type(change, R.id.name, "赵小六");
        tap(root(change), "保存");
        awaitToast("修改地址成功");
        // The address row read earlier is the store's own object, so the changed linkMan shows on
        // it.
        assertEquals("赵小六", s(address, "linkMan"));

        tap(root(edit), "删除");
        confirm();
        awaitToast("删除成功");
        assertNull(store.find("addresses", "userId", id(user)));
    }

    /** A signed-in copy of seed user 1 (points 100, contribution 200) under a new phone. */
    private JsonObject buyer() throws InterruptedException {
        JsonObject user = newUser("1");
        signIn(user);
        return user;
    }

    /** Signs in and starts the main screen, on its home tab, which keeps the user's amounts for the order screens. */
    private static void signIn(JsonObject u) throws InterruptedException {
        // Waits until the main screen has saved this user's id and availableMoney, because the
        // order screens read those saved amounts.
        StandIn.signIn(u);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> {
            HashMap<String, String> saved = new PersonType(main).read();
            return id(u).equals(saved.get("id")) && s(u, "availableMoney").equals(saved.get("availableMoney"));
        });
    }

    private void address(JsonObject user, String province, String street) {
        // Copies a seed address of that province, so the city and area come from the seed row.
        JsonObject row = store.find("addresses", "province", province).deepCopy();
        row.addProperty("userId", id(user));
        row.addProperty("address", street);
        store.insert("addresses", row);
    }

    private void cart(JsonObject user, String goodsId, String sku, int count) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", id(user));
        row.addProperty("goodsId", goodsId);
        // The cart row takes its storeId from the goods, which groups it under its shop.
        row.addProperty("storeId", s(store.find("goods", "id", goodsId), "storeId"));
        row.addProperty("sku", sku);
        row.addProperty("count", String.valueOf(count));
        store.insert("carts", row);
    }

    private JsonObject cartRow(JsonObject user, String goodsId) {
        // Returns null when the user has no cart row for that goods.
        return store.findAll("carts", "userId", id(user)).stream()
                .filter(row -> goodsId.equals(s(row, "goodsId"))).findFirst().orElse(null);
    }

    /**
     * Opens the Me tab, waits for its data, and taps 购物车. The cart loads twice on opening (onCreate and onResume),
     * and the second answer resets the ticks: it waits for both. The server answers neither while the screen opens, and
     * the main thread then runs one task at a time, so each answer's list is seen. It ends once each goods and shop
     * row laid out shows its name.
     */
    private static MyBuyCarActivity cartFromMePage(JsonObject user) throws InterruptedException {
        MainActivity main = StandIn.mePage(user).get();
        tap(root(main), "购物车");
        MyBuyCarActivity car;
        synchronized (StandIn.server().store()) { // the server handles each request holding its store
            car = open(MyBuyCarActivity.class, next(main));
        }
        ExpandableListView list = (ExpandableListView) car.findViewById(R.id.listView);
        ShoppingCartAdapter adapter = (ShoppingCartAdapter) list.getExpandableListAdapter();
        // An identity set, so two answers that give equal lists still count as two loads.
        Set<Object> loads = Collections.newSetFromMap(new IdentityHashMap<>());
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs the main looper one task at a time for up to 10 s. Each list given to the adapter
        // can then be seen before the next one replaces it.
        for (long end = System.currentTimeMillis() + 10000; loads.size() < 2; ) {
            assertTrue("the cart did not load twice within 10 s", System.currentTimeMillis() < end);
            if (looper.isIdle()) {
                // Nothing is queued because the server has not answered yet, so the helper sleeps
                // briefly.
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
            // A missing or empty list does not count as a load.
            if (adapter.getShoppingCarts() != null && !adapter.getShoppingCarts().isEmpty()) {
                loads.add(adapter.getShoppingCarts());
            }
        }
        // data binding writes each row's texts on a later frame
        await(() -> list.getChildCount() > 1 && IntStream.range(0, list.getChildCount()).allMatch(i -> {
            View row = list.getChildAt(i);
            // Shop rows hold store_name and goods rows hold goods_name. Each laid-out row must
            // show a non-empty name.
            TextView name = row.findViewById(row.findViewById(R.id.goods_name) != null ? R.id.goods_name : R.id.store_name);
            return name.getText().length() > 0;
        }));
        // each shop's amount is worked out on an io thread: one worked out before a tick and shown after it
        // would overwrite the ticked goods' amount
        await(() -> rxWork.get() == 0);
        // Runs what the finished Rx work posted, so the amounts shown are final before the test
        // ticks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return car;
    }

    /** Points, contribution, points again: the amount due counts each once. */
    private static void deduct(Activity order, String points, String contribution, String points2, String due) {
        // The second points entry replaces the first, so the amount due counts only points2.
        type(order, R.id.integral, points);
        type(order, R.id.contribution, contribution);
        type(order, R.id.integral, points2);
        assertEquals(due, text(order, R.id.money));
    }

    /** Orders from a group-buy page with this count; waits for the address. */
    private static MoreCreateOrderActivity groupOrder(Activity page, int count) throws InterruptedException {
        tap(root(page), "立即购买");
        View popup = popup();
        // The count starts at 1, so add is tapped count − 1 times.
        for (int i = 1; i < count; i++) {
            popup.findViewById(R.id.add).performClick();
        }
        tap(popup, "确定");
        MoreCreateOrderActivity order = open(MoreCreateOrderActivity.class, next(page));
        await(() -> !text(order, R.id.name).isEmpty());
        return order;
    }

    private static JsonObject latest(List<JsonObject> reviews) {
        // Takes the newest review by createTime parsed as a long. get() throws if the list is
        // empty.
        return reviews.stream().max(Comparator.comparingLong(r -> Long.parseLong(s(r, "createTime")))).get();
    }

    private static Intent goods(String id) {
        return new Intent().putExtra("goodsId", id);
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View popup() {
        // Runs posted work, so a popup opened by the last tap exists before it is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View row(Activity activity, String text) {
        View view = find(root(activity), text);
        // Climbs to the view whose parent is the list, which is the whole row. It throws if no
        // view has this text.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void tick(Activity car, String goods) {
        row(car, goods).findViewById(R.id.single_checkBox).performClick();
    }

    private static String total(Activity car) {
        return sibling(root(car), "合计: ¥");
    }

    private static String subtotal(Activity car, String goods) {
        return sibling(row(car, goods), "小计: ¥");
    }

    private static String sibling(View root, String label) {
        View view = find(root, label);
        ViewGroup bar = (ViewGroup) view.getParent();
        // The value is the view placed right after the label in the same parent.
        return ((TextView) bar.getChildAt(bar.indexOfChild(view) + 1)).getText().toString();
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches parts of texts and ignores case, so only exact matches that
        // are shown are kept. Returns the first match, or null if none is left.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()) || !v.isShown());
        return found.isEmpty() ? null : found.get(0);
    }

    private static void choose(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                // No row view is passed. Idling lets the next level's dialog appear.
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails when the dialog's list has no entry equal to the name.
        throw new AssertionError("no " + name);
    }

    private static void confirm() {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // Runs what the confirmation posted, so its request has been started before the caller
        // waits for a toast.
        ShadowLooper.idleMainLooper();
    }
}
