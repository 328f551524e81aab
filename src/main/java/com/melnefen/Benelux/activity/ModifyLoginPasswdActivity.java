/*
 * Resets the login password of an account named by a typed phone number, checking the SMS code on
 * the device. onClickCode signs a request carrying tel and type and runs CodeTask. On success,
 * CodeTask stores the returned value in msgId. onClickCommit then requires the typed code to equal
 * msgId, the two password fields to match and REGEX_PASSWORD to accept the password before
 * PasswdTask posts the hashed new password. Each task posts a form map off the main thread, turns
 * the JSON reply into a Response, and on the main thread toasts by code: -1 for no reply, 0 for
 * success, otherwise the server message.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityModifyLoginPasswdBinding;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.ASCIISortUtil;
import com.melnefen.Benelux.tool.Md5Helper;
import com.melnefen.Benelux.tool.MyCountTimer;
import com.melnefen.Benelux.tool.MyToask;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码
 */

public class ModifyLoginPasswdActivity extends BaseActivity {

    /**
     * Set once in onCreate from the inflated layout; every handler reads its input fields through
     * it.
     */
    private ActivityModifyLoginPasswdBinding binding;
    /**
     * Stays null until a CodeTask reply succeeds, so a commit before that fails String.equals and
     * shows the wrong-code toast; each later successful request overwrites it.
     */
    private String msgId;
    /**
     * First character a letter or digit, second a letter, digit or underscore, then 5 to 17 of any
     * character, so 7 to 19 characters in all: "ab12345" (7) matches, "ab1234" (6) does not, and
     * "_abcdef" fails on its first character.
     */
    public static final String REGEX_PASSWORD = "^[a-zA-Z0-9]\\w.{5,17}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_login_passwd);
        binding.toolbar.setTitle("重置密码");
        // A click anywhere on the toolbar closes the screen.
        binding.toolbar.setOnClickListener(v -> finish());

    }


    public void onClickCode(View view) {
        // Only emptiness is checked here; the number's format is left to the server.
        if (binding.phone.getText().length() == 0) {
            MyToask.getMoask(this, "手机号码不能为空");
        } else {
            // The timer starts before the request is sent, so it runs whatever the reply turns out
            // to be.
            MyCountTimer mct = new MyCountTimer(binding.codeBtn);
            mct.start();
            HashMap<String, String> map = new HashMap<>();
            map.put("tel", binding.phone.getText().toString());
            map.put("type", "验证码");
            // The sign is the MD5 of the string built from tel and type, with a fixed key suffix
            // appended. It is computed before "sign" is put into the map, so it does not cover
            // itself, and any extra parameter must be added above this line to be signed.
            map.put("sign", Md5Helper.getMD5(ASCIISortUtil.formatQueryParaMap(map, false) + "&key=YOUR_SIGN_KEY"));
            // The reply is handled in CodeTask.onPostExecute on the main thread, which is where
            // msgId gets set.
            new CodeTask().execute(map);
        }
    }

    public void onClickCommit(View view) {
        // Checks run in this order (code, then confirmation match, then pattern), and only the
        // first failing check shows its toast.
        if (binding.code.getText().toString().equals(msgId)) {
            if (binding.passwd.getText().toString().equals(binding.nextPasswd.getText().toString())) {
                if (isPassword(binding.passwd.getText().toString())) {

                    HashMap<String, String> map = new HashMap<>();
                    map.put("phone", binding.phone.getText().toString());
                    // The password is sent as an MD5 hash from Md5Helper.MD5, a different helper
                    // from the getMD5 used for request signs.
                    map.put("newPwd", Md5Helper.MD5(binding.passwd.getText().toString()));
                    // "dl" selects the login password on the resetPassword endpoint; the payment
                    // screen posts "zf" to the same URL.
                    map.put("pwdType", "dl");
                    map.put("code", binding.code.getText().toString());

                    new PasswdTask().execute(map);
                } else {
                    MyToask.getMoask(this, "密码必须包含一个字母,且大于6位，且小于18位");
                }
            } else {
                MyToask.getMoask(this, "两次密码输入不一致");
            }
        } else {
            MyToask.getMoask(this, "验证码输入不正确");
        }
    }

    /**
     * 验证英文和数字
     */
    public boolean isPassword(String num) {
        // Pattern.matches must match the whole string, so a valid prefix followed by extra
        // characters beyond 19 fails.
        return Pattern.matches(REGEX_PASSWORD, num);
    }


    class PasswdTask extends AsyncTask<HashMap<String, String>, Void, Response> {


        @Override
        protected Response doInBackground(HashMap<String, String>... maps) {
            Response result = new Response();
            String url = "https://203.0.113.1:8081/quancheng2/userCenter/resetPassword";
            String strResult = HttpHelper.post(url, maps[0]);
            // A null body from HttpHelper.post is taken as a network failure and mapped to code -1
            // for onPostExecute.
            if (strResult == null) {
                result.code = -1;
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(strResult);
                    // optInt gives 0 when "code" is absent or not a number, so such a reply takes
                    // the success branch; a body that is not JSON is only printed, leaving the
                    // Response as constructed.
                    result.code = jsonObj.optInt("code");
                    result.message = jsonObj.optString("message");
                    result.result = jsonObj.optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(Response result) {
            super.onPostExecute(result);
            if (result.code == -1) {
                MyToask.getMoask(ModifyLoginPasswdActivity.this, "网络错误,请确认网络");
            } else if (result.code == 0) {
                MyToask.getMoask(ModifyLoginPasswdActivity.this, result.message);
                // After a successful reset the screen closes and returns to whatever started it.
                finish();
            } else {
                MyToask.getMoask(ModifyLoginPasswdActivity.this, result.message);
            }
        }
    }

    class CodeTask extends AsyncTask<HashMap<String, String>, Void, Response> {


        @Override
        protected Response doInBackground(HashMap<String, String>... maps) {
            String url = "https://203.0.113.1:8081/quancheng2/common/sendSms";
            Response result = new Response();
            String strResult = HttpHelper.post(url, maps[0]);
            if (strResult == null) {
                result.code = -1;
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(strResult);
                    result.code = jsonObj.optInt("code");
                    result.message = jsonObj.optString("message");
                    result.result = jsonObj.optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Response result) {
            super.onPostExecute(result);
            if (result.code == -1) {
                MyToask.getMoask(ModifyLoginPasswdActivity.this, "网络错误,请确认网络");
            } else if (result.code == 0) {
                MyToask.getMoask(ModifyLoginPasswdActivity.this, result.message);
                // The server's result string becomes the code that onClickCommit compares against
                // the user's entry.
                msgId = (String) result.result;
            } else {
                MyToask.getMoask(ModifyLoginPasswdActivity.this, result.message);
            }
        }
    }

    /**
     * Checks an SMS code with the server, and on code 0 starts PasswdTask with phone, hashed
     * password and pwdType but no "code" entry. Other codes show the server message.
     */
    class ValidSmsCodeTask extends AsyncTask<HashMap<String, String>, Void, Response> {

        @Override
        protected Response doInBackground(HashMap<String, String>... hashMaps) {
            String url = "https://203.0.113.1:8081/quancheng2/userCenter/validSmsCode";
            Response result = new Response();
            String strResult = HttpHelper.post(url, hashMaps[0]);
            if (strResult == null) {
                result.code = -1;
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(strResult);
                    result.code = jsonObj.optInt("code");
                    result.message = jsonObj.optString("message");
                    result.result = jsonObj.optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (response.code == -1) {
                MyToask.getMoask(ModifyLoginPasswdActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                //重新设置密码
                HashMap<String, String> map = new HashMap<>();
                // The fields are read when the reply arrives, so edits made while the request was
                // in flight are the ones sent.
                map.put("phone", binding.phone.getText().toString());
                map.put("newPwd", Md5Helper.MD5(binding.passwd.getText().toString()));
                map.put("pwdType", "dl");
                new PasswdTask().execute(map);
            } else {
                MyToask.getMoask(ModifyLoginPasswdActivity.this, response.message);
            }
        }
    }

}
