/*
 * Shows an order confirmation for a single goods item, works out what the user pays, and submits
 * the order. onCreate fills the views from the intent extras "list" (the goods as JSON) and
 * "number" (the quantity), then starts ExpressPriceTask for the shipping fee and MyAddress for the
 * delivery address. ExpressPriceTask overwrites binding.money with the cash still owed after the
 * stored balance is taken off, and onClickCommit reads that view back to split the order total
 * into a cash part and a balance part for getNet. When the server says cash is due, AlipayTask
 * fetches an order string and a worker thread runs the Alipay PayTask, whose result returns
 * through mHandler.
 */
package com.melnefen.Benelux.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.melnefen.Benelux.Api.AddressApi;
import com.melnefen.Benelux.Api.BuyCarApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityMoreCreateOrderBinding;
import com.melnefen.Benelux.entity.Address;
import com.melnefen.Benelux.entity.Goods;
import com.melnefen.Benelux.entity.LineDown;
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
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class MoreCreateOrderActivity extends BaseActivity {

    private ActivityMoreCreateOrderBinding binding;

    /**
     * what values for mHandler; in this class only SDK_PAY_FLAG is ever sent.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Written by AlipayTask.doInBackground on its worker thread and read later by the pay thread;
     * if the reply cannot be parsed it keeps its earlier value.
     */
    private String orderString;
    private Goods goods;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MoreCreateOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only a successful payment closes the screen; on failure the user stays
                        // and can submit again.
                        finish();
                    } else {
                        Toast.makeText(MoreCreateOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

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
                        Toast.makeText(MoreCreateOrderActivity.this,
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(MoreCreateOrderActivity.this,
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_create_order);

        binding.toolbar.setTitle("确认订单");
        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Gson gson = new Gson();
        // Gson returns null for a missing extra, and every later goods call would then throw.
        goods = gson.fromJson(getIntent().getStringExtra("list"), new TypeToken<Goods>() {
        }.getType());

        //个数
        binding.count.setText(goods.getSaleCount());

        //图片
        String[] temp = goods.getImages().split(";");
        // Only the first of the ';'-separated image URLs is shown; a string with no ';' splits
        // into one element, so temp[0] is the whole string.
        Glide.with(this).load(temp[0]).into(binding.goodsImage);

        //商品名称
        binding.goodsName.setText(goods.getName());

        //商品价格
        binding.goodsPrice.setText(goods.getBookPrice());

        String number = getIntent().getStringExtra("number");

        binding.goodsBuyNum.setText("x" + number);

        // Example: number "3" and book price "12.5" give 37.5; a non-numeric value throws
        // NumberFormatException.
        double money = Double.valueOf(number) * Double.valueOf(goods.getBookPrice());

        // binding.money holds the bare goods subtotal until ExpressPriceTask replaces it with the
        // amount left to pay in cash.
        binding.money.setText(Decimal.setFormat(String.valueOf(money)));

        // Replaces the sale count written above, so this view ends up showing the quantity being
        // bought.
        binding.count.setText("共计" + number + "商品");

        // The value is not formatted here, so 37.5 shows as "小计:37.5".
        binding.xiaoji.setText("小计:" + String.valueOf(money));

        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goods.getId());
        // The reply arrives asynchronously, so exText and money only hold their final values once
        // onPostExecute has run.
        new ExpressPriceTask().execute(map);

        MyAddress();
    }

    public void onClickCommit(View view) {
        //应付现金已扣除余额, 余额支付订单总额余下的部分
        double mo = Double.valueOf(binding.money.getText().toString());
        // Example: subtotal 37.5, shipping 10 and balance 20 leave money at 27.50, so total is
        // 47.5, payPrice is 27.50 and payScore is 20; if the balance covers everything, money is
        // "0" and payScore is the whole total. exText must already hold a number here.
        double total = Double.valueOf(binding.exText.getText().toString()) + Double.valueOf(getIntent().getStringExtra("number")) * Double.valueOf(goods.getBookPrice());
        getNet(Decimal.setFormat(String.valueOf(mo)), Decimal.setFormat(String.valueOf(total - mo)));
    }

    /**
     * Requires a consignee name, which only an address fills in, and a payment password, which is
     * sent as an MD5 hash and never as plain text.
     */
    private void getNet(String payPrice, String payScore) {
        if (TextUtils.isEmpty(binding.name.getText().toString())) {
            ToastUtil.showShortToast(this, "请选择收货人");
        } else if (TextUtils.isEmpty(binding.payPasswd.getText().toString())) {
            ToastUtil.showShortToast(this, "请输入支付密码");
        } else {
            //用户 的id
            String userId = new PersonManager().getSessionId(this);
            RetrofitUtil retrofitUtil = RetrofitUtil.getInstance();
            BuyCarApi buyCarApi = retrofitUtil.getRetrofit().create(BuyCarApi.class);
            Observable<Response<Pay>> observable = buyCarApi.getCreateGroupOrder(
                    userId,
                    goods.getId(),
                    goods.getName(),
                    goods.getImages(),
                    getIntent().getStringExtra("number"),
                    binding.name.getText().toString(),
                    binding.phone.getText().toString(),
                    binding.address.getText().toString(),
                    binding.exText.getText().toString(),
                    binding.content.getText().toString(),
                    "alipay",
                    payPrice,
                    payScore,
                    Md5Helper.MD5(binding.payPasswd.getText().toString())
            );
            // The composed stream yields the Pay payload directly; any error reaches the second
            // action and is shown as a toast.
            observable.compose(RxJavaUtil.<Pay>applySchedulers()).subscribe(new Action1<Pay>() {
                @Override
                public void call(Pay pay) {
                    // "1" starts an Alipay payment for the cash part, "0" treats the order as paid
                    // and closes the screen, and any other value leaves the screen as it is.
                    if (pay.getPayCash().equals("1")) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("out_trade_no", pay.getOrderNum());
                        map.put("order_price", pay.getPayPrice());
                        map.put("product_name", pay.getTitle());
                        map.put("pay_way", "alipay");
                        // The four fields are formatted into a query string and the key is
                        // appended before hashing; "sign" is added only after that, so it is never
                        // part of its own input.
                        String targetStr = ASCIISortUtil.formatQueryParaMap(map, false) + "&key=" + "YOUR_SIGN_KEY";
                        String sign = Md5Helper.getMD5(targetStr);
                        map.put("sign", sign);
                        new AlipayTask().execute(map);
                    } else if (pay.getPayCash().equals("0")) {
                        ToastUtil.showShortToast(MoreCreateOrderActivity.this, "支付成功");
                        finish();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtil.showShortToast(MoreCreateOrderActivity.this, throwable);
                }
            });
        }
    }

    /**
     * 我的收货地址
     */
    private void MyAddress() {
        //用户 的id
        String userId = new PersonManager().getSessionId(this);
        RetrofitUtil retrofitUtil = RetrofitUtil.getInstance();
        AddressApi addressApi = retrofitUtil.getRetrofit().create(AddressApi.class);
        Observable<Response<List<Address>>> observable = addressApi.getUserAddress(userId);
        observable.compose(RxJavaUtil.<List<Address>>applySchedulers()).subscribe(new Action1<List<Address>>() {
            @Override
            public void call(List<Address> addresses) {
                if (addresses.size() > 0) {
                    binding.name.setText(addresses.get(0).getLinkMan());
                    binding.phone.setText(addresses.get(0).getLinkTel());
                    binding.address.setText(addresses.get(0).getProvince() + addresses.get(0).getCity() + addresses.get(0).getArea() + addresses.get(0).getAddress());
                } else {
                    binding.name.setText("");
                    binding.phone.setText("");
                    binding.address.setText("");
                    ToastUtil.showShortToast(MoreCreateOrderActivity.this, "请添加收货地址");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil.showShortToast(MoreCreateOrderActivity.this, throwable);
            }
        });
    }

    public void onClickAddressLayout(View view) {
        Intent intent = new Intent(this, MyAddressActivity.class);
        intent.putExtra("type", "1");
        // onActivityResult does not check the request code, so any returned result is treated as
        // an address pick.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or an empty result reloads the first saved address from the server rather than
        // keeping what the fields show now.
        if (data == null || resultCode != RESULT_OK) {
            MyAddress();
            return;
        }
        Gson gson = new Gson();
        // The picked address arrives as JSON and is shown in the same province+city+area+street
        // form that MyAddress uses.
        Address address = gson.fromJson(data.getStringExtra("address"), new TypeToken<Address>() {
        }.getType());
        binding.name.setText(address.getLinkMan());
        binding.phone.setText(address.getLinkTel());
        binding.address.setText(address.getProvince() + address.getCity() + address.getArea() + address.getAddress());

    }

    /**
     * Posts the signed payment map and takes orderString from the reply's "result" field, which is
     * itself a JSON string and is parsed a second time.
     */
    class AlipayTask extends AsyncTask<HashMap<String, String>, Void, Response<LineDown>> {

        @Override
        protected Response<LineDown> doInBackground(HashMap<String, String>... params) {

            Response<LineDown> response = new Response<>();
            String Url = "https://203.0.113.10:8081/shop/pay/alipayRequest";
            String resultString = HttpHelper.post(Url, params[0]);
            if (resultString == null) {
                // A null body from HttpHelper.post is recorded as -1, which onPostExecute reports
                // as a network error.
                response.code = -1;
            } else {
                JSONObject object;
                try {
                    object = new JSONObject(resultString);
                    response.code = object.optInt("code");
                    response.message = object.optString("message");
                    object = new JSONObject(object.optString("result"));
                    orderString = object.optString("orderString");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<LineDown> response) {
            super.onPostExecute(response);
            if (response.code == -1) {
                MyToask.getMoask(MoreCreateOrderActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread and
                // hands its String result to mHandler.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(MoreCreateOrderActivity.this);
                        String result = alipay.pay(orderString, true);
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
     * Posts the goodsId map and keeps the reply's "result" as a raw string holding the shipping
     * fee.
     */
    class ExpressPriceTask extends AsyncTask<HashMap<String, String>, Void, Response> {

        @Override
        protected Response doInBackground(HashMap<String, String>... params) {
            Response response = new Response();
            String Url = "https://203.0.113.10:8081/shop/order/getExpressPrice";
            String resultString = HttpHelper.post(Url, params[0]);
            Log.e("tag", "1---------" + resultString);
            if (resultString == null) {
                response.code = -1;
            } else {
                JSONObject object;
                try {
                    object = new JSONObject(resultString);
                    response.code = object.optInt("code");
                    response.message = object.optString("message");
                    response.result = object.optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (response.code == -1) {
                MyToask.getMoask(MoreCreateOrderActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                //总运费
                binding.exText.setText((String) response.result);
                //总积分
                PersonType personType = new PersonType(MoreCreateOrderActivity.this);
                // The stored availableMoney is shown as the balance and subtracted from what has
                // to be paid.
                String stoce = personType.read().get("availableMoney");
                binding.stroce.setText(stoce);
                //最终支付
                double money;
                // optString turns a JSON null into the text "null", which this branch treats as no
                // shipping fee; example: result "10", money 37.5 and balance 20 give 27.5.
                if (!response.result.equals("null")) {
                    double mo = Double.valueOf(binding.money.getText().toString());
                    money = Double.valueOf((String) response.result) + mo - Double.valueOf(stoce);
                } else {
                    money = Double.valueOf(binding.money.getText().toString()) - Double.valueOf(stoce);
                }
                DecimalFormat df = new DecimalFormat("###0.00");
                // A zero or negative amount, meaning the balance covers it all, shows as "0";
                // otherwise two decimals are kept, for example 27.5 becomes "27.50".
                if (money > 0) {
                    binding.money.setText(String.valueOf(df.format(money)));
                } else {
                    binding.money.setText("0");
                }
            }
        }
    }
}
