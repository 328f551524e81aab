/*
 * Shows a paged list of one store's goods that match a search query, ordered by whichever of four
 * top tabs is selected. bindata reads the query and store id from the launching intent and fires
 * the first request. searResult calls ShopApi.getStoreGoods with the store id, an order key, the
 * query and a page number, and appends each result page to a list that backs the adapter. Tab
 * clicks and the price popup set isClick, isgao and count before requesting. The pull listener
 * reads the same fields to choose the order key for refresh and load more.
 */
package com.melnefen.Benelux.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.AllCommodity;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class SearGoodsResultActivity extends BaseActivity implements View.OnClickListener {


    private TextView recommend, salesvolume, newShop, price, tosearch;
    private PullLoadMoreRecyclerView home_seargoods_rc;
    private ResultAdapter resultAdapter;
    /**
     * Held as a field so the adapter's Glide calls, the error toast and the popup inflater can
     * reach the activity from inner classes.
     */
    private Context context = this;
    /**
     * The adapter is built over this list, and the code clears and appends here and then calls
     * notifyDataSetChanged. Item clicks also index this list by position.
     */
    private List<AllCommodity> list = new ArrayList<>();
    /**
     * Page number, sent as a string. It is reset to 1 on every tab click and refresh, and raised
     * by one before each load more, so the third page is requested as "3".
     */
    private int count = 1;//分页
    /**
     * 1 is recommon, 2 is saleCount, 3 is new and 4 is price. With any other value, neither
     * refresh nor load more sends a request.
     */
    private int isClick = 0;//是那个顶部模本
    /**
     * 0 means no price direction has been chosen, 1 is priceUp and 2 is priceDownd. With tab 4
     * active and 0 here, refresh and load more send no request and only stop the pull indicator.
     */
    private int isgao = 0;//是高还是低
    /**
     * Query text from the "content" extra, sent as the search parameter on every request and shown
     * as the search box hint.
     */
    private String con;
    /**
     * Sent with every request and forwarded to the search screen, so a new search stays within the
     * same store.
     */
    private String storeId;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sear_goods_result);
        bindata();
    }

    private void bindata() {
        back = (ImageView) findViewById(R.id.back);//返回
        recommend = (TextView) findViewById(R.id.recommend);//综合
        salesvolume = (TextView) findViewById(R.id.salesvolume);//销量
        newShop = (TextView) findViewById(R.id.newShop);//最新
        price = (TextView) findViewById(R.id.price);//筛选
        tosearch = (TextView) findViewById(R.id.tosearch);
        home_seargoods_rc = (PullLoadMoreRecyclerView) findViewById(R.id.system_mRv);
        // Rows stack vertically; the divider decoration below draws lines between them.
        home_seargoods_rc.setLinearLayout();
        resultAdapter = new ResultAdapter(R.layout.item_homeresult_goods, list);
        home_seargoods_rc.setAdapter(resultAdapter);
        // The adapter and pull listener are attached before the first request, so the first page
        // fills the list that is already shown.
        home_seargoods_rc.setOnPullLoadMoreListener(new PullLoadMoreListener());
        home_seargoods_rc.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Matches isClick = 1 set below, so the highlighted tab agrees with the order key of the
        // first request.
        recommend.setSelected(true);
        //普通就是推荐
        //接收传递过来的参数
        Intent intent = getIntent();
        // The first load always asks for page 1 with the recommon order, since count is still 1
        // here.
        if (intent != null) {
            con = intent.getStringExtra("content");
            storeId = intent.getStringExtra("storeId");
            isClick = 1;
            isgao = 0;
            searResult(storeId, "recommon", con, count + "");
        }
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //Adapter里面的点击事件

        resultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearGoodsResultActivity.this, CommodityDetailsActivity.class);
                // The position indexes the shared list, which is the data this adapter draws its
                // rows from.
                intent.putExtra("goodsId", list.get(position).getId());
                startActivity(intent);
            }
        });
        //搜索框
        tosearch.setHint(con);
        tosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen stays on the back stack; submitting a query there starts a fresh
                // result screen on top of it.
                Intent intent = new Intent(SearGoodsResultActivity.this, ShopSearchGoodsActivity.class);
                intent.putExtra("storeId", storeId);
                startActivity(intent);
            }
        });
        //综合
        recommend.setOnClickListener(this);
        //销量
        salesvolume.setOnClickListener(this);
        //最新
        newShop.setOnClickListener(this);
        //筛选
        price.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Each tab empties the list and notifies the adapter at once, so old rows vanish before
        // the new page arrives. It then resets the page to 1, records the tab, clears every
        // highlight and selects itself. The price tab sends no request here; it waits for a
        // direction to be picked in the popup.
        switch (view.getId()) {
            case R.id.recommend:
                list.clear();
                resultAdapter.notifyDataSetChanged();
                count = 1;
                isClick = 1;
                setColorSelected();
                recommend.setSelected(true);
                searResult(storeId, "recommon", con, count + "");
                break;
            case R.id.salesvolume:
                list.clear();
                resultAdapter.notifyDataSetChanged();
                count = 1;
                isClick = 2;
                setColorSelected();
                salesvolume.setSelected(true);
                searResult(storeId, "saleCount", con, count + "");
                break;
            case R.id.newShop:
                list.clear();
                resultAdapter.notifyDataSetChanged();
                count = 1;
                isClick = 3;
                setColorSelected();
                newShop.setSelected(true);
                searResult(storeId, "new", con, count + "");
                break;
            case R.id.price:
                list.clear();
                resultAdapter.notifyDataSetChanged();
                count = 1;
                isClick = 4;
                setColorSelected();
                price.setSelected(true);
                goPopCheek(context, view);
                break;
        }
    }


    //网络请求
    private void searResult(String storeId, String order, String search, String pageNo) {
        // A ShopApi instance is created on every call; the arguments go in the order store id,
        // order key, query, page.
        Observable<Response<List<AllCommodity>>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getStoreGoods(storeId, order, search, pageNo);
        observable.compose(RxJavaUtil.<List<AllCommodity>>applySchedulers()).subscribe(new Action1<List<AllCommodity>>() {
            @Override
            public void call(List<AllCommodity> info) {
                // A null page adds nothing, but the pull indicator is still stopped below, so a
                // refresh never stays spinning.
                if (info != null) {
                    list.addAll(info);
                    resultAdapter.notifyDataSetChanged();
                }
                home_seargoods_rc.setPullLoadMoreCompleted();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure, rows already loaded are kept; the indicator stops and the error
                // message is shown as a short toast.
                home_seargoods_rc.setPullLoadMoreCompleted();
                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Adapter
    private class ResultAdapter extends BaseQuickAdapter<AllCommodity, BaseViewHolder> {


        public ResultAdapter(int layoutResId, List<AllCommodity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllCommodity item) {
            // Images arrive as one semicolon-separated string, and only the first entry is loaded:
            // "a.jpg;b.jpg" splits to ["a.jpg", "b.jpg"], and "a.jpg" is shown. A null or empty
            // string skips loading.
            if (!TextUtils.isEmpty(item.getImages())) {
                String[] image = item.getImages().split(";");
                Glide.with(context).load(image[0]).into((ImageView) helper.getView(R.id.home_image));
            }
            helper.setText(R.id.goods_name, item.getName());
            helper.setText(R.id.goods_moeny, "¥ " + item.getMoney());
            helper.setText(R.id.goods_fukuan, item.getMonthPay() + "人付款");
            helper.setText(R.id.goods_gongxian, "可获得贡献数：" + item.getBackPercent());
            // Registers this row view so taps on it reach the onItemChildClick listener set in
            // bindata.
            helper.addOnClickListener(R.id.homeresult_goods);
        }
    }

    //刷新和加载更多
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // Refresh starts over at page 1 and chooses the order key from isClick, and from isgao
            // on the price tab, using the same mapping as the tab clicks.
            count = 1;
            list.clear();
            resultAdapter.notifyDataSetChanged();
            if (isClick == 1) {
                searResult(storeId, "recommon", con, count + "");
            } else if (isClick == 2) {
                searResult(storeId, "saleCount", con, count + "");
            } else if (isClick == 3) {
                searResult(storeId, "new", con, count + "");
            } else if (isClick == 4) {
                if (isgao == 1) {
                    searResult(storeId, "priceUp", con, count + "");
                } else if (isgao == 2) {
                    searResult(storeId, "priceDownd", con, count + "");
                } else {
                    home_seargoods_rc.setPullLoadMoreCompleted();
                }
            }
        }

        @Override
        public void onLoadMore() {
            // The page counter rises before the check, so it also grows on the price tab when no
            // direction is chosen and no request goes out.
            count = count + 1;
            if (isClick == 1) {
                searResult(storeId, "recommon", con, count + "");
            } else if (isClick == 2) {
                searResult(storeId, "saleCount", con, count + "");
            } else if (isClick == 3) {
                searResult(storeId, "new", con, count + "");
            } else if (isClick == 4) {
                if (isgao == 1) {
                    searResult(storeId, "priceUp", con, count + "");
                } else if (isgao == 2) {
                    searResult(storeId, "priceDownd", con, count + "");
                } else {
                    home_seargoods_rc.setPullLoadMoreCompleted();
                }
            }
        }
    }

    //筛选
    private void goPopCheek(Context context, View centerView) {
        // A new popup is inflated every time the price tab is tapped.
        View view = LayoutInflater.from(context).inflate(R.layout.seargoodsresu_popup, null);
        TextView gaoText = (TextView) view.findViewById(R.id.gao);
        TextView diText = (TextView) view.findViewById(R.id.di);
        // The fourth argument makes the window focusable.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.anim.anim_pop);
        popupWindow.setTouchable(true);
        // Returning false leaves each touch to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Drops below the price tab, shifted 100 pixels to the right.
        popupWindow.showAsDropDown(centerView, 100, 0);
        //高
        gaoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The high choice stores 2 so later refreshes and load-more calls keep requesting
                // priceDownd.
                isgao = 2;
                searResult(storeId, "priceDownd", con, count + "");
                popupWindow.dismiss();
            }
        });
        //低
        diText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The low choice stores 1, which maps to priceUp in the pull listener.
                isgao = 1;
                searResult(storeId, "priceUp", con, count + "");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Clears the highlight on all four tabs; each caller then selects the one it activated.
     */
    private void setColorSelected() {
        recommend.setSelected(false);
        salesvolume.setSelected(false);
        newShop.setSelected(false);
        price.setSelected(false);
    }


}
