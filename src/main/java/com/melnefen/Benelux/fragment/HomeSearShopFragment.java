/*
 * Lists the shops that a home search returns, with the rows held in the fragment's own list field.
 * When the view is built, the search text and shop type are read from the host activity's intent
 * extras "content" and "shoptype" and sent to HomeApi.getHomeSearch. lazyLoad sends the same pair
 * again once the view exists and the fragment is visible. Each successful answer clears list,
 * refills it with the businesses and notifies the adapter. A tap on a row opens HomeShopActivity
 * with that shop's id.
 */
package com.melnefen.Benelux.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.melnefen.Benelux.Api.HomeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.HomeShopActivity;
import com.melnefen.Benelux.entity.Business;
import com.melnefen.Benelux.entity.ShopDetails2;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class HomeSearShopFragment extends LazyFragment {

    //界面
    private View view;
    //列表
    private RecyclerView home_searshop_rc;
    //动态数据
    private List<Business> list = new ArrayList<>();
    //适配器
    private ResultAdapter resultAdapter;
    /**
     * Both values are taken from the intent once in bindata and reused unchanged by every
     * lazyLoad.
     */
    private String con;
    private String shoptype;
    /**
     * Set before bindata runs, so lazyLoad never reaches resultAdapter before it exists.
     */
    private boolean isPrepared;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.home_sear_shop, container,false);
        isPrepared = true;
        bindata(view);
        return view;
    }

    /**
     * 初始化组件
     */
    private void bindata(View view) {

        //店铺
        home_searshop_rc = (RecyclerView) view.findViewById(R.id.home_searshop_rc);
        //查看布局
        home_searshop_rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        //处理数据与布局
        resultAdapter = new ResultAdapter(R.layout.item_homeshop_sear,list);
        //绑定数据
        home_searshop_rc.setAdapter(resultAdapter);
        //绘制布局
        home_searshop_rc.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));

        // The extras come from the host activity's intent, which any other fragment of that
        // activity shares.
        Intent intent = getActivity().getIntent();
        if(intent!=null){
            con = intent.getStringExtra("content");
            shoptype = intent.getStringExtra("shoptype");
            searResult(con,shoptype);

        }

        // Set once here rather than on each answer; it reads list, the same list the adapter was
        // given, so position matches the rows after each refill.
        resultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getActivity(), HomeShopActivity.class);
                // HomeShopActivity receives the shop's id under the key "id".
                intent.putExtra("id",list.get(position).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from LazyFragment; both flags must hold before a request is sent.
        if (!isPrepared || !isVisible) {
            return;
        }
        searResult(con,shoptype);
    }
    /**
     *
     * 获取数据
     */
    private void searResult(String con, String shoptype) {

        Observable<Response<ShopDetails2>> observable = RetrofitUtil.getInstance().getRetrofit().create(HomeApi.class).getHomeSearch(con, shoptype);
        subscriptions.add(observable
                .compose(RxJavaUtil.<ShopDetails2>applySchedulers())
                .subscribe(new Action1<ShopDetails2>() {
                               @Override
                               public void call(ShopDetails2 info) {
                                   // Clearing first means a null answer leaves an empty list
                                   // rather than the old shops.
                                   list.clear();
                                   if (info!=null){
                                       list.addAll(info.getBusinesses());
                                   }
                                   // The adapter shows this same list object, so this call is what
                                   // makes the new rows appear; no new list is handed over.
                                   resultAdapter.notifyDataSetChanged();

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure only a toast shows the message; list and the rows
                                // keep their last contents.
                                Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        }));

    }

    /**
     *
     * 子类apter》》设置数据
     */
    private class ResultAdapter extends BaseQuickAdapter<Business, BaseViewHolder>{

        private ResultAdapter(int layoutResId, List<Business> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Business item) {

            // heander holds URLs joined by ';' and the first is used, e.g. "s.png;t.png" loads
            // s.png; a null value skips both loads.
            if (item.getHeander()!=null){
                String[] image = item.getHeander().split(";");
                Glide.with(getActivity()).load(image[0]).into((ImageView) helper.getView(R.id.logo));
                // The same first image also goes into the price view.
                Glide.with(getActivity()).load(image[0]).into((ImageView) helper.getView(R.id.price));
            }
            helper.setText(R.id.name, item.getName());//名称
            helper.setText(R.id.xiaoliang, item.getCount());//销量
            // Registering homeshop_sear lets a tap on it reach the listener set in bindata.
            helper.addOnClickListener(R.id.homeshop_sear);

        }
    }
}
