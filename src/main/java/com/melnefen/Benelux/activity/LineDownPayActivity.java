/*
 * Lets a seller charge a scanned user for an offline purchase. The scanned id arrives as the
 * "scanResult" intent extra; the seller enters a description and an amount and picks a payment
 * method by radio button. Submitting sends a signed map to OrderTask, which posts it to create an
 * order. Its result is signed again and passed to AlipayTask, which stores the returned
 * orderString in a field and starts a thread that hands it to the SDK's PayTask. The outcome comes
 * back through mHandler on the main thread. Each step builds its request from the previous
 * response, so the steps must run in this order.
 */
package com.melnefen.Benelux.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.LineDown;
import com.melnefen.Benelux.entity.Pay;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.ASCIISortUtil;
import com.melnefen.Benelux.tool.AuthResult;
import com.melnefen.Benelux.tool.Md5Helper;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PayResult;
import com.melnefen.Benelux.tool.PersonManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LineDownPayActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar back;
    private EditText money, type;
    private TextView user;
    private Button btn;
    private RadioGroup radioGroup;
    /**
     * pay holds the label of the checked radio button and stays null until one is chosen.
     * orderString is written by AlipayTask's background work and read later by the payment thread.
     */
    private String pay,orderString;
    /**
     * Values for Message.what that tell mHandler which SDK result it received.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay; PayResult splits it into
                    // status and result.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(LineDownPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // The screen closes only on success; on failure it stays open so the
                        // seller can submit again.
                        finish();
                    } else {
                        Toast.makeText(LineDownPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(LineDownPayActivity.this,
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(LineDownPayActivity.this,
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_down_pay);
        bindsView();
    }

    private void bindsView() {
        back = (Toolbar) findViewById(R.id.back);

        user = (TextView) findViewById(R.id.user);
        type = (EditText) findViewById(R.id.type);
        btn = (Button) findViewById(R.id.btn);
        money = (EditText) findViewById(R.id.money);
        btn.setOnClickListener(this);
        back.setOnClickListener(this);
        // The scanned text is shown as the payee and is later sent as userId.
        user.setText(getIntent().getStringExtra("scanResult"));
        back.setTitle("线下支付");
        radioGroup =  (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton radbtn = (RadioButton) findViewById(checkedId);
                // The button label itself becomes pay and is compared literally in onClick, so
                // renaming a label in the layout changes which branch runs.
                pay = radbtn.getText().toString();

            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // Checks run in order: description, then amount, then method. Only the first
                // missing one is reported.
                if (type.getText().length() == 0) {
                    MyToask.getMoask(LineDownPayActivity.this, "请输入商品描述");
                } else if (money.getText().length() == 0) {
                    MyToask.getMoask(LineDownPayActivity.this, "请输入金额");
                } else if (pay != null) {

                    // Only the "支付宝" label starts the flow; "微信" just shows a toast, and any other
                    // label does nothing.
                    if (pay.equals("支付宝")) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("userId", getIntent().getStringExtra("scanResult"));
                        hashMap.put("sellerId", new PersonManager().getSessionId(LineDownPayActivity.this));
                        hashMap.put("orderPrice", money.getText().toString());
                        hashMap.put("description", type.getText().toString());
                        hashMap.put("payWay", "alipay");
                        // Signing: the parameters are joined in ASCII key order, the key suffix is
                        // appended, and the MD5 of that string is stored as "sign". Because sign
                        // is added after hashing, it is not part of its own input.
                        String query = ASCIISortUtil.formatQueryParaMap(hashMap, false);
                        query += "&key=YOUR_SIGN_KEY";
                        hashMap.put("sign", Md5Helper.getMD5(query));
                        // The OrderTask constructor runs here on the UI thread and disables the
                        // button until onPostExecute enables it again.
                        new OrderTask().execute(hashMap);
                    } else if (pay.equals("微信")) {
                        MyToask.getMoask(LineDownPayActivity.this, "该功能正在开发中。。。");
                    }
                } else {
                    MyToask.getMoask(LineDownPayActivity.this, "请选择支付方式");
                }
                break;
        }
    }

    class AlipayTask extends AsyncTask<HashMap<String, String>, Void, Response<LineDown>> {

        @Override
        protected Response<LineDown> doInBackground(HashMap<String, String>... params) {
            Response<LineDown> response = new Response<>();
            String URL = "https://203.0.113.10:8081/quancheng2/pay/alipayRequest";
            String json = HttpHelper.post(URL, params[0]);

            // A null body from HttpHelper.post is treated as a network failure and reported with
            // code -1.
            if (json == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    // The "result" field holds a JSON string that must be parsed a second time.
                    // orderString goes into the activity field rather than the Response, which is
                    // where the payment thread reads it.
                    JSONObject array =new JSONObject(jsonObject.optString("result"));
                    orderString = array.optString("orderString");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body is reported the same way as a network failure.
                    response.code = -1;
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(Response<LineDown> response) {
            super.onPostExecute(response);
            // Codes other than -1 and 0 show nothing here, unlike OrderTask.
            if (response.code == -1) {
                MyToask.getMoask(LineDownPayActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {

                // PayTask.pay blocks until the payment finishes, so it runs on a new thread and
                // not on the UI thread that onPostExecute uses.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(LineDownPayActivity.this);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(orderString, true);

                        // The result goes back to the UI thread as an SDK_PAY_FLAG message.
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

    class OrderTask extends AsyncTask<HashMap<String, String>, Void, Response<Pay>> {
        public OrderTask(){
            // Runs when `new OrderTask()` is called, before execute, so repeated taps cannot
            // create a second order while one is in flight.
            btn.setEnabled(false);
        }
        @Override
        protected Response<Pay> doInBackground(HashMap<String, String>... params) {
            Response<Pay> response = new Response<>();
            String json = HttpHelper.post("https://203.0.113.10:8081/quancheng2/userCenter/downlinePay", params[0]);

            if (json == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    Gson gson = new Gson();
                    // Gson maps the nested "result" JSON string onto a Pay object.
                    Pay object = gson.fromJson(jsonObject.optString("result"), new TypeToken<Pay>() {
                    }.getType());

                    response.result = object;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return response;

        }

        @Override
        protected void onPostExecute(Response<Pay> response) {
            super.onPostExecute(response);

            // Re-enabled for every outcome, so the seller can retry after an error.
            btn.setEnabled(true);
            if (response.code == -1) {
                MyToask.getMoask(LineDownPayActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                Pay result = response.result;
                // A success code with no result object ends the flow silently.
                if (result != null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    // The second request uses its own key names, built from the created order, and
                    // is signed the same way as the first.
                    hashMap.put("out_trade_no", result.getOrderNum());//商户订单号;
                    hashMap.put("order_price",result.getOrderPrice());//订单金额
                    hashMap.put("product_name",result.getTitle());//商品名字
                    hashMap.put("pay_way",result.getPayWay());//支付方式
                    String query = ASCIISortUtil.formatQueryParaMap(hashMap, false);
                    query += "&key=YOUR_SIGN_KEY";
                    hashMap.put("sign", Md5Helper.getMD5(query));
                    new AlipayTask().execute(hashMap);
                }
            } else {
                // Any other code shows the server's message to the seller.
                MyToask.getMoask(LineDownPayActivity.this, response.message);
            }
        }


    }
}
