/*
 * Runs sign-up: the user enters a phone number, requests an SMS code, fills in two passwords, a
 * recommender and an email, and submits. The recommender field can also be filled by scanning a QR
 * code with CaptureActivity or by decoding a gallery image; both paths come back through
 * onActivityResult. Network calls run in AsyncTask subclasses that post form maps through
 * HttpHelper and turn the JSON reply into a Response. CodeTask stores the received code in msgId,
 * and OnClickRegistered requires that value, so the code must be requested before registering.
 */
package com.melnefen.Benelux.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityRegisteredBinding;
import com.melnefen.Benelux.lib_zxing.activity.CodeUtils;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.ASCIISortUtil;
import com.melnefen.Benelux.tool.FileUtil;
import com.melnefen.Benelux.tool.Md5Helper;
import com.melnefen.Benelux.tool.MyCountTimer;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredActivity extends BaseActivity {

    /**
     * Worked examples: "ab12345" matches, with a, then b, then five more characters for seven in
     * all. "abc12" fails because only three characters follow the first two. "_abc12345" fails at
     * the first character.
     */
    public static final String REGEX_PASSWORD = "^[a-zA-Z0-9]\\w.{5,17}$"; //密码匹配正则表达式：首字符为字母或数字，第二个字符为字母、数字或下划线，总长7-19位

    private ActivityRegisteredBinding binding;
    //扫码请求码
    public static final int REQUEST_CODE = 0;
    //相册请求码
    public static final int REQUEST_CODE_Two = 1;
    /**
     * Holds the code string returned by CodeTask. It stays null until a send succeeds, and a later
     * successful send overwrites it.
     */
    private String msgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registered);
        binding.toolbar.setTitle("注册");
        binding.toolbar.setOnClickListener(v -> finish());
    }

    public void OnCliclCallService(View view) {
        startActivity(new Intent(this, CallServiceActivity.class));
    }

    //点击二维码
    public void onClickErweima(View view) {
        // Both dialog buttons share this one Intent. The gallery branch sets an action and type on
        // it, and the camera branch sets a target class, before each starts it for a result.
        final Intent intent = new Intent();

        new AlertDialog.Builder(this)
                .setMessage("请选择二维码")
                .setNegativeButton("相册", new DialogInterface.OnClickListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(DialogInterface dialog, int which) {

                        // If camera permission is missing, it is requested and nothing opens on
                        // this tap, so the user has to pick again after granting.
                        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(RegisteredActivity.this, Manifest.permission.CAMERA);
                        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
                        } else {
                            // 打开相册
                            intent.setAction(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            // The picked image comes back in onActivityResult under
                            // REQUEST_CODE_Two.
                            startActivityForResult(intent, REQUEST_CODE_Two);


                        }


                    }
                }).setNeutralButton("相机", new DialogInterface.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onClick(DialogInterface dialog, int which) {
                int hasWriteContactsPermission = ContextCompat.checkSelfPermission(RegisteredActivity.this, Manifest.permission.CAMERA);
                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
                } else {

                    // 打开自定义相机界面扫描二维码
                    intent.setClass(RegisteredActivity.this, CaptureActivity.class);
                    // The scanner's result comes back in onActivityResult under REQUEST_CODE.
                    startActivityForResult(intent, REQUEST_CODE);


                }


            }
        }).create().show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked. Each branch acts only when data is non-null.
        if (requestCode == REQUEST_CODE) {

            if (data != null) {
                // The scanner puts its decoded text under the qr_scan_result extra, and that text
                // replaces the recommender field.
                String scanResult = data.getExtras().getString("qr_scan_result");
                binding.recommender.setText(scanResult);
            }
        } else if (requestCode == REQUEST_CODE_Two) {
            if (data != null) {
                Uri uri = data.getData();
                try {
                    // The content Uri is first resolved to a file path, and that image is then
                    // decoded as a QR code. Success writes the text into the recommender field,
                    // and failure shows a long toast. Any exception while resolving or decoding is
                    // only printed.
                    String path = new FileUtil().getPath(this, uri);
                    CodeUtils.analyzeBitmap(path, new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            binding.recommender.setText(result);
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            Toast.makeText(RegisteredActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    //获取短信验证码
    public void onClickCode(View view) {
        // Only an empty phone field is rejected. The number's format is not checked before the
        // request.
        if (binding.phone.getText().length() == 0) {
            MyToask.getMoask(RegisteredActivity.this, "手机号码不能为空");
        } else {
            // The countdown on the code button starts before the request is sent, so it runs
            // whatever the outcome.
            MyCountTimer mc = new MyCountTimer(binding.codeBtn);
            mc.start();

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("tel", binding.phone.getText().toString());
            map.put("type", "验证码");
            // The tel and type entries are formatted into one string, which gets a key parameter
            // appended and is then MD5-hashed. sign is added to the map only after formatting, so
            // it is not part of the hashed text.
            String str = ASCIISortUtil.formatQueryParaMap(map, false);
            String sign = Md5Helper.getMD5(str + "&key=YOUR_SIGN_KEY");
            map.put("sign", sign);
            CodeTask codeTask = new CodeTask();
            // The request runs off the main thread. CodeTask.onPostExecute then fills msgId on
            // success.
            codeTask.execute(map);
        }
    }

    //点击注册
    public void OnClickRegistered(View view) {
        // The checks run in order and stop at the first empty field, each with its own toast:
        // phone, code, password, confirmation, recommender, then email.
        if (binding.phone.getText().length() == 0) {
            MyToask.getMoask(this, "手机号码不能为空");
        } else if (TextUtils.isEmpty(binding.code.getText().toString())) {
            MyToask.getMoask(this, "请输入验证码");
        } else if (binding.passwd.getText().length() == 0) {
            MyToask.getMoask(this, "密码不能为空");
        } else if (binding.nextPasswd.getText().length() == 0) {
            MyToask.getMoask(this, "确认密码不能为空");
        } else if (TextUtils.isEmpty(binding.recommender.getText().toString())) {
            MyToask.getMoask(this, "请填写推荐人手机号");
        } else if (TextUtils.isEmpty(binding.email.getText().toString())) {
            MyToask.getMoask(this, "请输入您的邮箱");
        } else {

            //与已获取的短信验证码比对
            if (!binding.code.getText().toString().equals(msgId)) {
                MyToask.getMoask(this, "验证码输入不正确");
                return;
            }
            if (binding.passwd.getText().toString().equals(binding.nextPasswd.getText().toString())) {
                //是否是密码格式
                if (isPassword(binding.passwd.getText().toString())) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("phone", binding.phone.getText().toString());
                    // The password is sent as an MD5 hash, while the phone, recommender id and
                    // entered code are sent as typed.
                    map.put("loginPwd", Md5Helper.MD5(binding.passwd.getText().toString()));
                    map.put("recommendId", binding.recommender.getText().toString());
                    map.put("code", binding.code.getText().toString());
                    RegisterTask task = new RegisterTask();
                    task.execute(map);
                } else {
                    MyToask.getMoask(this, "密码必须包含一个字母,且大于6位，且小于18位");
                }
            } else {
                MyToask.getMoask(this, "密码输入不一致,请重新输入");
            }
        }
    }

    //正则表达式验证密码格式
    public  boolean isPassword( String name){
        // The pattern is compiled again on each call. matches() requires the whole string to fit,
        // not just a prefix.
        Pattern pat = Pattern.compile(REGEX_PASSWORD);
        Matcher mat = pat.matcher(name);
        return mat.matches();
    }
    /**
     * Posts the registration form. A null body from HttpHelper.post becomes code -1; otherwise
     * code and message are read from the reply JSON.
     */
    class RegisterTask extends AsyncTask<HashMap<String, String>, Void, Response> {

        @Override
        protected Response doInBackground(HashMap<String, String>... params) {
            String url = "https://203.0.113.10:8081/quancheng2/userCenter/regist";
            Response response = new Response<JSONObject>();
            String result = HttpHelper.post(url, params[0]);
            if (result == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    response.code = json.optInt("code");
                    response.message = json.optString("message");
                    // This runs after code and message are already set, so a malformed result
                    // value only prints a stack trace and leaves them in place.
                    JSONObject resultJson = new JSONObject(json.optString("result"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            // Code -1 means no body came back. Code 0 shows the server message and closes the
            // screen, and any other code only shows the message.
            if (response.code == -1) {
                MyToask.getMoask(RegisteredActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                MyToask.getMoask(RegisteredActivity.this, response.message);
                finish();
            } else {
                MyToask.getMoask(RegisteredActivity.this, response.message);
            }
        }
    }

    /**
     * Has the same request and parse shape as CodeTask, but posts to the validation endpoint and
     * keeps result as a string. Success shows nothing; only a failure produces a toast.
     */
    class ValidSmsCodeTask extends AsyncTask<HashMap<String, String>, Void, Response> {

        @Override
        protected Response doInBackground(HashMap<String, String>... params) {
            String url = "https://203.0.113.10:8081/quancheng2/userCenter/validSmsCode";
            Response response = new Response<JSONObject>();
            String result = HttpHelper.post(url, params[0]);
            if (result == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    response.code = json.optInt("code");
                    response.message = json.optString("message");
                    response.result = json.optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (response.code == -1) {
                MyToask.getMoask(RegisteredActivity.this, "网络错误,请确认网络");
            } else if (response.code != 0) {
                MyToask.getMoask(RegisteredActivity.this, response.message);
            }
        }
    }

    /**
     * Posts the SMS request built in onClickCode. Code 0 shows the server message and stores the
     * returned code in msgId for OnClickRegistered to compare against.
     */
    class CodeTask extends AsyncTask<HashMap<String, String>, Void, Response> {

        @Override
        protected Response doInBackground(HashMap<String, String>... params) {
            String url = "https://203.0.113.10:8081/quancheng2/common/sendSms";
            Response response = new Response<JSONObject>();
            String result = HttpHelper.post(url, params[0]);
            if (result == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    response.code = json.optInt("code");
                    response.message = json.optString("message");
                    response.result = json.optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (response.code == -1) {
                MyToask.getMoask(RegisteredActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                MyToask.getMoask(RegisteredActivity.this, response.message);
                // The cast holds because result was filled by optString, which returns a String,
                // or an empty one when the key is missing.
                msgId = (String) response.result;
            }
        }
    }
}
