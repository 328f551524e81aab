/*
 * Changes the signed-in user's login password, then signs the user out and returns to the main
 * screen. The phone number comes from the stored profile. onClickCode signs a tel/type request,
 * and CodeTask stores the reply's result in msgId. The submit button checks the code against
 * msgId, the confirmation match and REGEX_PASSWORD, in that order, before Task posts the hashed
 * password with pwdType "dl". On success Task clears the stored person data and three preference
 * keys, then sends a push alias change through mHandler. The alias callback re-posts to mHandler
 * after a timeout, so handler, callback and ComitTag form one retry loop.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.ASCIISortUtil;
import com.melnefen.Benelux.tool.Md5Helper;
import com.melnefen.Benelux.tool.MyCountTimer;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.PersonType;
import com.melnefen.Benelux.tool.PreferenceUtil;

import java.util.HashMap;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码
 */
public class ModifyPsswdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The what value for alias messages, used by both ComitTag and the timeout retry in
     * mAliasCallback.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private Toolbar back;
    private TextView phone;
    private EditText passwd;
    private EditText nextPasswd;
    private Button btn;
    private EditText oldPasswd, code;
    private TextView codeBtn;
    private String myPhone;
    /**
     * Null until a CodeTask reply succeeds, so any earlier submit shows the wrong-code toast.
     */
    private String msgId;
    /**
     * Accepts 7 to 19 characters: a letter or digit, then a letter, digit or underscore, then 5 to
     * 17 of anything, so "ab12345" passes and "ab1234" fails.
     */
    public static final String REGEX_PASSWORD = "^[a-zA-Z0-9]\\w.{5,17}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psswd);
        bindsView();
    }

    private void bindsView() {
        back = (Toolbar) findViewById(R.id.back);
        phone = (TextView) findViewById(R.id.phone);
        passwd = (EditText) findViewById(R.id.passwd);
        nextPasswd = (EditText) findViewById(R.id.nextPasswd);
        code = (EditText) findViewById(R.id.code);
        btn = (Button) findViewById(R.id.btn);
        back.setTitle("修改登录密码");
        codeBtn = (TextView) findViewById(R.id.codeBtn);
        btn.setOnClickListener(this);
        PersonType person = new PersonType(this);
        HashMap<String, String> map = person.read();
        // The number is read from the map PersonType.read() returns and used for display and for
        // the reset request.
        myPhone = map.get("phone");
        phone.setText(myPhone);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // Only the first failing check, in the order code, confirmation, pattern, shows
                // its toast.
                if (code.getText().toString().equals(msgId)) {
                    if (passwd.getText().toString().equals(nextPasswd.getText().toString())) {
                        if (isPassword(passwd.getText().toString())) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("phone", myPhone);
                            map.put("pwdType", "dl");
                            map.put("code", code.getText().toString());
                            // The password is sent as its MD5 hash.
                            map.put("newPwd", Md5Helper.MD5(passwd.getText().toString()));
                            new Task().execute(map);
                        } else {
                            MyToask.getMoask(ModifyPsswdActivity.this, "密码必须包含一个字母,且大于6位，且小于18位");
                        }

                    } else {
                        MyToask.getMoask(this, "修改密码与确认密码不一致");
                    }
                } else {
                    MyToask.getMoask(this, "验证码输入不正确");
                }

                break;
        }
    }

    /**
     * 验证英文和数字
     */
    public boolean isPassword(String num) {
        // Pattern.matches needs the whole string to match REGEX_PASSWORD, not just a prefix.
        return Pattern.matches(REGEX_PASSWORD, num);
    }

    public void onClickCode(View view) {
        MyCountTimer mct = new MyCountTimer(codeBtn);
        // The timer is started before the request goes out, whatever the reply turns out to be.
        mct.start();
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", phone.getText().toString());
        map.put("type", "验证码");
        // The sign is the MD5 of the string built from tel and type plus a fixed key suffix,
        // computed before "sign" is put into the map.
        map.put("sign", Md5Helper.getMD5(ASCIISortUtil.formatQueryParaMap(map, false) + "&key=YOUR_SIGN_KEY"));
        new CodeTask().execute(map);
    }

    class Task extends AsyncTask<HashMap<String, String>, Void, Response> {


        @Override
        protected Response doInBackground(HashMap<String, String>... maps) {
            Response result = new Response();
            String url = "https://203.0.113.1:8081/quancheng2/userCenter/resetPassword";
            // A null body from HttpHelper.post becomes code -1, the network-error toast.
            String strResult = HttpHelper.post(url, maps[0]);
            if (strResult == null) {
                result.code = -1;
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(strResult);
                    // optInt yields 0 for a missing or non-numeric "code", which onPostExecute
                    // treats as success.
                    result.code = jsonObj.optInt("code");
                    result.message = jsonObj.optString("message");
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
                MyToask.getMoask(ModifyPsswdActivity.this, "网络错误,请确认网络");
            } else if (result.code == 0) {
                MyToask.getMoask(ModifyPsswdActivity.this, result.message);
                // On success the local session is dropped in this order: person data, preference
                // keys, then the push alias, before navigating away.
                new PersonManager().clearData(ModifyPsswdActivity.this);
                clearPre();
                // Replaces the push alias with the literal "无" by way of mHandler rather than
                // calling JPush directly.
                ComitTag("无");
                // With CLEAR_TOP and SINGLE_TOP, if MainActivity is already in the task, the
                // activities above it are closed and the existing instance receives the intent
                // instead of being recreated.
                startActivity(new Intent(ModifyPsswdActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                );
                // Finishes this screen even if CLEAR_TOP did not remove it.
                finish();
            } else {
                MyToask.getMoask(ModifyPsswdActivity.this, result.message);
            }
        }
    }

    /**
     * Removes only these three keys; every other preference is kept.
     */
    private void clearPre() {
        PreferenceUtil.removeKey("token");
        PreferenceUtil.removeKey("username");
        PreferenceUtil.removeKey("headimage");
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
                MyToask.getMoask(ModifyPsswdActivity.this, "网络错误,请确认网络");
            } else if (result.code == 0) {
                MyToask.getMoask(ModifyPsswdActivity.this, result.message);
                // The stored result is the value the submit button compares against the entered
                // code.
                msgId = (String) result.result;
            } else {
                MyToask.getMoask(ModifyPsswdActivity.this, result.message);
            }
        }
    }

    /**
     * 设置别名
     */
    private void ComitTag(String num) {
        // Routing through mHandler lets the first attempt and the timeout retries share a single
        // handling path.
        mHandler.sendMessage(
                mHandler.obtainMessage(MSG_SET_ALIAS, num));
    }

    /**
     * A Handler built with no Looper binds to the thread that constructs the activity, so
     * handleMessage and every retry run on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // The alias comes from msg.obj, tags are passed as null, and the outcome is
                    // reported to mAliasCallback.
                    JPushInterface.setAliasAndTags(ModifyPsswdActivity.this, (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.e("tag", "Unhandled msg - " + msg.what);
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                // Success is only logged.
                case 0:
                    logs = "Set tag and alias success";
                    Log.e("tag", logs);
                    break;
                // Code 6002 re-posts the same alias after 1000 ms; there is no retry limit, so
                // repeated timeouts keep re-posting every second.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.e("tag", logs);
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_SET_ALIAS, alias),
                            1000 * 1);
                    break;
                // Any other error code is logged without a retry.
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("tag", logs);
            }
        }

    };
}
