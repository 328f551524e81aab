/*
 * Shows the signed-in user's account page and acts as the hub for its actions. On creation and on
 * every resume, the fragment posts the session id in a background task, fills the bound views with
 * balances and ratios, caches the profile through PersonType and loads the avatar with Glide; on
 * resume it also fetches two reward rates through Retrofit and RxJava. The MyHander instance is
 * bound into the layout, and its click methods open other screens, place a phone call after a
 * permission check, log out, or start QR scanning. Camera and gallery results come back through
 * onActivityResult; gallery images are decoded off the main thread, and both paths open
 * LineDownPayActivity with the scanned text. Logout clears stored credentials and sends a new
 * JPush alias through a Handler, which resends it after a delay when the callback reports code
 * 6002.
 */
package com.melnefen.Benelux.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.melnefen.Benelux.Api.MeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.BigMoneyActivity;
import com.melnefen.Benelux.activity.ChatListActivity;
import com.melnefen.Benelux.activity.CommodityOrderActivity;
import com.melnefen.Benelux.activity.ContributionActivity;
import com.melnefen.Benelux.activity.CumulativeActivity;
import com.melnefen.Benelux.activity.DetalisActivity;
import com.melnefen.Benelux.activity.FightGroupOrderActivity;
import com.melnefen.Benelux.activity.IntegralActivity;
import com.melnefen.Benelux.activity.LineDownPayActivity;
import com.melnefen.Benelux.activity.LineUpPayActivity;
import com.melnefen.Benelux.activity.MainActivity;
import com.melnefen.Benelux.activity.MeCodeActivity;
import com.melnefen.Benelux.activity.MerchantActivity;
import com.melnefen.Benelux.activity.MerchantPayActivity;
import com.melnefen.Benelux.activity.MyBillActivity;
import com.melnefen.Benelux.activity.MyBuyCarActivity;
import com.melnefen.Benelux.activity.MyCollectionActivity;
import com.melnefen.Benelux.activity.MyDealActivity;
import com.melnefen.Benelux.activity.MyRecommendActivity;
import com.melnefen.Benelux.activity.MyShopActivity;
import com.melnefen.Benelux.activity.PayMentActivity;
import com.melnefen.Benelux.activity.PersonalInfoActivity;
import com.melnefen.Benelux.activity.SetActivity;
import com.melnefen.Benelux.activity.UserUpDataActivity;
import com.melnefen.Benelux.databinding.FragmentMeBinding;
import com.melnefen.Benelux.entity.Config;
import com.melnefen.Benelux.entity.Person;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.Decimal;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.PersonType;
import com.melnefen.Benelux.tool.PictureUtil;
import com.melnefen.Benelux.tool.PreferenceUtil;
import com.melnefen.Benelux.tool.QRCodeDecoder;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.zxing.activity.CaptureActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class MeFragment extends BaseFragment {

    /**
     * Tags the camera scan started with startActivityForResult, and is also passed to both storage
     * and camera permission requests; onActivityResult treats any result carrying this code as a
     * scan result.
     */
    public static final int REQUEST_CODE = 0x0000;
    public static final int REQUEST_UP = 0x0001;
    /**
     * REQUEST_IMAGE_down tags the gallery pick, whose image is decoded and routed with the type
     * "down".
     */
    public static final int REQUEST_IMAGE = 0x0070;
    public static final int REQUEST_IMAGE_down = 0x0071;

    private FragmentMeBinding binding;
    /**
     * Bound into the layout by setHander, so the layout's click bindings call the public methods
     * of this object.
     */
    private MyHander hander;
    /**
     * Passed to the CALL_PHONE request; it has the same value as REQUEST_UP.
     */
    private int MY_PERMISSIONS_REQUEST_CALL_PHONE = 0x0001;
    /**
     * Copied from the last response that had code 0 and a user, then forwarded as extras to
     * PersonalInfoActivity; they stay null until such a response arrives.
     */
    private String head, nickName, phone, name, reco;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me, container, false);
        hander = new MyHander();
        binding.setHander(hander);
        // onResume also calls getNet, so the first display sends two requests, and each result is
        // applied in the order it completes.
        getNet();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this page, so balances changed in child screens are fetched
        // again along with the reward rates.
        getNet();
        getConfigValue();
    }

    private void getNet() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The session id is sent as the userId form field of the POST.
        hashMap.put("userId", new PersonManager().getSessionId(getActivity()));
        // A new task is built on each call because an AsyncTask instance can execute only once.
        new PersonDetalis().execute(hashMap);
    }

    /**
     * Holds the click targets for the layout; most just start an activity, and the customer,
     * logout and line-down methods show a confirm dialog first.
     */
    public class MyHander {
        public void OnClickCumulive(View view) {
            startActivity(new Intent(getActivity(), CumulativeActivity.class));
        }

        public void OnClickPayment(View view) {
            startActivity(new Intent(getActivity(), PayMentActivity.class));
        }

        public void OnClickIntegeral(View view) {
            startActivity(new Intent(getActivity(), IntegralActivity.class));
        }

        public void OnClickContrib(View view) {
            startActivity(new Intent(getActivity(), ContributionActivity.class));
        }

        public void OnClickPersonalInfo(View view) {
            // Carries the cached profile fields; if no fetch has succeeded yet, every extra is
            // null.
            Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
            intent.putExtra("head", head);
            intent.putExtra("nickName", nickName);
            intent.putExtra("phone", phone);
            intent.putExtra("name", name);
            intent.putExtra("reco", reco);
            startActivity(intent);
        }

        public void OnClickMyBuyCar(View view) {
            startActivity(new Intent(getActivity(), MyBuyCarActivity.class));
        }

        public void OnClickMessage(View view) {
            startActivity(new Intent(getActivity(), ChatListActivity.class));
        }

        public void OnClickCommodityOrder(View view) {
            startActivity(new Intent(getActivity(), CommodityOrderActivity.class));
        }

        public void OnClickGroupsOrder(View view) {
            startActivity(new Intent(getActivity(), FightGroupOrderActivity.class));
        }

        public void OnClickSettled(View view) {
            startActivity(new Intent(getActivity(), MerchantActivity.class));
        }

        public void OnClickReflect(View view) {
            startActivity(new Intent(getActivity(), MyDealActivity.class));


        }

        public void OnClickUserUpdate(View v) {
            //用户在升级入口
            startActivity(new Intent(getActivity(), UserUpDataActivity.class));
        }

        public void OnClickMyCode(View view) {
            startActivity(new Intent(getActivity(), MeCodeActivity.class));
        }

        public void OnClickMyCollection(View view) {
            startActivity(new Intent(getActivity(), MyCollectionActivity.class));
        }

        public void OnClickMyRecommend(View view) {
            startActivity(new Intent(getActivity(), MyRecommendActivity.class));
        }

        public void OnClickCustomer(View view) {
            // The confirm action sits on the neutral button and cancel on the negative one, so the
            // dialog shows exactly these two choices.
            new AlertDialog.Builder(getActivity()).setMessage("是否拨打客服电话?")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNeutralButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // If CALL_PHONE is missing and a rationale is due, the user is sent to this
                    // app's settings page; with no rationale the system prompt is shown; once the
                    // permission is granted, the call starts at once.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // This returns true only after the user has already denied the permission,
                        // so the first tap shows the system prompt and later taps go to settings
                        // instead.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                            //引导用户到设置中去进行设置
                            Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI points the settings screen at this app's own details
                            // page.
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);

                        } else {
                            //进行权限请求
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        }
                    } else {
                        // Android版本小于M，或者权限已被授权 执行拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-0000-000"));
                        // ACTION_CALL dials without a dialer confirmation, which is why it needs
                        // the CALL_PHONE permission checked above.
                        startActivity(intent);
                    }

                }
            }).create().show();
        }

        public void OnClickOutLogin(View view) {
            new AlertDialog.Builder(getActivity()).setMessage("确定要退出登录吗?")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNeutralButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Logout order: clear the session through PersonManager, remove the cached
                    // preference keys, send the new push alias while the activity is still
                    // attached, then return to MainActivity.
                    new PersonManager().clearData(getActivity());
                    clearPre();
                    // Sets the device's JPush alias to the fixed string given here; ComitTag skips
                    // this when the fragment has no activity.
                    ComitTag("无");
                    // CLEAR_TOP finishes any activities above an existing MainActivity in the
                    // task, so the user lands back on that screen.
                    startActivity(new Intent(getActivity(),MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }).create().show();
        }


        /**
         * Removes only these three keys; any other preference entries stay in place.
         */
        private void clearPre() {
            PreferenceUtil.removeKey("token");
            PreferenceUtil.removeKey("username");
            PreferenceUtil.removeKey("headimage");
        }

        public void OnClickMyShop(View view) {
            startActivity(new Intent(getActivity(), MyShopActivity.class));
        }

        public void OnClickBigOrder(View view) {
            startActivity(new Intent(getActivity(), BigMoneyActivity.class));
        }

        public void OnClickBusiness(View view) {
            startActivity(new Intent(getActivity(), MerchantPayActivity.class));
        }

        public void OnCliclMyBill(View view) {
            startActivity(new Intent(getActivity(), MyBillActivity.class));
        }

        public void OnClickLineDown(View view) {
            // Only the camera branch uses this intent; the gallery branch builds its own.
            final Intent intent = new Intent();
            new AlertDialog.Builder(getActivity()).setMessage("请选择二维码")
                    .setNegativeButton("相册", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Without storage permission, this tap only asks for it, and the user
                            // must tap again after granting before the picker opens.
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // The fragment's own requestPermissions is used here, so the
                                // result returns to this fragment rather than to the activity.
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_PICK);
                                intent.setType("image/*"); // 选择图片
                                startActivityForResult(intent, REQUEST_IMAGE_down);
                            }
                        }
                    }).setNeutralButton("相机", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
                    } else {
                        // CaptureActivity returns the decoded text in the "qr_scan_result" extra,
                        // which onActivityResult reads under REQUEST_CODE.
                        intent.setClass(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                }
            }).create().show();
        }

        public void OnClickSet(View view) {
            startActivity(new Intent(getActivity(), SetActivity.class));
        }

        public void onClickUserMoney(View view) {
            startActivity(new Intent(getActivity(), DetalisActivity.class));
        }
    }

    /**
     * Fetches the profile page data: doInBackground does the HTTP POST and parsing off the main
     * thread, and onPostExecute applies the result on the UI thread.
     */
    class PersonDetalis extends AsyncTask<HashMap<String, String>, Void, Response<Person>> {
        @Override
        protected Response<Person> doInBackground(HashMap<String, String>... params) {
            Response<Person> response = new Response<>();
            String url = "https://203.0.113.10:8081/quancheng2/userCenter/myPageData";
            String body = HttpHelper.post(url, params[0]);
            // A null body marks a network failure with code -1, which onPostExecute turns into a
            // toast.
            if (body == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // optInt yields 0 when the field is missing, so a body with no code field is
                    // treated as success later on.
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    // The result is read as text and parsed again; if it is missing, optString
                    // gives "", which throws JSONException, so result stays null while code and
                    // message are kept.
                    JSONObject json = new JSONObject(jsonObject.optString("result"));
                    // Gson maps the userInfo object into Person; an empty userInfo string gives
                    // null, which onPostExecute reports with the server message.
                    Person p = new Gson().fromJson(json.optString("userInfo"), new TypeToken<Person>() {
                    }.getType());
                    response.result = p;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<Person> personResponse) {
            super.onPostExecute(personResponse);
            // Stops here if the fragment was detached while the request ran, because every later
            // step needs the activity or the views.
            if (getActivity() == null) return;
            if (personResponse.code == -1)
                MyToask.getMoask(getActivity(), "网络错误,请确认网络");
            // Only code 0 updates the page; any code other than 0 or -1 gives no feedback.
            if (personResponse.code == 0) {
                Person person = personResponse.result;
                if (person != null) {
                    head = person.getHeadImage();
                    nickName = person.getNickname();
                    phone = person.getPhone();
                    name = person.getRealName();
                    reco = person.getRecommendId();
                    binding.refId.setText(person.getRecommendId());
                    binding.phone.setText(person.getPhone());
                    // Each amount goes through getBigNumber, so an empty value shows "0" and
                    // exponent forms show as plain digits.
                    binding.totalMoney.setText(getBigNumber(person.getTotalMoney()));
                    binding.sellerMoney.setText(getBigNumber(person.getSellerMoney()));
                    binding.availableMoney.setText(getBigNumber(person.getAvailableMoney()));
                    binding.availableScore.setText(getBigNumber(person.getAvailableScore()));
                    binding.totalMoney2.setText(getBigNumber(person.getTotalMoney()));
                    binding.maxDevote.setText(getBigNumber(person.getMaxDevote()));
                    binding.availableScore2.setText(getBigNumber(person.getAvailableScore()));
                    binding.availableMoney1.setText(getBigNumber(person.getAvailableMoney1()));
                    // The first ratio shows totalMoney as a percentage of maxDevote, for example
                    // 50 and 200 give 0.25 × 100 = 25.0, shown through Decimal.setFormat with "%";
                    // only the exact text "0" takes the 0:0 branch.
                    if (!TextUtils.isEmpty(person.getMaxDevote())) {
                        if (person.getTotalMoney().equals("0") || person.getMaxDevote().equals("0")) {
                            binding.bili.setText("0:0");
                        } else {
                            // Float output can be in exponent form, such as "1.0E-4", and
                            // getBigNumber turns that into "0.00010" before it is formatted.
                            Float bili = Float.valueOf(person.getTotalMoney()) / Float.valueOf(person.getMaxDevote()) * 100;
                            binding.bili.setText(Decimal.setFormat(getBigNumber(String.valueOf(bili))) + "%");

                        }
                    }
                    if (!TextUtils.isEmpty(person.getAvailableMoney1())) {
                        if (person.getAvailableScore().equals("0")) {
                            binding.bili2.setText("0:0");
                        } else {
                            // The two factors of 100 cancel, so the value is availableMoney1 /
                            // availableScore; for example 30 and 10 give 3000 / 1000 = 3.0, shown
                            // after "1:".
                            Float bili2 = Float.valueOf(person.getAvailableMoney1()) * 100 / (Float.valueOf(person.getAvailableScore()) * 100);
                            binding.bili2.setText("1:" + Decimal.setFormat(getBigNumber(String.valueOf(bili2))));
                        }

                    }
                    String userType = person.getUserType();
                    // The label drops the last character of userType, so a three-character type
                    // shows its first two; userType must be non-empty here.
                    binding.shang.setText(userType.substring(0, userType.length() - 1));

                    // When the type text contains the merchant marker, the shangjiaruzhu view is
                    // shown and the shangjia view is hidden; otherwise the reverse.
                    if (userType.contains("商家")) {
                        binding.shangjiaruzhu.setVisibility(View.VISIBLE);
                        binding.shangjia.setVisibility(View.GONE);
                    } else {
                        binding.shangjiaruzhu.setVisibility(View.GONE);
                        binding.shangjia.setVisibility(View.VISIBLE);
                    }
                    // Caches the fetched fields through PersonType, including several that this
                    // page does not display.
                    PersonType type = new PersonType(getActivity());
                    type.save(person.getRealName(),
                            person.getAvailableMoney(),
                            person.getAvailableScore(),
                            person.getHeadImage(),
                            person.getId(),
                            person.getPhone(),
                            person.getRecommendId(),
                            person.getTotalMoney(),
                            person.getUserType(),
                            person.getYestdayMoney(),
                            person.getState(),
                            person.getNickname(),
                            person.getSellerMoney()
                    );
                    // An empty avatar URL falls back to the app logo, so no stale image is left in
                    // the view.
                    if (!TextUtils.isEmpty(person.getHeadImage())) {
                        Glide.with(getActivity()).load(person.getHeadImage()).into(binding.image);
                    } else {
                        binding.image.setImageResource(R.mipmap.logo);
                    }

                } else {
                    // Code 0 with no user: the server's message is shown instead.
                    MyToask.getMoask(getActivity(), personResponse.message);
                }
            }
        }

    }

    /**
     * Reduces a ratio by dividing both sides by 2, 3 or 5 while both divide evenly, for example 12
     * and 18 → 6 and 9 → 2 and 3 → "2.0:3.0", with float formatting on each side. If either side
     * is not positive, equal values give "1:1", a single zero gives both values as is, and any
     * other pair gives "".
     */
    private String get_BL_Str(float onecount, float twocount) {
        String ret = "";
        if (onecount > 0 && twocount > 0) {
            if (twocount % 2 == 0 && onecount % 2 == 0) {
                // 都能被2整除，同除 2；
                ret = get_BL_Str(onecount / 2, twocount / 2);
            } else if (twocount % 3 == 0 && onecount % 3 == 0) {
                // 都能被3整除，同除 3；
                ret = get_BL_Str(onecount / 3, twocount / 3);
            } else if (twocount % 5 == 0 && onecount % 5 == 0) {
                // 都能被5整除，同除 5；
                ret = get_BL_Str(onecount / 5, twocount / 5);
            } else {
                ret = onecount + ":" + twocount;
            }
        } else {
            if (onecount == twocount) {
                ret = "1:1";
            } else if (onecount == 0 || twocount == 0) {
                ret = onecount + ":" + twocount;
            }
        }
        return ret;
    }

    /**
     * Returns "0" for null or empty input; otherwise BigDecimal prints the plain form, so "1E+3"
     * becomes "1000"; text that is not numeric throws NumberFormatException.
     */
    private String getBigNumber(String number) {
        String s = "0";
        if (!TextUtils.isEmpty(number)) {
            BigDecimal big = new BigDecimal(number);
            return big.toPlainString();
        }
        return s;
    }

    /**
     * applySchedulers moves the Retrofit call off the main thread and delivers the result back for
     * the view updates; this runs on every resume.
     */
    private void getConfigValue() {//获取分配比例
        Observable<Response<Config>> configObservable = RetrofitUtil.getInstance().
                getRetrofit().create(MeApi.class).getEncourageIndex(new PersonManager().getSessionId(getActivity()));

        configObservable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<Config>() {
                    @Override
                    public void call(Config info) {
                        // Both rates are shown as the raw value with "%" appended.
                        binding.rewardindex.setText(info.getBackRate() + "%");
                        binding.userBackRate.setText(info.getUserBackRate() + "%");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only logged, so both rate views keep their previous text.
                        Log.e("tag", throwable.getMessage());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a result without data is skipped, and the scanned text is
        // passed on under the "scanResult" extra.
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果
            if (data != null) {
                String scanResult = data.getExtras().getString("qr_scan_result");
                Intent intent = new Intent();
                intent.putExtra("scanResult", scanResult);
                intent.setClass(getActivity(), LineDownPayActivity.class);
                startActivity(intent);
            }
        }
        // The picked image URI is resolved to a file path and loaded with size limits of 1000 by
        // 1000 before decoding, then routed as "down".
        if (requestCode == REQUEST_IMAGE_down && data != null) {//图片
            Bitmap bitmap = PictureUtil.getSmallBitmap(getRealPathFromURI(data.getData()), 1000, 1000);
            decode(bitmap, "解析失败", "down");
        }
    }

    /**
     * Runs QR decoding on a background thread; an empty result shows errorTip, "down" opens
     * LineDownPayActivity, "up" opens LineUpPayActivity, and any other type does nothing.
     */
    private void decode(final Bitmap bitmap, final String errorTip, final String type) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return QRCodeDecoder.syncDecodeQRCode(bitmap);
            }

            @Override
            protected void onPostExecute(String result) {
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(getActivity(), errorTip, Toast.LENGTH_SHORT).show();
                } else {
                    if (type.equals("down")) {
                        Intent intent = new Intent();
                        intent.putExtra("scanResult", result);
                        intent.setClass(getActivity(), LineDownPayActivity.class);
                        startActivity(intent);
                    } else if (type.equals("up")) {
                        Intent intent = new Intent();
                        intent.putExtra("scanResult", result);
                        intent.setClass(getActivity(), LineUpPayActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }.execute();
    }

    /**
     * With no cursor, the URI's own path is used; otherwise the DATA column of the first row gives
     * the file path, so at least one row is required.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getActivity().getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Created as the fragment is built, this Handler queues the alias requests and the delayed
     * resends from mAliasCallback through the same path.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // msg.obj carries the alias string set by ComitTag or by the resend in
                    // mAliasCallback.
                    JPushInterface.setAliasAndTags(getActivity(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.e("tag", "Unhandled msg - " + msg.what);
            }
        }
    };

    private void ComitTag(String userId) {
        if (getActivity() == null)
            return;
        // Goes through the Handler instead of calling JPush directly, so this first request and
        // any later resend use the same queue.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userId));
    }



    /**
     * Code 0 is logged as success; code 6002 is logged and the same alias is queued again after
     * 1000 ms, repeating for as long as 6002 comes back; any other code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.e("tag", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.e("tag", logs);
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("tag", logs);
            }
        }

    };
}
