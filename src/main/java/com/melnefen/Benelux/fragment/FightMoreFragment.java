/*
 * Shows one category's goods in a two-column grid and opens a goods detail screen when a cell is
 * tapped. onCreateView reads the category id from the arguments, inflates the layout and calls
 * bindsView. bindsView attaches an adapter over an empty list, requests the category's goods, and
 * on success swaps in the returned list and wires the tap handler. A failed request is only
 * logged.
 */
package com.melnefen.Benelux.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.Api.BenelixShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.MoreCommodityDetailsActivity;
import com.melnefen.Benelux.adapter.FightMoreAdapter;
import com.melnefen.Benelux.databinding.FragmentFightMoreBinding;
import com.melnefen.Benelux.entity.More;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class FightMoreFragment extends BaseFragment {
    private FragmentFightMoreBinding binding;
    private FightMoreAdapter adapter;
    private List<More> list;
    private String classifyId;

    /**
     * When the system recreates the fragment it uses this constructor, so classifyId is then set
     * only from the arguments.
     */
    public FightMoreFragment() {
    }

    /** classifyId is also kept in the arguments, from which a fragment the system recreates reads it back. */
    public FightMoreFragment(String classifyId) {
        this.classifyId = classifyId;
        Bundle args = new Bundle();
        args.putString("classifyId", classifyId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading the id from the arguments rather than the field means a recreated fragment gets
        // the same id as the first one.
        classifyId = getArguments().getString("classifyId");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fight_more, container, false);
        bindsView();
        return binding.getRoot();
    }

    private void bindsView() {
        // The adapter starts on an empty list, so the grid is attached and visible before the
        // request returns.
        list = new ArrayList<>();
        adapter = new FightMoreAdapter(R.layout.item_more_fight, list);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter.openLoadAnimation(5);
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        // A new request is made each time the view is created, for example after returning from
        // the back stack.
        Observable<Response<List<More>>> observable = RetrofitUtil.getInstance().getRetrofit().create(BenelixShopApi.class).getGroupGoods(classifyId);
        // The stream goes through the shared scheduler transformer, and its failures are logged
        // under the tag "throwable".
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<List<More>>() {
                    @Override
                    public void call(List<More> classifies) {
                        // On a null result the grid stays empty and no click listener is set, so
                        // taps do nothing.
                        if (classifies != null) {
                            adapter.setNewData(classifies);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(getActivity(), MoreCommodityDetailsActivity.class);
                                    // The id comes from the list the grid is showing, so tapping
                                    // the third cell sends the id of classifies.get(2).
                                    intent.putExtra("goodsId", classifies.get(position).getId());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }, throwable -> Log.e("throwable", "1--" + throwable));
    }

}
