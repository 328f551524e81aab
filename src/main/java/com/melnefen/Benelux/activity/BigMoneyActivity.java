/*
 * Collects a large-amount order application: a consumer ID from a QR scan, an amount, a discount
 * choice, a description and two voucher photos, then posts them as a signed multipart form.
 * onClick routes the scan, photo and submit buttons; ImageViewSelct opens the camera or gallery
 * with request codes 0/1 for photo A and 2/3 for photo B, and onActivityResult stores the
 * resulting image paths in priceA and priceB. On submit the fields go into both a multipart
 * builder and a parallel map, the map is sorted and MD5-signed, and CommitTask posts the body off
 * the main thread and reports the server's code.
 */
package com.melnefen.Benelux.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.ASCIISortUtil;
import com.melnefen.Benelux.tool.ActionSheetDialog;
import com.melnefen.Benelux.tool.FileUtil;
import com.melnefen.Benelux.tool.FileUtils;
import com.melnefen.Benelux.tool.ImageVIewUtil;
import com.melnefen.Benelux.tool.Md5Helper;
import com.melnefen.Benelux.tool.MyRadioGroup;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.PictureUtil;
import com.melnefen.Benelux.tool.ProgressDialogBuilder;
import com.melnefen.Benelux.zxing.activity.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BigMoneyActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar back;//左侧back
    private Button commit;//提交
    private ImageView small;//扫一扫
    private EditText consumerId;//消息者ID
    private EditText orderPrice;//订单金额
    private MyRadioGroup radio;//选择让利

    private EditText description;//描述
    private ImageView photoA;//A图
    private ImageView photoB;//B图
    private TextView shopId;//商家ID
    private ProgressDialog progressDialog;//加载提示

    /**
     * Despite the name, holds the local file path of voucher image A, set in onActivityResult;
     * submit refuses to continue while it is empty.
     */
    private String priceA;//A价格
    /**
     * Local file path of voucher image B, filled the same way through request codes 2 and 3.
     */
    private String priceB;//B价格
    /**
     * Label text of the checked radio button; stays null until the user checks one, and is mapped
     * to a percentage only at submit time.
     */
    private String discount;//让利
    public static final int REQUEST_CODE = 4;  //二维码扫描码 (0 到 3 是两张图片的相机和相册)
    /**
     * Target of the pending camera capture; saved in onSaveInstanceState so the path survives if
     * the activity is recreated while the camera app is in front, and overwritten with the picked
     * Uri after a gallery choice.
     */
    private Uri outputFileUri;
    /**
     * Rebuilt on every submit from resized copies of the two voucher images.
     */
    private List<String> images;//上传的图片地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_money);
        bindsView();
        // Restoring here matters because onActivityResult runs after onCreate on a recreated
        // activity and reads outputFileUri for the camera cases.
        if (savedInstanceState != null) {//相机打开时页面被系统重建
            outputFileUri = savedInstanceState.getParcelable("outputFileUri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("outputFileUri", outputFileUri);
    }


    private void bindsView() {
        images = new ArrayList<>();
        progressDialog = ProgressDialogBuilder.create(this,false);//加载提示
        back = (Toolbar) findViewById(R.id.back);//返回图标

        commit = (Button) findViewById(R.id.commit);//提交

        small = (ImageView) findViewById(R.id.small);//扫一扫
        consumerId = (EditText) findViewById(R.id.consumerId);//消息者ID
        orderPrice = (EditText) findViewById(R.id.orderPrice);//订单金额
        radio = (MyRadioGroup) findViewById(R.id.group);//选择让利
        description = (EditText) findViewById(R.id.description);//描述

        photoA = (ImageView) findViewById(R.id.photoA);//A图片
        photoB = (ImageView) findViewById(R.id.photoB);//B图片

        shopId = (TextView) findViewById(R.id.shopId);//商家ID

        back.setTitle("大额订单申请");
        back.setOnClickListener(this);
        small.setOnClickListener(this);

        commit.setOnClickListener(this);//提交

        photoA.setOnClickListener(this);//A图片
        photoB.setOnClickListener(this);//B图片

        // The seller ID shown is the session ID from PersonManager, the same value later sent as
        // sellerId.
        shopId.setText(new PersonManager().getSessionId(this));//商家ID
        radio.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {//选择让利
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Looks up the checked button by its ID and keeps its label as the discount text.
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                discount=radioButton.getText().toString();

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Created for every click but only used by the scan branch.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.small:
                intent.setClass(this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.photoA:
                ImageViewSelct(0,1);
                break;
            case R.id.photoB:
                ImageViewSelct(2,3);
                break;
            case R.id.commit:
                // Cleared first so repeated submit taps do not pile up images from earlier
                // attempts.
                images.clear();
                // Fields are checked in this order and only the first empty one is reported, one
                // toast per tap; nothing is sent until all six are filled.
                if(TextUtils.isEmpty(consumerId.getText().toString())){
                    MyToask.getMoask(this,"请扫描客户二维码,获取消费者ID");
                }else if(TextUtils.isEmpty(orderPrice.getText().toString())){
                    MyToask.getMoask(this,"请输入金额");

                }else if(TextUtils.isEmpty(discount)){
                    MyToask.getMoask(this,"请输入选择让利");
                }else if(TextUtils.isEmpty(description.getText().toString())){
                    MyToask.getMoask(this,"请输入描述");
                }else if(TextUtils.isEmpty(priceA)){
                    MyToask.getMoask(this,"请选择交易凭证");
                }else if(TextUtils.isEmpty(priceB)){
                    MyToask.getMoask(this,"请选择交易凭证");
                }else{
                    // Each voucher path is passed to ImageVIewUtil.resizeNewImgPath with 200, and
                    // the path it returns is what gets attached, not the original file.
                    images.add(ImageVIewUtil.resizeNewImgPath(priceA, 200));
                    images.add(ImageVIewUtil.resizeNewImgPath(priceB, 200));

                    // params mirrors every text part of the multipart body and exists only to
                    // build the signature, so any text field added to builder must also be put
                    // here with the same value.
                    HashMap<String,String> params = new HashMap<>();
                    // Uses a fixed boundary string for the multipart body.
                    MultipartBody.Builder builder = new MultipartBody.Builder("AaB03x");
                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("userId",consumerId.getText().toString());
                    params.put("userId",consumerId.getText().toString());

                    builder.addFormDataPart("sellerId",new PersonManager().getSessionId(this));
                    params.put("sellerId",new PersonManager().getSessionId(this));

                    builder.addFormDataPart("orderPrice",orderPrice.getText().toString());
                    params.put("orderPrice",orderPrice.getText().toString());

                    builder.addFormDataPart("description",description.getText().toString());
                    params.put("description",description.getText().toString());

                    // Maps the chosen label to the percentage the server expects, e.g. the 10%
                    // label sends "10"; a label matching none of the four adds no discount part at
                    // all.
                    if(discount.equals("9折(让利10%)")){
                        builder.addFormDataPart("discount","10");
                        params.put("discount","10");
                    }else if(discount.equals("8折(让利20%)")){
                        builder.addFormDataPart("discount","20");
                        params.put("discount","20");
                    }else if(discount.equals("95折(让利5%)")){
                        builder.addFormDataPart("discount","5");
                        params.put("discount","5");
                    }else if(discount.equals("85折(让利15%)")){
                        builder.addFormDataPart("discount","15");
                        params.put("discount","15");
                    }

                    // The part's file name is the substring starting at the last separator, so it
                    // keeps that separator; e.g. "/a/b/c.jpg" is sent as "/c.jpg".
                    for (int i = 0; i < images.size(); i++) {
                        builder.addFormDataPart("images", images.get(i).substring(images.get(i).lastIndexOf(File.separator)),
                                RequestBody.create(MediaType.parse("image/*"), new File(images.get(i))));
                    }
                    // Signature: ASCIISortUtil formats the map (flag false), "&key=" plus the key
                    // is appended, and the MD5 of that string becomes sign; sign is added only
                    // afterwards, so it is not part of the signed text.
                    String t=ASCIISortUtil.formatQueryParaMap(params,false);
                    String s= Md5Helper.getMD5(t+"&key=YOUR_SIGN_KEY");
                    params.put("sign",s);
                    builder.addFormDataPart("sign",s);
                    // The task dismisses progressDialog in onPostExecute, which always runs after
                    // this method returns and the dialog is shown.
                    new CommitTask().execute(builder.build());
                    progressDialog.show();
                }
                break;
        }
    }
    
    /**
     * Shows an action sheet whose camera item starts a capture with the first request code and
     * whose album item starts a gallery pick with the second. Both items first check
     * WRITE_EXTERNAL_STORAGE; if it is missing they only request it, and the user must tap the
     * item again after granting.
     */
    private void ImageViewSelct(final int photoRequestCode, final int albumRequestCode){
        ActionSheetDialog sheetDialog = new ActionSheetDialog(BigMoneyActivity.this)
                .builder()
                .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Black,new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (ContextCompat.checkSelfPermission(BigMoneyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(BigMoneyActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        } else {
                            // The file is created before the camera launches so its Uri can be
                            // remembered in outputFileUri and passed as the output target.
                            File file = FileUtils.createImageFile();
                            outputFileUri = Uri.fromFile(file);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                            // From Android N, passing a file Uri to another app throws, so a
                            // FileProvider content Uri replaces it in EXTRA_OUTPUT with read and
                            // write grants; outputFileUri still keeps the file Uri, whose getPath
                            // onActivityResult uses.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri uri = FileProvider.getUriForFile(BigMoneyActivity.this, "com.melnefen.Benelux.FileProvider", file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivityForResult(intent, photoRequestCode);
                            } else {
                                startActivityForResult(intent, photoRequestCode);
                            }

                        }
                    }
                })
                .addSheetItem("从手机相册选取", ActionSheetDialog.SheetItemColor.Black,new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (ContextCompat.checkSelfPermission(BigMoneyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(BigMoneyActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, albumRequestCode);
                        }
                    }
                });
        sheetDialog.show();

    }
    //    记得要加入这个回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag","1--------"+requestCode);
        // The scan result is read from the "qr_scan_result" extra whenever data is present,
        // without checking resultCode.
        if (requestCode== REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String resutl = bundle.getString("qr_scan_result");
                consumerId.setText(resutl);
            }
        }
        // Camera result for photo A: the image was written to outputFileUri, so its path drives
        // both the 240 by 400 preview and priceA.
        if (resultCode == RESULT_OK&&requestCode==0){//选项图片上传
            Log.e("tag","1-----2---"+requestCode);
            photoA.setImageBitmap(PictureUtil.getSmallBitmap(outputFileUri.getPath(), 240, 400));;
            priceA =  outputFileUri.getPath();
        }else if (resultCode == RESULT_OK&&requestCode==1){//相册选择图片
                // Gallery result for photo A: the picked Uri replaces outputFileUri, the preview
                // path comes from getRealPathFromURI, and the Uri string stored first in priceA is
                // then replaced by FileUtil.getPath.
                outputFileUri = data.getData();
            priceA =  data.getData().toString();
            photoA.setImageBitmap(PictureUtil.getSmallBitmap(getRealPathFromURI(outputFileUri), 240, 400));;
            FileUtil fileUtil = new FileUtil();
            priceA =  fileUtil.getPath(this, outputFileUri);
        }else if (requestCode == 2 && resultCode == RESULT_OK) {//选项图片上传
            photoB.setImageBitmap(PictureUtil.getSmallBitmap(outputFileUri.getPath(), 240, 400));;
            priceB =  outputFileUri.getPath();
        }else if (resultCode == RESULT_OK&&requestCode==3){//相册选择图片
            outputFileUri = data.getData();
            priceB =  data.getData().toString();
            photoB.setImageBitmap(PictureUtil.getSmallBitmap(getRealPathFromURI(outputFileUri), 240, 400));;
            FileUtil fileUtil = new FileUtil();
            priceB =  fileUtil.getPath(this, outputFileUri);
        }
    }




    /**
     * Queries the content resolver and reads the MediaStore DATA column of the first row; if the
     * query returns null, falls back to the Uri's own path, as for a file Uri.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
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

    /**
     * Posts the multipart body on a background thread and turns the reply into a Response: code -1
     * when postFile returns null or the JSON cannot be parsed, otherwise code and message from the
     * JSON. onPostExecute shows a network-error toast for -1, closes the screen on 0, and
     * otherwise shows the server's message.
     */
    class CommitTask extends AsyncTask<RequestBody,Void,Response> {

        @Override
        protected Response doInBackground(RequestBody... params) {
            String string =  HttpHelper.postFile("https://203.0.113.10:8081/quancheng2/userCenter/largeAmountApply",params[0]);
            Response response = new Response();
            if(string==null){
                response.code=-1;
            }else{
                try {
                    JSONObject object = new JSONObject(string);
                    response.code = object.optInt("code");
                    response.message = object.optString("message");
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
            progressDialog.dismiss();
            if(response.code==-1){
                MyToask.getMoask(BigMoneyActivity.this,"网络错误,请确认网络");
            }else if(response.code==0){
                MyToask.getMoask(BigMoneyActivity.this,"提交成功");
                finish();


            }else{
                MyToask.getMoask(BigMoneyActivity.this,response.message);
            }
        }
    }
}
