/*
 * Shows the goods that a home search returns in a vertical list with dividers. When the view is
 * built, the search text is read from the host activity's intent extra "content" and sent to
 * HomeApi.getHomeSearch with a null shop type. lazyLoad repeats that request once the view exists
 * and the fragment is visible. Each successful answer gives its goods to the adapter and sets a
 * child-click listener that opens CommodityDetailsActivity for the tapped good. Errors show their
 * message in a short toast.
 */
package com.melnefen.Benelux.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.melnefen.Benelux.Api.HomeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.CommodityDetailsActivity;
import com.melnefen.Benelux.entity.Goods;
import com.melnefen.Benelux.entity.ShopDetails2;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 描述：商品搜搜结果界面
 */
public class HomeSearResulFragment extends LazyFragment {

    //界面
    private View view;
    //列表
    private RecyclerView home_seargoods_rc;
    //动态数据
    private List<Goods> list = new ArrayList<>();
    //适配器
    private ResultAdapter resultAdapter;
    /**
     * con holds the search text from the intent; shoptype is read too, but searResult is called
     * with null as the type here.
     */
    private String con;
    private String shoptype;
    /**
     * Set just before bindata, so lazyLoad never reaches resultAdapter before onCreateView has
     * built it.
     */
    private boolean isPrepared;
    public static final String ARG_PAGE = "ARG_PAGE";
    private int index;
    private Context context;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.home_sear_goods, container,false);
        isPrepared = true;
        bindata(view);
        return view;
    }

    /**
     * 初始化组件
     */
    private void bindata(View view) {

        //商品
        home_seargoods_rc = (RecyclerView) view.findViewById(R.id.home_seargoods_rc);
        //查看布局
        home_seargoods_rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        //处理数据与布局
        resultAdapter = new ResultAdapter(R.layout.item_homeresult_goods,null);
        //绑定数据
        home_seargoods_rc.setAdapter(resultAdapter);
        //绘制布局
        home_seargoods_rc.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        // The extras come from the host activity's intent, so every fragment of that activity
        // reads the same search text.
        Intent intent = getActivity().getIntent();
        if(intent!=null){
            con = intent.getStringExtra("content");
            shoptype = intent.getStringExtra("shoptype");

            // The first search runs as soon as the list is built, without waiting for lazyLoad.
            searResult(con,null);

        }

    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from LazyFragment; both flags must hold, so a hidden or not yet created
        // fragment sends no request.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Each answer replaces the rows shown.
        searResult(con,null);
    }
    /**
     *
     * 获取数据
     */
    private void searResult(String con, String shoptype) {

        // A new HomeApi proxy is built from the shared Retrofit instance on each call; nothing is
        // sent until the subscribe below.
        Observable<Response<ShopDetails2>> observable = RetrofitUtil.getInstance().getRetrofit().create(HomeApi.class).getHomeSearch(con, shoptype);
        // The subscription is kept in LazyFragment's subscriptions; the composed transformer turns
        // the Response wrapper into the ShopDetails2 payload that the success action receives.
        subscriptions.add(observable
                .compose(RxJavaUtil.<ShopDetails2>applySchedulers())
                .subscribe(new Action1<ShopDetails2>() {
                               @Override
                               public void call(final ShopDetails2 info) {

                                   Log.e("tag1", "1-*-----" + new Gson().toJson(info.getGoods()));

                                   if (info!=null){
                                       resultAdapter.setNewData(info.getGoods());

                                   }

                                   // The tapped row's good is read from the rows shown.
                                   resultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                       @Override
                                       public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                           Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                                           intent.putExtra("goodsId",resultAdapter.getData().get(position).getId());
                                           startActivity(intent);

                                       }
                                   });
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure only the message is shown; the rows from the last
                                // answer stay as they were.
                                Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        }));

    }

    /**
     *
     * 子类apter》》设置数据
     */
    private class ResultAdapter extends BaseQuickAdapter<Goods, BaseViewHolder>{

        /**
         * With null data the adapter starts with no rows until setNewData supplies goods.
         */
        private ResultAdapter(int layoutResId, List<Goods> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Goods item) {

            // images holds one or more URLs joined by ';' and only the first is loaded, e.g.
            // "a.jpg;b.jpg" loads a.jpg; a null or empty value skips the load.
            if (!TextUtils.isEmpty(item.getImages())){
                String[] image = item.getImages().split(";");
                Glide.with(getActivity()).load(image[0]).into((ImageView) helper.getView(R.id.home_image));
            }
            helper.setText(R.id.goods_name,item.getName());//名称
            // Values are joined into display text, e.g. a price of 12.5 shows as "¥ 12.5".
            helper.setText(R.id.goods_moeny, "¥ "+item.getPrice());//价格
            helper.setText(R.id.goods_fukuan, item.getSaleCount() + "人付款");//销量
            helper.setText(R.id.goods_gongxian, "可获得贡献数："+item.getBackPercent());//贡献数
            // Registering homeresult_goods lets a tap on that view reach the
            // OnItemChildClickListener set in searResult.
            helper.addOnClickListener(R.id.homeresult_goods);
        }
    }
}
