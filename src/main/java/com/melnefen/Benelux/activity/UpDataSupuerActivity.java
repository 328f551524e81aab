/*
 * Lets the user upgrade to a super consumer, either through a direct server request or by paying
 * for an Alipay order. The pay button opens an action sheet, and its Alipay item runs PayTask,
 * which posts the user id and pay way to the server. When the reply carries an order number,
 * PayTask signs the order fields with an MD5 digest and hands them to AlipayTask. AlipayTask
 * stores the returned order string in the shared orderString field, then a worker thread passes it
 * to the Alipay SDK, and the result comes back to mHandler as an SDK_PAY_FLAG message. The other
 * button runs SuperTask, which posts only the user id and shows the server's message.
 */
package com.melnefen.Benelux.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Pay;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.ASCIISortUtil;
import com.melnefen.Benelux.tool.ActionSheetDialog;
import com.melnefen.Benelux.tool.AuthResult;
import com.melnefen.Benelux.tool.Md5Helper;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PayResult;
import com.melnefen.Benelux.tool.PersonType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpDataSupuerActivity extends BaseActivity implements View.OnClickListener {
    private Button pay, supuerBtn;
    private Toolbar back;
    /**
     * Written only in AlipayTask.doInBackground and read by the payment thread that its
     * onPostExecute starts. A reply without the field leaves an empty string here, and a reply
     * that fails to parse leaves the previous value.
     */
    private String orderString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_data_supuer);
        bindsView();
    }

    private void bindsView() {
        back = (Toolbar) findViewById(R.id.back);
        pay = (Button) findViewById(R.id.pay);
        supuerBtn = (Button) findViewById(R.id.supuerBtn);
        back.setTitle("升级超级消费者");
        pay.setOnClickListener(this);
        supuerBtn.setOnClickListener(this);
        back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay:
                Pay();
                break;
            case R.id.supuerBtn:
                HashMap<String, String> map = new HashMap<>();
                // The user id comes from PersonType storage under the key "id"; SuperTask sends no
                // other parameter.
                map.put("userId", new PersonType(this).read().get("id"));
                new SuperTask().execute(map);
                break;
        }

    }

    /**
     * Both sheet items build the same userId map with a different payWay value; only the Alipay
     * item passes its map to PayTask.
     */
    private void Pay() {
        new ActionSheetDialog(this).builder()
                .addSheetItem("微信", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("userId", new PersonType(UpDataSupuerActivity.this).read().get("id"));
                                map.put("payWay", "tenpay");
                            }
                        })
                .addSheetItem("支付宝", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("userId", new PersonType(UpDataSupuerActivity.this).read().get("id"));
                                map.put("payWay", "alipay");
                                new PayTask().execute(map);
                            }
                        }).show();
    }

    /**
     * Values of Message.what that let mHandler tell payment results from authorisation results.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created without a Looper, so the handler runs on the thread that builds the activity; this
     * lets the payment thread's result show toasts and call finish.
     */
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        @SuppressWarnings("unused") public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by the SDK's pay call, and PayResult
                    // pulls the status out of it.
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(UpDataSupuerActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // The activity closes only on success, so after a failed payment the user
                        // stays on this screen and can try again.
                        finish();
                    } else {
                        Toast.makeText(UpDataSupuerActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Here msg.obj must be a map of authorisation fields; both branches show the
                    // same authCode text and differ only in which check passed.
                    @SuppressWarnings("unchecked") AuthResult authResult = new AuthResult((Map<String, String>) msg.obj,
                            true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(UpDataSupuerActivity.this, String
                                        .format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(UpDataSupuerActivity.this, String
                                        .format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Posts the signed order map and turns the reply into a Response whose code drives
     * onPostExecute; the order string itself is kept in the outer orderString field.
     */
    class AlipayTask extends AsyncTask<HashMap<String, String>, Void, Response> {

        @Override protected Response doInBackground(HashMap<String, String>... params) {
            Response response = new Response();
            String str = HttpHelper.post("https://203.0.113.10:8081/quancheng2/pay/alipayRequest", params[0]);
            if (str == null) {
                // -1 marks a null reply, which onPostExecute shows as a network error.
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    // The result field is itself JSON text, so it is parsed a second time to reach
                    // orderString.
                    JSONObject resultObject = new JSONObject(jsonObject.optString("result"));
                    orderString = resultObject.optString("orderString");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return response;
        }

        @Override protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (response.code == -1) {
                MyToask.getMoask(UpDataSupuerActivity.this, "网络错误,请确认网络");
            } else {
                // Only code 0 starts the payment; any other code from the server ends the flow
                // without a message.
                if (response.code == 0) {
                    // The SDK call runs on its own thread instead of the UI thread, and its result
                    // reaches the screen only through mHandler.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(UpDataSupuerActivity.this);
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
    }

    /**
     * Posts the user id to the super-customer endpoint. Every reply other than -1 shows the
     * server's message, so success and refusal differ only in that text.
     */
    class SuperTask extends AsyncTask<HashMap<String, String>, Void, Response> {

        @Override protected Response doInBackground(HashMap<String, String>... params) {
            String str = HttpHelper.post("https://203.0.113.10:8081/quancheng2/userCenter/illumeSuperCustomer",
                    params[0]);
            // Logs the raw reply, or null, at error level under the tag "tag".
            Log.e("tag", "----" + str);
            Response response = new Response();
            if (str == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    response.result = jsonObject.optString("result");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return response;
        }

        @Override protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (response.code == -1) {
                MyToask.getMoask(UpDataSupuerActivity.this, "网络错误,请确认网络");
            } else {
                if (response.code == 0) {
                    MyToask.getMoask(UpDataSupuerActivity.this, response.message);
                } else {
                    MyToask.getMoask(UpDataSupuerActivity.this, response.message);
                }

            }

        }
    }

    /**
     * Requests the upgrade order; Gson maps the result JSON onto Pay, and onPostExecute decides
     * from it whether a payment is still needed.
     */
    class PayTask extends AsyncTask<HashMap<String, String>, Void, Response<Pay>> {

        @Override protected Response<Pay> doInBackground(HashMap<String, String>... params) {
            Response<Pay> response = new Response<>();
            String str = HttpHelper
                    .post("https://203.0.113.10:8081/quancheng2/userCenter/applySuperCustomer", params[0]);
            if (str == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    Gson gson = new Gson();
                    response.result = gson.fromJson(jsonObject.optString("result"),
                            new TypeToken<Pay>() {
                            }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return response;
        }

        @Override protected void onPostExecute(Response<Pay> response) {
            super.onPostExecute(response);
            if (response.code == -1) {
                MyToask.getMoask(UpDataSupuerActivity.this, "网络错误,请确认网络");
            } else {
                if (response.code == 0) {
                    Pay pay = response.result;
                    if (pay != null) {
                        // An order number means the server expects a payment; without one the
                        // upgrade is treated as already complete, so the screen reports success
                        // and closes.
                        if (pay.getOrderNum() != null) {
                            //拼接md5
                            HashMap<String, String> md5Map = new HashMap<>();
                            md5Map.put("out_trade_no", pay.getOrderNum());
                            md5Map.put("order_price", pay.getOrderPrice());
                            md5Map.put("product_name", pay.getTitle());
                            md5Map.put("pay_way", pay.getPayWay());
                            // ASCIISortUtil formats the four order fields into a query string, the
                            // key parameter is appended, and the MD5 of that whole string becomes
                            // sign. Sign is put into the map only after hashing, so it is never
                            // part of its own input.
                            String md5Str = ASCIISortUtil.formatQueryParaMap(md5Map, false) + "&key=YOUR_SIGN_KEY";
                            md5Map.put("sign", Md5Helper.getMD5(md5Str));
                            AlipayTask task = new AlipayTask();
                            // AlipayTask posts all five entries, the four order fields plus sign.
                            task.execute(md5Map);

                        } else {
                            MyToask.getMoask(UpDataSupuerActivity.this, "支付成功");
                            finish();
                        }

                    }
                } else {
                    // A non-zero code shows the server's message; code 0 with a null Pay shows
                    // nothing at all.
                    MyToask.getMoask(UpDataSupuerActivity.this, response.message);
                }

            }

        }
    }

}
