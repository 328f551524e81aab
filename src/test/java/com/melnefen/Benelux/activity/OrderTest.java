/*
 * Drives the app's order screens under Robolectric against an in-process server whose store the
 * tests seed directly and then inspect. Each test clones seed orders for a new user through
 * order(), which copies a goods or group order row with a chosen state. Most tests then open the
 * Me page, tap a label to reach the goods or group order page, find its tab fragments by class and
 * tap the text shown in them. After each action they check toasts, launched intents, list adapters
 * and the store rows the server changed. The tab lists are measured and laid out by layout()
 * before their rows can be searched, so shows() lays them out again on every poll.
 */
package com.melnefen.Benelux.activity;

import static com.melnefen.Benelux.StandIn.await;
import static com.melnefen.Benelux.StandIn.awaitToast;
import static com.melnefen.Benelux.StandIn.id;
import static com.melnefen.Benelux.StandIn.mePage;
import static com.melnefen.Benelux.StandIn.newUser;
import static com.melnefen.Benelux.StandIn.next;
import static com.melnefen.Benelux.StandIn.root;
import static com.melnefen.Benelux.StandIn.s;
import static com.melnefen.Benelux.StandIn.signIn;
import static com.melnefen.Benelux.StandIn.tap;
import static com.melnefen.Benelux.StandIn.text;
import static com.melnefen.Benelux.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.StandIn;
import com.melnefen.Benelux.fragment.PToPayFragment;
import com.melnefen.Benelux.fragment.PTobeEvaluationFragment;
import com.melnefen.Benelux.fragment.PTobeReceiptFragment;
import com.melnefen.Benelux.fragment.ToPayFragment;
import com.melnefen.Benelux.fragment.TobeEvaluationFragment;
import com.melnefen.Benelux.fragment.TobeReceiptFragment;
import com.melnefen.Benelux.fragment.TobeShipFragment;
import com.melnefen.server.Server;
import com.melnefen.server.Store;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The order jobs: goods and group orders by state, cancelling, paying, receipt, reviews, refunds and complaints. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * The server's store, written to seed orders and addresses and read back to check what the
     * app's requests changed.
     */
    private final Store store = StandIn.server().store();

    @Test
    public void goodsOrdersAreListedByStateInPagesAndRefreshed() throws Exception {
        JsonObject user = newUser("1");
        // Eleven unpaid orders are one more than the first page of ten seen in the paging test, so
        // an adapter holding 11 means a second page was fetched.
        for (int i = 0; i < 11; i++) {
            order(user, "1", "1");
        }
        JsonObject shipping = order(user, "2", "4");
        order(user, "3", "5");
        order(user, "4", "6");
        // An order of another user in the review state; the review tab must still list exactly
        // one, so orders are filtered by user.
        order(newUser("1"), "4", "6");
        AppCompatActivity page = fromMePage(user, "商品订单");
        View toPay = tab(page, ToPayFragment.class);
        shows(toPay, "荷兰奶酪礼盒");
        await(() -> layout(toPay).getAdapter().getItemCount() > 0 && adapter(toPay).getData().size() == 11);
        View toShip = tab(page, TobeShipFragment.class);
        shows(toShip, "¥ 142.00");
        shows(toShip, "(含运费6.00)");
        shows(tab(page, TobeReceiptFragment.class), "红色  十个装");
        View toReview = tab(page, TobeEvaluationFragment.class);
        shows(toReview, "共计2商品");
        assertEquals(1, adapter(toReview).getData().size());

        // A second shipping order is added after the tab has loaded, so it only appears once the
        // pull-to-refresh fetches the list again.
        order(user, "2", "4");
        refresh(toShip);
        await(() -> adapter(toShip).getData().size() == 2);
        // The earlier shipping order ends up second, at index 1, behind the one just added.
        assertEquals(id(shipping), ((com.melnefen.Benelux.entity.Order) adapter(toShip).getData().get(1)).getId());
    }

    @Test
    public void aNextPageOfOrdersThatFailsIsAskedAgainOnATap() throws Exception {
        JsonObject user = newUser("1");
        for (int i = 0; i < 11; i++) {
            order(user, "3", "5");
            order(user, "4", "6");
        }
        Server server = StandIn.server();
        // Requests are counted from here, so calls made before this test don't affect the check
        // below.
        int before = server.requests("order/getBuyOrders");
        AppCompatActivity page = fromMePage(user, "商品订单");
        // Each of the four goods order tabs loads its first page; waiting for all four keeps the
        // failure armed below from hitting a first-page load.
        await(() -> server.requests("order/getBuyOrders") == before + 4);
        for (Class<? extends Fragment> type : Arrays.asList(TobeReceiptFragment.class, TobeEvaluationFragment.class)) {
            View tab = tab(page, type);
            await(() -> adapter(tab).getData().size() == 10);
            // With ten rows shown, the next request is the one for the eleventh order, so it is
            // this load-more that fails and leaves the retry footer.
            server.failNext("order/getBuyOrders");
            shows(tab, "加载失败，请点我重试");
            tap(tab, "加载失败，请点我重试");
            shows(tab, "没有更多数据");
            // Tapping the footer repeats only the failed page, giving 11 rows and then the
            // end-of-data footer.
            assertEquals(11, adapter(tab).getData().size());
        }
    }

    @Test
    public void cancellingAnUnpaidOrderGivesBackItsPointsAndContribution() throws Exception {
        JsonObject user = newUser("1");
        JsonObject order = order(user, "1", "1");
        // The points and contribution paid on the order are set directly, so cancelling has
        // amounts to give back.
        order.addProperty("payScore", "20.00");
        order.addProperty("payDevote", "50.00");
        View toPay = tab(fromMePage(user, "商品订单"), ToPayFragment.class);
        shows(toPay, "取消订单");
        tap(toPay, "取消订单");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        awaitToast("订单取消成功");
        // Cancelling moves the order from state 1 to state 0 and refunds the user; no devote
        // record is written for the contribution.
        assertEquals("0", s(order, "state"));
        assertEquals("120.00", s(user, "availableMoney"));
        assertEquals("250.00", s(user, "availableScore"));
        assertTrue(store.findAll("records", "userId", id(user)).stream().noneMatch(r -> "devote".equals(s(r, "kind"))));
        await(() -> adapter(toPay).getData().isEmpty());

        View points = Robolectric.buildActivity(IntegralActivity.class).setup().get().findViewById(R.id.recyclerView);
        RecyclerView rows = (RecyclerView) ((ViewGroup) ((ViewGroup) points).getChildAt(0)).getChildAt(1); // after the spinner
        await(() -> rows.getChildCount() == 1);
        TextView type = rows.getChildAt(0).findViewById(R.id.integeral_name);
        // The points screen must list exactly one record, whose name and amount joined by a space
        // read as the 20.00 points returned by the cancel.
        assertEquals("取消订单退还 + 20.00", type.getText() + " "
                + ((TextView) rows.getChildAt(0).findViewById(R.id.integeral_money)).getText());
    }

    @Test
    public void continuingToPayTakesPointsContributionAndThePickedAddressThenThePaymentService() throws Exception {
        JsonObject user = newUser("1");
        JsonObject order = order(user, "1", "1");
        JsonObject second = store.find("addresses", "id", "1").deepCopy();
        second.addProperty("userId", id(user));
        second.addProperty("address", "科技园路 9 号");
        // The first copy of seed address 1 is inserted before the second, so the second is the one
        // that must be picked by hand.
        store.insert("addresses", store.find("addresses", "id", "1").deepCopy()).addProperty("userId", id(user));
        store.insert("addresses", second);
        AppCompatActivity page = fromMePage(user, "商品订单");
        View toPay = tab(page, ToPayFragment.class);
        shows(toPay, "付款");
        tap(toPay, "付款");
        ActivityController<AgreeActivity> controller = Robolectric.buildActivity(AgreeActivity.class, next(page)).setup();
        AgreeActivity agree = controller.get();
        await(() -> !text(agree, R.id.address).isEmpty());
        // The due amount is read from the commit bar once the address has loaded, before any
        // points or contribution are entered.
        assertEquals("138.00", due(agree));
        type(agree, R.id.integral, "10");
        type(agree, R.id.contribution, "50");
        // Typing points a second time replaces the first value, so with 20 points and 50
        // contribution the due amount is 113.00, not one reflecting 30 points.
        type(agree, R.id.integral, "20");
        assertEquals("113.00", due(agree));

        // The helper returns how many address loads had happened by the pick, so a later load that
        // overwrote the chosen address would raise the count.
        int addressLoads = StandIn.pickSecondAddress(controller);
        assertEquals("广东省深圳市南山区科技园路 9 号", text(agree, R.id.address));

        type(agree, R.id.payPasswd, "123456");
        tap(root(agree), "提交订单");
        // Paying ends with the payment-failure toast, yet the server has already stored the
        // points, contribution, amount and address while the order stays in state 1.
        awaitToast("支付失败");
        assertEquals("1", s(order, "state"));
        assertEquals("20.00|50.00|113.00", s(order, "payScore") + "|" + s(order, "payDevote") + "|" + s(order, "payPrice"));
        assertEquals("广东省深圳市南山区科技园路 9 号", s(order, "address"));
        assertEquals(addressLoads, StandIn.server().requests("userCenter/getUserAddress")); // none replaced the pick
        assertEquals("80.00", s(user, "availableMoney"));
        assertEquals("150.00", s(user, "availableScore"));
        // no contribution record: the 贡献值 screen lists contribution received only
        assertTrue(store.findAll("records", "userId", id(user)).stream().noneMatch(r -> "devote".equals(s(r, "kind"))));
    }

    @Test
    public void confirmingReceiptMovesTheOrderToReview() throws Exception {
        JsonObject user = newUser("1");
        // A goods order in state 5 has the confirm-receipt button; confirming moves it to state 6,
        // where it leaves this tab.
        JsonObject order = order(user, "3", "5");
        View toReceive = tab(fromMePage(user, "商品订单"), TobeReceiptFragment.class);
        shows(toReceive, "确认收货");
        tap(toReceive, "确认收货");
        awaitToast("收货成功");
        assertEquals("6", s(order, "state"));
        await(() -> adapter(toReceive).getData().isEmpty());
    }

    @Test
    public void aReviewOfEachGoodsOfTheOrderShowsOnTheGoodsPageAndAnEmptyOneIsRefused() throws Exception {
        JsonObject user = newUser("1");
        // Seed order 4 in the review state; its two goods are shown one per line on the review
        // screen.
        JsonObject order = order(user, "4", "6");
        AppCompatActivity page = fromMePage(user, "商品订单");
        View toReview = tab(page, TobeEvaluationFragment.class);
        shows(toReview, "评价");
        tap(toReview, "评价");
        EvaluationShopActivity review = Robolectric.buildActivity(EvaluationShopActivity.class, next(page)).setup().get();
        assertEquals("荷兰奶酪礼盒\n比利时巧克力", text(review, R.id.name));
        // Submitting with no content is refused with a toast and leaves the screen open.
        tap(root(review), "提交评价");
        awaitToast("评价内容不能为空");
        type(review, R.id.content, "订单 " + id(order) + " 的评价");
        tap(root(review), "提交评价");
        awaitToast("评价成功");
        assertTrue(review.isFinishing());
        // One review text writes one assess row for each goods of the order, two here, and moves
        // the order to state 7.
        assertEquals(2, store.findAll("assess", "orderId", id(order)).size());
        assertEquals("7", s(order, "state"));
        CommodityDetailsActivity goods = Robolectric.buildActivity(CommodityDetailsActivity.class,
                new Intent().putExtra("goodsId", "2")).setup().get();
        // The goods page for goods 2 shows the review text, which names the order id so it can't
        // match any other review.
        await(() -> ("订单 " + id(order) + " 的评价").equals(text(goods, R.id.content)));
    }

    @Test
    public void groupOrdersArePaidConfirmedReviewedAndComplainedAbout() throws Exception {
        JsonObject user = newUser("1");
        // Group seeds 5, 7 and 8 are copied in the unpaid, shipped and received states, one for
        // each tab the test uses.
        JsonObject unpaid = order(user, "5", "2");
        JsonObject shipped = order(user, "7", "5");
        JsonObject received = order(user, "8", "6");
        AppCompatActivity page = fromMePage(user, "拼团订单");
        View toPay = tab(page, PToPayFragment.class);
        shows(toPay, "¥ 65.00");
        tap(toPay, "付款");
        // Paying a group order in the list fails, so its state stays at 2.
        awaitToast("支付失败");
        assertEquals("2", s(unpaid, "state"));

        View toReceive = tab(page, PTobeReceiptFragment.class);
        shows(toReceive, "确认收货");
        tap(toReceive, "确认收货");
        // Confirming receipt of a group order asks for confirmation in a dialog, whose button is
        // tapped in the dialog's own window.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        awaitToast("收货成功");
        assertEquals("6", s(shipped, "state"));

        View toReview = tab(page, PTobeEvaluationFragment.class);
        shows(toReview, "风车造型台灯（拼团）");
        tap(toReview, "投诉");
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, next(page)).setup().get();
        type(complaint, R.id.name, "张伟");
        type(complaint, R.id.phone, "13800000001");
        type(complaint, R.id.content, "发货太慢");
        tap(root(complaint), "提交");
        awaitToast("投诉成功");
        JsonObject row = store.find("complaints", "userId", id(user));
        // The complaint row is stored under the user with merchant 3 and the text typed.
        assertEquals("3|发货太慢", s(row, "merchantId") + "|" + s(row, "content"));

        tap(toReview, "评价");
        Intent intent = next(page);
        // The group review tab launches the group review screen rather than the goods one.
        assertEquals(PEvaluationShopActivity.class.getName(), intent.getComponent().getClassName());
        PEvaluationShopActivity review = Robolectric.buildActivity(PEvaluationShopActivity.class, intent).setup().get();
        assertEquals("风车造型台灯（拼团）", text(review, R.id.name));
        tap(root(review), "提交评价");
        awaitToast("评价内容不能为空");
        type(review, R.id.content, "灯光柔和");
        tap(root(review), "提交评价");
        await(review::isFinishing);
        JsonObject made = store.find("assess", "orderId", id(received));
        // The group review writes a single assess row for goods 5 and moves the order to state 7.
        assertEquals("5|灯光柔和", s(made, "goodsId") + "|" + s(made, "content"));
        assertEquals("7", s(received, "state"));
    }

    @Test
    public void aRefundOrReturnIsAskedOnceAndShowsAsInHand() throws Exception {
        JsonObject user = newUser("1");
        JsonObject shipping = order(user, "2", "4");
        JsonObject received = order(user, "3", "5");
        signIn(user);
        // The refund chooser is opened directly with the order id and the price it shows on the
        // refund screen.
        Intent chooser = new Intent().putExtra("orderId", id(shipping)).putExtra("price", "142.00");
        RetreatActivity retreat = Robolectric.buildActivity(RetreatActivity.class, chooser).setup().get();
        tap(root(retreat), "仅退款");
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, next(retreat)).setup().get();
        assertEquals("¥142.00", text(refund, R.id.price));
        tap(root(refund), "提交");
        // A refund without a reason is refused.
        awaitToast("退货原因不能为空");
        type(refund, R.id.content, "不想要了");
        tap(root(refund), "提交");
        awaitToast("提交成功");
        // The refund request stores state A2, the price passed in and the reason on the shipping
        // order.
        assertEquals("A2|142.00|不想要了", s(shipping, "refundState") + "|" + s(shipping, "refundPrice") + "|"
                + s(shipping, "refundReason"));
        tap(root(refund), "提交");
        // A second request for the same order is refused because one is already stored.
        awaitToast("已申请退款");

        AppCompatActivity page = fromMePage(user, "商品订单");
        View toShip = tab(page, TobeShipFragment.class);
        // The shipping tab marks the order as having a refund in hand instead of its usual
        // actions.
        shows(toShip, "退款处理中");
        View toReceive = tab(page, TobeReceiptFragment.class);
        shows(toReceive, "退货");
        tap(toReceive, "退货");
        ReturnGoodsActivity back = Robolectric.buildActivity(ReturnGoodsActivity.class, next(page)).setup().get();
        type(back, R.id.content, "颜色不对");
        tap(root(back), "提交");
        awaitToast("提交成功");
        // The return stores state A2 with 39.90 as the amount on the received order.
        assertEquals("A2|39.90", s(received, "refundState") + "|" + s(received, "refundPrice"));
    }

    /** A copy for the user, in this state, of a seed order (goods orders 1 to 4, group orders 5 to 8) with its items. */
    private JsonObject order(JsonObject user, String seedId, String state) {
        // Seed ids up to 4 are goods orders and higher ones group orders; a non-numeric id throws
        // NumberFormatException.
        String table = Integer.parseInt(seedId) <= 4 ? "orders" : "groupOrders";
        JsonObject copy = store.find(table, "id", seedId).deepCopy();
        copy.addProperty("userId", id(user));
        copy.addProperty("state", state);
        store.insert(table, copy);
        // The order number is built after the insert from the first character of the seed number,
        // the create time and the id the copy holds once stored, so copies of one seed get
        // different numbers.
        copy.addProperty("orderNum", s(copy, "orderNum").charAt(0) + s(copy, "createTime") + id(copy));
        // For goods orders the seed's items are copied and each is repointed at the new order's
        // id, so the copy shows the same goods.
        for (JsonObject item : store.findAll("orderItems", "orderId", table.equals("orders") ? seedId : "")) {
            JsonObject line = item.deepCopy();
            line.addProperty("orderId", id(copy));
            store.insert("orderItems", line);
        }
        return copy;
    }

    /** Opens the Me page of the user and, from it, the order page with this label. */
    private static AppCompatActivity fromMePage(JsonObject user, String label) throws InterruptedException {
        Activity main = mePage(user).get();
        // Tapping the label on the Me page must start the order page; the intent it fires is
        // checked and then used to build that page.
        tap(root(main), label);
        Intent intent = next(main);
        Class<? extends AppCompatActivity> type = label.equals("商品订单") ? CommodityOrderActivity.class : FightGroupOrderActivity.class;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view of the order page's tab of this fragment type. */
    private static View tab(AppCompatActivity page, Class<? extends Fragment> type) {
        // The first fragment of the type wins; getView() may still be null if the fragment has not
        // made its view.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Thrown when the page holds no fragment of the type.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private static RecyclerView list(View tab) {
        return (RecyclerView) tab.findViewById(R.id.recyclerView);
    }

    private static BaseQuickAdapter<?, ?> adapter(View tab) {
        return (BaseQuickAdapter<?, ?>) list(tab).getAdapter();
    }

    /** Waits until the tab's list, laid out, shows a view holding this text. */
    private static void shows(View tab, String text) throws InterruptedException {
        await(() -> {
            ArrayList<View> found = new ArrayList<>();
            layout(tab).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    /** The tab's list, laid out tall enough for a page of orders. */
    private static RecyclerView layout(View tab) {
        RecyclerView list = list(tab);
        // Exact measure specs of 480 by 8000 pixels make the list tall enough to bind a full page
        // of rows, which findViewsWithText needs since it only sees attached views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /** Pulls the tab's list down to refresh it. */
    private static void refresh(View tab) throws ReflectiveOperationException {
        // The refresh layout wraps the list; pulling it makes the tab fetch its first page again.
        StandIn.pull(tab.findViewById(R.id.refresh));
    }

    /** The amount due in AgreeActivity's commit bar, below the list whose rows also have a money view. */
    private static String due(Activity agree) {
        // The first child of the content frame is the screen's own root, whose last child is the
        // commit bar.
        ViewGroup screen = (ViewGroup) ((ViewGroup) agree.findViewById(android.R.id.content)).getChildAt(0);
        // Searching for the money view only inside the commit bar skips the list rows, which use
        // the same view id.
        return ((TextView) screen.getChildAt(screen.getChildCount() - 1).findViewById(R.id.money)).getText().toString();
    }
}
