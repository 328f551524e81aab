/*
 * Logs a user in by phone and password. OnClickLogin checks that both fields are filled and builds
 * the request map, passing the password through Md5Helper.MD5. It then runs LoginTask, which posts
 * the map off the main thread and turns the JSON reply into a Response. On code 0 the result is
 * saved as the session id, MainActivity is started with CLEAR_TOP and this screen finishes. Two
 * other buttons open registration and password reset.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityLoginBinding;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.Md5Helper;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 登录: 手机号和密码, 成功后保存用户 id 并回到主界面
 */
public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.toolbar.setTitle("登录");
    }

    //点击登录
    public void OnClickLogin(View view) {
        // The phone is checked before the password, so when both are empty only the phone message
        // shows.
        if (binding.phone.getText().length() == 0) {
            MyToask.getMoask(this, "手机号码不能为空");
        } else if (binding.passwd.getText().length() == 0) {
            MyToask.getMoask(this, "密码不能为空");
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("phone", binding.phone.getText().toString());
            map.put("loginPwd", Md5Helper.MD5(binding.passwd.getText().toString()));
            new LoginTask().execute(map);
        }
    }

    //注册
    public void OnClickRegistered(View view) {
        startActivity(new Intent(this, RegisteredActivity.class));
    }

    //忘记密码
    public void OnClickForget(View view) {
        startActivity(new Intent(this, ModifyLoginPasswdActivity.class));
    }

    class LoginTask extends AsyncTask<HashMap<String, String>, Void, Response<String>> {

        @Override
        protected Response<String> doInBackground(HashMap<String, String>... params) {
            String url = "https://203.0.113.10:8081/quancheng2/userCenter/login";
            Response<String> response = new Response<String>();
            // params[0] is the map given to execute. A null reply is marked with code -1, the same
            // code used for JSON that cannot be parsed.
            String result = HttpHelper.post(url, params[0]);
            if (result == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    // optInt and optString fall back to 0 and an empty string for missing keys,
                    // and 0 is the code treated as success below.
                    response.code = json.optInt("code");
                    response.message = json.optString("message");
                    response.result = json.optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                    response.code = -1;
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<String> response) {
            super.onPostExecute(response);
            // -1 covers both no reply and bad JSON. Any other non-zero code shows the server's
            // message.
            if (response.code == -1) {
                MyToask.getMoask(LoginActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                // The result string becomes the session id that MainActivity checks to decide
                // whether a login is needed.
                new PersonManager().saveSessionId(LoginActivity.this, response.result);
                startActivity(new Intent(LoginActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            } else {
                MyToask.getMoask(LoginActivity.this, response.message);
            }
        }
    }
}
