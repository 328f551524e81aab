/*
 * Loads the users referred one level further down by the user whose uid arrives in the launching
 * Intent, and lists each user's phone, user type and registration time. onCreate binds the layout,
 * attaches the adapter to the activity's list, reads the uid and calls getRecommon. getRecommon
 * requests the users through MeApi and refills that same list in place, then tells the adapter to
 * redraw. The list object is shared between the activity and the adapter.
 */
package com.melnefen.Benelux.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.melnefen.Benelux.Api.MeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityMyRecommendTwoBinding;
import com.melnefen.Benelux.entity.Recommend;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.DateTime;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MyRecommendTwoActivity extends BaseActivity {

    private ActivityMyRecommendTwoBinding binding;
    private Context context = this;
    private String uid;
    /**
     * The adapter is given this exact list object, so the request callback changes it in place;
     * giving this field a new list would leave the adapter drawing the old one.
     */
    private List<Recommend> list = new ArrayList<>();
    private RecommAdapter recommAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_recommend_two);
        binding.toolbar.setTitle("二级推荐");
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is built before the request starts, so recommAdapter is already set when the
        // callback calls notifyDataSetChanged on it.
        recommAdapter = new RecommAdapter(R.layout.activity_two_recommend,list);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.setAdapter(recommAdapter);
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));

        Intent intent = getIntent();
        // With no Intent no request is made and the list stays empty; a missing "uid" extra is
        // still passed on as null.
        if (intent != null){
          uid =  intent.getStringExtra("uid");
            getRecommon(uid);
        }
    }

    private void getRecommon(String uid) {
        Observable<Response<List<Recommend>>> observable = RetrofitUtil.getInstance().getRetrofit()
                .create(MeApi.class)
                .getRecommonUser(uid);
        // The subscriber's type shows that the composed stream emits the user list itself rather
        // than the Response wrapper, and any error reaches the second action, which shows its
        // message in a toast.
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<List<Recommend>>() {
                    @Override
                    public void call(List<Recommend> info) {
                         // The list is cleared before it is filled so a repeated load cannot show
                         // users twice; a null reply leaves it cleared but does not notify the
                         // adapter.
                         list.clear();
                        if (info!=null){
                            list.addAll(info);
                            recommAdapter.notifyDataSetChanged();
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
     * Binds one Recommend to each row of the row layout passed in, reading straight from the
     * activity's shared list.
     */
    public class RecommAdapter extends BaseQuickAdapter<Recommend,BaseViewHolder>{

        public RecommAdapter(int layoutResId, List<Recommend> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Recommend item) {
            helper.setText(R.id.phone,item.getPhone());
            helper.setText(R.id.type,item.getUserType());
            // The raw time value is formatted by DateTime.getStrTime and shown after a fixed
            // label.
            helper.setText(R.id.time,"注册时间："+DateTime.getStrTime(item.getTime()));
        }
    }
}
