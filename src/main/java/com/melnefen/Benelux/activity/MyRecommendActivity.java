/*
 * Lists the users the current user has recommended. onCreate sets up a RecyclerView with
 * RecommAdapter over the activity's list, then getRecommon fetches the records for the session id
 * through MeApi. On success the list is refilled and the adapter notified. Tapping the recommend
 * view of a row whose count is above zero opens MyRecommendTwoActivity for that row's id; rows
 * with a count of zero do nothing.
 */
package com.melnefen.Benelux.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.melnefen.Benelux.Api.MeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.RecommendAdapter;
import com.melnefen.Benelux.databinding.ActivityMyRecommendBinding;
import com.melnefen.Benelux.entity.Recommend;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.DateTime;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MyRecommendActivity extends BaseActivity{
    /**
     * Backing list shared by reference with RecommAdapter. It is changed in place, so the adapter
     * sees the new rows after notifyDataSetChanged.
     */
    private List<Recommend> list = new ArrayList<>();
    private Context context = this;
    private ActivityMyRecommendBinding binding;
    private RecommAdapter recommAdapter;
    private String uid;
    private RecommendAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_my_recommend);
        binding.toolbar.setTitle("我的推荐");
        binding.toolbar.setOnClickListener(v -> finish());
        binding.listView.setLayoutManager(new LinearLayoutManager(context));
        recommAdapter = new RecommAdapter(R.layout.my_recommend_item,list);
        // Attaches the adapter to the list view; the setAdapter call below gives it the same
        // adapter again.
        recommAdapter.bindToRecyclerView(binding.listView);
        binding.listView.setAdapter(recommAdapter);
        binding.listView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        uid = new PersonManager().getSessionId(context);
        getRecommon(uid);


    }
    /**
     * Fetches the recommended users for the given id. applySchedulers unwraps the Response, so the
     * success action receives the List directly, and failures show the exception message in a
     * toast.
     */
    private void getRecommon(String id){
        Observable<Response<List<Recommend>>> observable =  RetrofitUtil.getInstance().getRetrofit().create(MeApi.class).getRecommonUser(id);
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<List<Recommend>>() {
            @Override
            public void call(List<Recommend> info) {
                // The list is cleared before the null check, so a null reply leaves no old rows in
                // the backing list.
                list.clear();
                if (info != null){
                    list.addAll(info);
                    recommAdapter.notifyDataSetChanged();
                    // The listener is set again on each successful load. It closes over info,
                    // which holds the same rows in the same order as list, so position indexes
                    // both alike.
                    recommAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            Recommend recommend = info.get(position);
                            // Only rows with a count above 0 open the next level; these are the
                            // same rows whose image convert makes visible.
                            if (recommend.getCount() >0){
                                Intent intent = new Intent(MyRecommendActivity.this,MyRecommendTwoActivity.class);
                                intent.putExtra("uid",list.get(position).getId());
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Toast.makeText(context,throwable.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Binds one Recommend to a row: phone, user type, registration time, and an image that is
     * shown only when count is above 0.
     */
    public class RecommAdapter extends BaseQuickAdapter<Recommend, BaseViewHolder> {


        public RecommAdapter(int layoutResId, List<Recommend> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Recommend item) {
            helper.setText(R.id.phone,item.getPhone());
            helper.setText(R.id.type,item.getUserType());
            // The time value is formatted by DateTime.getStrTime and shown after a fixed label.
            helper.setText(R.id.time,"注册时间："+ DateTime.getStrTime(item.getTime()));
            // Registers the recommend view for child clicks, which is what fires onItemChildClick
            // in getRecommon.
            helper.addOnClickListener(R.id.recommend);
            ImageView imageView = helper.getView(R.id.image);
            // GONE rather than INVISIBLE, so rows with a count of 0 also give up the image's
            // space.
            if (item.getCount()>0){
                imageView.setVisibility(View.VISIBLE);
            }else{
                imageView.setVisibility(View.GONE);
            }

        }
    }
}
