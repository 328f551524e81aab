/*
 * Shows one merchant's details for the id passed in the launching intent's "id" extra. bindsView
 * wires the views and then calls init, which starts ShopTask; its onPostExecute fills the views
 * from the parsed ProdctBean. Tapping the like layout or the heart layout posts the session id and
 * merchant id through CodeTask or HeartTask, and on code 0 each shows the server message and calls
 * init again so the shown counts and icons reload. Phone and address taps open confirmation
 * dialogs that lead to the dialer or an external map app. In all three tasks a null response body
 * becomes code -1 and a network-error toast.
 */
package com.melnefen.Benelux.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.ProdctBean;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantDetalisActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar back;
    private ImageView image;
    private TextView name;
    private TextView zan;
    private TextView address;
    private TextView phone;
    private TextView text;
    private ImageView good;
    private RatingBar ratingBar;
    /**
     * Set to the result of each successful ShopTask; the empty instance created in bindsView only
     * stands until the first load replaces it, and a null result also replaces it.
     */
    private ProdctBean bean;
    /**
     * Merchant id sent with every request here; getStringExtra gives null when the launching
     * intent has no "id" extra.
     */
    private String id;
    private LinearLayout layout;
    private LinearLayout heartLayout;
    private ImageView heartImage;
    private TextView heart;
    private double log;
    private double lat;
    private String authinfo = null;
    private String mSDCardPath = null;
    private static final String APP_FOLDER_NAME = "intvehapp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_detalis);
        bindsView();
    }

    private void bindsView() {
        back = (Toolbar) findViewById(R.id.back);
        layout = (LinearLayout) findViewById(R.id.layout);
        bean=new ProdctBean();
        image = (ImageView) findViewById(R.id.image);
        name = (TextView) findViewById(R.id.name);
        zan = (TextView) findViewById(R.id.zan);
        address = (TextView) findViewById(R.id.address);
        phone = (TextView) findViewById(R.id.phone);
        text = (TextView) findViewById(R.id.text);
        good = (ImageView) findViewById(R.id.good);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        layout.setOnClickListener(this);
        back.setTitle("商户详情");
        address.setOnClickListener(this);
        // Must be read before init is called below, because init puts this id into the detail
        // request.
        id = getIntent().getStringExtra("id");
        heartLayout = (LinearLayout) findViewById(R.id.heartLayout);
        heartImage = (ImageView) findViewById(R.id.heartImage);
        heart = (TextView) findViewById(R.id.heart);
        phone.setOnClickListener(this);
        // The detail request runs asynchronously, so the listeners set after this call are in
        // place long before its result arrives.
        init();
        back.setOnClickListener(this);
        heartLayout.setOnClickListener(this);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           case R.id.back:
               finish();
                break;
            case R.id.phone:
                CallPhone();
                break;
            case R.id.address:
                BaiduMap();
                break;
            case R.id.layout:
               // This request uses the keys "user_id" and "business_id", while the heart and
               // detail requests use "userId" and "businessId"; each set must match what its
               // endpoint reads.
               HashMap<String, String> hashMap = new HashMap<>();
               hashMap.put("user_id", new PersonManager().getSessionId(this));
               hashMap.put("business_id", id);
               new CodeTask().execute(hashMap);
                break;
            case R.id.heartLayout:
                HashMap<String, String> map = new HashMap<>();
                map.put("userId", new PersonManager().getSessionId(this));
                map.put("businessId",id);
                new HeartTask().execute(map);
                break;
            default:
                break;
        }
    }

    private void CallPhone() {
        new AlertDialog.Builder(this).setMessage("是否拨打电话")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dialing happens only when CALL_PHONE is already granted; otherwise this
                        // branch just asks for the permission with request code 0 and returns, so
                        // the user has to confirm again after granting.
                        if (ContextCompat.checkSelfPermission(MerchantDetalisActivity.this, android.Manifest.permission.CALL_PHONE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            // The number is whatever text the phone view holds, which is the value
                            // ShopTask last set, or the layout's own text before the first load.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone.getText().toString()));
                            startActivity(intent);
                        }
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void BaiduMap() {
        new AlertDialog.Builder(this).setMessage("是否导航").setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
           setUpBaiduAPPByMine();
            }
        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    void setUpBaiduAPPByMine() {
        try {
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "origin=我的位置&" +
                    "destination=" + Uri.encode(address.getText().toString()) + "&" +
                    "mode=driving&" +
                    "src=yourCompanyName|yourAppName#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
            // Checked first because startActivity would throw ActivityNotFoundException when the
            // target package is absent; in that case only a toast is shown.
            if (isInstallByread(this, "com.baidu.BaiduMap")) {
                startActivity(intent);
            } else  {
                MyToask.getMoask(this, "没有安装百度地图客户端");
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException; flags 0 ask for no extra package details.
     */
    private boolean isInstallByread(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Starts the detail request; called once at startup and again after each successful like or
     * heart request, so every call refetches the whole merchant record.
     */
    private void init() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", new PersonManager().getSessionId(this));
        hashMap.put("businessId",id);
        new ShopTask().execute(hashMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide requests are paused only on the main thread and only while the activity is neither
        // finishing nor destroyed; isDestroyed exists from API 17, so older devices skip that part
        // of the check.
        if (Util.isOnMainThread() && !isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed())) {
            Glide.with(this).pauseRequests();
        }
    }

    /**
     * Posts the like request; a body that is not valid JSON is only logged, leaving the response
     * fields as new Response() set them.
     */
    class CodeTask extends AsyncTask<HashMap<String, String>, Void, Response> {
        @Override
        protected Response doInBackground(HashMap<String, String>... params) {
            String url = "https://203.0.113.10:8081/quancheng2/sellerCenter/giveThumbs";
            Response response = new Response();
            String post = HttpHelper.post(url, params[0]);
            Log.e("tag","-------"+post);
            if (post == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(post);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    response.result = jsonObject.optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }
        @Override
        protected void onPostExecute(Response s) {
            super.onPostExecute(s);
            // Codes other than -1 and 0 produce no feedback at all.
            if (s.code == -1) {
                MyToask.getMoask(MerchantDetalisActivity.this, "网络错误,请确认网络");
            } else if (s.code == 0) {
                MyToask.getMoask(MerchantDetalisActivity.this, s.message);
                // Reloads the merchant so the praise count and icon reflect the server's state
                // after the change.
                init();
            }
        }
    }
    /**
     * Same flow as CodeTask but against the collect endpoint with the camelCase keys.
     */
    class HeartTask extends AsyncTask<HashMap<String, String>, Void, Response> {
        @Override
        protected Response doInBackground(HashMap<String, String>... params) {
            String url = "https://203.0.113.10:8081/quancheng2/sellerCenter/collect";
            Response response = new Response();
            String post = HttpHelper.post(url, params[0]);
            Log.e("tag","---HeartTask----"+post);
            if (post == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(post);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    response.result = jsonObject.optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }
        @Override
        protected void onPostExecute(Response s) {
            super.onPostExecute(s);
            if (s.code == -1) {
                MyToask.getMoask(MerchantDetalisActivity.this, "网络错误,请确认网络");
            } else if (s.code == 0) {
                MyToask.getMoask(MerchantDetalisActivity.this, s.message);
                init();
            }
        }
    }

    /**
     * Fetches the merchant record; the "result" field carries a JSON object whose "business"
     * member Gson maps onto ProdctBean.
     */
    class ShopTask extends AsyncTask<HashMap<String, String>, Void, Response<ProdctBean>> {
        @Override
        protected Response<ProdctBean> doInBackground(HashMap<String, String>... params) {
            Response<ProdctBean> response = new Response<>();
            String url = "https://203.0.113.10:8081/quancheng2/sellerCenter/getBusinessInfo";
            String post = HttpHelper.post(url, params[0]);
            if (post == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(post);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    // "result" is read as text and parsed a second time; when it is missing,
                    // optString gives an empty string, the JSONObject constructor throws, and
                    // response.result stays unset while the code read above is kept.
                    JSONObject result = new JSONObject(jsonObject.optString("result"));
                    ProdctBean bean = new Gson().fromJson(result.optString("business"), new TypeToken<ProdctBean>() {
                    }.getType());
                    response.result = bean;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<ProdctBean> listResponse) {
            super.onPostExecute(listResponse);
            if (listResponse.code == -1) {
                MyToask.getMoask(MerchantDetalisActivity.this, "网络错误,请确认网络");
            } else if (listResponse.code == 0) {
                bean = listResponse.result;
                // A null bean, for example when parsing failed, leaves every view as it was.
                if(bean!=null){
                    // Glide throws when a load is started for a destroyed activity, so the image
                    // load is skipped once the activity is gone; API levels below 17 cannot check
                    // this and always load.
                    if (Util.isOnMainThread() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed())) {
                        Glide.with(MerchantDetalisActivity.this).load(bean.getShopFront()).into(image);
                    }
                    name.setText(bean.getBusinessName());
                    zan.setText(bean.getPraise());
                    address.setText(bean.getAddress());
                    phone.setText(bean.getPhone());
                    text.setText(bean.getSummary());
                    // The star value arrives as text and is parsed to a float, so "4.5" shows four
                    // and a half stars.
                    ratingBar.setRating(Float.valueOf(bean.getStar()));
                    // "1" selects the best icon and "0" the best_un icon; any other value leaves
                    // the current icon unchanged.
                    if (bean.getCount().equals("1")) {
                        good.setImageResource(R.mipmap.best);
                    } else if (bean.getCount().equals("0")) {
                        good.setImageResource(R.mipmap.best_un);
                    }

                }


            }
        }
    }
}
