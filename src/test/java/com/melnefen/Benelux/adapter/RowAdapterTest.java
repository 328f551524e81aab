/*
 * Builds single rows of the app's HotShopAdapter, EvaluationAdapter and ToBeShipAdapter from JSON
 * parsed with Gson, then checks what each row shows or starts for different field values. The
 * helpers give the parsed items to the adapter, create one holder for the view type of position 0
 * inside a shared RecyclerView, and bind it to item 0. recycled then rebinds that same holder to
 * each later item, so a test sees any view state an earlier item left behind. Rows live in a bare
 * Robolectric activity, whose started intents the click test reads back.
 */
package com.melnefen.Benelux.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.StandIn;
import com.melnefen.Benelux.activity.RefundActivity;
import com.melnefen.Benelux.entity.Ealuation;
import com.melnefen.Benelux.entity.HotShop;
import com.melnefen.Benelux.entity.Order;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list rows' branches on the server's data. */
@RunWith(RobolectricTestRunner.class)
public class RowAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecyclerView parent = new RecyclerView(activity);

    private <T> View row(com.chad.library.adapter.base.BaseQuickAdapter<T, BaseViewHolder> adapter, String json, Class<T> type) {
        return holder(adapter, type, json).itemView;
    }

    /** A holder bound to the first of the items; binding it to another one is what recycling a row does. */
    private <T> BaseViewHolder holder(com.chad.library.adapter.base.BaseQuickAdapter<T, BaseViewHolder> adapter, Class<T> type, String... json) {
        List<T> items = new ArrayList<>();
        for (String one : json) {
            items.add(new Gson().fromJson(one, type));
        }
        // setNewData swaps in the list and notifies. With no header added, position i is item i
        // and every data row has view type 0.
        adapter.setNewData(items);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // Type 0 inflates the adapter's own item layout. A header, footer or loading type would
        // give one of the adapter's extra rows instead.
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder;
    }

    /** Binds each item in turn through one holder, as a recycled row is; answers the row. */
    private <T> View recycled(com.chad.library.adapter.base.BaseQuickAdapter<T, BaseViewHolder> adapter, Class<T> type, String... json) {
        BaseViewHolder holder = holder(adapter, type, json);
        // Item 0 is already bound, so rebinding starts at 1. With two strings, the holder shows
        // item 1 over whatever item 0 set and item 1 did not reset.
        for (int i = 1; i < json.length; i++) {
            adapter.bindViewHolder(holder, i);
        }
        return holder.itemView;
    }

    /**
     * Reads the right-hand compound drawable (index 2 of left, top, right, bottom) and answers its
     * centre pixel, so badges are compared by colour rather than by drawable instance. No badge
     * gives TRANSPARENT, and a badge that is not a BitmapDrawable fails the cast.
     */
    private static int badgeColour(TextView name) {
        Drawable badge = name.getCompoundDrawables()[2];
        if (badge == null) {
            return Color.TRANSPARENT;
        }
        Bitmap bitmap = ((BitmapDrawable) badge).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void hotShopRowsShowTheSelfRunOrBrandBadgeByType() {
        // Reference colours come from the same mipmap bitmaps, sampled at their centre as
        // badgeColour does.
        Bitmap ziying = ((BitmapDrawable) activity.getResources().getDrawable(R.mipmap.ziying)).getBitmap();
        Bitmap pingpai = ((BitmapDrawable) activity.getResources().getDrawable(R.mipmap.pingpai)).getBitmap();
        String shop = "{\"id\":\"1\",\"name\":\"店\",\"moneyPay\":\"9\",\"shopFront\":\"/img/shop.png\",\"type\":\"%s\"}";

        // Type 2 should carry the ziying badge, type 3 pingpai and type 1 none; each row gets its
        // own adapter.
        TextView self = row(new HotShopAdapter(R.layout.hot_shop_item, null), String.format(shop, "2"), HotShop.class).findViewById(R.id.name);
        TextView brand = row(new HotShopAdapter(R.layout.hot_shop_item, null), String.format(shop, "3"), HotShop.class).findViewById(R.id.name);
        TextView plain = row(new HotShopAdapter(R.layout.hot_shop_item, null), String.format(shop, "1"), HotShop.class).findViewById(R.id.name);

        assertEquals(ziying.getPixel(ziying.getWidth() / 2, ziying.getHeight() / 2), badgeColour(self));
        assertEquals(pingpai.getPixel(pingpai.getWidth() / 2, pingpai.getHeight() / 2), badgeColour(brand));
        assertNull(plain.getCompoundDrawables()[2]);
        assertEquals("店", self.getText().toString());
    }

    @Test
    public void aRecycledHotShopRowDropsTheBadgeForAnotherType() {
        String shop = "{\"id\":\"1\",\"name\":\"店\",\"moneyPay\":\"9\",\"shopFront\":\"/img/shop.png\",\"type\":\"%s\"}";
        // A type 2 item first, then type 1 through the same holder: the badge set for the first
        // must be cleared.
        TextView name = recycled(new HotShopAdapter(R.layout.hot_shop_item, null), HotShop.class,
                String.format(shop, "2"), String.format(shop, "1")).findViewById(R.id.name);
        assertNull(name.getCompoundDrawables()[2]);
    }

    @Test
    public void aRecycledReviewRowDropsTheEarlierHeadAndReply() throws Exception {
        String review = "{\"headImage\":\"%s\",\"realName\":\"李四\",\"createTime\":\"1735689600000\",\"sku\":\"红\",\"content\":\"好\",\"reply\":\"%s\"}";
        // The first review's head image is the path StandIn.picture answers for head.png in the
        // cache dir; the second review has an empty head and reply.
        String head = StandIn.picture(new File(activity.getCacheDir(), "head.png"), null).getPath();
        EvaluationAdapter adapter = new EvaluationAdapter(R.layout.item_evaluation, null);
        BaseViewHolder holder = holder(adapter, Ealuation.class, String.format(review, head, "谢谢惠顾"), String.format(review, "", ""));
        ImageView header = holder.getView(R.id.header);
        // Image loading is asynchronous, so the test waits until the head shows. Rebinding earlier
        // could let the null check pass only because the load never finished.
        StandIn.await(() -> header.getDrawable() != null);
        adapter.bindViewHolder(holder, 1);
        assertNull(header.getDrawable());
        assertEquals(View.GONE, holder.getView(R.id.evaluation).getVisibility());
    }

    @Test
    public void shippingOrdersSwapTheReturnButtonForTheRefundLabel() {
        String order = "{\"id\":\"5\",\"nameBz\":\"店\",\"allMoney\":\"30\",\"freight\":\"0\",\"storeId\":\"1\",\"refundState\":\"%s\","
                + "\"list\":[{\"name\":\"货\",\"other\":\"红\",\"money\":\"30\",\"shopCount\":\"1\",\"image\":\"/img/goods.png\"}]}";

        // Refund state A2 shows the buff label with the in-progress text and hides the return
        // button.
        View refunding = row(new ToBeShipAdapter(R.layout.item_to_pay_ship, null), String.format(order, "A2"), Order.class);
        assertEquals(View.VISIBLE, refunding.findViewById(R.id.buff).getVisibility());
        assertEquals("退款处理中", ((TextView) refunding.findViewById(R.id.buff)).getText().toString());
        assertEquals(View.GONE, refunding.findViewById(R.id.retreat).getVisibility());

        View shipping = row(new ToBeShipAdapter(R.layout.item_to_pay_ship, null), String.format(order, ""), Order.class);
        assertEquals(View.GONE, shipping.findViewById(R.id.buff).getVisibility());
        shipping.findViewById(R.id.retreat).performClick();
        // The click should start RefundActivity with orderId from the order's id and price equal
        // to allMoney, 30 here.
        Intent refund = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("5", refund.getStringExtra("orderId"));
        assertEquals("30", refund.getStringExtra("price"));
    }

    @Test
    public void aRecycledShippingRowShowsTheReturnButtonForAnotherRefundState() {
        String order = "{\"id\":\"5\",\"nameBz\":\"店\",\"allMoney\":\"30\",\"freight\":\"0\",\"storeId\":\"1\",\"refundState\":\"%s\",\"list\":[]}";
        // A2 hides the return button; rebinding to A3 must show it again and hide the label.
        View row = recycled(new ToBeShipAdapter(R.layout.item_to_pay_ship, null), Order.class,
                String.format(order, "A2"), String.format(order, "A3"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.retreat).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.buff).getVisibility());
    }

}
