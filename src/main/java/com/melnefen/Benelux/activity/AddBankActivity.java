/*
 * Bank card binding screen. The user picks a bank from a list supplied by the server, enters
 * branch, holder name, ID number, card number and phone, and submits them to addBankCard with type
 * "1". Tapping the bank label runs BankTask, which fetches bank names and passes them to
 * onOptionPicker. The picked name is written into addBank, which the submit checks and the request
 * map later read. Submitting validates every field, disables the button and runs ModifyBank. Its
 * onPostExecute re-enables the button and closes the screen only on code 0.
 */
package com.melnefen.Benelux.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Bank;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar back;
    private EditText name;
    private EditText nameNumber;
    private EditText bankNumber;
    private EditText phone;
    /**
     * Holds the chosen bank name. Only the picker sets its text, so it stays empty until a bank
     * has been picked.
     */
    private TextView addBank;
    private EditText bank;
    private Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        bindsView();
    }

    private void bindsView() {
        back = (Toolbar) findViewById(R.id.back);
        btn = (Button) findViewById(R.id.btn);
        addBank = (TextView) findViewById(R.id.addBank);
        name = (EditText) findViewById(R.id.name);
        nameNumber = (EditText) findViewById(R.id.nameNumber);
        bankNumber = (EditText) findViewById(R.id.bankNumber);
        phone = (EditText) findViewById(R.id.phone);
        bank = (EditText) findViewById(R.id.bank);
        back.setTitle("添加银行卡");
        back.setOnClickListener(this);
        addBank.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // Checks run in order: bank, branch, name, ID, card number, phone. The first empty
                // one returns before the button is disabled, so the form stays usable.
                if (addBank.getText().length()==0){
                    MyToask.getMoask(this,"银行不能为空");
                    return;
                }
                if (TextUtils.isEmpty(bank.getText().toString())){
                    MyToask.getMoask(this,"请输入支行");
                    return;
                }
                if (name.getText().length()==0){
                    MyToask.getMoask(this,"姓名不能为空");
                    return;
                }
                if (nameNumber.getText().length()==0){
                    MyToask.getMoask(this,"身份证号不能为空");
                    return;
                }
                if (bankNumber.getText().length()==0){
                    MyToask.getMoask(this,"银行卡号不能为空");
                    return;
                }
                if (phone.getText().length()==0){
                    MyToask.getMoask(this,"手机号不能为空");
                    return;
                }
                HashMap<String ,String > map=new HashMap<>();
                map.put("phoneNumber",phone.getText().toString());
                map.put("idCardNumber",nameNumber.getText().toString());
                map.put("accountHolder",name.getText().toString());
                map.put("bankName",addBank.getText().toString());//银行名
                map.put("userId",new PersonManager().getSessionId(this));
                map.put("cardNumber",bankNumber.getText().toString());//银行卡号
                map.put("branchBankName",bank.getText().toString());//支行名
                map.put("type","1");
                        // Disabled so that repeat taps cannot send duplicate cards while the
                        // request is in flight. ModifyBank turns it back on for every outcome.
                        btn.setEnabled(false);
                        new ModifyBank().execute(map);
                break;
            case R.id.addBank:
                // Each tap fetches the list again, because nothing is cached between taps.
                new BankTask().execute();
                break;
        }
    }

    /**
     * The declared parameter type is not used: execute passes nothing and the POST is sent with
     * null params. A missing or empty "result" makes Gson return null, and onPostExecute checks
     * for that before building the picker.
     */
    class BankTask extends AsyncTask<HashMap<String ,String >,Void,Response<List<Bank>>>{

        @Override
        protected Response<List<Bank>> doInBackground(HashMap<String, String>... params) {
            Response<List<Bank>> response=new Response<>();
            String s = HttpHelper.post("https://203.0.113.10:8081/quancheng2/userCenter/getBanks", null);
            if (s==null){
                response.code=-1;
            }else {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    response.code=jsonObject.optInt("code");
                    response.message=jsonObject.optString("message");
                    List<Bank> banks = new Gson().fromJson(jsonObject.optString("result"), new TypeToken<List<Bank>>() {
                    }.getType());
                    response.result=banks;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<List<Bank>> bankResponse) {
            super.onPostExecute(bankResponse);
            // Only -1 shows an error. Code 0 with a list opens the picker. Any other code, or a
            // null list, does nothing visible.
            if (bankResponse.code==-1){
                MyToask.getMoask(AddBankActivity.this,"网络错误,请确认网络");
            }else if (bankResponse.code==0 && bankResponse.result!=null){
                List<Bank> result = bankResponse.result;
                // Names are copied in list order, so picker positions match list positions. For
                // example, a reply with two banks gives an array of length 2.
                String [] s=new String[result.size()];
                for (int i=0;i<result.size();i++){
                       s[i]=result.get(i).getName();
                }
                onOptionPicker(s);
            }
        }
    }

    /**
     * Builds and shows a single-column picker over the given names. Picking one only copies its
     * text into addBank, and the index is ignored.
     */
    public void onOptionPicker(String [] c) {
        OptionPicker picker = new OptionPicker(this, c);
        picker.setCycleDisable(false);
        picker.setLineVisible(false);
        picker.setShadowVisible(true);
        picker.setTextSize(16);
        picker.setTextColor(Color.BLACK);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                addBank.setText(item);
            }
        });
        picker.show();
    }
    /**
     * Posts the collected card fields to addBankCard and parses the reply the same way AddAlipay
     * does, with -1 for a null or unparseable reply.
     */
    class ModifyBank extends AsyncTask<HashMap<String, String>, Void, Response> {

        @Override
        protected Response doInBackground(HashMap<String, String>... params) {
            Response response=new Response();
            String url = "https://203.0.113.10:8081/quancheng2/userCenter/addBankCard";
            String s = HttpHelper.post(url, params[0]);
            if (s==null){
               response.code=-1;
           }else {
               try {
                   JSONObject jsonObject=new JSONObject(s);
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
            // The button is re-enabled before branching, so success, server error and network
            // failure all restore it.
            btn.setEnabled(true);
            if (response.code==-1) {
                MyToask.getMoask(AddBankActivity.this,"网络错误,请确认网络");
            } else if (response.code==0) {
                    MyToask.getMoask(AddBankActivity.this,response.message);
                    finish();
            } else {
                MyToask.getMoask(AddBankActivity.this,response.message);
            }
        }
    }

}
