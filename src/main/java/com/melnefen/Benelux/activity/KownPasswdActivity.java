/*
 * Resets a login or payment password by phone number through a server round trip of three
 * requests. The code button starts a countdown and posts the phone number to an SMS endpoint; on
 * success the returned message id is kept in msgId. The submit button checks the input locally,
 * then posts msgId and the typed code for validation. Only when validation succeeds is a reset
 * request sent with the phone, the MD5 of the new password, the code and a short type key, and a
 * successful reset closes the screen.
 */
package com.melnefen.Benelux.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.Md5Helper;
import com.melnefen.Benelux.tool.MyCountTimer;
import com.melnefen.Benelux.tool.MyToask;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class KownPasswdActivity extends MyMainActivity implements View.OnClickListener {
    private LinearLayout back;
    private EditText phone, code, passwd, nextPasswd;
    /**
     * Accepts 7 to 19 characters in total: one letter or digit, one word character, then 5 to 17
     * of any character. For example, "abc1234" matches ('a', 'b', then "c1234") but "abc123" does
     * not.
     */
    public static final String REGEX_PASSWORD ="^[a-zA-Z0-9]\\w.{5,17}$";
    /**
     * Holds the label text of the checked radio button and stays null until the user picks one,
     * which the submit handler requires.
     */
    private String pwdType;
    private RadioGroup group;
    private Button but, codeBtn;
    /**
     * Set only by a successful SMS request and sent back with the validation request so the server
     * can match the code to that message.
     */
    private String msgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kown_passwd);
        bindsView();
    }

    @Override
    public void bindsView() {
        back = (LinearLayout) findViewById(R.id.back);
        phone = (EditText) findViewById(R.id.phone);
        codeBtn = (Button) findViewById(R.id.codeBtn);
        code = (EditText) findViewById(R.id.code);
        passwd = (EditText) findViewById(R.id.passwd);
        nextPasswd = (EditText) findViewById(R.id.nextPasswd);
        group = (RadioGroup) findViewById(R.id.group);
        // Reads the label of whichever radio button was checked, so the password type depends on
        // the layout's button texts.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                RadioButton radbtn = (RadioButton) findViewById(id);
                pwdType = radbtn.getText().toString();
            }
        });
        but = (Button) findViewById(R.id.btn);
        codeBtn.setOnClickListener(this);
        back.setOnClickListener(this);
        but.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.codeBtn:
                if (phone.getText().length() == 0) {
                    MyToask.getMoask(this, "手机号码不能为空");
                } else {
                    // The countdown starts before the request is made, so the button is throttled
                    // even if the request later fails.
                    MyCountTimer t = new MyCountTimer(codeBtn);
                    t.start();
                    // The type value is fixed text that tells the SMS endpoint which purpose the
                    // code is for.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("tel", phone.getText().toString());
                    map.put("type", "重置密码");
                    new CodeTask().execute(map);
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // Checks run in order: a password type must be chosen, both password entries must
                // match, and the password must pass the pattern. Only then is a network request
                // made.
                if (pwdType == null) {
                    MyToask.getMoask(this, "请选择密码类型");
                } else {
                    if(passwd.getText().toString().equals(nextPasswd.getText().toString())){
                        if(isPassword(passwd.getText().toString())){
                            HashMap<String, String> map = new HashMap<>();
                            map.put("msgId", msgId);
                            map.put("code", code.getText().toString());
                            // This request only validates the code. The reset itself is sent from
                            // ValidSmsCodeTask once the server accepts the code.
                            new ValidSmsCodeTask().execute(map);
                        }else {
                            MyToask.getMoask(this,"密码必须包含一个字母,且大于6位，且小于18位");
                        }
                    }else {
                        MyToask.getMoask(this, "两次密码输入不一致");
                    }
                }
                break;
        }
    }
    /**
     * Pattern.matches needs the whole string to match, so leading or trailing extra characters
     * fail.
     */
    public  boolean isPassword(String password) {
        return Pattern.matches(REGEX_PASSWORD, password);
    }

    class CodeTask extends AsyncTask<HashMap<String, String>, Void, Response> {

        @Override
        protected Response doInBackground(HashMap<String, String>... hashMaps) {
            String urlPath = "https://203.0.113.10:8081/app/userCenter/sendSms";
            Response response = new Response();
            String result = HttpHelper.post(urlPath, hashMaps[0]);

            // A null reply from the HTTP helper is mapped to -1, which onPostExecute shows as a
            // network error.
            if (result == null) {
                response.errCode = -1;
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    // optInt returns 0 when "code" is absent or not a number, and 0 is the value
                    // the success branch checks for.
                    response.errCode = json.optInt("code");
                    response.message = json.optString("message");
                    response.t = json.optString("result");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (response.errCode == -1) {
                MyToask.getMoask(KownPasswdActivity.this, "网络错误,请确认网络");
            } else if (response.errCode == 0) {
                MyToask.getMoask(KownPasswdActivity.this, response.message);
                // The result field is read with optString, so msgId is a String here (empty if the
                // reply had no result).
                msgId = (String) response.t;
            } else {
                MyToask.getMoask(KownPasswdActivity.this, response.message);
            }
        }
    }

    /**
     * The final step of the flow, started only from ValidSmsCodeTask. It posts the reset form and
     * ends the activity when the server returns code 0.
     */
    class PasswdTask extends AsyncTask<HashMap<String,String>,Void,Response>{


        @Override
        protected Response doInBackground(HashMap<String, String>... hashMaps) {
            Response response = new Response();
            String urlPath = "https://203.0.113.10:8081/app/userCenter/resetPassword";
            String result = HttpHelper.post(urlPath, hashMaps[0]);
            if (result == null) {
                response.errCode = -1;
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    response.errCode = json.optInt("code");
                    response.message = json.optString("message");
                    response.t = json.optString("result");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (response.errCode == -1) {
                MyToask.getMoask(KownPasswdActivity.this, "网络错误,请确认网络");
            } else if (response.errCode == 0) {
                MyToask.getMoask(KownPasswdActivity.this, response.message);
                // Closing the screen on success returns the user to the previous activity.
                // Failures keep the form open so the user can retry.
                finish();
            } else {
                MyToask.getMoask(KownPasswdActivity.this, response.message);
            }
        }
    }

    /**
     * The middle step of the flow: it checks msgId and the code, and on success builds and starts
     * the reset request.
     */
    class ValidSmsCodeTask extends AsyncTask<HashMap<String, String>, Void, Response>{

        @Override
        protected Response doInBackground(HashMap<String, String>... hashMaps) {
            String urlPath = "https://203.0.113.10:8081/app/userCenter/validSmsCode";
            Response response = new Response();
            String result = HttpHelper.post(urlPath, hashMaps[0]);

            if (result == null) {
                response.errCode = -1;
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    response.errCode = json.optInt("code");
                    response.message = json.optString("message");
                    response.t = json.optString("result");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (response.errCode == -1) {
                MyToask.getMoask(KownPasswdActivity.this, "网络错误,请确认网络");
            } else if (response.errCode == 0) {
                // The form values are read again when the callback runs, so edits made while
                // validation was in progress are the ones sent.
                HashMap<String,String> map =new HashMap<>();
                map.put("phone", phone.getText().toString());
                // The new password is sent as its MD5 digest, not as plain text.
                map.put("newPwd", Md5Helper.MD5(passwd.getText().toString()));
                map.put("code", code.getText().toString());
                // Maps the radio label to a short key, "dl" for the login-password label and "zf"
                // for the payment-password label. Any other label adds no pwdType entry.
                if(pwdType.equals("登录密码")){
                    map.put("pwdType", "dl");
                }else if(pwdType.equals("支付密码")){
                    map.put("pwdType", "zf");
                }
                new PasswdTask().execute(map);
            } else {
                MyToask.getMoask(KownPasswdActivity.this, response.message);
            }
        }
    }
}
