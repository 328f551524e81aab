/*
 * Lets the user request a withdrawal of their available balance to a bank card. The balance shown
 * comes from PersonType. The card is chosen in MyBankActivity and comes back through
 * onActivityResult, which stores the card number, bank, branch and holder name. Pressing submit
 * runs the input checks in order; if all pass, init builds the form and DealTask posts it off the
 * main thread. The server's message is then shown, and the screen closes on code 0.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.Md5Helper;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.PersonType;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDealActivity extends BaseActivity implements View.OnClickListener{
    private EditText money;
    private TextView bank;
    private EditText passwd;
    private EditText zhihang;
    private EditText rest;
    private Button btn;
    private LinearLayout deal;
    private Toolbar back;
    private TextView myMoney;
    /**
     * Request code used when opening the card picker. onActivityResult does not compare it, so any
     * returned data fills the card fields.
     */
    private static final int REQ_HAMLET =8;
    private String bankName;
    private String zhihangStr;
    private String accountHolder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deal);
        bindsView();
    }

    /**
     * Looks up each view and shows the stored available balance. Clicks on the toolbar, card
     * field, submit button and history row are all routed to onClick.
     */
    public void bindsView(){
        PersonType personType = new PersonType(this);
        back = (Toolbar) findViewById(R.id.back);
        bank = (TextView) findViewById(R.id.bank);
        btn = (Button) findViewById(R.id.btn);
        money = (EditText) findViewById(R.id.money);
        passwd = (EditText) findViewById(R.id.passwd);
        zhihang = (EditText) findViewById(R.id.zhihang);
        rest = (EditText) findViewById(R.id.rest);
        myMoney = (TextView) findViewById(R.id.myMoney);
        myMoney.setText(personType.read().get("availableMoney"));
        deal = (LinearLayout) findViewById(R.id.deal);
        back.setTitle("提现");
        back.setOnClickListener(this);
        bank.setOnClickListener(this);
        btn.setOnClickListener(this);
        deal.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.back:
                finish();
                break;

            case R.id.bank:
                intent.setClass(this,MyBankActivity.class);
                startActivityForResult(intent,REQ_HAMLET);
                break;

            // The checks run top to bottom and stop at the first failure, so only one message
            // shows per tap.
            case R.id.btn:
                if (money.getText().length() ==0){
                    MyToask.getMoask(this,"提现金额不能为空");
                }else if (Double.valueOf(money.getText().toString())%100!=0){
                    MyToask.getMoask(this,"请输入100的整数倍数");
                }else if(bank.getText().length() ==0){
                    MyToask.getMoask(this,"请选择银行卡");
                }else if(passwd.getText().length() ==0){
                    MyToask.getMoask(this,"支付密码不能为空");
                }else if (bankName==null){
                    MyToask.getMoask(this,"请选择银行卡");
                }else {
                    init();
                }

                break;

            case R.id.deal:
                intent.setClass(this,DealOldActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the withdrawal form from the session id, the entered amount, the chosen card's
     * number, bank, branch and holder, and the remark. The payment password is sent only as its
     * MD5 hash. branchBankName and accountHolder are null if the picker returned no such extras.
     */
    private void init(){
        HashMap<String,String> params = new HashMap<>();
        params.put("userId",new PersonManager().getSessionId(this));
        params.put("money",money.getText().toString());
        params.put("bankNumber",bank.getText().toString());
        params.put("bankName",bankName);//银行名称
        params.put("branchBankName",zhihangStr);//支行名称
        params.put("accountHolder",accountHolder);//户主
        params.put("payPassword", Md5Helper.MD5(passwd.getText().toString()));
        params.put("remark",rest.getText().toString());
        new DealTask().execute(params);
    }


    /**
     * Any non-null result replaces all four card values at once, so the shown card number and the
     * bank details submitted with it come from the same pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null){
            bank.setText(data.getStringExtra("card"));
            bankName = data.getStringExtra("bankName");
            accountHolder = data.getStringExtra("name");
            zhihangStr = data.getStringExtra("zhihang");

        }
    }

    /**
     * Posts the form on a background thread and turns the JSON reply into a Response;
     * onPostExecute then runs on the main thread.
     */
    class DealTask extends AsyncTask<HashMap<String,String>,Void,Response> {

        @Override
        protected Response doInBackground(HashMap<String, String>... params) {
            String url = "https://203.0.113.10:8081/quancheng2/userCenter/withdrawApply";

            Response response= new Response();

            String data = HttpHelper.post(url,params[0]);
            // A null body from HttpHelper is treated as a network failure and marked with code -1,
            // which onPostExecute reports with its own message.
            if (data == null) {
                response.code = -1;
            } else {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    response.result = jsonObject.optString("result");

                } catch (JSONException e) {
                    // If the body is not valid JSON, the fields keep the values the new Response
                    // was created with.
                    e.printStackTrace();
                }
            }


            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            // Code -1 means the network failed. Code 0 is success: the server's message is shown
            // and the screen closes. Any other code shows the message and keeps the form open for
            // another try.
            if (response.code==-1){
                MyToask.getMoask(MyDealActivity.this,"网络错误,请确认网络");
            }else if (response.code == 0){
                MyToask.getMoask(MyDealActivity.this, response.message);
                finish();
            }else {
                MyToask.getMoask(MyDealActivity.this, response.message);
            }

        }
    }
}
