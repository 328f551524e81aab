/*
 * Shows one store's home page: a header with the store's logo, name and a type badge, above a
 * two-column grid of its goods. The data is loaded once by storeId through
 * ShopApi.getStoreHomeData. The storeId constructor stores the id in the fragment arguments, and
 * onCreateView reads it back from there instead of relying on the field. bindsView builds the
 * header from a separate layout and keeps its views in fields, then calls getNet, whose reply
 * fills those views and appends the goods.
 */
package com.melnefen.Benelux.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.CommodityDetailsActivity;
import com.melnefen.Benelux.adapter.HomeAdapter;
import com.melnefen.Benelux.databinding.FragmentShopHomeBinding;
import com.melnefen.Benelux.entity.AllShop;
import com.melnefen.Benelux.entity.Home;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ShopHomeFragment extends BaseFragment {
    private FragmentShopHomeBinding binding;
    private List<Home> list;
    private HomeAdapter adapter;
    private String storeId;
    private ImageView logo, price, image;
    private TextView name;

    public ShopHomeFragment() {
    }

    /**
     * storeId is kept as given, also in the arguments for a recreated fragment, and later sent as the only argument
     * of getStoreHomeData.
     */
    public ShopHomeFragment(String storeId) {
        this.storeId = storeId;
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The argument value overwrites the field, so the id that is used is the one saved in the
        // arguments.
        storeId = getArguments().getString("storeId");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_home, container, false);
        bindsView();

        return binding.getRoot();
    }

    private void bindsView() {
        list = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new HomeAdapter(R.layout.home_item, list);
        adapter.openLoadAnimation(5);
        // The header is inflated with no parent and added through addHeaderView, so it sits above
        // the goods without being part of the adapter's data list.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.shop_home_title, null);
        image = (ImageView) view.findViewById(R.id.image);
        logo = (ImageView) view.findViewById(R.id.logo);
        name = (TextView) view.findViewById(R.id.name);
        price = (ImageView) view.findViewById(R.id.price);
        adapter.addHeaderView(view);
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        // Runs after the header views are assigned, because the reply handler writes into them.
        getNet(storeId);
    }

    private void getNet(String storeId) {
        Observable<Response<AllShop>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getStoreHomeData(storeId);
        // The subscription is kept in the subscriptions collection inherited from BaseFragment.
        subscriptions.add(observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<AllShop>() {
                    @Override
                    public void call(final AllShop all) {
                        if (all != null) {
                            // An empty or null header URL falls back to the bundled logo drawable;
                            // otherwise Glide loads that URL into the logo view.
                            if (TextUtils.isEmpty(all.getBusiness().getHeander())){
                                logo.setBackgroundResource(R.mipmap.logo);
                            }else {
                                Glide.with(getActivity()).load(all.getBusiness().getHeander()).into(logo);
                            }
                            name.setText(all.getBusiness().getName());
                            // The price view is also filled from the same header URL.
                            Glide.with(getActivity()).load(all.getBusiness().getHeander()).into(price);
                            // Type "2" and type "3" each set a different badge background; any
                            // other type leaves the badge unchanged.
                            if (all.getBusiness().getType().equals("2")) {
                                image.setBackgroundResource(R.mipmap.ziying);
                            }
                            if (all.getBusiness().getType().equals("3")) {
                                image.setBackgroundResource(R.mipmap.pingpai);
                            }
                            // Goods are appended to the list created in bindsView, so the grid
                            // shows whatever rows were already there plus these.
                            adapter.addData(all.getGoods());
                            // The listener is set only after data arrives. It looks up the clicked
                            // position in this reply's goods list and passes that item's id to
                            // CommodityDetailsActivity as "goodsId".
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                                    intent.putExtra("goodsId", all.getGoods().get(position).getId());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // A failed load only shows a toast; the header and the grid keep whatever
                        // they held.
                        ToastUtil.showShortToast(getActivity(), throwable);
                    }
                }));
    }
}
