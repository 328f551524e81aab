/*
 * Confirms and pays for a single item bought directly. The item JSON, SKU and count come from the
 * launching Intent, and a background call fetches the delivery fee to build the subtotal. The user
 * can lower the amount due by spending points and contribution, either by typing or with
 * plus/minus buttons. The payable amount lives in the money text view; the watchers, the click
 * handler and the fee task all read and rewrite it, and the first two parse the subtotal the fee
 * task writes. Submitting signs the order fields and posts them through Retrofit. When the reply
 * asks for cash, a second call fetches an order string, the Alipay SDK pays on a worker thread,
 * and the handler reports the result on the main thread.
 */
package com.melnefen.Benelux.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.melnefen.Benelux.Api.AddressApi;
import com.melnefen.Benelux.Api.BuyCarApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityImmediatelyCreateOrderBinding;
import com.melnefen.Benelux.entity.Address;
import com.melnefen.Benelux.entity.BuyPayOrder;
import com.melnefen.Benelux.entity.CreateOrder;
import com.melnefen.Benelux.entity.LineDown;
import com.melnefen.Benelux.entity.OrderItems;
import com.melnefen.Benelux.entity.ShopDetalis;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.ASCIISortUtil;
import com.melnefen.Benelux.tool.AuthResult;
import com.melnefen.Benelux.tool.Decimal;
import com.melnefen.Benelux.tool.Md5Helper;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PayResult;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.PersonType;
import com.melnefen.Benelux.tool.ProgressDialogBuilder;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 立即购买生成订单
 */
public class ImmediatelyCreateOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Data binding for the layout; most views are reached through it, while the deduction controls
     * and the contribution balance are looked up with findViewById in bindsView.
     */
    private ActivityImmediatelyCreateOrderBinding binding;
    /**
     * Buttons that step the points (integral) and contribution amounts by one unit; their counts
     * are kept in detalis and written back to the entry fields after each click.
     */
    private ImageView minuesIntegral, addIntegral, minusContribution, addContribution;
    private EditText integral, contribution;
    // 得到商品的总数
    private String number;
    /**
     * Shows the contribution balance read from the stored profile under availableScore, and caps
     * what can be typed or added for contribution; binding.stroce plays the same role for points.
     */
    private TextView stroces;
    /**
     * Parsed from the Intent, and also used as scratch state: price and priceC hold the last
     * payable amount each watcher computed, while dintegral and contribution hold the button step
     * counts.
     */
    private ShopDetalis detalis;
    private double pay;
    /**
     * Set to the subtotal once the delivery fee arrives.
     */
    private double payMoney = 0;
    private String exStr;
    private ProgressDialog pDialog;
    /**
     * Same subtotal text that the fee task writes into binding.xiaoji.
     */
    private String xiaojiStr;
    /**
     * Filled by AlipayTask in the background and read by the payment thread, which starts only
     * after that task has finished.
     */
    private String orderString;
    /**
     * Message codes that tell the handler which SDK result it has received.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The SDK hands back its result as one raw string, which PayResult splits into
                    // status and info.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ImmediatelyCreateOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success the screen closes; on any other status it stays open so the
                        // user can try again.
                        finish();
                    } else {
                        Toast.makeText(ImmediatelyCreateOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Expects msg.obj to be a Map of result fields, unlike the pay branch, which
                    // takes a String; both outcomes show the auth code.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(ImmediatelyCreateOrderActivity.this,
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ImmediatelyCreateOrderActivity.this,
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The layout must be set before bindsView, because bindsView finds views and starts the fee
     * task. The default address then loads on its own in parallel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_immediately_create_order);
        binding.toolbar.setTitle("确认订单");
        binding.toolbar.setOnClickListener(v -> finish());
        bindsView();
        MyAddress();
    }

    /**
     * Wires up the deduction controls, fills the goods section from the Intent extras, starts the
     * fee request and attaches the two watchers that recompute the amount to pay.
     */
    private void bindsView() {
        pDialog = ProgressDialogBuilder.create(this, false);
        minuesIntegral = (ImageView) findViewById(R.id.minuesIntegral);
        addIntegral = (ImageView) findViewById(R.id.addIntegral);
        integral = (EditText) findViewById(R.id.integral);
        minusContribution = (ImageView) findViewById(R.id.minusContribution);
        addContribution = (ImageView) findViewById(R.id.addContribution);
        contribution = (EditText) findViewById(R.id.contribution);
        addIntegral.setOnClickListener(this);
        minuesIntegral.setOnClickListener(this);
        minusContribution.setOnClickListener(this);
        addContribution.setOnClickListener(this);
        stroces = (TextView) findViewById(R.id.stroces);
        //购买商品数量
        number = getIntent().getStringExtra("number");
        // Every later step dereferences detalis, so the list extra must hold ShopDetalis JSON.
        detalis = new Gson().fromJson(getIntent().getStringExtra("list"), new TypeToken<ShopDetalis>() {
        }.getType());
        detalis.getBusiness();
        if (detalis.getBusiness() != null) {
            binding.storeName.setText(detalis.getBusiness().getName());
            // A type of "2" or "3" picks a badge icon beside the store name; any other value shows
            // none.
            String type = detalis.getBusiness().getType();
            if (type.equals("2")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ziying);
                binding.storeName.setCompoundDrawables(null, null, drawable, null);
            } else if (type.equals("3")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.pingpai);
                binding.storeName.setCompoundDrawables(null, null, drawable, null);
            }
        }
        String sku = getIntent().getStringExtra("sku");
        binding.goodsSize.setText(sku);
        // Images are a semicolon-separated list; the first one is shown as the thumbnail, and the
        // whole string goes into the order item.
        String[] temp = detalis.getGoods().getImages().split(";");
        Glide.with(this).load(temp[0]).into(binding.goodsImage);
        binding.goodsName.setText(detalis.getGoods().getName());
        binding.goodsPrice.setText(detalis.getGoods().getPrice());
        binding.goodsBuyNum.setText("x" + number);
        // Shows the points balance from the stored profile right away; the fee task sets it again
        // when it finishes.
        String sroce = new PersonType(this).read().get("availableMoney");
        binding.stroce.setText(sroce);
        binding.count.setText("共计" + number + "商品");
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", detalis.getGoods().getId());
        // When this finishes, it fills in the subtotal and the initial amount to pay, which both
        // watchers and onClick parse.
        new ExpressPriceTask().execute(map);
        integral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The subtotal is goods total plus fee, as written by ExpressPriceTask.
                double subtotal = Double.valueOf(binding.xiaoji.getText().toString());
                // When the field is cleared, money falls back to the amount the contribution
                // watcher last stored, or to the full subtotal. Writing "0" back fires this
                // watcher again with text, so the amount is recomputed with zero points.
                if (TextUtils.isEmpty(editable)) {
                    if (detalis.getPriceC() > 0) {
                        binding.money.setText(Decimal.setFormat(String.valueOf(detalis.getPriceC())));
                    } else {
                        binding.money.setText(Decimal.setFormat(String.valueOf(subtotal)));
                    }
                    detalis.setPrice(0);
                    integral.setText("0");
                } else {
                    // Points above the balance only raise a toast and leave money and price
                    // unchanged.
                    if (Float.valueOf(editable.toString()) <= Float.valueOf(binding.stroce.getText().toString())) {
                        // Each point takes 1 off and each contribution unit takes 0.1 off; for
                        // example, subtotal 50, points 10, contribution 30 gives 50 - 10 - 3 = 37.
                        // The result is stored in price for the other watcher to fall back on.
                        float d = (float) subtotal - Float.valueOf(editable.toString()) - Float.valueOf(contribution.getText().toString()) / 10f;
                        detalis.setPrice(d);
                        // A result of zero or below is shown as 0 rather than as a negative
                        // amount.
                        if (d > 0) {
                            binding.money.setText(Decimal.setFormat(String.valueOf(d)));
                        } else {
                            binding.money.setText("0");
                        }
                    } else {
                        ToastUtil.showShortToast(ImmediatelyCreateOrderActivity.this, "输入的值必须小于当前最大积分");
                    }
                }
            }
        });
        contribution.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                double subtotal = Double.valueOf(binding.xiaoji.getText().toString());
                // Mirrors the points watcher: clearing falls back to the amount stored by the
                // points watcher, then writing "0" fires a recompute with no contribution.
                if (TextUtils.isEmpty(editable)) {
                    if (detalis.getPrice() > 0) {
                        binding.money.setText(Decimal.setFormat(String.valueOf(detalis.getPrice())));
                    } else {
                        binding.money.setText(Decimal.setFormat(String.valueOf(subtotal)));
                    }
                    detalis.setPriceC(0);
                    contribution.setText("0");
                } else {
                    // A negative value skips every update, including the limit check.
                    if (Float.valueOf(editable.toString()) >= 0) {
                        if (Float.valueOf(editable.toString()) <= Float.valueOf
                                (stroces.getText().toString())) {
                            // Example: subtotal 20, contribution 50, points 12 gives 20 - 5 - 12 =
                            // 3, which is stored in priceC.
                            float d = (float) subtotal - Float.valueOf(editable.toString()) / 10f - Float.valueOf(integral.getText().toString());
                            detalis.setPriceC(d);
                            if (d > 0) {
                                binding.money.setText(Decimal.setFormat(String.valueOf(d)));
                            } else {
                                binding.money.setText("0");
                            }
                        } else {
                            ToastUtil.showShortToast(ImmediatelyCreateOrderActivity.this, "输入的值必须小于当前最大贡献");
                        }
                    }
                }
            }
        });
    }

    /**
     * Each branch adjusts money by one step, ±1 for points or ±0.1 for contribution. Rewriting
     * both fields at the end then fires the watchers, which recompute money from the subtotal and
     * the field values.
     */
    @Override
    public void onClick(View view) {
        // Both balances are parsed on every click, whichever button was pressed.
        double dstroce = Double.valueOf(binding.stroce.getText().toString());
        double cStroce = Double.valueOf(stroces.getText().toString());
        switch (view.getId()) {
            //积分减
            case R.id.minuesIntegral:
                // Stepping down only happens while the count is positive, so the count never goes
                // below zero.
                if (detalis.getDintegral() > 0) {
                    Double d = Double.valueOf(binding.money.getText().toString()) + 1;
                    binding.money.setText(Decimal.setFormat(String.valueOf(d)));
                    detalis.setDintegral(detalis.getDintegral() - 1);
                }
                break;
            //积分加
            case R.id.addIntegral:
                // Once nothing is left to pay, adding points returns early, so the fields are not
                // rewritten either.
                if (Double.valueOf(binding.money.getText().toString()) == 0) {
                    return;
                }
                // The cap is the whole-number part of the balance; a balance of 12.5 allows at
                // most 12 points.
                if (detalis.getDintegral() < (int) dstroce) {
                    detalis.setDintegral(detalis.getDintegral() + 1);
                    Double d = Double.valueOf(binding.money.getText().toString()) - 1;
                    if (d > 0) {
                        binding.money.setText(Decimal.setFormat(String.valueOf(d)));
                    } else {
                        binding.money.setText("0");
                    }
                } else {
                    ToastUtil.showShortToast(this, "已到最大积分");
                }
                break;
            //贡献减
            case R.id.minusContribution:
                if (detalis.getContribution() > 0) {
                    // One contribution unit is worth 0.1, ten times less than a point.
                    Double d = Double.valueOf(binding.money.getText().toString()) + 0.1;
                    binding.money.setText(Decimal.setFormat(String.valueOf(d)));
                    detalis.setContribution(detalis.getContribution() - 1);
                }
                break;
            //贡献加
            case R.id.addContribution:
                // The cap is checked before the zero-payable check here, so at the cap a toast
                // appears even when nothing is left to pay.
                if (detalis.getContribution() < (int) cStroce) {
                    if (Double.valueOf(binding.money.getText().toString()) == 0) return;
                    detalis.setContribution(detalis.getContribution() + 1);
                    Double d = Double.valueOf(binding.money.getText().toString()) - 0.1;
                    if (d > 0) {
                        binding.money.setText(Decimal.setFormat(String.valueOf(d)));
                    } else {
                        binding.money.setText("0");
                    }
                } else {
                    ToastUtil.showShortToast(this, "已到最大积分");
                }
                break;
        }
        // These setText calls fire both TextWatchers, so the money shown after a click is the
        // watchers' value whenever their conditions pass.
        integral.setText(String.valueOf(detalis.getDintegral()));
        contribution.setText(String.valueOf(detalis.getContribution()));
    }

    /**
     * Builds one CreateOrder holding a single OrderItems. The unit price goes in as orderPrice and
     * the count separately, while the payable amount is taken from the money view as shown.
     */
    public void onClickCommit(View view) {
        //创建订单
        final List<CreateOrder> list = new ArrayList<>();
        CreateOrder createOrder = new CreateOrder();
        if (detalis.getBusiness() != null) {
            createOrder.setStoreId(detalis.getBusiness().getId());
        }
        createOrder.setUserId(new PersonManager().getSessionId(this));
        createOrder.setOrderPrice(detalis.getGoods().getPrice());
        createOrder.setExpensePrice(detalis.getGoods().getExpressPrice());
        //剩余积分
        createOrder.setScore(new PersonType(this).read().get("availableMoney"));
        createOrder.setPayPrice(binding.money.getText().toString());
        createOrder.setLeaveMessage(" ");
        List<OrderItems> listOrder = new ArrayList<>();
        OrderItems order = new OrderItems();
        order.setGoodsId(detalis.getGoods().getId());
        order.setGoodsName(detalis.getGoods().getName());
        order.setImage(detalis.getGoods().getImages());
        order.setSku(getIntent().getStringExtra("sku"));
        order.setCount(number);
        order.setPrice(detalis.getGoods().getPrice());
        listOrder.add(order);
        createOrder.setOrderItems(listOrder);
        list.add(createOrder);
        // An empty receiver name means neither the default address nor the picker supplied one.
        if (TextUtils.isEmpty(binding.name.getText().toString())) {
            ToastUtil.showShortToast(this, "请选择收货人");
            return;
        }
        if (TextUtils.isEmpty(binding.payPasswd.getText().toString())) {
            ToastUtil.showShortToast(this, "请输入支付密码");
            return;
        }
        //判断积分
        if (!TextUtils.isEmpty(integral.getText().toString()) &&
                !TextUtils.isEmpty(contribution.getText().toString())) {
            double deduction = Double.valueOf(integral.getText().toString()) + Double.valueOf
                    (contribution.getText().toString()) / 10;
            double subtotal = Double.valueOf(binding.xiaoji.getText().toString());
            if (deduction > subtotal) {
                ToastUtil.showShortToast(this, "抵扣积分大于订单金额,请输入输入,只能小于或等于订单金额");
                return;
            }
        }
        String userId = new PersonManager().getSessionId(this);
        //签名参数
        Map<String, String> strList = new HashMap<>();
        strList.put("userId", userId);
        strList.put("orderData", new Gson().toJson(createOrder));
        strList.put("receiveMan", binding.name.getText().toString());
        strList.put("linkTel", binding.phone.getText().toString());
        strList.put("address", binding.address.getText().toString());
        // The payment password is sent only as its MD5 hash.
        strList.put("payPwd", Md5Helper.MD5(binding.payPasswd.getText().toString()));
        if (TextUtils.isEmpty(integral.getText().toString())) {
            strList.put("payScore", "0");
        } else {
            strList.put("payScore", integral.getText().toString());
        }
        if (TextUtils.isEmpty(contribution.getText().toString())) {
            strList.put("payDevote", "0");
        } else {
            strList.put("payDevote", contribution.getText().toString());
        }
        // Dismissed in both the success and the error callback.
        pDialog.show();
        Observable<Response<BuyPayOrder>> createOrderObservable = RetrofitUtil.getInstance().getRetrofit().create(BuyCarApi.class).getCreateOrder(userId,
                new Gson().toJson(createOrder), binding.name.getText().toString(),
                binding.phone.getText().toString(), binding.address.getText().toString(),
                Md5Helper.MD5(binding.payPasswd.getText().toString()), integral.getText()
                        .toString(), contribution.getText().toString(),
                Md5Helper.getMD5(ASCIISortUtil.formatQueryParaMap(strList, false) + "&" + "key" +
                        "=" + "YOUR_SIGN_KEY"));
        // After compose, the subscriber receives the BuyPayOrder itself rather than the Response
        // wrapper.
        createOrderObservable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<BuyPayOrder>() {
                    @Override
                    public void call(BuyPayOrder orders) {
                        pDialog.dismiss();
                        // payCash "1" means an amount is left to pay through Alipay; any other
                        // value is treated as done, so the screen shows success and closes.
                        if (orders.getPayCash().equals("1")) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("out_trade_no", orders.getOrderNum());  // 订单号
                            map.put("order_price", orders.getPayPrice());  // 订单金额
                            map.put("product_name", orders.getTitle());    // 商品标题
                            map.put("pay_way", "alipay");
                            // The sign is computed over the other four entries before it is added
                            // to the map, so it does not cover itself.
                            map.put("sign", Md5Helper.getMD5(ASCIISortUtil.formatQueryParaMap(map, false) + "&" + "key" + "=" + "YOUR_SIGN_KEY"));
                            new AlipayTask().execute(map);
                        } else {
                            ToastUtil.showShortToast(ImmediatelyCreateOrderActivity.this, "支付成功");
                            finish();
                        }
                    }
                }, throwable -> {
                    pDialog.dismiss();
                    ToastUtil.showShortToast(this, throwable);
                });

    }

    /**
     * Loads the user's saved addresses and pre-fills the first one. An empty list clears the
     * fields, which makes submitting stop at the receiver check. Errors are only logged.
     */
    private void MyAddress() {
        String userId = new PersonManager().getSessionId(this);
        Observable<Response<List<Address>>> observable = RetrofitUtil.getInstance()
                .getRetrofit().create(AddressApi.class).getUserAddress(userId);
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<List<Address>>() {
                    @Override
                    public void call(List<Address> addresses) {
                        Log.e("tag", "1---" + new Gson().toJson(addresses));
                        if (addresses.size() > 0) {
                            binding.name.setText(addresses.get(0).getLinkMan());
                            binding.phone.setText(addresses.get(0).getLinkTel());
                            // Province, city, area and detail are joined with no separator.
                            binding.address.setText(addresses.get(0).getProvince() + addresses
                                    .get(0).getCity() + addresses.get(0).getArea() + addresses.get(0).getAddress());
                        } else {
                            binding.name.setText("");
                            binding.phone.setText("");
                            binding.address.setText("");
                            ToastUtil.showShortToast(ImmediatelyCreateOrderActivity.this, "请添加收货地址");
                        }
                    }
                }, throwable -> {
                    Log.e("throwable", "1--" + throwable);
                });
    }

    /**
     * Opens the address picker in mode "1" with request code 1; the chosen address comes back
     * through onActivityResult.
     */
    public void onClickAddressLayout(View view) {
        Intent intent = new Intent(this, MyAddressActivity.class);
        intent.putExtra("type", "1");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With data, the address extra is parsed and shown; otherwise the default address is
        // reloaded from the server.
        if (data != null || resultCode == 1) {
            Address address = new Gson().fromJson(data.getStringExtra("address"), new TypeToken<Address>() {
            }.getType());
            binding.name.setText(address.getLinkMan());
            binding.phone.setText(address.getLinkTel());
            // Builds the full address text on the local copy only; nothing is saved back.
            address.setAddress(address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
            binding.address.setText(address.getAddress());
        } else {
            MyAddress();
        }

    }

    //*************************************异步任务***********************************

    class ExpressPriceTask extends AsyncTask<HashMap<String, String>, Void, Response> {
        /**
         * Posts the goods id. A null reply or unparsable JSON becomes code -1; otherwise code,
         * message and the raw result text are copied over.
         */
        @Override
        protected Response doInBackground(HashMap<String, String>... hashMaps) {
            Response response = new Response<>();
            String result = HttpHelper.post("https://203.0.113.10:8081/quancheng2/order/getExpressPrice", hashMaps[0]);
            if (result == null) {
                response.code = -1;
            } else {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    response.result = jsonObject.optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                    response.code = -1;
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            // Code -1 shows a network toast and 0 fills the totals; any other code changes
            // nothing.
            if (response.code == -1) {
                MyToask.getMoask(ImmediatelyCreateOrderActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                // Subtotal is count times unit price plus fee; for example, 3 × 10.5 + 8 = 39.5.
                double xiaoji = Double.valueOf(number) * Double.valueOf(detalis.getGoods()
                        .getPrice());
                // optString turns a JSON null into the text null, which is treated as a zero fee.
                String exStr = response.result.equals("null") ? "0" : (String) response.result;
                binding.xiaoji.setText(String.valueOf(Double.valueOf(exStr) + xiaoji));
                xiaojiStr = String.valueOf(Double.valueOf(exStr) + xiaoji);
                binding.exText.setText((String) response.result);
                // Both balances are refreshed from the stored profile, which also resets the caps
                // used by the watchers and buttons.
                String stoce = new PersonType(ImmediatelyCreateOrderActivity.this)
                        .read().get("availableMoney");
                //积分值
                binding.stroce.setText(stoce);
                String str = new PersonType(ImmediatelyCreateOrderActivity.this).read
                        ().get("availableScore");
                stroces.setText(str);
                payMoney = Double.valueOf(binding.xiaoji.getText().toString());
                // Formats the starting amount to pay with two decimals, so 39.5 shows as 39.50;
                // zero or below shows 0.
                DecimalFormat df = new DecimalFormat("###0.00");
                if (payMoney > 0) {
                    binding.money.setText(String.valueOf(df.format(payMoney)));
                } else {
                    binding.money.setText("0");
                }
            }
        }
    }

    class AlipayTask extends AsyncTask<HashMap<String, String>, Void, Response<LineDown>> {
        /**
         * Posts the signed payment request and saves the orderString from the nested result object
         * into the field. Failures give code -1, as in ExpressPriceTask.
         */
        @Override
        protected Response<LineDown> doInBackground(HashMap<String, String>... hashMaps) {
            Response<LineDown> response = new Response<>();
            String url = "https://203.0.113.10:8081/quancheng2/pay/alipayRequest";
            String result = HttpHelper.post(url, hashMaps[0]);
            if (result == null) {
                response.code = -1;
            } else {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    JSONObject object = new JSONObject(jsonObject.optString
                            ("result"));
                    orderString = object.optString("orderString");
                } catch (JSONException e) {
                    e.printStackTrace();
                    response.code = -1;
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<LineDown> response) {
            super.onPostExecute(response);
            // On code 0, pay() blocks while the SDK runs, so it runs on its own thread instead of
            // the UI thread.
            if (response.code == -1) {
                MyToask.getMoask(ImmediatelyCreateOrderActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(ImmediatelyCreateOrderActivity.this);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(orderString, true);
                        // The raw result string travels to the handler's SDK_PAY_FLAG branch for
                        // parsing.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
    }
}
