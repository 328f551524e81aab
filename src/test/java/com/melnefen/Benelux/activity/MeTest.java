/*
 * Robolectric tests drive the Me page of MainActivity and the screens it opens against the server
 * from StandIn, seeding users with newUser and records through the server's store. Each test signs
 * a user in or builds the page with mePage, then builds activities with Robolectric. Because
 * screens load asynchronously, await or awaitToast waits for loads before views, adapters, toasts
 * or started intents are read. Rows written through server.store() are what the screens load, and
 * several tests read the store back after a withdrawal, add or delete. Private helpers at the end
 * do the gestures, list scrolling, row counts, seeding and reads of text, QR images and the
 * clipboard.
 */
package com.melnefen.Benelux.activity;

import static com.melnefen.Benelux.StandIn.await;
import static com.melnefen.Benelux.StandIn.awaitToast;
import static com.melnefen.Benelux.StandIn.dialogButton;
import static com.melnefen.Benelux.StandIn.id;
import static com.melnefen.Benelux.StandIn.mePage;
import static com.melnefen.Benelux.StandIn.newUser;
import static com.melnefen.Benelux.StandIn.root;
import static com.melnefen.Benelux.StandIn.signIn;
import static com.melnefen.Benelux.StandIn.tap;
import static com.melnefen.Benelux.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.StandIn;
import com.melnefen.Benelux.tool.PersonType;
import com.melnefen.Benelux.tool.QRCodeDecoder;
import com.melnefen.server.Server;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me page jobs: data and rows, records, recommendations, withdrawals and accounts, collections, bills, chats. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * Store that seeds records, cards and collections for the screens to load, and that tests
     * query afterwards to check what was written or removed.
     */
    private final Server server = StandIn.server();

    @Test
    public void theMePageShowsAndSavesTheUsersDataAndIncentiveIndex() throws Exception {
        JsonObject user = newUser("1");
        MainActivity main = mePage(user).get();
        // The page fills its fields after an asynchronous load, so reading before rewardindex has
        // text would see empty strings.
        await(() -> !text(main, R.id.rewardindex).isEmpty());
        // ids and shown are parallel arrays, so entry i of one pairs with entry i of the other; a
        // new field goes into both at the same index.
        int[] ids = {R.id.rewardindex, R.id.userBackRate, R.id.availableMoney, R.id.availableScore, R.id.bili, R.id.shang};
        String[] shown = {"0.35%", "80%", "100.00", "200.00", "20.00%", "普通会员"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(main, ids[i]));
        }
        // A type "1" user sees shangjia; the type "3" user in the next test sees it GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.shangjia).getVisibility());
        // Balance and id read from PersonType are joined into one string, so one assertion checks
        // that the page stored both.
        assertEquals("100.00" + id(user), new PersonType(main).read().get("availableMoney")
                + new PersonType(main).read().get("id"));
    }

    @Test
    public void aZeroMaximumContributionShowsNoRatio() throws Exception {
        JsonObject user = newUser("1");
        // With maxDevote at zero, the bili field shows "0:0" instead of the percentage the first
        // test sees.
        user.addProperty("maxDevote", "0");
        assertEquals("0:0", text(mePage(user).get(), R.id.bili));
    }

    @Test
    public void eachMePageRowOpensItsScreen() throws Exception {
        MainActivity main = mePage(newUser("3")).get();
        // The first entry is either a view id (Integer) or a row label (String); the second is the
        // screen's simple name without "Activity". For example, {"购物车", "MyBuyCar"} expects
        // com.melnefen.Benelux.activity.MyBuyCarActivity.
        Object[][] rows = {{R.id.totalMoney, "Cumulative"}, {R.id.sellerMoney, "PayMent"},
                {R.id.availableMoney, "Integral"}, {R.id.availableScore, "Contribution"}, {"奖励指数", "Detalis"},
                {"购物车", "MyBuyCar"}, {"消息", "ChatList"}, {"商品订单", "CommodityOrder"}, {"拼团订单", "FightGroupOrder"},
                {"我的店铺", "MyShop"}, {"大额订单", "BigMoney"}, {"商家收款", "MerchantPay"}, {"我的账单", "MyBill"},
                {"提现", "MyDeal"}, {"会员升级", "UserUpData"}, {"我的二维码", "MeCode"}, {"我的收藏", "MyCollection"},
                {"我的推荐", "MyRecommend"}};
        for (Object[] row : rows) {
            // Labels are tapped by their text; id entries click the parent of the amount view,
            // because the row around it, not the number, takes the click.
            if (row[0] instanceof String) {
                tap(root(main), (String) row[0]);
            } else {
                ((View) main.findViewById((Integer) row[0]).getParent()).performClick();
            }
            // started pops the next started intent, so each pass sees only the intent from its own
            // row.
            assertEquals("com.melnefen.Benelux.activity." + row[1] + "Activity", started(main));
        }
        assertEquals(View.GONE, main.findViewById(R.id.shangjia).getVisibility());
        // DetalisActivity is built directly rather than from a row, and its text must contain the
        // return-ratio line exactly once.
        DetalisActivity index = Robolectric.buildActivity(DetalisActivity.class).setup().get();
        assertEquals("指数详情", title(index));
        ArrayList<View> lines = new ArrayList<>();
        root(index).findViewsWithText(lines, "返还比例", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, lines.size());
    }

    @Test
    public void pointsContributionRewardsAndPaymentsListPageByPage() throws Exception {
        JsonObject user = newUser("1");
        signIn(user);
        // kinds, screens, amounts and newest are parallel: each record kind, the screen listing
        // it, the amount view in a row and that view's text for record 12.
        String[] kinds = {"score", "devote", "returnMoney", "sellerMoney"};
        Class<?>[] screens = {IntegralActivity.class, ContributionActivity.class, CumulativeActivity.class,
                PayMentActivity.class};
        int[] amounts = {R.id.integeral_money, R.id.contri_money, R.id.money, R.id.realPayMoney};
        String[] newest = {"+ 12.00", "+ 12.00", "+ 12", "实收现金:¥ 12"};
        for (int k = 0; k < kinds.length; k++) {
            addRecords(user, kinds[k], 12);
            Activity screen = Robolectric.buildActivity(screens[k].asSubclass(Activity.class)).setup().get();
            RecyclerView list = find(root(screen), RecyclerView.class);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // The first page holds 10 of the 12 records; idling lays out rows so the large
            // scrollBy reaches the end and asks for the next page, bringing the count to 12.
            await(() -> adapter.getData().size() == 10);
            idleMainLooper();
            list.scrollBy(0, 100000);
            await(() -> adapter.getData().size() == 12);
            // Back at the top, child 0 is the newest record, number 12, whose returnMoney of "12"
            // shows as "+ 12.00" or in that screen's format.
            list.scrollToPosition(0);
            idleMainLooper();
            assertEquals(newest[k], text(list.getChildAt(0).findViewById(amounts[k])));
            if (screens[k] == PayMentActivity.class) {
                // buyerId "2" from addRecords is shown as the consumer id on payment rows.
                assertEquals("消费者ID :2", text(list.getChildAt(0).findViewById(R.id.userId)));
            }
        }
    }

    @Test
    public void aFailedNextPageIsAskedForAgainAndAFailedRefreshEmptiesTheList() throws Exception {
        JsonObject user = newUser("1"), nobody = new JsonObject();
        nobody.addProperty("id", "0"); // the server refuses the records of a user it does not know
        for (String kind : new String[] {"score", "devote", "returnMoney"}) {
            addRecords(user, kind, 12);
        }
        // The raw Class array is unchecked, so each element is cast to Class<? extends Activity>
        // as the loop reads it.
        for (Class<? extends Activity> screen : new Class[] {IntegralActivity.class, ContributionActivity.class}) {
            signIn(user);
            Activity records = Robolectric.buildActivity(screen).setup().get();
            RecyclerView list = find(root(records), RecyclerView.class);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            await(() -> adapter.getData().size() == 10);
            idleMainLooper();
            SwipeRefreshLayout refresh = find(root(records), SwipeRefreshLayout.class);
            // The first pass asks as nobody and waits only for the error toast. The second asks as
            // the user, and the same next page now arrives.
            for (JsonObject asking : new JsonObject[] {nobody, user}) { // the second page fails, then comes
                signIn(asking);
                ShadowToast.reset();
                // Scrolling up first moves the list off its end, so the long scroll down reaches
                // the end again and requests the next page once more.
                list.scrollBy(0, -100);
                list.scrollBy(0, 100000);
                await(() -> asking == nobody ? ShadowToast.shownToastCount() > 0 : adapter.getData().size() == 12);
            }
            // A refresh made as nobody fails, and the list is left with no child rows, not with
            // the 12 it held.
            signIn(nobody);
            list.scrollToPosition(0);
            idleMainLooper();
            pull(refresh);
            await(() -> !refresh.isRefreshing());
            assertEquals(0, list.getChildCount());
        }

        signIn(user);
        CumulativeActivity rewards = Robolectric.buildActivity(CumulativeActivity.class).setup().get();
        RecyclerView list = find(root(rewards), RecyclerView.class);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        await(() -> adapter.getData().size() == 10);
        idleMainLooper();
        // lastRow is called while nobody is signed in and returns the row with the retry text. The
        // user signs in again before the click, so the retried page loads records 11 and 12.
        signIn(nobody);
        View retry = StandIn.lastRow(list, "加载失败，请点我重试");
        signIn(user);
        retry.performClick();
        await(() -> adapter.getData().size() == 12);
    }

    @Test
    public void earningsFundFlowAndDepositsPageOverBackDetail() throws Exception {
        JsonObject user = newUser("1");
        // mePage is called only for its setup; its controller is not kept.
        mePage(user);
        String[] kinds = {"zrglj", "lljlj", "ktxglj"};
        Class<?>[] screens = {YearDetalisActivity.class, AddMoneyActivity.class, DepositActivity.class};
        for (int k = 0; k < kinds.length; k++) {
            // These screens page by 20: 25 records load as 20 first and 25 after scrolling to the
            // end.
            addRecords(user, kinds[k], 25);
            Activity screen = Robolectric.buildActivity(screens[k].asSubclass(Activity.class)).setup().get();
            ListView list = (ListView) screen.findViewById(R.id.listView);
            await(() -> rows(list) == 20);
            scrollToEnd(list);
            await(() -> rows(list) == 25);
            // For the first two kinds, the money header shows a total; the deposit screen instead
            // gets a second scroll, after which textMore must report that all data is loaded.
            if (k < 2) {
                assertEquals(k == 0 ? "1.50" : "1000.00", text(screen, R.id.money));
            } else {
                scrollToEnd(list);
                assertEquals("数据全部加载完成，没有更多数据", text(screen, R.id.textMore));
            }
        }
    }

    @Test
    public void myRecommendedUsersTheirOwnAndTheHistory() throws Exception {
        // me recommended friend and other; friend recommended second. other's empty realName is
        // what History shows as not real-named.
        JsonObject me = newUser("2"), friend = newUser("2"), other = newUser("2"), second = newUser("2");
        friend.addProperty("recommendId", id(me));
        other.addProperty("recommendId", id(me));
        second.addProperty("recommendId", id(friend));
        other.addProperty("realName", "");
        signIn(me);
        MyRecommendActivity mine = Robolectric.buildActivity(MyRecommendActivity.class).setup().get();
        RecyclerView list = find(root(mine), RecyclerView.class);
        await(() -> list.getAdapter().getItemCount() == 2);
        idleMainLooper();
        assertEquals(phone(friend) + " 普通会员", text(list.getChildAt(0).findViewById(R.id.phone)) + " "
                + text(list.getChildAt(0).findViewById(R.id.type)));
        // Row 1 (other) hides its image, and its recommend click starts nothing; row 0 (friend)
        // opens MyRecommendTwoActivity with friend's id as uid.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.image).getVisibility());
        list.getChildAt(1).findViewById(R.id.recommend).performClick();
        assertNull(shadowOf(mine).getNextStartedActivity());
        list.getChildAt(0).findViewById(R.id.recommend).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(id(friend), next.getStringExtra("uid"));
        MyRecommendTwoActivity two = Robolectric.buildActivity(MyRecommendTwoActivity.class, next).setup().get();
        RecyclerView secondList = find(root(two), RecyclerView.class);
        // The second level lists only second, the single user friend recommended.
        await(() -> secondList.getAdapter().getItemCount() == 1);
        idleMainLooper();
        assertEquals(phone(second), text(secondList.getChildAt(0).findViewById(R.id.phone)));

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView past = (ListView) history.findViewById(R.id.listView);
        await(() -> rows(past) == 2);
        // Row views come from the adapter, not from the ListView's children, so no layout pass is
        // needed before reading them.
        View row = past.getAdapter().getView(1, null, past);
        assertEquals("用户未实名" + phone(other), text(row.findViewById(R.id.name)) + text(row.findViewById(R.id.phone)));
    }

    @Test
    public void theQrCodesHoldTheUserIdAndTheLinksAreCopied() throws Exception {
        JsonObject user = newUser("1");
        String id = id(user);
        MainActivity main = mePage(user).get();
        tap(root(main), "我的二维码");
        MeCodeActivity code = next(main, MeCodeActivity.class);
        await(() -> !text(code, R.id.textCopy).isEmpty());
        // textCopy holds the register link ending in recommendId=id, and the QR image decodes to
        // the id alone.
        assertEquals("http://203.0.113.10/reg/?recommendId=" + id, text(code, R.id.textCopy));
        assertEquals(id, qr(code));
        tap(root(code), "复制");
        assertEquals(text(code, R.id.textCopy), clipboard());

        // RecommendActivity shows the same id as a QR code and copies the same link as
        // MeCodeActivity.
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        assertEquals(id, qr(recommend));
        assertEquals("张伟" + id, text(recommend, R.id.name) + text(recommend, R.id.nameId));
        tap(root(recommend), "复制链接");
        assertEquals("http://203.0.113.10/reg/?recommendId=" + id, clipboard());
        tap(root(recommend), "推荐记录");
        assertEquals(HistoryActivity.class.getName(), started(recommend));
    }

    @Test
    public void aWithdrawalToAPickedCardLowersTheBalanceAndIsListed() throws Exception {
        JsonObject user = newUser("1");
        addCard(user, "6222000011112222");
        ActivityController<MainActivity> main = mePage(user);
        tap(root(main.get()), "提现");
        MyDealActivity deal = next(main.get(), MyDealActivity.class);
        assertEquals("100.00", text(deal, R.id.myMoney));
        deal.findViewById(R.id.bank).performClick();
        // The bank pick is started for a result; the same intent builds MyBankActivity, and the
        // bank list's result intent is fed back to deal to simulate its return.
        Intent pick = shadowOf(deal).getNextStartedActivityForResult().intent;
        MyBankActivity banks = Robolectric.buildActivity(MyBankActivity.class, pick).setup().get();
        ListView list = (ListView) banks.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(deal).receiveResult(pick, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        assertEquals("6222000011112222", text(deal, R.id.bank));
        type(deal, R.id.money, "100");
        type(deal, R.id.passwd, "123456");
        // A withdrawal of the full 100.00 balance with the right password finishes the screen and
        // leaves the balance at "0.00".
        tap(root(deal), "提现");
        await(deal::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", user.get("availableMoney").getAsString());
        // Pausing and resuming makes the main page load the user again, so availableMoney changes
        // from 100.00 to 0.00.
        main.pause().resume();
        await(() -> "0.00".equals(text(main.get(), R.id.availableMoney)));
        tap(root(deal), "提现记录");
        DealOldActivity old = next(deal, DealOldActivity.class);
        ListView past = (ListView) old.findViewById(R.id.listView);
        await(() -> rows(past) == 1);
        View row = past.getAdapter().getView(0, null, past);
        // The history row joins the card's bankName from addCard with the amount withdrawn.
        assertEquals("中国银行100.00", text(row.findViewById(R.id.name)) + text(row.findViewById(R.id.money)));
    }

    @Test
    public void aWithdrawalIsRefusedOffHundredsAboveTheBalanceOrWithAWrongPassword() throws Exception {
        JsonObject user = newUser("1");
        addCard(user, "6222000033334444");
        signIn(user);
        MyDealActivity deal = Robolectric.buildActivity(MyDealActivity.class).setup().get();
        type(deal, R.id.money, "100");
        type(deal, R.id.passwd, "123456");
        tap(root(deal), "提现");
        // A submit with no card picked is refused before anything else is checked.
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        deal.findViewById(R.id.bank).performClick();
        // The result is built by hand with card, bankName, name and zhihang extras, so a card is
        // picked without building the bank list.
        shadowOf(deal).receiveResult(shadowOf(deal).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("card", "6222000033334444").putExtra("bankName", "中国银行")
                .putExtra("name", "张伟").putExtra("zhihang", ""));
        type(deal, R.id.money, "3000000050"); // past the int range, and no hundreds
        tap(root(deal), "提现");
        // This refusal is read right after the tap, while the two below wait with awaitToast for
        // the server's answer.
        assertEquals("请输入100的整数倍数", ShadowToast.getTextOfLatestToast());
        type(deal, R.id.money, "200");
        tap(root(deal), "提现");
        // 200 passes the hundreds rule but exceeds the 100.00 balance.
        awaitToast("余额不足");
        type(deal, R.id.money, "100");
        type(deal, R.id.passwd, "654321");
        tap(root(deal), "提现");
        awaitToast("支付密码错误");
        assertFalse(deal.isFinishing());
        assertEquals("100.00", user.get("availableMoney").getAsString());
        // None of the three refusals changes the balance or writes a withdrawal row.
        assertTrue(server.store().findAll("withdrawals", "userId", id(user)).isEmpty());
    }

    @Test
    public void accountsAreAddedAsABankCardOrAlipayOnceAndDeleted() throws Exception {
        JsonObject user = newUser("1");
        signIn(user);
        ActivityController<MyBankActivity> banks = Robolectric.buildActivity(MyBankActivity.class).setup();
        banks.get().findViewById(R.id.addBank).performClick();
        // In the add dialog, the neutral button leads to the bank-card form and the negative
        // button to the other account form.
        dialogButton(DialogInterface.BUTTON_NEUTRAL);
        AddBankActivity bank = next(banks.get(), AddBankActivity.class);
        tap(root(bank), "提交");
        assertEquals("银行不能为空", ShadowToast.getTextOfLatestToast());
        bank.findViewById(R.id.addBank).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        // Item 4, the fifth entry of the bank picker dialog, sets the addBank text to the bank
        // checked next.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4);
        assertEquals("招商银行", text(bank, R.id.addBank));
        type(bank, R.id.bank, "深圳分行");
        type(bank, R.id.name, "张伟");
        type(bank, R.id.nameNumber, "440300199001011234");
        type(bank, R.id.bankNumber, "6225880012345678");
        type(bank, R.id.phone, phone(user));
        tap(root(bank), "提交");
        await(bank::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        banks.get().findViewById(R.id.addBank).performClick();
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        Intent alipayIntent = shadowOf(banks.get()).getNextStartedActivity();
        // The same intent builds a fresh screen on each pass; the second identical submit is
        // refused, so only one such account is stored.
        for (String expected : new String[] {"添加成功", "该账户已绑定"}) {
            AddAlipayActivity alipay = Robolectric.buildActivity(AddAlipayActivity.class, alipayIntent).setup().get();
            type(alipay, R.id.name, "张伟");
            type(alipay, R.id.number, phone(user));
            type(alipay, R.id.phone, phone(user));
            tap(root(alipay), "提交");
            awaitToast(expected);
        }
        // cards lists bank names in the store's order, one per account, so exactly two accounts
        // exist.
        assertEquals("招商银行;支付宝;", cards(user));

        // Taking banks through stop, restart and resume makes it read its list again, now with
        // both accounts.
        banks.pause().stop().restart().resume();
        ListView list = (ListView) banks.get().findViewById(R.id.listView);
        await(() -> rows(list) == 2);
        list.getAdapter().getView(0, null, list).findViewById(R.id.delect).performClick();
        // In the delete dialog the negative button confirms, and row 0, the bank card, is removed.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        awaitToast("删除成功");
        await(() -> rows((ListView) banks.get().findViewById(R.id.listView)) == 1);
        assertEquals("支付宝;", cards(user));
    }

    @Test
    public void collectionsAndFavouriteShopsOpenOnATapAndGoOnALongPress() throws Exception {
        JsonObject user = newUser("1");
        // Each pair is goodsId and businessId; goods rows leave businessId empty and shop rows
        // leave goodsId empty.
        String[][] rows = {{"1", ""}, {"3", ""}, {"", "2"}, {"", "3"}};
        for (String[] row : rows) {
            insert("collections", "userId", id(user), "goodsId", row[0], "businessId", row[1]);
        }
        insert("sellerCollections", "userId", id(user), "businessId", "2");
        MainActivity main = mePage(user).get();
        tap(root(main), "我的收藏");
        MyCollectionActivity collection = next(main, MyCollectionActivity.class);
        String[][] tabs = {{"收藏商品", "goodsId", "郁金香球根套装"}, {"收藏店铺", "id", "风车生活馆"}};
        for (int t = 0; t < 2; t++) {
            tap(root(collection), tabs[t][0]);
            idleMainLooper();
            // Child t of the view pager holds the page for tab t, and find takes the first
            // RecyclerView inside it.
            RecyclerView list = find(((ViewGroup) collection.findViewById(R.id.viewPager)).getChildAt(t),
                    RecyclerView.class);
            await(() -> list.getChildCount() == 2);
            assertEquals(tabs[t][2], text(list.getChildAt(1).findViewById(R.id.name)));
            list.getChildAt(1).performClick();
            // Row 1 is the entry with id 3 in each tab; its id is passed as goodsId for goods and
            // as id for shops.
            assertEquals("3", shadowOf(collection).getNextStartedActivity().getStringExtra(tabs[t][1]));
            longPress(list.getChildAt(1));
            // The long press must not also count as a tap, so no screen is started; it opens the
            // dialog whose neutral button removes the entry.
            assertNull(shadowOf(collection).getNextStartedActivity());
            dialogButton(DialogInterface.BUTTON_NEUTRAL);
            awaitToast("取消成功");
            await(() -> list.getAdapter().getItemCount() == 1);
        }

        MyBusinessActivity shops = Robolectric.buildActivity(MyBusinessActivity.class).setup().get();
        ListView list = (ListView) shops.findViewById(R.id.listView);
        await(() -> rows(list) == 1);
        idleMainLooper();
        assertEquals("布鲁塞尔薯条店", text(list.getChildAt(0).findViewById(R.id.name)));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("2", shadowOf(shops).getNextStartedActivity().getStringExtra("id"));
        list.getChildAt(0).performLongClick();
        dialogButton(DialogInterface.BUTTON_NEUTRAL);
        awaitToast("取消成功");
        await(() -> rows(list) == 0);
        assertTrue(server.store().findAll("sellerCollections", "userId", id(user)).isEmpty());
        // Two of the four collection rows were removed, one per tab, and the favourite shop row is
        // gone too.
        assertEquals(2, server.store().findAll("collections", "userId", id(user)).size());
    }

    @Test
    public void theBillTabsStopRefreshingAndTheChatListIsEmpty() throws Exception {
        MainActivity main = mePage(newUser("1")).get();
        tap(root(main), "我的账单");
        MyBillActivity bill = next(main, MyBillActivity.class);
        for (int t = 0; t < 2; t++) {
            tap(root(bill), t == 0 ? "待发货" : "处理中");
            idleMainLooper();
            SwipeRefreshLayout refresh = find(((ViewGroup) bill.findViewById(R.id.viewPager)).getChildAt(t),
                    SwipeRefreshLayout.class);
            pull(refresh);
            // pull has already checked that refreshing began; after its idle, each bill tab has
            // ended it.
            assertFalse(refresh.isRefreshing());
        }

        tap(root(main), "消息");
        ChatListActivity chats = next(main, ChatListActivity.class);
        assertEquals("消息", title(chats));
        // The chat list's ListView is found inside the content view and has no rows.
        assertEquals(0, find(chats.findViewById(R.id.content), ListView.class).getCount());
    }

    /** Pulls the page down, then ends the spinner's animation as drawing would. */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // Every event uses t for both down and event time. The drag runs from y=10 through moves
        // at 20, 60 … 780 to an up at 800, long enough that the layout starts refreshing, as the
        // assertion checks.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y < 800; y += 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        assertTrue(refresh.isRefreshing());
        // onAnimationEnd is protected on View, so it is reached by reflection; find returns the
        // first ImageView in the layout, its spinner.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(find(refresh, ImageView.class));
        idleMainLooper();
    }

    /** Presses the view past the long-press time, then lifts the finger. */
    private static void longPress(View view) {
        // The main looper idles for one second, longer than the platform's long-press timeout, so
        // the pending long click fires before the up event, whose event time is the later uptime.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idleMainLooper();
    }

    /** Shows the last row and ends the scroll there. */
    private static void scrollToEnd(ListView list) {
        // Selects the last data row: with 20 rows and one footer, getCount is 21 and the selection
        // is 19.
        list.setSelection(list.getAdapter().getCount() - list.getFooterViewsCount() - 1);
        idleMainLooper();
        // setSelection does not report a scroll state, so the screen's listener is called with
        // SCROLL_STATE_IDLE, as a finished fling would, to run its load-more check.
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleMainLooper();
    }

    /** The data rows a list shows, without its header and footer rows. */
    private static int rows(ListView list) {
        // Returns -1 while no adapter is set, so an await on a count cannot match before the list
        // exists; for example, 21 items with no header and one footer give 20.
        return list.getAdapter() == null ? -1
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Records of a kind for the user, numbered 1 to n, record n the newest. */
    private void addRecords(JsonObject user, String kind, int n) {
        for (int i = 1; i <= n; i++) {
            // Times start from a fixed base and step one day (86400000 ms) per record, so a higher
            // i is later; record i also carries the amount i in returnMoney and returnDevote.
            String time = String.valueOf(1704067200000L + i * 86400000L);
            insert("records", "userId", id(user), "kind", kind, "type", "记录" + i, "createTime", time, "payTime", time,
                    "returnMoney", "" + i, "returnDevote", "" + i, "paymentNumber", "P" + i, "goldPercentage", "9折",
                    "buyerId", "2");
        }
    }

    /** Inserts a row of these field names and values. */
    private JsonObject insert(String table, String... fields) {
        JsonObject row = new JsonObject();
        // fields alternate name and value; an odd count would index past the end on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        // Returns the row as the store gives it back after the insert.
        return server.store().insert(table, row);
    }

    private JsonObject addCard(JsonObject user, String number) {
        // The bankName here is what the withdrawal history row shows after a withdrawal to this
        // card.
        return insert("banks", "userId", id(user), "name", "银行卡", "bankName", "中国银行", "cardNumber", number,
                "accountHolder", "张伟", "branchBankName", "");
    }

    /** The bank names of the user's accounts in the store. */
    private String cards(JsonObject user) {
        // Each name is followed by ";", so two accounts give "A;B;" and a user with none gives "".
        String names = "";
        for (JsonObject card : server.store().findAll("banks", "userId", id(user))) {
            names += card.get("bankName").getAsString() + ";";
        }
        return names;
    }

    private static String qr(Activity activity) {
        // The image view's drawable must be a BitmapDrawable; its bitmap is decoded and the text
        // stored in the QR code is returned.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap();
        return QRCodeDecoder.syncDecodeQRCode(bitmap);
    }

    private static String clipboard() {
        // Reads the application's ClipboardManager, the one the copy taps write to, and returns
        // its text.
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search: the view itself is returned when it matches; otherwise children are
        // searched in order and the first match wins, with null when none is found.
        if (type.isInstance(view)) {
            return (T) view;
        }
        // The instanceof test in the loop condition means a leaf view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String phone(JsonObject user) {
        return user.get("phone").getAsString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Pops the intent that from started last and builds the screen with it, so each started
        // intent can be used only once.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String started(Activity from) {
        // Like next, this consumes the started intent and returns only its target class name.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String title(Activity activity) {
        // String.valueOf turns a missing title into "null" instead of throwing.
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }
}
