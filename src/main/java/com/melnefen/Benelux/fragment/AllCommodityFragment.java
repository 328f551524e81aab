/*
 * Shows one store's goods in a pull-to-refresh, load-more list. A sort can be recommended, sales
 * count, newest, or price high or low, the last chosen from a popup. Every path ends in
 * searResult, which asks ShopApi for one page and appends the rows to the list the adapter shares.
 * Tab clicks, popup choices and refresh set page 1 and clear the list first, so the rows are
 * replaced. Load-more only raises the page, so the rows are appended. The static ISCHLICK and
 * ISGAO_DI record which sort to repeat.
 */
package com.melnefen.Benelux.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.CommodityDetailsActivity;
import com.melnefen.Benelux.adapter.AllCommodityAdapter;
import com.melnefen.Benelux.databinding.FragmentAllCommodityBinding;
import com.melnefen.Benelux.entity.AllCommodity;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class AllCommodityFragment extends BaseFragment {
    private FragmentAllCommodityBinding binding;
    private MyAdapter myadapter;
    private AllCommodityAdapter adapter;
    private List<AllCommodity> list;
    int mPage = 1;
    private String storeId;
    /**
     * Current page number, sent to the server as text; reset to 1 on each new sort or refresh and
     * increased by load-more.
     */
    private int count = 1;
    /**
     * Price direction: 1 for high to low ("priceDownd"), 2 for low to high ("priceUp"), 0 until
     * one is chosen. Being static, it is shared by every instance of this fragment.
     */
    private static int ISGAO_DI = 0;
    /**
     * Active sort: 1 recommended, 2 sales count, 3 newest, 4 price, with ISGAO_DI giving the
     * direction. Static, so all instances share it.
     */
    private static int ISCHLICK = 0;

    public AllCommodityFragment() {

    }

    /**
     * storeId is also kept in the arguments, from which a fragment the system recreates reads it back.
     */
    public AllCommodityFragment(String storeId) {
        this.storeId = storeId;
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        setArguments(args);

    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments holding "storeId"; without them getArguments() returns null and this
        // line fails.
        storeId = getArguments().getString("storeId");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_commodity, container, false);
        bindsView();
        return binding.getRoot();

    }

    /**
     * The adapter wraps the same list instance that searResult fills, so notifyDataSetChanged
     * shows any change made to it. The first load uses recommended order, page 1.
     */
    private void bindsView() {
        myadapter = new MyAdapter();
        binding.setHander(myadapter);
        list = new ArrayList<>();
        adapter = new AllCommodityAdapter(R.layout.item_all_shop, list);
        binding.recyclerView.setLinearLayout();
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                // The click position indexes the shared list directly to find the goods id passed
                // to the details screen.
                intent.putExtra("goodsId", list.get(position).getId());
                startActivity(intent);
            }
        });
        binding.recommend.setSelected(true);
        ISCHLICK = 1;
        ISGAO_DI = 0;
        // count + "" turns the page into text, so page 1 is sent as "1".
        searResult(storeId, "recommon", "", count + "");

    }


    /**
     * Click handler object given to the data-binding layout. Each sort method sets the mode,
     * resets the page to 1 and clears the list before requesting, then moves the highlight.
     */
    public class MyAdapter {


        public void onClickrRecommend(View view) {
            ISCHLICK = 1;
            count = 1;
            list.clear();
            searResult(storeId, "recommon", "", count + "");
            setColorSelected();
            binding.recommend.setSelected(true);
        }

        public void onClickSalesvolume(View view) {
            ISCHLICK = 2;
            count = 1;
            list.clear();
            searResult(storeId, "saleCount", "", count + "");
            setColorSelected();
            binding.salesvolume.setSelected(true);
        }

        public void onClickNewShop(View view) {
            ISCHLICK = 3;
            count = 1;
            list.clear();
            searResult(storeId, "new", "", count + "");
            setColorSelected();
            binding.newShop.setSelected(true);
        }

        /**
         * Only highlights the price tab and opens the popup; mode, page and list stay as they were
         * until a direction is picked.
         */
        public void onClickPrice(View view) {
            setColorSelected();
            binding.price.setSelected(true);
            goPopCheek(getActivity(), view);

        }
    }

    /**
     * Clears all four tab highlights so only the one set next stays selected.
     */
    private void setColorSelected() {
        binding.recommend.setSelected(false);
        binding.newShop.setSelected(false);
        binding.price.setSelected(false);
        binding.salesvolume.setSelected(false);
    }


    /**
     * The request runs through applySchedulers, and its subscription goes into subscriptions,
     * shared with the base fragment. A null result adds nothing but still stops the refresh or
     * load indicator. An error stops the indicator too and toasts its message.
     */
    private void searResult(String slaveShopId, String orderNum, String slaveSortId, String pageID) {
        Observable<Response<List<AllCommodity>>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getStoreGoods(slaveShopId, orderNum, slaveSortId, pageID);
        subscriptions.add(observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<List<AllCommodity>>() {
            @Override
            public void call(List<AllCommodity> info) {
                // Rows are appended, not replaced; callers that want a fresh list clear it before
                // calling.
                if (info != null) {
                    list.addAll(info);

                    adapter.notifyDataSetChanged();
                }
                binding.recyclerView.setPullLoadMoreCompleted();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                binding.recyclerView.setPullLoadMoreCompleted();
                Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }));


    }

    private void goPopCheek(Context context, View view) {
        final View popupView = LayoutInflater.from(context).inflate(R.layout.seargoodsresu_popup, null);
        TextView gao = (TextView) popupView.findViewById(R.id.gao);
        TextView di = (TextView) popupView.findViewById(R.id.di);
        // The last argument makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.anim.anim_pop);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v,
                                   MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A background drawable, here fully transparent, lets touches outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Drops the popup below the price tab, shifted 100 pixels right.
        popupWindow.showAsDropDown(view, 100, 0);
        gao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records price mode with high-to-low direction so refresh and load-more repeat
                // this sort.
                ISCHLICK = 4;
                ISGAO_DI = 1;
                count = 1;
                list.clear();

                searResult(storeId, "priceDownd", "", count + "");


                popupWindow.dismiss();
            }
        });
        di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ISCHLICK = 4;
                ISGAO_DI = 2;
                count = 1;
                list.clear();
                searResult(storeId, "priceUp", "", count + "");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Maps the stored mode back to its sort key for the server. onRefresh restarts at page 1 on an
     * empty list, and onLoadMore asks for the next page.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            count = 1;
            list.clear();
            if (ISCHLICK == 1) {
                searResult(storeId, "recommon", "", count + "");
            } else if (ISCHLICK == 2) {
                searResult(storeId, "saleCount", "", count + "");
            } else if (ISCHLICK == 3) {
                searResult(storeId, "new", "", count + "");
            } else if (ISCHLICK == 4) {
                if (ISGAO_DI == 1) {
                    searResult(storeId, "priceDownd", "", count + "");
                } else if (ISGAO_DI == 2) {

                    searResult(storeId, "priceUp", "", count + "");
                }
            }


        }

        @Override
        public void onLoadMore() {
            // Raises the page without clearing, so after page 1 the next call requests "2" and
            // appends those rows after the first.
            count++;
            if (ISCHLICK == 1) {
                searResult(storeId, "recommon", "", count + "");
            } else if (ISCHLICK == 2) {
                searResult(storeId, "saleCount", "", count + "");
            } else if (ISCHLICK == 3) {
                searResult(storeId, "new", "", count + "");
            } else if (ISCHLICK == 4) {
                if (ISGAO_DI == 1) {
                    searResult(storeId, "priceDownd", "", count + "");
                } else if (ISGAO_DI == 2) {
                    searResult(storeId, "priceUp", "", count + "");
                }

            }
        }
    }


}
