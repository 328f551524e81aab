/*
 * Shows the detail screen for one goods item. onCreateView reads the goods id from the arguments,
 * inflates the data-bound layout and calls bindsView, which sizes the banner, wires the buttons
 * and starts the detail and evaluation requests. The detail response fills the text views, banner
 * and web view, refills the shared skuList behind detaSkuAdapter, and installs the buy handler
 * that opens a bottom pop-up with quantity controls and the SKU list. Confirming the pop-up starts
 * MoreCreateOrderActivity with the goods as JSON and the typed quantity, while the collect button
 * sends its own request.
 */
package com.melnefen.Benelux.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.content.Intent;

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.MoreCreateOrderActivity;
import com.melnefen.Benelux.adapter.DetaSkuAdapter;
import com.melnefen.Benelux.databinding.FragmentCommodityDetailsMoreBinding;
import com.melnefen.Benelux.entity.Ealuation;
import com.melnefen.Benelux.entity.Groups;
import com.melnefen.Benelux.entity.Sku;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.CustomerPopWindow;
import com.melnefen.Benelux.tool.DateTime;
import com.melnefen.Benelux.tool.Decimal;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.youth.banner.loader.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MoreCommodityDetailsFragment extends BaseFragment {
    FragmentCommodityDetailsMoreBinding binding;
    DetaSkuAdapter detaSkuAdapter;
    /**
     * Receives the SKU list passed back by the adapter's LookData callback, which is registered
     * each time the buy pop-up opens.
     */
    List<Sku> list = new ArrayList<>();
    /**
     * Handed by reference to DetaSkuAdapter in bindsView, so getNet clears and refills this same
     * list rather than replacing it, then notifies the adapter.
     */
    List<Sku> skuList = new ArrayList<>();
    private String goodsId;
    private String servId;
    private String servName;

    public MoreCommodityDetailsFragment() {
    }

    /**
     * The id is stored in the arguments bundle because the framework restores arguments when it
     * recreates a fragment through the no-argument constructor, and onCreateView reads the id back
     * from there.
     */
    public MoreCommodityDetailsFragment(String goodsId) {
        this.goodsId = goodsId;
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        setArguments(bundle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The id is re-read here so the recreated-fragment path, where the field was never set,
        // still gets it.
        goodsId = getArguments().getString("goodsId");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_commodity_details_more, container, false);
        bindsView();
        return binding.getRoot();
    }

    private void bindsView() {
        // The banner is made square at full screen width, e.g. a 1080 px wide screen gives a 1080
        // by 1080 banner; the cast requires the banner's parent to be a LinearLayout.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.banner.getLayoutParams();
        params.width = width;
        params.height = width;
        binding.banner.setLayoutParams(params);
        // The adapter must exist before getNet's response arrives, because that subscriber
        // notifies it and attaches it to the pop-up's RecyclerView.
        detaSkuAdapter = new DetaSkuAdapter(getActivity(), skuList);
        binding.moreservice.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(servId) && !TextUtils.isEmpty(servName)) {
                Log.e("Commdity", servId + ".........." + servName);
                RongIM.getInstance().startPrivateChat(getActivity(), servId, servName);

            }
        });
        // The detail and evaluation requests run independently, and evaluations are asked for page
        // "1".
        getNet(goodsId);
        getEvaluste(goodsId,"1");
        binding.shouchang.setOnClickListener(v -> {
            getNetCollectGoods();
        });

    }

    private void getNet(String id) {
      Observable<Response<Groups>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class)
              .getDetails(id,new PersonManager().getSessionId(getActivity()));
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(shopDetalis -> {
                    if (shopDetalis != null) {
                        // SKUs are replaced only when the response carries at least one; an empty
                        // SKU list leaves earlier entries in place.
                        if (shopDetalis.getSkus().size() != 0) {
                            skuList.clear();
                            skuList.addAll(shopDetalis.getSkus());
                            detaSkuAdapter.notifyDataSetChanged();

                        }


                        binding.name.setText(shopDetalis.getGoods().getName());
                        binding.price.setText(shopDetalis.getGoods().getDiscountPrice());
                        // The label is followed by the discount price as formatted by
                        // Decimal.setFormat.
                        binding.stroce.setText("获得贡献度:" + Decimal.setFormat(shopDetalis.getGoods().getDiscountPrice()));
                        binding.deposit.setText(shopDetalis.getGoods().getBookPrice());
                        // Only the paint is changed here to strike the text through; this handler
                        // sets no text on oldMoney.
                        binding.oldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        binding.endDate.setText(DateTime.getStrTime(shopDetalis.getGoods().getEndTime()));
                        // The images field is a semicolon-separated list, e.g. "a.jpg;b.jpg" gives
                        // two banner entries; the first entry also becomes the pop-up thumbnail.
                        String[] temp = shopDetalis.getGoods().getImages().split(";");
                        final List<Object> imageViews = new ArrayList<>();
                        for (int i = 0; i < temp.length; i++) {
                            imageViews.add(temp[i]);
                        }

                        Log.e("tag", "1---" + shopDetalis.getIsCollect());

                        // Each banner entry is a plain string that GildeImageLoader passes to
                        // Glide.
                        binding.banner.setImages(imageViews).setImageLoader(new GildeImageLoader()).start();
                        binding.webView.loadDataWithBaseURL("file://", getHtmlData(shopDetalis.getGoods().getDetail()), "text/html", "utf-8", "about:blank");
                        // Both specs are UNSPECIFIED with size 0, so the measure call lets the web
                        // view report its natural size without a parent limit.
                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                        binding.webView.measure(w, h);
                        // The buy handler is installed only after the detail arrives, because it
                        // closes over shopDetalis and imageViews; each click inflates a new
                        // pop-up.
                        binding.commit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View pop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_buy_car, null);
                                // The pop-up is shown against binding.layout at the bottom and
                                // spans the full width, with height wrapping its content.
                                CustomerPopWindow popWindow = new CustomerPopWindow(getActivity(), pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, binding.layout, Gravity.BOTTOM, 2, 0, 0);
                                ImageView cancel = pop.findViewById(R.id.cancel);
                                ImageView image = pop.findViewById(R.id.image);
                                cancel.setOnClickListener((View v1) -> {
                                    popWindow.dismiss();
                                });
                                ImageView minus = pop.findViewById(R.id.minus);
                                final ImageView add = pop.findViewById(R.id.add);
                                Glide.with(getActivity()).load(imageViews.get(0)).into(image);
                                final EditText number = pop.findViewById(R.id.number);
                                Button commit = pop.findViewById(R.id.commit);
                                RecyclerView recyclerView = pop.findViewById(R.id.sku_recy);//规格
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                // Every pop-up reuses the same adapter and skuList, so the SKU
                                // rows reflect the latest detail response.
                                recyclerView.setAdapter(detaSkuAdapter);

                                // The quantity starts at 1 each time the pop-up opens.
                                number.setText(String.valueOf(1));
                                minus.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The quantity never drops below 1 through this button; a
                                        // cleared field goes back to 1.
                                        if (TextUtils.isEmpty(number.getText())) {
                                            number.setText(String.valueOf(1));
                                        } else if (Integer.valueOf(number.getText().toString()) > 1) {
                                            // Only values above 1 are decreased, e.g. "3" becomes
                                            // "2" while "1" stays "1".
                                            number.setText(String.valueOf(Integer.valueOf(number.getText().toString()) - 1));
                                        }
                                    }
                                });
                                add.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // No upper limit is applied when increasing; a cleared field
                                        // counts as 0.
                                        number.setText(String.valueOf(TextUtils.isEmpty(number.getText()) ? 1
                                                : Integer.valueOf(number.getText().toString()) + 1));
                                    }
                                });
                                commit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The pop-up is dismissed before the order screen starts.
                                        // The extras are the goods as JSON under "list" and the
                                        // quantity text, exactly as typed, under "number".
                                        popWindow.dismiss();
                                        Intent intent = new Intent(getActivity(), MoreCreateOrderActivity.class);
                                        new Gson().toJson(shopDetalis.getGoods());
                                        intent.putExtra("list", new Gson().toJson(shopDetalis.getGoods()));
                                        intent.putExtra("number", number.getText().toString());
                                        startActivity(intent);
                                    }
                                });
                                // Registering here replaces any callback from an earlier pop-up,
                                // and the selected SKUs end up in the list field.
                                detaSkuAdapter.setLookData(new DetaSkuAdapter.OnClickPay() {
                                    @Override
                                    public void LookData(List<Sku> orderId) {
                                        Log.e("tag", "a.............");
                                        list = orderId;

                                    }
                                });

                            }
                        });
                        // IsCollect "0" clears the collect button's selected state and "1" sets
                        // it; any other value leaves the state unchanged.
                        String type = shopDetalis.getIsCollect();
                        if (type.equals("0")) {
                            binding.shouchang.setSelected(false);
                        } else if (type.equals("1")) {
                            binding.shouchang.setSelected(true);
                        }


                    }
                }, throwable -> Log.e("throwable", " -" + throwable));
    }

    /**
     * Wraps the body in a full page whose viewport meta fits the device width and whose style caps
     * images at 100% width, so wide images scale down to the web view instead of overflowing.
     */
    final String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width:100% !important; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body style:'height:auto;max-width: 100%; width:auto;'>" + bodyHTML + "</body></html>";
    }

    /**
     * Banner loader that hands each path object straight to Glide for the given ImageView.
     */
    public class GildeImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);

        }
    }

    private void getEvaluste(String goodsId,String page) {
       Observable<Response<List<Ealuation>>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class)
              .getGoodAssess(goodsId,page);
        // Only the first evaluation fills the reviewer avatar, name, date, SKU and content views,
        // while the count label uses the size of the returned page.
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(evaluates -> {
            if (evaluates != null) {
                Glide.with(getActivity()).load(evaluates.get(0).getHeadImage()).into(binding.shopHeander);
                binding.user.setText(evaluates.get(0).getRealName());
                binding.date.setText(DateTime.getStrTime(evaluates.get(0).getCreateTime()));
                binding.remarks.setText(evaluates.get(0).getSku());
                binding.content.setText(evaluates.get(0).getContent());
                binding.shopEa.setText("商品评价(" + evaluates.size() + ")");
            }


        }, throwable -> Log.e("throwable", " -" + throwable));
    }

    /**
     * Sends the collect request for this goods id, passing the session id as the user argument.
     */
    private void getNetCollectGoods() {

        String userId = new PersonManager().getSessionId(getActivity());
     Observable<Response> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class)
              .getCollectGoods(userId, goodsId);
        // The composed stream emits a code. Only 0 marks the button selected, and this method
        // never clears the selection.
        observable.compose(RxJavaUtil.applySchedulersForCode()).
                subscribe(integer -> {
                    if (integer == 0) {
                        binding.shouchang.setSelected(true);
                    }
                }, throwable -> Log.e("throwable", " -" + throwable));
    }


}
