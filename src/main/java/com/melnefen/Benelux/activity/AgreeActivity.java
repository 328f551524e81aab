/*
 * Resumes payment for an existing order that arrives as JSON in the launching intent. The items
 * are listed with a footer where the user enters score and contribution deductions, and the
 * payable amount in binding.money is recomputed from the order total as those fields change or the
 * plus/minus buttons are tapped. A receiver address is filled from the user's first saved address,
 * or from one picked in MyAddressActivity. On commit, a signed continue-pay request is sent; its
 * reply feeds a second signed request in AlipayTask, whose orderString goes to the Alipay PayTask
 * on a worker thread, and mHandler shows the outcome on the main thread.
 */
package com.melnefen.Benelux.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.ToPayItemAdapter;
import com.melnefen.Benelux.databinding.ActivityAgreeBinding;
import com.melnefen.Benelux.entity.Address;
import com.melnefen.Benelux.entity.LineDown;
import com.melnefen.Benelux.entity.Order;
import com.melnefen.Benelux.entity.Pay;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * Implements OnClickListener so the four plus/minus footer buttons all route into onClick.
 */
public class AgreeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key shared by makeIntent and bindsView; its value is an Order serialized as JSON.
     */
    private static final String EXTRA_ORDER = "order";
    private ActivityAgreeBinding binding;
    /**
     * Parsed once in bindsView, then mutated by the watchers (price, priceC) and by onClick
     * (dintegral, contribution); its id and total feed the pay request.
     */
    private Order order;
    /**
     * stroce holds availableMoney and stroces holds availableScore; both texts are later parsed as
     * numbers and used as upper bounds.
     */
    private TextView exText, stroce, stroces;
    private EditText payPasswd, integral, contribution;
    private ToPayItemAdapter adapter;
    private ImageView minuesIntegral, addIntegral, minusContribution, addContribution;
    /**
     * Shown just before the continue-pay request and dismissed in both of its callbacks.
     */
    private ProgressDialog pDialog;


    /**
     * The caller must pass the order already serialized as JSON, since bindsView reads it back
     * with Gson.
     */
    public static Intent makeIntent(Context context, String order) {
        return new Intent(context, AgreeActivity.class)
                .putExtra(EXTRA_ORDER, order);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_agree);
        binding.toolbar.setTitle("继续支付");
        binding.toolbar.setOnClickListener(v -> finish());
        bindsView();
        // Runs after bindsView because it writes into binding fields that setContentView created.
        MyAddress();
    }

    private void bindsView() {
        pDialog = ProgressDialogBuilder.create(this, false);

        String json = getIntent().getStringExtra(EXTRA_ORDER);

        // The footer is inflated without a parent and attached to the adapter below, so every
        // deduction control is looked up from this view rather than from binding.
        View view = LayoutInflater.from(this).inflate(R.layout.crate_order_foot, null);
        exText = view.findViewById(R.id.exText);

        // The anonymous TypeToken subclass supplies the full Order type to Gson.
        order = new Gson().fromJson(json, new TypeToken<Order>() {
        }.getType());
        exText.setText(order.getFreight());
        adapter = new ToPayItemAdapter(R.layout.item_to_pay_cell, order.getList());

        adapter.addFooterView(view);

        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation(5);
        binding.listView.setAdapter(adapter);
        // The payable amount starts as the undiscounted order total and is rewritten by the
        // watchers and onClick.
        binding.money.setText(order.getAllMoney());

        minuesIntegral = view.findViewById(R.id.minuesIntegral);//-
        addIntegral = view.findViewById(R.id.addIntegral);//+
        integral = view.findViewById(R.id.integral);//积分
        minusContribution = view.findViewById(R.id.minusContribution);//-
        addContribution = view.findViewById(R.id.addContribution);//+
        contribution = view.findViewById(R.id.contribution);//贡献
        stroces = view.findViewById(R.id.stroces);//贡献

        addIntegral.setOnClickListener(this);
        minuesIntegral.setOnClickListener(this);

        minusContribution.setOnClickListener(this);
        addContribution.setOnClickListener(this);


        payPasswd = view.findViewById(R.id.payPasswd);
        exText = view.findViewById(R.id.exText);
        stroce = view.findViewById(R.id.stroce);
        stroces = view.findViewById(R.id.stroces);
        // Reads the stored profile map; both values must be numeric strings, because the watchers
        // and onClick parse stroce and stroces with valueOf.
        PersonType p = new PersonType(AgreeActivity.this);
        String b = p.read().get("availableMoney");
        stroce.setText(b);

        p = new PersonType(AgreeActivity.this);
        String a = p.read().get("availableScore");
        stroces.setText(a);

        // Recomputes the payable amount whenever the score field changes, using the current
        // contribution text as well.
        integral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double all = Double.valueOf(order.getAllMoney());
                // On an empty field, the amount falls back to the price computed by the
                // contribution watcher when positive, else to the full total; writing "0" then
                // re-enters this watcher with a non-empty value.
                if (TextUtils.isEmpty(s)) {
                    if (order.getPriceC() > 0) binding.money.setText(Decimal.setFormat(String.valueOf(order.getPriceC())));
                    else binding.money.setText(Decimal.setFormat(String.valueOf(all)));
                    order.setPrice(0);
                    integral.setText("0");
                } else {

                    // The typed score must not exceed the number shown in stroce; otherwise only a
                    // toast appears and price and money stay unchanged.
                    if (Float.valueOf(s.toString()) <= Float.valueOf(stroce.getText().toString())) {
                        // One score point takes off one unit and ten contribution points take off
                        // one unit: with a total of 100, score 20 and contribution 50, a = 100 −
                        // 20 − 5 = 75.
                        float a = (float) (all - Float.valueOf(s.toString()) - Float.valueOf(contribution.getText().toString()) / 10);
                        order.setPrice(a);
                        // A negative a is stored in price as is, but the display is clamped to
                        // "0".
                        if (a > 0) {
                            binding.money.setText(Decimal.setFormat(String.valueOf(a)));
                        } else {
                            binding.money.setText("0");
                        }
                    } else {
                        ToastUtil.showShortToast(AgreeActivity.this, "输入的值必须小于当前最大积分");
                    }

                }

            }
        });

        // Mirrors the score watcher for the contribution field, bounding input by stroces instead
        // of stroce.
        contribution.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double all = Double.valueOf(order.getAllMoney());
                if (TextUtils.isEmpty(s)) {
                    // On an empty field, the amount falls back to the price last stored by the
                    // score watcher when positive, else to the full total.
                    if (order.getPrice()>0) binding.money.setText(Decimal.setFormat(String.valueOf(order.getPrice())));
                    else binding.money.setText(Decimal.setFormat(String.valueOf(all)));
                    order.setPriceC(0);
                    contribution.setText("0");
                } else {
                    // Negative input passes through without any change or message.
                    if (Float.valueOf(s.toString()) >= 0) {
                        if (Float.valueOf(s.toString()) <= Float.valueOf(stroces.getText().toString())) {

                            // ten contribution points are worth one unit of money
                            float a = (float) (all - Float.valueOf(s.toString()) / 10 - Float.valueOf(integral.getText().toString()));
                            // With a total of 100, contribution 50 and score 20, a = 100 − 5 − 20
                            // = 75, stored as priceC.
                            order.setPriceC(a);
                            if (a > 0) {
                                binding.money.setText(Decimal.setFormat(String.valueOf(a)));
                            } else {
                                binding.money.setText("0");
                            }
                        } else {
                            ToastUtil.showShortToast(AgreeActivity.this, "输入的值必须小于当前最大贡献");
                        }
                    }
                }


            }
        });

    }

    /**
     * Both bounds are re-parsed from the footer texts on every click; each button adjusts a
     * counter on order and nudges money, and the counters are then written back into the fields.
     */
    @Override
    public void onClick(View v) {
        double a = Double.valueOf(stroce.getText().toString());
        double c = Double.valueOf(stroces.getText().toString());
        switch (v.getId()) {
            case R.id.minuesIntegral:

                    // Decrements only while the score counter is positive, giving back one unit of
                    // money per point.
                    if (order.getDintegral() > 0) {

                        Double b = Double.valueOf(binding.money.getText().toString()) + 1;
                        binding.money.setText(Decimal.setFormat(String.valueOf(b)));
                        order.setDintegral(order.getDintegral() - 1);

                    }
                break;
            case R.id.addIntegral:
                // Adding is refused once the amount is exactly 0, and the early return also skips
                // the final field sync.
                if (Double.valueOf(binding.money.getText().toString()) != 0) {

                    // The bound is truncated to an int, so an availableMoney of 12.7 allows at
                    // most 12 points.
                    if (order.getDintegral() < (int) a) {
                        order.setDintegral(order.getDintegral() + 1);
                        Double b = Double.valueOf(binding.money.getText().toString()) - 1;
                        if (b > 0){
                            binding.money.setText(Decimal.setFormat(String.valueOf(b)));
                        }else {
                            binding.money.setText("0");
                        }

                    } else {
                        ToastUtil.showShortToast(this, "已到最大积分");
                    }


                } else {
                    return;
                }

                break;
            // A contribution point is worth 0.1, matching the divide-by-ten in the watchers.
            case R.id.minusContribution:
                if (order.getContribution() > 0) {
                    Double b = Double.valueOf(binding.money.getText().toString()) + 0.1;
                    binding.money.setText(Decimal.setFormat(String.valueOf(b)));
                    order.setContribution(order.getContribution() - 1);
                }

                break;
            case R.id.addContribution:
                // Checks the cap before checking for a zero amount, so at the cap a toast appears
                // even when nothing is left to pay.
                if (order.getContribution() < (int) c) {

                    if (Double.valueOf(binding.money.getText().toString()) != 0) {
                        order.setContribution(order.getContribution() + 1);
                        Double b = Double.valueOf(binding.money.getText().toString()) - 0.1;
                        if (b > 0){
                            binding.money.setText(Decimal.setFormat(String.valueOf(b)));
                        }else {
                            binding.money.setText("0");
                        }

                    } else {
                        return;
                    }

                } else {
                    ToastUtil.showShortToast(this, "已到最大积分");
                }

                break;
        }
        // These setText calls fire the TextWatchers, so money is finally recomputed from both
        // field values, not only from the step adjustments above.
        integral.setText(String.valueOf(order.getDintegral()));
        contribution.setText(String.valueOf(order.getContribution()));

    }


    /**
     * Starts the address picker with type "1" and request code 1; the chosen address comes back in
     * onActivityResult.
     */
    public void onClickAddressLayout(View view) {
        Intent intent = new Intent(this, MyAddressActivity.class);
        intent.putExtra("type", "1");
        startActivityForResult(intent,1);
    }

    /**
     * Validation runs in order: receiver name, then payment password, then the combined deduction
     * against the order total.
     */
    public void onClickCommit(View view) {
        if (TextUtils.isEmpty(binding.name.getText().toString()))
            ToastUtil.showShortToast(this, "请选择收货人");
        else if (TextUtils.isEmpty(payPasswd.getText().toString()))
            ToastUtil.showShortToast(this, "请输入支付密码");


        else {
            if (!TextUtils.isEmpty(integral.getText().toString()) && !TextUtils.isEmpty(contribution.getText().toString())) {

                // The deduction is score plus contribution/10, so score 30 and contribution 200
                // give 50; the request is refused when this exceeds the total, and the check runs
                // only when both fields are non-empty.
                double a = Double.valueOf(integral.getText().toString())+Double.valueOf(contribution.getText().toString()) /10;
         double b = Double.valueOf(order.getAllMoney());
             if (a > b){
                 ToastUtil.showShortToast(this,"抵扣积分大于订单金额,请输入输入,只能小于或等于订单金额");
                 return;
             }
            }


            // This map is used only to build the signature; the same values also reach getPayNet
            // as separate arguments.
            Map<String, String> map = new HashMap<>();
            map.put("orderId", order.getId());
            if (TextUtils.isEmpty(integral.getText().toString())) map.put("payScore", "0");
            else map.put("payScore", integral.getText().toString());

            if (TextUtils.isEmpty(contribution.getText().toString())) map.put("payDevote", "0");
            else map.put("payDevote", contribution.getText().toString());


            // The password is hashed with Md5Helper.MD5 for both the map and the request, while
            // the signature uses getMD5 over the ASCII-sorted query string with a key parameter
            // appended.
            map.put("payPwd", Md5Helper.MD5(payPasswd.getText().toString()));
            map.put("receiveMan", binding.name.getText().toString());
            map.put("linkTel", binding.phone.getText().toString());
            map.put("address", binding.address.getText().toString());
            // Shown here, after validation passed, so that early returns never leave the dialog
            // open.
            pDialog.show();
            getPayNet(order.getId(), integral.getText().toString(), contribution.getText().toString(), binding.name.getText().toString(), binding.phone.getText().toString(), binding.address.getText().toString(), Md5Helper.MD5(payPasswd.getText().toString()), Md5Helper.getMD5((ASCIISortUtil.formatQueryParaMap(map, false) + "&key=YOUR_SIGN_KEY"))
            );

        }
    }


    /**
     * Parses the picked address from the "address" extra and shows province, city, area and detail
     * joined into a single line; in the other branch the default address is fetched again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null || resultCode == 1) {
            Address address = new Gson().fromJson(data.getStringExtra("address"), new TypeToken<Address>() {
            }.getType());
            binding.name.setText(address.getLinkMan());
            binding.phone.setText(address.getLinkTel());
            address.setAddress(address.getProvince()+address.getCity()+address.getArea()+address.getAddress());
            binding.address.setText(address.getAddress());
        } else {
            MyAddress();
        }
    }

    /**
     * Looks up addresses by session id; after the composed transformer, the subscriber receives
     * the list itself and uses only its first entry.
     */
    private void MyAddress() {
        String uid = new PersonManager().getSessionId(AgreeActivity.this);
        Observable<Response<List<Address>>> observable = RetrofitUtil.getInstance().getRetrofit()
                .create(AddressApi.class).getUserAddress(uid);
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(
                new Action1<List<Address>>() {
                    @Override
                    public void call(List<Address> data) {
                        if (data.size() > 0) {
                            binding.name.setText(data.get(0).getLinkMan());
                            binding.phone.setText(data.get(0).getLinkTel());
                            binding.address.setText(data.get(0).getProvince() + data.get(0).getCity() + data.get(0).getArea() + data.get(0).getAddress());
                        }else {
                            binding.name.setText("");
                            binding.phone.setText("");
                            binding.address.setText("");
                            ToastUtil.showShortToast(AgreeActivity.this,"请添加收货地址");
                        }
                    }
                }, throwable -> {
                    // Request failures surface only as a toast; the fields keep their previous
                    // values.
                    ToastUtil.showShortToast(AgreeActivity.this, throwable);
                });
    }


    /**
     * Sends the signed continue-pay request and turns the returned Pay into a request to the
     * payment endpoint.
     */
    private void getPayNet(String orderId, String payScore, String payDevote, String receiveMan, String linkTel, String address, String payPwd, String sign) {
        Observable<Response<Pay>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getContinuePay(orderId, payScore, payDevote, receiveMan, linkTel, address, payPwd, sign);
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<Pay>() {
            @Override
            public void call(Pay data) {
                pDialog.dismiss();
                HashMap<String, String> map = new HashMap<>();
                map.put("out_trade_no", data.getOrderNum());//联网订单编号
                map.put("order_price", data.getPayPrice());//订单价钱
                map.put("product_name", data.getTitle());//产品名称
                map.put("pay_way", "alipay");
                // The signature is computed over the four entries before "sign" itself is
                // inserted, so it never signs its own value.
                map.put("sign", Md5Helper.getMD5((ASCIISortUtil.formatQueryParaMap(map, false) + "&key=YOUR_SIGN_KEY")));
                // The map is posted from a background thread by AlipayTask rather than on the main
                // thread.
                new AlipayTask().execute(map);
            }
        }, throwable -> {
            pDialog.dismiss();
            ToastUtil.showShortToast(AgreeActivity.this, throwable);
        });
    }


    /**
     * Posts the payment map and extracts orderString; the result code decides in onPostExecute
     * whether the SDK is launched.
     */
    class AlipayTask extends AsyncTask<HashMap<String, String>, Void, Response<LineDown>> {
        @Override
        protected Response<LineDown> doInBackground(HashMap<String, String>... params) {
            Response<LineDown> response = new Response<>();
            String path = "https://203.0.113.10:8081/quancheng2/pay/alipayRequest";
            // A null reply is treated as a network failure and mapped to code -1.
            String result = HttpHelper.post(path, params[0]);
            if (result == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject root = new JSONObject(result);
                    response.code = root.optInt("code");
                    response.message = root.optString("message");
                    // The "result" member is read as a string and parsed again as its own JSON
                    // object before orderString is taken from it.
                    JSONObject jsonObject = new JSONObject(root.optString("result"));
                    // Stored on the activity rather than in the response, so the pay thread
                    // started in onPostExecute reads it from there.
                    orderString = jsonObject.optString("orderString");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures also map to -1, so they produce the same network-error
                    // message.
                    response.code = -1;
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<LineDown> response) {
            super.onPostExecute(response);
            // Only code 0 starts payment; any code other than -1 or 0 ends here with no message.
            if (response.code == -1) {
                MyToask.getMoask(AgreeActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                // PayTask.pay blocks until the SDK returns, so it runs on a new thread; the second
                // argument asks the SDK to show its loading view.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(AgreeActivity.this);
                        String result = alipay.pay(orderString, true);
                        // The raw result string is posted to mHandler with SDK_PAY_FLAG so the
                        // toast and finish happen on the main thread.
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


    /**
     * Message codes that handleMessage switches on; SDK_PAY_FLAG is sent by the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private String orderString;

    /**
     * Created during field initialization on the main thread, so it handles messages on the main
     * looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by the SDK into fields such as the
                    // result status.
                    PayResult payResult = new PayResult((String) msg.obj);

                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(AgreeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success the activity closes; on failure it stays open so the user can
                        // try again.
                        finish();
                    } else {
                        Toast.makeText(AgreeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Both the success branch and the failure branch show the same authCode
                        // toast; only the branch condition differs.
                        Toast.makeText(AgreeActivity.this,
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(AgreeActivity.this,
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


}
