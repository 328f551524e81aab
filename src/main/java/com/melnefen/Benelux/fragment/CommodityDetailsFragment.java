/*
 * Shows one product's details screen: on view creation it fetches the product by goodsId with the
 * session id, fills the banner, price, store row, HTML description and favourite state, and then
 * separately requests the first page of reviews to show the newest one. All purchase controls are
 * wired inside the details success callback, so they exist only after that response arrives and
 * close over the returned ShopDetalis. Two buttons open the same bottom popup for choosing skus
 * and a quantity: one starts ImmediatelyCreateOrderActivity with the details as JSON, the other
 * posts to the cart and finishes the host activity. The fields skuList, detaSkuAdapter, lists and
 * list are shared by both popups, while servId, servName and storeId are filled by the response
 * and read by later clicks.
 */
package com.melnefen.Benelux.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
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

import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.HomeShopActivity;
import com.melnefen.Benelux.activity.ImmediatelyCreateOrderActivity;
import com.melnefen.Benelux.adapter.DetaSkuAdapter;
import com.melnefen.Benelux.databinding.FragmentCommodityDetailsBinding;
import com.melnefen.Benelux.entity.Ealuation;
import com.melnefen.Benelux.entity.ShopDetalis;
import com.melnefen.Benelux.entity.Sku;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.CustomerPopWindow;
import com.melnefen.Benelux.tool.DateTime;
import com.melnefen.Benelux.tool.Decimal;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.youth.banner.loader.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class CommodityDetailsFragment extends BaseFragment {
    /**
     * Assigned in onCreateView before any request starts; every network callback writes into it.
     */
    private FragmentCommodityDetailsBinding binding;
    private String goodsId;
    /**
     * Backs detaSkuAdapter; refilled from the response each time a popup opens, and its size is
     * the number of sku groups the user must choose from.
     */
    private List<Sku> skuList = new ArrayList<>();
    /**
     * Set to null when a popup is cancelled and rebuilt over the same skuList on the next open; a
     * commit leaves it in place, so it is then reused.
     */
    private DetaSkuAdapter detaSkuAdapter;
    private boolean isClear = false;
    /**
     * Chosen sku values joined with two trailing spaces each, e.g. values "Red" and "XL" give "Red
     * XL  "; sent as the sku parameter.
     */
    private String list;
    /**
     * Last selection the adapter reported; starts empty in bindsView, so committing before any
     * pick fails the size check whenever skus exist.
     */
    private List<Sku> lists;
    /**
     * servId and servName stay null until a response with a business arrives, so the service
     * button does nothing before then.
     */
    private String servId;
    private String servName;
    /**
     * Business id from the response; stays null when the product has no business, which makes
     * add-to-cart show a toast instead of posting.
     */
    private String storeId;

    /**
     * Fragments the system recreates go through this constructor; goodsId is then read from the
     * saved arguments in onCreateView.
     */
    public CommodityDetailsFragment() {
    }

    /**
     * goodsId is also kept in the arguments, from which a fragment the system recreates reads it
     * back; it is passed unchanged to every request.
     */
    public CommodityDetailsFragment(String goodsId) {
        this.goodsId = goodsId;
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must have been set, as the one-argument constructor does, before the view is
        // created.
        goodsId = getArguments().getString("goodsId");
        // Inflated with attachToRoot false because the framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_commodity_details, container, false);
        bindsView();
        return binding.getRoot();
    }

    private void bindsView() {
        lists = new ArrayList<>();
        // Makes the banner a square as wide as the screen, e.g. 1080 px wide gives 1080 x 1080;
        // the cast requires the banner's parent to be a LinearLayout.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.banner.getLayoutParams();
        params.width = width;
        params.height = width;
        binding.banner.setLayoutParams(params);
        //自定义适配器
        detaSkuAdapter = new DetaSkuAdapter(getActivity(), skuList);
        binding.customerservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //连接聊天界面，获得店铺聊天界面的信息
                if (!TextUtils.isEmpty(servId) && !TextUtils.isEmpty(servName)) {
                    Log.e("Commdity", servId + ".........." + servName);
                    // Runs only after the details response has supplied both the business user id
                    // and name.
                    RongIM.getInstance().startPrivateChat(getActivity(), servId, servName);
                }
            }
        });
        //收藏商品接口
        binding.shouchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Success only ever marks the button selected; nothing here clears it.
                getNetCollectGoods();
            }
        });
        // Started last, after binding and adapter exist, because the success callback uses both.
        getNet(goodsId);
    }

    //添加购物车接口
    private void getCommit(String userId, String goodsId, String streld, String sku, String count) {
        // Posts one cart line. Whatever code the composed stream emits, the success toast shows
        // and the host activity is finished; errors are only logged.
        Observable<Response> observable =
                RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getAddShoppingCart(userId, goodsId, streld, sku, count);
        observable.compose(RxJavaUtil.applySchedulersForCode()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                ToastUtil.showShortToast(getActivity(), "添加购物车成功");
                getActivity().finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("throwable", " -" + throwable);
            }
        });
    }

    /**
     * Loads the details and, on success, populates the views and installs the buy and cart
     * listeners. The review request at the end is issued right after subscribing, not after this
     * response, so both requests run at once.
     */
    private void getNet(String id) {
        Observable<Response<ShopDetalis>> observable =
                RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getShopDetails(id, new PersonManager().getSessionId(getActivity()));
        observable.compose(RxJavaUtil.<ShopDetalis>applySchedulers()).subscribe(new Action1<ShopDetalis>() {
            @Override
            public void call(final ShopDetalis shopDetalis) {
                //处理获取的数据
                if (shopDetalis != null) {
                    // Without a business the two store rows are hidden, so their click handlers,
                    // which dereference getBusiness(), cannot be reached.
                    if (shopDetalis.getBusiness() != null) {
                        servId = shopDetalis.getBusiness().getUserId();
                        servName = shopDetalis.getBusiness().getName();
                        binding.bzName.setText(shopDetalis.getBusiness().getName());
                        String type = shopDetalis.getBusiness().getType();
                        //自营，品牌
                        if (type.contains("自")) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.ziying);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            binding.bzName.setCompoundDrawables(null, null, drawable, null); //设置右图标
                        } else if (type.equals("品")) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.pingpai);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            binding.bzName.setCompoundDrawables(null, null, drawable, null); //设置右图标
                        }
                        binding.bzCount.setText("销量" + shopDetalis.getBusiness().getCount());
                        // Kept for the add-to-cart commit, which refuses to post without it.
                        storeId = shopDetalis.getBusiness().getId();
                    } else {
                        binding.dianpu.setVisibility(View.GONE);
                        binding.dianpuSmiss.setVisibility(View.GONE);
                    }


                    binding.name.setText(shopDetalis.getGoods().getName());
                    binding.price.setText(shopDetalis.getGoods().getPrice());
                    binding.stroce.setText("获得贡献度:" + Decimal.setFormat(shopDetalis.getGoods().getBackPercent()));
                    binding.express.setText(shopDetalis.getGoods().getExpressPrice());

                    binding.moneyPay.setText("月售" + shopDetalis.getGoods().getSaleCount() + "件");
                    binding.shopEa.setText("商品评价（" + shopDetalis.getAccessCount() + ")");
                    //获取的商品图片轮播图

                    String[] temp = shopDetalis.getGoods().getImages().split(";");
                    // Also used by both popups, which show entry 0 as their thumbnail.
                    final List<Object> imageViews = new ArrayList<Object>();
                    for (int i = 0; i < temp.length; i++) {
                        Log.e("image", "1---" + temp[i]);
                        imageViews.add(temp[i]);
                    }

                    binding.banner.setImages(imageViews).setImageLoader(new GildeImageLoader()).start();

                    //获取商品详情图片
                    binding.webView.loadDataWithBaseURL("file://", getHtmlData(shopDetalis.getGoods().getDetail()), "text/html", "utf-8", "about:blank");
// 通知Native布局实际尺寸
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    // Measured with UNSPECIFIED in both directions so the view reports its full
                    // content size rather than a size limited by its parent.
                    binding.webView.measure(w, h);

                    //点击店铺跳到店铺
                    binding.dianpu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), HomeShopActivity.class);
                            intent.putExtra("id", shopDetalis.getBusiness().getId());
                            startActivity(intent);
                        }
                    });

                    binding.dianpuSmiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), HomeShopActivity.class);
                            intent.putExtra("id", shopDetalis.getBusiness().getId());
                            startActivity(intent);
                        }
                    });


                    // Buy-now button: opens the sku popup and, on commit, goes to order creation
                    // instead of the cart.
                    binding.textView4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // A fresh popup view and window are built on every click, anchored to
                            // the favourite button at the bottom of the screen.
                            final View pop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_buy_car, null);
                            final CustomerPopWindow popWindow = new CustomerPopWindow(getActivity(), pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                    binding.shouchang,
                                    Gravity.BOTTOM, 2, 0, 0);
                            ImageView image = (ImageView) pop.findViewById(R.id.image);
                            ImageView cancel = (ImageView) pop.findViewById(R.id.cancel);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popWindow.dismiss();

                                    if (detaSkuAdapter != null) {
                                        // Dropping the adapter makes the next open build a new one
                                        // over the same skuList.
                                        detaSkuAdapter = null;
                                    }
                                }
                            });
                            ImageView minus = (ImageView) pop.findViewById(R.id.minus);
                            ImageView add = (ImageView) pop.findViewById(R.id.add);
                            final EditText number = (EditText) pop.findViewById(R.id.number);
                            Button commit = (Button) pop.findViewById(R.id.commit);
                            // Rebuilt here when an earlier cancel cleared it.
                            if (detaSkuAdapter == null) {
                                detaSkuAdapter = new DetaSkuAdapter(getActivity(), skuList);
                            }
                            RecyclerView recyclerView = (RecyclerView) pop.findViewById(R.id.sku_recy);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            recyclerView.setAdapter(detaSkuAdapter);
                            // Cleared before adding so repeated opens do not duplicate the groups;
                            // a product with no skus leaves skuList as it was, and getSkus() must
                            // not be null.
                            if (shopDetalis.getSkus().size() != 0) {
                                skuList.clear();
                                skuList.addAll(shopDetalis.getSkus());
                                detaSkuAdapter.notifyDataSetChanged();
                            }

                            Glide.with(getActivity()).load(imageViews.get(0)).into(image);

                            // Quantity always starts at 1 for each newly opened popup.
                            number.setText(String.valueOf(1));
                            minus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击时减少一；
                                    if (number.length() > 0 && Integer.valueOf(number.getText().toString()) > 1) {
                                        number.setText(String.valueOf(Integer.valueOf(number.getText().toString()) - 1));
                                    }

                                }
                            });

                            add.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击时多加一；
                                    number.setText(String.valueOf((number.length() > 0 ? Integer.valueOf(number.getText().toString()) : 0) + 1));
                                }
                            });
                            // The adapter calls this with the current selection; the joined text
                            // becomes the sku string sent on commit.
                            detaSkuAdapter.setLookData(new DetaSkuAdapter.OnClickPay() {
                                @Override
                                public void LookData(List<Sku> sku) {
                                    String ct = "";
                                    for (int i = 0; i < sku.size(); i++) {
                                        ct += sku.get(i).getSkuValue() + "  ";
                                    }
                                    // Keeps the adapter's list itself, whose size is compared with
                                    // skuList on commit.
                                    lists = sku;
                                    list = ct;
                                }
                            });
                            commit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The popup closes before validation, so an incomplete
                                    // selection shows the toast and the user must reopen it.
                                    popWindow.dismiss();
                                    if (skuList.size() > 0) {
                                        // Every sku group must have a chosen value: the selection
                                        // count has to equal the group count, e.g. 1 of 2 chosen
                                        // shows the toast.
                                        if (lists.size() == skuList.size()) {
                                            Intent intent = new Intent(getActivity(), ImmediatelyCreateOrderActivity.class);
                                            String shopDe = new Gson().toJson(shopDetalis.getGoods());
                                            // The whole response, not only the goods, is passed on
                                            // as JSON under "list"; the quantity is passed as
                                            // text.
                                            intent.putExtra("list", new Gson().toJson(shopDetalis));
                                            intent.putExtra("number", number.getText().toString());
                                            intent.putExtra("sku", list);
                                            startActivity(intent);
                                        } else {
                                            ToastUtil.showShortToast(getActivity(), "请选择未选择项");
                                        }
                                    } else {
                                        // A product without skus goes straight to order creation
                                        // with no "sku" extra.
                                        Intent intent = new Intent(getActivity(), ImmediatelyCreateOrderActivity.class);
                                        String shopDe = new Gson().toJson(shopDetalis.getGoods());
                                        intent.putExtra("list", new Gson().toJson(shopDetalis));
                                        intent.putExtra("number", number.getText().toString());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    });


                    // Cart button: same popup as buy-now, but commit posts to the cart through
                    // getCommit.
                    binding.addBuyCar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final View pop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_buy_car, null);
                            final CustomerPopWindow popWindow = new CustomerPopWindow(getActivity(), pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                    binding.shouchang,
                                    Gravity.BOTTOM, 2, 0, 0);
                            ImageView image = (ImageView) pop.findViewById(R.id.image);
                            // Thumbnail is the first banner image, as in the buy-now popup.
                            Glide.with(getActivity()).load(imageViews.get(0)).into(image);
                            ImageView cancel = (ImageView) pop.findViewById(R.id.cancel);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popWindow.dismiss();
                                    if (detaSkuAdapter != null) {
                                        detaSkuAdapter = null;
                                    }
                                }
                            });
                            ImageView minus = (ImageView) pop.findViewById(R.id.minus);
                            ImageView add = (ImageView) pop.findViewById(R.id.add);
                            final EditText number = (EditText) pop.findViewById(R.id.number);
                            Button commit = (Button) pop.findViewById(R.id.commit);

                            if (detaSkuAdapter == null) {
                                detaSkuAdapter = new DetaSkuAdapter(getActivity(), skuList);
                            }
                            RecyclerView recyclerView = (RecyclerView) pop.findViewById(R.id.sku_recy);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            recyclerView.setAdapter(detaSkuAdapter);

                            if (shopDetalis.getSkus().size() != 0) {
                                skuList.clear();
                                skuList.addAll(shopDetalis.getSkus());
                                detaSkuAdapter.notifyDataSetChanged();
                            }
                            number.setText(String.valueOf(1));
                            minus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击时减少一；
                                    if (number.length() > 0 && Integer.valueOf(number.getText().toString()) > 1) {
                                        number.setText(String.valueOf(Integer.valueOf(number.getText().toString()) - 1));
                                    }

                                }
                            });

                            add.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击时多加一；
                                    number.setText(String.valueOf((number.length() > 0 ? Integer.valueOf(number.getText().toString()) : 0) + 1));
                                }
                            });

                            //匿名监听器
                            detaSkuAdapter.setLookData(new DetaSkuAdapter.OnClickPay() {
                                @Override
                                public void LookData(List<Sku> sku) {
                                    String ct = "";
                                    for (int i = 0; i < sku.size(); i++) {
                                        ct += sku.get(i).getSkuValue() + "  ";
                                    }
                                    lists = sku;
                                    list = ct;
                                }
                            });

                            commit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击添加购物车接口
                                    popWindow.dismiss();
                                    // Products without a business have no storeId, so the cart
                                    // request needs one before it is sent.
                                    if (!TextUtils.isEmpty(storeId)) {
                                        // The session id from PersonManager is sent as the user
                                        // id, the same value getNet sends.
                                        String userId = new PersonManager().getSessionId(getActivity());
                                        if (skuList.size() > 0) {
                                            if (lists.size() == skuList.size()) {
                                                // The goods id comes from the constructor (kept in
                                                // the arguments), not from the response.
                                                getCommit(userId, goodsId, storeId, list, number.getText().toString());
                                            } else {
                                                ToastUtil.showShortToast(getActivity(), "请选择未选择项");
                                            }
                                        } else {
                                            // With no sku groups a single space is sent as the sku
                                            // value.
                                            getCommit(userId, goodsId, storeId, " ", number.getText().toString());
                                        }
                                    } else {
                                        ToastUtil.showShortToast(getActivity(), "该商品没有商铺,请联系客服");
                                    }
                                }
                            });


                        }
                    });

                    // "0" clears and "1" sets the favourite state; any other value leaves it
                    // unchanged, and a null value would throw here.
                    String type = shopDetalis.getIsCollect();
                    Log.e("tag", "---" + shopDetalis.getIsCollect());
                    if (type.equals("0")) {
                        binding.shouchang.setSelected(false);
                    } else if (type.equals("1")) {
                        binding.shouchang.setSelected(true);
                    }
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("throwable", " -" + throwable);
            }
        });
        // Fixed to page 1; only the first review of that page is ever shown.
        getEvaluste(goodsId, "1");
    }

    /**
     * Wraps a body fragment in a page whose viewport is the device width with zoom disabled, and
     * whose CSS caps each image at 100% width so wide images scale down. The body text is inserted
     * unchanged.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> " +
                "<style>img{max-width:100% !important; width:auto; height:auto;}" +
                "</style>" +
                "</head>";
        return "<html>" + head + "<body style:'height:auto;max-width: 100%; width:auto;'>" + bodyHTML + "</body></html>";
    }

    /**
     * @param goodsId 商品id
     * @param page    页码
     */
    //商品评价接口
    private void getEvaluste(String goodsId, String page) {

        // Shows only the first review; a null or empty list leaves the review views as laid out.
        Observable<Response<List<Ealuation>>> observable =
                RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getGoodAssess(goodsId, page);
        observable.compose(RxJavaUtil.<List<Ealuation>>applySchedulers()).subscribe(new Action1<List<Ealuation>>() {
            @Override
            public void call(List<Ealuation> evaluates) {
                if (evaluates != null) {
                    if (evaluates.size() > 0) {
                        String image = evaluates.get(0).getHeadImage();
                        if (TextUtils.isEmpty(image)) {
                            // Without a head image the bundled default picture is set as
                            // background instead of loading one.
                            binding.shopHeander.setBackgroundResource(R.mipmap.man_big);
                        } else {
                            Glide.with(getActivity()).load(evaluates.get(0).getHeadImage()).into(binding.shopHeander);
                        }
                        //名字
                        String name = evaluates.get(0).getRealName();
                        // A blank reviewer name is shown as "匿名".
                        if (TextUtils.isEmpty(name)) {
                            binding.user.setText("匿名");
                        } else {
                            binding.user.setText(evaluates.get(0).getRealName());
                        }

                        // The review time goes through DateTime.getStrTime before display.
                        binding.date.setText(DateTime.getStrTime(evaluates.get(0).getCreateTime()));
                        // The remarks line shows the sku text stored with the review.
                        binding.remarks.setText(evaluates.get(0).getSku());
                        binding.content.setText(evaluates.get(0).getContent());
                    }
                }


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("throwable", " -" + throwable);
            }
        });
    }

    //收藏商品接口
    private void getNetCollectGoods() {
        // The session id is the user id for favouriting, as for the cart.
        String userId = new PersonManager().getSessionId(getActivity());
        Observable<Response> observable =
                RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getCollectGoods(userId, goodsId);
        observable.compose(RxJavaUtil.<Integer>applySchedulersForCode()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // Only a code of 0 selects the button; other codes and failures leave it as it
                // was.
                if (integer == 0) {
                    Log.e("tag", "1----------");
                    binding.shouchang.setSelected(true);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("throwable", " -" + throwable);
            }
        });
    }


    /**
     * 商品图片轮播图加载器
     */
    public class GildeImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(path).into(imageView);
        }
    }


}
