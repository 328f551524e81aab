/*
 * Runs the checkout screen for a cart passed in through the intent: it lists the goods, loads a
 * default delivery address, fetches the express fee, and lets the user offset the total with
 * integral and contribution points. bindsView builds a CreateOrder from the cart. The text
 * watchers and the +/- steppers then change its price fields and keep the displayed total in
 * binding.money up to date. onClickCommit signs and submits the order through Retrofit/RxJava.
 * When the server answers that cash is due, AlipayTask fetches a signed Alipay order string and
 * runs the SDK's PayTask on a worker thread, whose result comes back to the UI thread through
 * mHandler. The watchers and steppers parse exText, stroce and stroces, which ExpressPriceTask
 * fills in.
 */
package com.melnefen.Benelux.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.melnefen.Benelux.Api.AddressApi;
import com.melnefen.Benelux.Api.BuyCarApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.ShoppingCartAdapter;
import com.melnefen.Benelux.adapter.ShoppingCommotCartAdapter;
import com.melnefen.Benelux.databinding.ActivityCreateOrderBinding;
import com.melnefen.Benelux.entity.Address;
import com.melnefen.Benelux.entity.BuyPayOrder;
import com.melnefen.Benelux.entity.CreateOrder;
import com.melnefen.Benelux.entity.LineDown;
import com.melnefen.Benelux.entity.OrderItems;
import com.melnefen.Benelux.entity.ShopGoods;
import com.melnefen.Benelux.entity.ShoppingCart;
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
 * Checkout activity; it is also the adapter's Presenter, with a no-op onSelectOne.
 */
public class CreateOrderActivity extends BaseActivity implements ShoppingCartAdapter.Presenter, View.OnClickListener {

    private ActivityCreateOrderBinding binding;
    private ShoppingCommotCartAdapter adapter;
    private ProgressDialog pDialog;

    /**
     * Cart parcelable read from the intent in bindsView; every total on this screen is its
     * getAmount() plus the express fee held in exText.
     */
    private ShoppingCart shoppingCart;
    private List<CreateOrder> list;
    /**
     * Order sent to the server; built in bindsView, then changed by the watchers (price, priceC)
     * and the steppers (dintegral, contribution) before Gson serializes it as orderData.
     */
    private CreateOrder createOrder;

    /**
     * These views live in the footer inflated in onCreate, not in the data binding; stroce holds
     * the integral ceiling, stroces the contribution ceiling and exText the express fee, all set
     * by ExpressPriceTask.
     */
    private TextView count;
    private EditText integral;
    private TextView exText;
    private EditText contribution;
    private TextView stroce;
    private TextView stroces;
    private EditText payPasswd;
    private ImageView minuesIntegral;
    private ImageView addIntegral;
    private ImageView minusContribution;
    private ImageView addContribution;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_order);
        // The footer is inflated without a parent because ListView.addFooterView attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.crate_order_foot,null);

        minuesIntegral = view.findViewById(R.id.minuesIntegral);
        addIntegral = view.findViewById(R.id.addIntegral);
        integral = view.findViewById(R.id.integral);
        minusContribution = view.findViewById(R.id.minusContribution);
        addContribution = view.findViewById(R.id.addContribution);
        contribution = view.findViewById(R.id.contribution);
        stroces = view.findViewById(R.id.stroces);

        addIntegral.setOnClickListener(this);
        minuesIntegral.setOnClickListener(this);
        minusContribution.setOnClickListener(this);
        addContribution.setOnClickListener(this);

        payPasswd = view.findViewById(R.id.payPasswd);
        exText = view.findViewById(R.id.exText);
        stroce = view.findViewById(R.id.stroce);
        count = view.findViewById(R.id.count);
        // The footer is added before bindsView calls setAdapter, which older ListView versions
        // require.
        binding.listView.addFooterView(view);

        binding.toolbar.setTitle("确认订单");
        binding.toolbar.setOnClickListener(v -> finish());

        pDialog = ProgressDialogBuilder.create(this, false);
        // MyAddress and bindsView both start network calls; their results fill the address fields
        // and the fee/limit views later, on the UI thread.
        MyAddress();
        bindsView();

        // Recomputes the payable total whenever the integral amount changes; integral counts
        // one-for-one against money, contribution at one tenth.
        integral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                float price;
                double money = shoppingCart.getAmount()+ Double.valueOf(exText.getText().toString());
               // On empty input the total is first restored, then the field is set to "0". That
               // setText fires this watcher again with "0", so the total is finally recomputed as
               // money minus contribution/10.
               if (TextUtils.isEmpty(s)){
                   //当输入值为空时
                   if (createOrder.getPriceC()>0){
                       binding.money.setText(Decimal.setFormat(String.valueOf(createOrder.getPriceC())));
                   }else {
                       binding.money.setText(Decimal.setFormat(String.valueOf(money)));
                   }
                   createOrder.setPrice(0f);
                   integral.setText("0");
                   return;
               }
                // Only values up to the integral ceiling in stroce are applied; a larger value
                // shows a toast and leaves the total and createOrder unchanged.
                if (Float.valueOf(s.toString())<=Float.valueOf(stroce.getText().toString())){
                    // Example: amount 100, fee 10, integral 20, contribution 50 gives 110 - 20 -
                    // 50/10 = 85.
                    price = (float) money - Float.valueOf(s.toString()) - Float.valueOf(contribution.getText().toString()) / 10;
                    // The computed total is stored on the order so it travels in orderData; a
                    // negative result is kept here while only the display is clamped to "0".
                    createOrder.setPrice(price);
                    if (price > 0) {
                        binding.money.setText(Decimal.setFormat(String.valueOf(price)));
                    } else {
                        binding.money.setText("0");
                    }
                } else {
                    ToastUtil.showShortToast(CreateOrderActivity.this, "输入的值必须小于当前最大积分");
                }
            }

        });

        // Mirror of the integral watcher for contribution points, which are worth 0.1 each; the
        // result is stored in priceC instead of price.
        contribution.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                float price;
                double money = shoppingCart.getAmount()+Double.valueOf(exText.getText().toString());
                // Same empty-input handling as above: setting "0" re-enters this watcher and
                // recomputes the total.
                if (TextUtils.isEmpty(s)){
                    //当输入值为空时
                    if (createOrder.getPrice()>0){
                        binding.money.setText(Decimal.setFormat(String.valueOf(createOrder.getPrice())));
                    }else {
                        binding.money.setText(Decimal.setFormat(String.valueOf(money)));
                    }
                    createOrder.setPriceC(0f);
                    contribution.setText("0");
                    return;
                }

                // Negative values are silently ignored, with no toast and no change to the total.
                if (Float.valueOf(s.toString())>=0){
                    if (Float.valueOf(s.toString())<=Float.valueOf(stroces.getText().toString())) {
                        // Example: amount 100, fee 10, contribution 30, integral 5 gives 110 - 3 -
                        // 5 = 102.
                        price = (float) money - Float.valueOf(s.toString()) / 10 - Float.valueOf(integral.getText().toString());

                        createOrder.setPriceC(price);
                        if (price > 0) {
                            binding.money.setText(Decimal.setFormat(String.valueOf(price)));
                        } else {
                            binding.money.setText("0");
                        }
                    } else {
                        ToastUtil.showShortToast(CreateOrderActivity.this, "输入的值必须小于当前最大贡献");
                    }
                }
            }
        });
    }

    /**
     * Handles the four +/- steppers. Each click changes the counters on createOrder and the shown
     * total by one step (1 for integral, 0.1 for contribution), then writes the counters back into
     * the edit texts.
     */
    @Override
    public void onClick(View v) {

        // The ceilings are re-read from the footer text on every click; they must already hold
        // numbers.
        double Integral = Double.valueOf(stroce.getText().toString());
        double Contribution = Double.valueOf(stroces.getText().toString());

        switch (v.getId()) {
            case R.id.minuesIntegral:
                // Decrementing gives one unit back to the displayed total; a counter of zero does
                // nothing.
                if (createOrder.getDintegral() > 0) {
                    Double money = Double.valueOf(binding.money.getText().toString()) + 1;
                    binding.money.setText(Decimal.setFormat(String.valueOf(money)));
                    createOrder.setDintegral(createOrder.getDintegral() - 1);
                }
                break;
            case R.id.addIntegral:
                // When the total is already zero, return skips the write-back at the end, so
                // neither field changes.
                if (Double.valueOf(binding.money.getText().toString()) != 0) {
                    if (createOrder.getDintegral() < (int) Integral) {
                        createOrder.setDintegral(createOrder.getDintegral() + 1);
                        Double money = Double.valueOf(binding.money.getText().toString()) - 1;
                        if (money > 0) {
                            binding.money.setText(Decimal.setFormat(String.valueOf(money)));
                        } else {
                            binding.money.setText("0");
                        }
                    } else {
                        ToastUtil.showShortToast(CreateOrderActivity.this, "已到最大积分");
                    }
                } else {
                    return;
                }
                break;
            case R.id.minusContribution:
                if (createOrder.getContribution() > 0) {
                    // A contribution step is worth 0.1 of the total, matching the divide-by-ten
                    // rule in the watchers.
                    Double money = Double.valueOf(binding.money.getText().toString()) + 0.1;
                    binding.money.setText(Decimal.setFormat(String.valueOf(money)));
                    createOrder.setContribution(createOrder.getContribution() - 1);
                }
                break;
            case R.id.addContribution:
                // Unlike the integral branch, this one checks the ceiling before checking for a
                // zero total.
                if (createOrder.getContribution() < (int) Contribution) {
                    if (Double.valueOf(binding.money.getText().toString()) != 0) {
                        createOrder.setContribution(createOrder.getContribution() + 1);
                        Double money = Double.valueOf(binding.money.getText().toString()) - 0.1;
                        if (money > 0) {
                            binding.money.setText(Decimal.setFormat(String.valueOf(money)));
                        } else {
                            binding.money.setText("0");
                        }
                    } else {
                        return;
                    }
                } else {
                    ToastUtil.showShortToast(CreateOrderActivity.this, "已到最大积分");
                }
                break;
        }
       // Writing the counters fires both text watchers, which recompute the total from scratch.
       // The stepped value shown above is therefore replaced by the watcher's result. Values typed
       // by hand are overwritten by the counters here, because typing never updates dintegral or
       // contribution.
       integral.setText(String.valueOf(createOrder.getDintegral()));
       contribution.setText(String.valueOf(createOrder.getContribution()));
    }


    /**
     * Builds the order and the list from the intent's cart, then asks for the express fee. The
     * cart must hold at least one goods entry, because only the first one's goodsId is sent.
     */
    private void bindsView() {
        Intent intent = getIntent();
        createOrder = new CreateOrder();
        shoppingCart = intent.getParcelableExtra("shoppingCart");
        adapter = new ShoppingCommotCartAdapter(this);
        adapter.addCollection(shoppingCart.getGoodsList());
        binding.listView.setAdapter(adapter);
        // The first total excludes the express fee; ExpressPriceTask replaces it once the fee
        // arrives.
        binding.money.setText(Decimal.setFormat(String.valueOf(shoppingCart.getAmount())));


        list = new ArrayList<>();
        createOrder.setStoreId(shoppingCart.getBusinessId());
        createOrder.setUserId(new PersonManager().getSessionId(this));
        // The leave message is a single space rather than empty.
        createOrder.setLeaveMessage(" ");
        List<OrderItems> orderItemses = new ArrayList<>();
        // Copies each cart entry into an OrderItems, with the count turned into a string.
        for (ShopGoods cart : shoppingCart.getGoodsList()) {
            OrderItems orderItems = new OrderItems();
            orderItems.setGoodsId(cart.getGoodsId());
            orderItems.setGoodsName(cart.getName());
            orderItems.setImage(cart.getImages());
            orderItems.setSku(cart.getSku());
            orderItems.setCount(String.valueOf(cart.getCount()));
            orderItemses.add(orderItems);
        }
        createOrder.setOrderItems(orderItemses);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("goodsId", shoppingCart.getGoodsList().get(0).getGoodsId());
        new ExpressPriceTask().execute(hashMap);
    }

    //进入地址管理
    public void onClickAddressLayout(View view) {
        Intent intent = new Intent(CreateOrderActivity.this, MyAddressActivity.class);
        intent.putExtra("type", "1");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When an intent comes back, its "address" extra is parsed with Gson and shown; otherwise
        // the default address is fetched again.
        if (data != null || resultCode == 1) {
            String json = data.getStringExtra("address");
            Address address = new Gson().fromJson(json, new TypeToken<Address>() {
            }.getType());
            binding.name.setText(address.getLinkMan());
            binding.phone.setText(address.getLinkTel());
            // Province, city, area and street are joined into one string before display, matching
            // how MyAddress shows an address.
            address.setAddress(address.getProvince()+address.getCity()+address.getArea()+address.getAddress());
            binding.address.setText(address.getAddress());
        } else {
            MyAddress();
        }

    }

    //提交订单
    public void onClickCommit(View view) {
        if (TextUtils.isEmpty(binding.name.getText().toString())) {
            ToastUtil.showShortToast(this, "请选择收货人");
        } else if (TextUtils.isEmpty(payPasswd.getText().toString())) {
            ToastUtil.showShortToast(this, "请输入支付密码");
        } else {
            // The deduction check runs only when both point fields are non-empty. Example:
            // integral 50 and contribution 300 give 80; with amount 70 and fee 5 (75) the order is
            // rejected.
            if (!TextUtils.isEmpty(integral.getText().toString())
                    && !TextUtils.isEmpty(contribution.getText().toString())) {
                double deduction = Double.valueOf(integral.getText().toString()) + Double.valueOf(contribution.getText().toString()) / 10;
                double Money = shoppingCart.getAmount() + Double.valueOf(exText.getText().toString());
                if (deduction > Money) {
                    ToastUtil.showShortToast(CreateOrderActivity.this, "抵扣积分大于订单金额,请输入输入,只能小于或等于订单金额");
                    return;
                }
            }
            String userId = new PersonManager().getSessionId(this);
            // This map mirrors the request arguments and is used only to build the signature. The
            // signature is the MD5 of its ASCII-sorted query string with a "&key=" suffix.
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("orderData", new Gson().toJson(createOrder));
            map.put("receiveMan", binding.name.getText().toString());
            map.put("linkTel", binding.phone.getText().toString());
            map.put("address", binding.address.getText().toString());
            // The pay password is sent as its MD5 hash, never as plain text.
            map.put("payPwd", Md5Helper.MD5(payPasswd.getText().toString()));
            if (TextUtils.isEmpty(integral.getText().toString())) {
                map.put("payScore", "0");
            } else {
                map.put("payScore", integral.getText().toString());
            }
            if (TextUtils.isEmpty(contribution.getText().toString())) {
                map.put("payDevote", "0");
            } else {
                map.put("payDevote", contribution.getText().toString());
            }
            pDialog.show();

            Observable<Response<BuyPayOrder>> observable = RetrofitUtil.getInstance().getRetrofit().create(BuyCarApi.class).
                    getCreateOrder(userId,
                            new Gson().toJson(createOrder),
                            binding.name.getText().toString(),
                            binding.phone.getText().toString(),
                            binding.address.getText().toString(),
                            Md5Helper.MD5(payPasswd.getText().toString()),
                            integral.getText().toString(),
                            contribution.getText().toString(),
                            Md5Helper.getMD5(ASCIISortUtil.formatQueryParaMap(map, false) + "&key=YOUR_SIGN_KEY")
                    );
            observable.compose(RxJavaUtil.applySchedulers())
                    .subscribe(new Action1<BuyPayOrder>() {
                        @Override
                        public void call(BuyPayOrder buyPayOrder) {
                            pDialog.dismiss();
                            // payCash "1" means money is still owed, so a signed Alipay request is
                            // built. "0" means no cash payment, and the screen simply closes. Any
                            // other value leaves the screen open with the dialog dismissed.
                            if (buyPayOrder.getPayCash().equals("1")) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("out_trade_no", buyPayOrder.getOrderNum());
                                hashMap.put("order_price", buyPayOrder.getPayPrice());
                                hashMap.put("product_name", buyPayOrder.getTitle());
                                hashMap.put("pay_way", "alipay");

                                // The signature is computed over the four fields before "sign" is
                                // added, so it does not cover itself.
                                hashMap.put("sign", Md5Helper.getMD5(ASCIISortUtil.formatQueryParaMap(hashMap, false) + "&key=YOUR_SIGN_KEY"));
                                new AlipayTask().execute(hashMap);
                            } else if (buyPayOrder.getPayCash().equals("0")) {
                               finish();
                            }

                        }
                    }, throwable -> {
                        // On any request error the dialog is closed and the throwable is shown as
                        // a toast.
                        pDialog.dismiss();
                        ToastUtil.showShortToast(this, throwable);

                    });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Required by ShoppingCartAdapter.Presenter; this screen does nothing on selection.
     */
    @Override
    public void onSelectOne() {

    }

    /**
     * Message codes posted to mHandler; this class itself posts only SDK_PAY_FLAG, from the pay
     * thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Written by AlipayTask.doInBackground and read by the pay thread started in onPostExecute;
     * AsyncTask orders the background work before onPostExecute.
     */
    private String orderString;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 获取支付宝支付状态码
                    String result = payResult.getResult();
                    // 判断resultStatus 为9000则代表支付成功
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(CreateOrderActivity.this, "支付成功", Toast.LENGTH_SHORT)
                                .show();
                        // Only a successful payment closes the screen; a failure leaves the order
                        // screen open.
                        finish();
                    } else {
                        Toast.makeText(CreateOrderActivity.this, "支付失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        new StringBuilder().append("授权成功\n");
                        // Both outcomes show the same toast with the auth code.
                        Toast.makeText(CreateOrderActivity.this,
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        new StringBuilder().append("授权失败");
                        Toast.makeText(CreateOrderActivity.this,
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Posts the signed payment map and extracts the Alipay order string. The code is -1 for no
     * response or bad JSON, otherwise it is the server's code.
     */
    class AlipayTask extends AsyncTask<HashMap<String, String>, Void, Response<LineDown>> {

        @Override
        protected Response<LineDown> doInBackground(HashMap<String, String>... params) {
            Response<LineDown> response = new Response<>();
            String url = "https://203.0.113.10:8081/shop/pay/alipayRequest";
            String s = HttpHelper.post(url, params[0]);
            if (s == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    // "result" is itself JSON text that is parsed a second time. If it is missing,
                    // optString gives "" and the parse throws, which ends up as code -1.
                    JSONObject result = new JSONObject(jsonObject.optString("result"));
                    orderString = result.optString("orderString");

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
            // -1 is reported as a network error; 0 starts the payment; any other code shows the
            // server's message.
            if (response.code == -1) {
                MyToask.getMoask(CreateOrderActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {

                final Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // PayTask.pay blocks until the payment flow finishes, which is why it runs
                        // on its own thread. Its result goes back to the UI thread through
                        // mHandler.
                        PayTask alipay = new PayTask(CreateOrderActivity.this);
                        String result = alipay.pay(orderString, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 在子线程中调用支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                MyToask.getMoask(CreateOrderActivity.this, response.message);
            }
        }
    }

    /**
     * Loads the user's addresses and shows the first as the default. An empty list clears the
     * fields and asks the user to add one, which also makes onClickCommit refuse to submit.
     */
    private void  MyAddress(){
        String userId = new PersonManager().getSessionId(this);
        Observable<Response<List<Address>>> observable = RetrofitUtil.getInstance().getRetrofit().create(AddressApi.class).
                getUserAddress(userId);
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<List<Address>>() {
                    @Override
                    public void call(List<Address> addresses) {
                        if (addresses.size() > 0) {
                            binding.name.setText(addresses.get(0).getLinkMan());
                            binding.phone.setText(addresses.get(0).getLinkTel());
                            binding.address.setText(addresses.get(0).getProvince()+addresses.get(0).getCity()+addresses.get(0).getArea()+addresses.get(0).getAddress());
                        }else {
                            binding.name.setText("");
                            binding.phone.setText("");
                            binding.address.setText("");
                            ToastUtil.showShortToast(CreateOrderActivity.this, "请添加收货地址");
                        }

                    }
                }, throwable -> {
                    ToastUtil.showShortToast(this, throwable);
                });
    }

    /**
     * Fetches the express fee for the first goods entry. On success it also loads the point
     * ceilings and resets the total to amount plus fee.
     */
    class ExpressPriceTask extends AsyncTask<HashMap<String, String>, Void, Response> {

        @Override
        protected Response doInBackground(HashMap<String, String>... params) {
            Response response = new Response<>();
            String url = "https://203.0.113.10:8081/shop/order/getExpressPrice";
            String s = HttpHelper.post(url, params[0]);
            if (s == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    // result is kept as the raw string from optString, so a JSON null arrives as
                    // the text "null".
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
            if (response.code == -1) {
                MyToask.getMoask(CreateOrderActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                // A null fee becomes "0" so that later Double.valueOf calls on exText succeed.
                exText.setText(response.result.equals("null") ? "0" : (String) response.result);

                PersonType personType = new PersonType(CreateOrderActivity.this);
                String availableMoney = personType.read().get("availableMoney");
                // availableMoney from PersonType's stored map is the integral ceiling checked by
                // the integral watcher and stepper.
                stroce.setText(availableMoney);

                PersonType type = new PersonType(CreateOrderActivity.this);
                String availableScore = type.read().get("availableScore");
                // availableScore is the contribution ceiling held in stroces.
                stroces.setText(availableScore);

              double price ;
                if (!response.result.equals("null")) {
                   // Example: amount 100 and fee "8.5" give 108.5, shown as "108.50".
                   price  = Double.valueOf(shoppingCart.getAmount()) + Double.valueOf((String) response.result);
                } else {
                  price = Double.valueOf(shoppingCart.getAmount());
                }

                DecimalFormat df = new DecimalFormat("###0.00");
                // The total is reset here without subtracting any points already entered, so
                // deductions made before this task returns are not reflected until a point field
                // changes again.
                if (price > 0) {
                    binding.money.setText(String.valueOf(df.format(price)));
                } else {
                    binding.money.setText("0");
                }
            }
        }
    }

}
