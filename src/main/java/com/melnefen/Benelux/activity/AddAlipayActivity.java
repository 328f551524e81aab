/*
 * Screen that collects an Alipay holder name, account number and phone, then submits them as a
 * card record to the addBankCard endpoint. The click handler checks that each field is non-empty,
 * builds the request map with the session user id, a fixed bank name and type "2", and starts
 * AddAlipay. That task posts in the background and maps the JSON reply into a Response.
 * onPostExecute shows the server message and closes the screen only when the code is 0.
 */
package com.melnefen.Benelux.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAlipayActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private EditText name;
    private EditText number;
    private EditText phone;
    private Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alipay);
        bindsView();
    }



    private void bindsView() {
        btn = (Button) findViewById(R.id.btn);
        name = (EditText) findViewById(R.id.name);
        number = (EditText) findViewById(R.id.number);
        phone = (EditText) findViewById(R.id.phone);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("添加支付宝");
        // A tap anywhere on the toolbar finishes the activity, so it works as the back control.
        toolbar.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar:
                finish();
                break;
            case R.id.btn:
                // Fields are checked in screen order. The first empty field shows a toast and
                // returns, so no request is sent.
                if (TextUtils.isEmpty(name.getText().toString())){
                    MyToask.getMoask(this,"请输入支付宝实名姓名");
                    return;
                }
                if (TextUtils.isEmpty(number.getText().toString())){
                       MyToask.getMoask(this,"请输入支付宝账户");
                       return;
                }
                if (TextUtils.isEmpty(phone.getText().toString())){
                    MyToask.getMoask(this,"请输入手机号");
                    return;
                }
                HashMap<String ,String > map=new HashMap<>();
                map.put("accountHolder",name.getText().toString());
                map.put("cardNumber",number.getText().toString());
                map.put("userId",new PersonManager().getSessionId(this));
                map.put("phoneNumber",phone.getText().toString());
                map.put("bankName","支付宝");//银行名
                // Type "2" marks this as an Alipay entry. AddBankActivity posts to the same
                // endpoint with type "1".
                map.put("type","2");
                new AddAlipay().execute(map);
        }
    }


    /**
     * Code -1 marks both a null HTTP reply and a reply that cannot be parsed as JSON, so the UI
     * treats both as a network error.
     */
    class AddAlipay extends AsyncTask<HashMap<String, String>, Void, Response> {

        @Override
        protected Response doInBackground(HashMap<String, String>... params) {
            Response response=new Response();
           String s = HttpHelper.post("https://203.0.113.10:8081/quancheng2/userCenter/addBankCard", params[0]);
            if (s==null){
               response.code=-1;
           }else {
               try {
                   JSONObject jsonObject=new JSONObject(s);
                   // optInt gives 0 when "code" is missing or not numeric, and onPostExecute reads
                   // 0 as success.
                   response.code=jsonObject.optInt("code");
                   response.message=jsonObject.optString("message");
                   response.result=jsonObject.optString("result");

               } catch (JSONException e) {
                   e.printStackTrace();
                   response.code=-1;
               }
           }
            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            // -1 means a network or parse failure. 0 means success, so the server message is shown
            // and the screen closes. Any other code shows the server message and keeps the form
            // open for correction.
            if (response.code==-1){
                MyToask.getMoask(AddAlipayActivity.this,"网络错误,请确认网络");
            }else if(response.code==0){
                MyToask.getMoask(AddAlipayActivity.this,response.message);
                finish();
            }else {
                MyToask.getMoask(AddAlipayActivity.this,response.message);
            }
        }
    }
}
