/*
 * Changes the payment password of the signed-in user, whose phone number comes from the stored
 * profile and is shown read-only. onClickCode signs a tel/type request and runs CodeTask, whose
 * successful reply stores msgId. The submit button then requires the typed code to equal msgId and
 * the two new passwords to match before Task posts the hashed password with pwdType "zf". Both
 * tasks post off the main thread and toast on the main thread by reply code: -1 for no reply, 0
 * for success, otherwise the server message. No pattern check is applied to the new password here.
 */
package com.melnefen.Benelux.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.ASCIISortUtil;
import com.melnefen.Benelux.tool.Md5Helper;
import com.melnefen.Benelux.tool.MyCountTimer;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonType;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch on view id serves both the toolbar and the submit button.
 */
public class ModifyPayActivity extends BaseActivity implements View.OnClickListener {


    private Toolbar back;
    private TextView phone;
    private EditText passwd;
    private EditText nextPasswd;
    private Button btn;
    private EditText oldPasswd, code;
    private TextView codeBtn;
    private String myPhone;
    /**
     * Null until CodeTask succeeds, so submitting before requesting a code always shows the
     * wrong-code toast.
     */
    private String msgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay);
        // Must run after setContentView, since every findViewById in bindsView looks in that
        // layout.
        bindsView();
    }

    private void bindsView() {
        back = (Toolbar) findViewById(R.id.back);
        phone = (TextView) findViewById(R.id.phone);
        passwd = (EditText) findViewById(R.id.passwd);
        codeBtn = (TextView) findViewById(R.id.codeBtn);
        nextPasswd = (EditText) findViewById(R.id.nextPasswd);
        code = (EditText) findViewById(R.id.code);
        btn = (Button) findViewById(R.id.btn);
        back.setTitle("修改支付密码");
        btn.setOnClickListener(this);
        PersonType person = new PersonType(this);
        HashMap<String, String> map = person.read();
        // The phone number is taken from the map PersonType.read() returns; it is used both for
        // display and as the "phone" field on submit.
        myPhone = map.get("phone");
        phone.setText(myPhone);
        // Toolbar clicks go through onClick's R.id.back case, which finishes the activity.
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than back and btn fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                //提交
                if (code.getText().toString().equals(msgId)) {
                    if (passwd.getText().toString().equals(nextPasswd.getText().toString())) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("phone", myPhone);
                        // "zf" selects the payment password on the resetPassword endpoint shared
                        // with the login-password screens.
                        map.put("pwdType", "zf");
                        map.put("code", code.getText().toString());
                        // Only the MD5 hash of the new password leaves the device.
                        map.put("newPwd", Md5Helper.MD5(passwd.getText().toString()));
                        new Task().execute(map);
                    } else {
                        MyToask.getMoask(this, "修改密码与确认密码不一致");
                    }
                } else {
                    MyToask.getMoask(this, "验证码输入错误");
                }

                break;
        }
    }

    public void onClickCode(View view) {
        // The timer is started before the request is sent, whatever the reply turns out to be.
        MyCountTimer mct = new MyCountTimer(codeBtn);
        mct.start();
        HashMap<String, String> map = new HashMap<>();
        // The number comes from the read-only phone view, so no empty check is made here.
        map.put("tel", phone.getText().toString());
        map.put("type", "验证码");
        // The MD5 sign covers only tel and type, because it is computed before "sign" is put into
        // the map.
        map.put("sign", Md5Helper.getMD5(ASCIISortUtil.formatQueryParaMap(map, false) + "&key=YOUR_SIGN_KEY"));
        new CodeTask().execute(map);
    }

    class Task extends AsyncTask<HashMap<String, String>, Void, Response> {


        @Override
        protected Response doInBackground(HashMap<String, String>... maps) {
            Response result = new Response();
            String url = "https://203.0.113.1:8081/quancheng2/userCenter/resetPassword";
            // A null body is treated as a network failure and reported as code -1.
            String strResult = HttpHelper.post(url, maps[0]);
            if (strResult == null) {
                result.code = -1;
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(strResult);
                    // Only code and message are read; a missing or non-numeric "code" reads as 0
                    // through optInt and takes the success branch.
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
                MyToask.getMoask(ModifyPayActivity.this, "网络错误,请确认网络");
            } else if (result.code == 0) {
                MyToask.getMoask(ModifyPayActivity.this, result.message);
                // On success the toast shows the server message and the screen closes.
                finish();
            } else {
                MyToask.getMoask(ModifyPayActivity.this, result.message);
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
                MyToask.getMoask(ModifyPayActivity.this, "网络错误,请确认网络");
            } else if (result.code == 0) {
                MyToask.getMoask(ModifyPayActivity.this, result.message);
                // Stores the server's result as the code that the submit button checks.
                msgId = (String) result.result;
            } else {
                MyToask.getMoask(ModifyPayActivity.this, result.message);
            }
        }
    }
}
