/*
 * Lets the user pay the seller whose id arrived in the "scanResult" intent extra, using two server
 * requests and then the Alipay SDK. Clicking the button with a method chosen builds a signed map
 * and runs OrderTask, which posts it to the online-pay endpoint. If the server answers code 0 with
 * an order number, a second signed map goes to AlipayTask, which stores the returned orderString
 * in a field. A new thread then hands that field to PayTask and posts the raw result to mHandler,
 * which shows the outcome on the main thread and closes the screen on success.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.melnefen.Benelux.R;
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

public class LineUpPayActivity extends BaseActivity implements View.OnClickListener {
    private RadioGroup radioGroup;
    /**
     * Label text of the checked radio button; it stays null until the user picks one, which
     * onClick treats as no method chosen.
     */
    private String pay;
    private EditText money;
    private TextView id;
    private Toolbar back;
    private Button btn;
    private TextView userId;
    /**
     * Message what codes that mHandler switches on; the payment thread sends SDK_PAY_FLAG with the
     * SDK result string as obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Written by AlipayTask.doInBackground and read by the payment thread started from its
     * onPostExecute, so it is always set before PayTask reads it.
     */
    private String orderString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_up_pay);
        bindsView();


    }

    private void bindsView() {
        Log.e("tag", "1--------22-");
        btn = (Button) findViewById(R.id.btn);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        userId = (TextView) findViewById(R.id.userId);
        // Clears any selection so pay stays null until a tap; the listener is attached afterwards,
        // so this call does not trigger it.
        radioGroup.check(-1);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton button = (RadioButton) findViewById(checkedId);
                pay = button.getText().toString();
                Log.e("tag", "1---------" + pay);
            }
        });
        money = (EditText) findViewById(R.id.money);
        id = (TextView) findViewById(R.id.id);
        back = (Toolbar) findViewById(R.id.back);
        back.setTitle("我要付款");
        btn.setOnClickListener(this);
        back.setOnClickListener(this);
        // The seller id and user id shown here are the same values that onClick puts into the
        // order request.
        id.setText(getIntent().getStringExtra("scanResult"));
        userId.setText((new PersonManager()).getSessionId(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // A method is matched by a character in its label: 支 starts the order request,
                // while 微 and 银 only show a not-yet-available toast.
                if (!TextUtils.isEmpty(pay)) {
                    if (pay.contains("支")) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("userId", (new PersonManager()).getSessionId(this));
                        hashMap.put("sellerId", getIntent().getStringExtra("scanResult"));

                        hashMap.put("orderPrice", money.getText().toString());
                        hashMap.put("payWay", "alipay");
                        // The sign is the MD5 of the other entries as formatted by ASCIISortUtil,
                        // followed by a key suffix, and it must be put last so it is not part of
                        // its own input.
                        hashMap.put("sign", Md5Helper.getMD5(ASCIISortUtil.formatQueryParaMap(hashMap, false) + "&key=SIGN_KEY_PLACEHOLDER"));
                        // The OrderTask constructor disables the button here on the UI thread, so
                        // repeated taps cannot submit again until onPostExecute re-enables it.
                        new OrderTask().execute(hashMap);
                    } else if (pay.contains("微")) {
                        MyToask.getMoask(this, "该功能正在开发中。。。");
                    } else if (pay.contains("银")) {
                        MyToask.getMoask(this, "该功能正在开发中。。。");
                    }
                } else {
                    MyToask.getMoask(this, "请选择支付方式");
                }
                break;
            case R.id.back:
                finish();
                break;

        }

    }

    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there and
     * can show toasts and call finish.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("deprecation")
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // The return value of getResult is ignored; only the status string decides
                    // between success and failure.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为"9000"则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(LineUpPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表支付失败
                        Toast.makeText(LineUpPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                // Both outcomes show the same toast with the auth code, so the success test only
                // changes which branch runs.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(LineUpPayActivity.this,
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(LineUpPayActivity.this,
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
     * Runs the first request, turns the JSON reply into a Response<Pay>, and on the UI thread
     * chooses between failure, an Alipay order, and direct success.
     */
    class OrderTask extends AsyncTask<HashMap<String, String>, Void, Response<Pay>> {
        /**
         * The constructor runs on the thread that creates the task, which is the UI thread in
         * onClick, so disabling the button there is allowed.
         */
        public OrderTask() {
            btn.setEnabled(false);
        }


        @Override
        protected Response<Pay> doInBackground(HashMap<String, String>... params) {
            Response<Pay> response = new Response<Pay>();
            String str = HttpHelper.post("https://203.0.113.10:8081/quancheng2/userCenter/onlinePay", params[0]);


            // A null reply from HttpHelper.post is treated as a network failure (code -1);
            // onPostExecute turns that into the network error toast.
            if (str == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject object = new JSONObject(str);
                    response.code = object.optInt("code");
                    response.message = object.optString("message");

                    // The result field is a JSON string that Gson maps to Pay; on a JSONException
                    // the response keeps only whatever was set before the failure.
                    Pay pay = new Gson().fromJson(object.optString("result"), new TypeToken<Pay>() {
                    }.getType());
                    response.result = pay;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<Pay> response) {
            super.onPostExecute(response);
            btn.setEnabled(true);
            // Code -1 means network failure, 0 means success, and any other code shows the
            // server's message.
            if (response.code == -1) {
                MyToask.getMoask(LineUpPayActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                Pay pay = response.result;
                // A null Pay with code 0 shows nothing; the button has already been re-enabled
                // above.
                if (pay != null) {
                    // An order number means the payment must be completed through Alipay; without
                    // one, the server reply itself counts as a finished payment.
                    if (pay.getOrderNum() != null) {//支付宝
                        HashMap<String, String> map = new HashMap<>();
                        map.put("out_trade_no", pay.getOrderNum());
                        map.put("order_price", pay.getOrderPrice());
                        map.put("product_name", pay.getTitle());
                        map.put("pay_way", pay.getPayWay());
                        // Signed by the same rule as the order request: MD5 over the other entries
                        // plus the key suffix, with sign added last.
                        map.put("sign", Md5Helper.getMD5(ASCIISortUtil.formatQueryParaMap(map, false) + "&key=SIGN_KEY_PLACEHOLDER"));
                        new AlipayTask().execute(map);
                    } else {
                        MyToask.getMoask(LineUpPayActivity.this, "支付成功");
                        finish();
                    }

                }
            } else {
                MyToask.getMoask(LineUpPayActivity.this, response.message);
            }
        }
    }


    /**
     * Fetches the SDK order string for an order created by OrderTask, then starts the blocking SDK
     * payment on its own thread.
     */
    class AlipayTask extends AsyncTask<HashMap<String, String>, Void, Response> {


        @Override
        protected Response doInBackground(HashMap<String, String>... params) {
            Response response = new Response();
            String str = HttpHelper.post("https://203.0.113.10:8081/quancheng2/pay/alipayRequest", params[0]);
            if (str == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject object = new JSONObject(str);
                    response.code = object.optInt("code");
                    response.message = object.optString("message");
                    // result arrives as a nested JSON string, so it is parsed a second time; any
                    // parse failure is mapped to -1 here, unlike in OrderTask.
                    JSONObject result = new JSONObject(object.optString("result"));
                    orderString = result.optString("orderString");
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
            // Codes other than -1 and 0 end here silently, with no toast.
            if (response.code == -1) {
                MyToask.getMoask(LineUpPayActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                // PayTask.pay blocks until the payment screen returns, so it runs on a new thread
                // and sends its result back through mHandler.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(LineUpPayActivity.this);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("tag", "---onDestroy----");
    }
}
