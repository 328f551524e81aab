/*
 * Collects a merchant application (name, phone, business category, description, region, street
 * address, four photos and a discount choice) and posts it as a multipart form. Each photo view
 * launches the camera or the gallery with its own pair of request codes, 0 to 7, and
 * onActivityResult stores the resulting file path in one of four path fields. The category comes
 * back from a separate screen on request code 10. A location client started during setup keeps
 * latitude and longitude current so they can go out with the form. On submit, every photo is
 * re-encoded to a new file, shrunk and rotated when over 200 KB, and the request runs on an
 * AsyncTask whose success result closes the screen.
 */
package com.melnefen.Benelux.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.ActionSheetDialog;
import com.melnefen.Benelux.tool.AddressPickTask;
import com.melnefen.Benelux.tool.FileUtil;
import com.melnefen.Benelux.tool.FileUtils;
import com.melnefen.Benelux.tool.IOUtils;
import com.melnefen.Benelux.tool.MyRadioGroup;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.PersonType;
import com.melnefen.Benelux.tool.PictureUtil;
import com.melnefen.Benelux.tool.ProgressDialogBuilder;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every tappable view and as the location listener, so both kinds
 * of callback arrive on this one instance.
 */
public class MerchantActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    private LinearLayout addressLayout, typeLayout;
    private MyRadioGroup radio;
    private EditText rest, merchantName, merchantPhone, merchantDetalis;
    private String provinces, citys, areas;
    /**
     * Holds the re-encoded photo paths for a single submission: filled just before the request
     * body is built and cleared right after the task starts.
     */
    private List<String> files;
    private Toolbar back;
    private ImageView JImage, AImage, YImage, PImage;
    /**
     * Camera target file URI, also overwritten with the picked content URI by gallery results; it
     * is saved across recreation because the camera result may arrive after this activity was
     * rebuilt.
     */
    private Uri outputFileUri;
    /**
     * typeId is set only from the category screen's result; discount holds the checked radio
     * button's label text, which is turned into a percentage at submit.
     */
    private String typeId, discount;
    /**
     * Paths of the four photos in the order the submit prompts ask for them; each stays null until
     * chosen, and submit refuses while any is null.
     */
    private String imgJ, imgA, imgY, imgp;
    private ProgressDialog pDialog;
    private CircleImageView image;
    private Button btn;
    private TextView phone, id, type, address;
    /**
     * Coordinates stay 0.0 until the first location fix arrives, and 0.0 is what gets sent if none
     * has.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private AMapLocationClient mLocationClient = null;//定位发起端
    private AMapLocationClientOption mLocationOption = null;//定位参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant);
        bindsView();
        // Restores the camera target so a camera result delivered after recreation can still find
        // the photo file through outputFileUri.getPath().
        if (savedInstanceState != null) {
            outputFileUri = savedInstanceState.getParcelable("outputFileUri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; without it a rebuilt activity would read a null URI
        // when the camera returns.
        outState.putParcelable("outputFileUri", outputFileUri);
    }

    /**
     * Binds every view, wires the listeners, fills the header from the stored profile map and
     * starts location updates; it relies on setContentView having run first, since all lookups use
     * findViewById.
     */
    private void bindsView() {
        files = new ArrayList<String>();
        pDialog = ProgressDialogBuilder.create(this, false);
        image = (CircleImageView) findViewById(R.id.image);
        back = (Toolbar) findViewById(R.id.back);
        phone = (TextView) findViewById(R.id.phone);
        id = (TextView) findViewById(R.id.id);
        address = (TextView) findViewById(R.id.address);
        type = (TextView) findViewById(R.id.type);
        merchantName = (EditText) findViewById(R.id.merchantName);
        typeLayout = (LinearLayout) findViewById(R.id.typeLayout);
        merchantDetalis = (EditText) findViewById(R.id.merchantDetalis);
        addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
        merchantPhone = (EditText) findViewById(R.id.merchantPhone);
        radio = (MyRadioGroup) findViewById(R.id.group);
        rest = (EditText) findViewById(R.id.rest);
        back.setTitle("商家入驻");

        JImage = (ImageView) findViewById(R.id.JImage);
        AImage = (ImageView) findViewById(R.id.AImage);
        YImage = (ImageView) findViewById(R.id.YImage);
        PImage = (ImageView) findViewById(R.id.PImage);
        btn = (Button) findViewById(R.id.button);
        JImage.setOnClickListener(this);
        AImage.setOnClickListener(this);
        YImage.setOnClickListener(this);
        PImage.setOnClickListener(this);
        btn.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        // Stores the checked button's label on each change; submit only checks that a label exists
        // and maps the known ones to numbers.
        radio.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = (RadioButton) findViewById(checkedId);
            discount = rb.getText().toString();
        });
        back.setOnClickListener(this);
        PersonType mPersonType = new PersonType(this);
        Map<String, String> map = mPersonType.read();
        // Uses the bundled icon when the stored profile has no head image; otherwise Glide loads
        // the stored value into the circular view.
        if (map.get("headImage") == null) {
            image.setImageResource(R.mipmap.icon);
        } else {
            Glide.with(MerchantActivity.this).load(map.get("headImage")).into(image);
        }
        phone.setText(map.get("phone"));
        id.setText(map.get("recommendId"));
        initLocation();
    }

    /**
     * Configures high-accuracy location with address info and wifi scanning; because
     * setOnceLocation is false, the client keeps reporting until onDestroy stops it.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
//初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocationLatest(true);
//获取最近精度最高的一次定位结果

        mLocationOption.setNeedAddress(true);
//设置是否返回地址信息
        mLocationOption.setMockEnable(true);
//设置是否允许模拟位置
        mLocationOption.setOnceLocation(false);
//设置是否只定位一次
        mLocationOption.setWifiActiveScan(true);
//设置是否强制刷新WIFI
        mLocationOption.setMockEnable(false);
//设置是否允许模拟位置
        mLocationClient.setLocationOption(mLocationOption);
//给定位客户端对象设置定位参数
        mLocationClient.startLocation();
    }

    /**
     * Overwrites the stored coordinates with each fix, so submit sends whatever fix arrived last.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            //实现定位回调监听
            aMapLocation.getCity();
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
        }
    }

    /**
     * Stops the updates started in initLocation so no further location callbacks come in once the
     * activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocationClient.stopLocation();

    }

    /**
     * Routes taps by view id. Each photo view passes two request codes, the even one for the
     * camera and the odd one for the gallery, so onActivityResult can tell which image was chosen
     * and from which source.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addressLayout:
                onAddress2Picker();

                break;
            case R.id.typeLayout:
                Intent intent = new Intent();
                intent.setClass(this, MerchantTypeActivity.class);
                // Request code 10 is matched in onActivityResult, which reads typeName and typeId
                // from the returned intent.
                startActivityForResult(intent, 10);
                break;
            case R.id.JImage:
                imageViewSelctJ(0, 1);
                break;
            case R.id.AImage:
                imageViewSelctJ(2, 3);
                break;
            case R.id.YImage:
                imageViewSelctJ(4, 5);
                break;
            case R.id.PImage:
                imageViewSelctJ(6, 7);
                break;
            // Checks run in a fixed order and the first failing one shows its toast and stops the
            // submit; only when all pass is the request built.
            case R.id.button:
                // Deselected on tap; onPostExecute selects the button again when the request
                // finishes.
                btn.setSelected(false);
                if (merchantPhone.getText().length() == 0) {
                    MyToask.getMoask(this, "请输入商户电话");
                } else if (merchantName.getText().length() == 0) {
                    MyToask.getMoask(this, "商户名称不能为空");
                } else if (typeId == null) {
                    MyToask.getMoask(this, "请选择经营类型");
                } else if (rest.getText().length() == 0) {
                    MyToask.getMoask(this, "请输入商户描述");
                } else if (provinces == null) {
                    MyToask.getMoask(this, "请选择地址");
                } else if (merchantDetalis.getText().length() == 0) {
                    MyToask.getMoask(this, "请输入地址详情");
                } else if (imgJ == null) {
                    MyToask.getMoask(this, "请选择身份证正面照");
                } else if (imgA == null) {
                    MyToask.getMoask(this, "请选择身份证反面照");
                } else if (imgY == null) {
                    MyToask.getMoask(this, "请选择营业执照副本照片");
                } else if (imgp == null) {
                    MyToask.getMoask(this, "请选择商品照片");
                } else if (TextUtils.isEmpty(discount)) {
                    MyToask.getMoask(this, "请输入选择让利");
                } else {
                    // Each photo is re-encoded to a new file with a 200 KB threshold, added in the
                    // fixed order front, back, license, product, so the server receives them in
                    // that order under the same "files" part name.
                    files.add(resizeNewImgPath(imgJ, 200));
                    files.add(resizeNewImgPath(imgA, 200));
                    files.add(resizeNewImgPath(imgY, 200));
                    files.add(resizeNewImgPath(imgp, 200));
                    // Uses a fixed boundary string instead of a generated one, and FORM sets the
                    // multipart/form-data content type.
                    MultipartBody.Builder builder = new MultipartBody.Builder("AaB03x");
                    builder.setType(MultipartBody.FORM);
                    for (int i = 0; i < files.size(); i++) {
                        // The part's file name is everything from the last separator on, so it
                        // keeps the leading slash: for "/sdcard/Pictures/p.jpg" it sends "/p.jpg".
                        builder.addFormDataPart("files", files.get(i).substring(files.get(i).lastIndexOf(File.separator)), RequestBody.create(MediaType.parse("image/*"), new File(files.get(i))));
                    }
                    // The user id field carries the session id that PersonManager returns.
                    builder.addFormDataPart("userId", new PersonManager().getSessionId(this));
                    builder.addFormDataPart("name", merchantName.getText().toString());
                    builder.addFormDataPart("categoryId", typeId);
                    builder.addFormDataPart("summary", rest.getText().toString());
                    builder.addFormDataPart("province", provinces);
                    builder.addFormDataPart("city", citys);
                    builder.addFormDataPart("area", areas);
                    builder.addFormDataPart("address", merchantDetalis.getText().toString());
                    builder.addFormDataPart("tel", merchantPhone.getText().toString());
                    // Sent as decimal strings, for example "113.32"; both are "0.0" if no fix has
                    // come in.
                    builder.addFormDataPart("longitude", String.valueOf(longitude));
                    builder.addFormDataPart("latitude", String.valueOf(latitude));
                    // Maps the four known labels to percentage strings, for example "9折(让利10%)"
                    // becomes "10"; any other label adds no discount part, so these strings must
                    // match the radio button text exactly.
                    if (discount.equals("9折(让利10%)")) {
                        builder.addFormDataPart("discount", "10");
                    } else if (discount.equals("8折(让利20%)")) {
                        builder.addFormDataPart("discount", "20");
                    } else if (discount.equals("95折(让利5%)")) {
                        builder.addFormDataPart("discount", "5");
                    } else if (discount.equals("85折(让利15%)")) {
                        builder.addFormDataPart("discount", "15");
                    }
                    RequestBody body = builder.build();
                    // The dialog is shown before the task starts and is dismissed in
                    // onPostExecute.
                    pDialog.show();
                    new Task().execute(body);
                    // Clearing here is safe because the request body already holds its own File
                    // references; the list is only used while building the body.
                    files.clear();
                }
                break;

        }
    }

    /**
     * Opens a province, city and county picker and stores the chosen names for submit; provinces
     * doubles as the "address chosen" flag checked there.
     */
    private void onAddress2Picker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                MyToask.getMoask(MerchantActivity.this, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // With no county, area is sent as an empty string and the label shows only the
                // province and city.
                if (county == null) {
                    address.setText(province.getAreaName() + city.getAreaName());
                    provinces = province.getAreaName();
                    citys = city.getAreaName();
                    areas = "";
                } else {
                    address.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                    provinces = province.getAreaName();
                    citys = city.getAreaName();
                    areas = county.getAreaName();
                }
            }
        });
        // The three names are passed as the task's arguments.
        task.execute("广东", "广州", "天河");
    }

    /**
     * Shows a camera or gallery sheet for one photo slot; start is the camera request code and end
     * the gallery code. Both choices need WRITE_EXTERNAL_STORAGE: without it, the tap only asks
     * for permission with request code 0 and launches nothing, so the user must tap again.
     */
    private void imageViewSelctJ(int start, int end) {
        new ActionSheetDialog(this).builder()
                .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (ContextCompat.checkSelfPermission(
                                        MerchantActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(MerchantActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                } else {
                                    // The camera writes into this app-created file, whose path
                                    // becomes the photo's path when the result returns.
                                    File mImgFile = FileUtils.createImageFile();
                                    // A file URI is kept in outputFileUri even on newer systems,
                                    // because onActivityResult reads its getPath() to locate the
                                    // file; only the camera app gets the content URI.
                                    outputFileUri = Uri.fromFile(mImgFile);
                                    Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        Uri pic_Uri = FileProvider.getUriForFile(MerchantActivity.this, "com.melnefen.Benelux.FileProvider", mImgFile);
                                        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, pic_Uri);
                                        takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivityForResult(takePhotoIntent, start);
                                    } else
                                        startActivityForResult(takePhotoIntent, start);
                                }
                            }
                        }).addSheetItem("从手机相册选取", ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (ContextCompat.checkSelfPermission(
                                MerchantActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(MerchantActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        } else {
                            Intent pickIntent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickIntent, end);
                        }
                    }
                }).show();
    }

    /**
     * Non-OK results are ignored, so an earlier choice stays. Even codes read the camera file
     * through outputFileUri.getPath(); odd codes take the picked URI, preview it through
     * getRealPathFromURI, then store the path that FileUtil.getPath resolves. Previews go through
     * PictureUtil.getSmallBitmap with 240 and 400.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 0) {
             JImage.setImageBitmap(PictureUtil.getSmallBitmap(outputFileUri.getPath(), 240, 400));

            imgJ = outputFileUri.getPath();
        } else if (resultCode == RESULT_OK && requestCode == 1) {
            outputFileUri = data.getData();
            // Briefly holds the URI string; it is overwritten below by the FileUtil path, which is
            // what submit later uses.
            imgJ = data.getData().toString();
            JImage.setImageBitmap(PictureUtil.getSmallBitmap(getRealPathFromURI(outputFileUri), 240, 400));

            FileUtil mFileUtil = new FileUtil();

            imgJ = mFileUtil.getPath(this, outputFileUri);
        } else if (resultCode == RESULT_OK && requestCode == 2) {
             AImage.setImageBitmap(PictureUtil.getSmallBitmap(outputFileUri.getPath(), 240, 400));
            imgA = outputFileUri.getPath();

        } else if (resultCode == RESULT_OK && requestCode == 3) {
            outputFileUri = data.getData();
            imgA = data.getData().toString();
            AImage.setImageBitmap(PictureUtil.getSmallBitmap(getRealPathFromURI(outputFileUri), 240, 400));


            FileUtil mFileUtil = new FileUtil();

            imgA = mFileUtil.getPath(this, outputFileUri);
        } else if (resultCode == RESULT_OK && requestCode == 4) {
            YImage.setImageBitmap(PictureUtil.getSmallBitmap(outputFileUri.getPath(), 240, 400));
            imgY = outputFileUri.getPath();


        } else if (resultCode == RESULT_OK && requestCode == 5) {
            outputFileUri = data.getData();
            imgY = data.getData().toString();
            YImage.setImageBitmap(PictureUtil.getSmallBitmap(getRealPathFromURI(outputFileUri), 240, 400));


            FileUtil mFileUtil = new FileUtil();

            imgY = mFileUtil.getPath(this, outputFileUri);
        } else if (resultCode == RESULT_OK && requestCode == 6) {
             PImage.setImageBitmap(PictureUtil.getSmallBitmap(outputFileUri.getPath(), 240, 400));
            imgp = outputFileUri.getPath();

        } else if (resultCode == RESULT_OK && requestCode == 7) {
            outputFileUri = data.getData();
            imgp = data.getData().toString();
            PImage.setImageBitmap(PictureUtil.getSmallBitmap(getRealPathFromURI(outputFileUri), 240, 400));

            FileUtil mFileUtil = new FileUtil();

            imgp = mFileUtil.getPath(this, outputFileUri);
        } else if (resultCode == RESULT_OK && requestCode == 10) {
            // The category screen returns a display name for the label and an id that is sent as
            // categoryId.
            String typeName = data.getStringExtra("typeName");
            typeId = data.getStringExtra("typeId");
            type.setText(typeName);
        }
    }

    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        String result;
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.moveToFirst() && idx != -1 ? cursor.getString(idx) : null;
            cursor.close();
        }
        return result;
    }


    /**
     * Files over fSize KB are downscaled by a power of two and rotated to match their EXIF
     * orientation; smaller files are decoded and re-saved as they are, without rotation. Size uses
     * integer KB: 205,823 bytes gives 200, which is not over 200, so no scaling. Both branches
     * return the new file's path; an IOException leaves "".
     */
    @SuppressLint("NewApi")
    private static String resizeNewImgPath(String fPath, int fSize) {
        Bitmap bit = null;
        String newPath = "";
        try {
            File f = new File(fPath);
            Log.e("tag", "初始file===" + (f.length() / 1024) + "kb");

            if (f.length() / 1024 > fSize) {//大于 fSize kb,才进行压缩
                bit = revitionImageSize(fPath);
                bit = rotateImage(bit, fPath);
                Log.e("tag", "一次压完,压到了" + (bit.getByteCount() / 1024) + "kb");
                newPath = saveBitmap(bit);
            } else {//小于 fSize kb,不用压缩
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                try {
                    bit = BitmapFactory.decodeFile(fPath, newOpts);
                    newPath = saveBitmap(bit);
                    Log.e("tag", "file小于" + fSize + "kb,无需压缩");
                } catch (Exception e) {
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // saveBitmap has already recycled the bitmap it wrote; this covers the case where decoding
        // succeeded but saving was never reached.
        if (bit != null) {
            bit.recycle();
        }
        return newPath;
    }


    /**
     * Writes to the path IOUtils.getSavePublicPhotosFile gives, deleting any old file there first,
     * at quality 80 (PNG ignores quality). If the extension is not png, jpg, jpe or jpeg, nothing
     * is written but the path is still returned. The bitmap is recycled afterwards, so the caller
     * must not use it again.
     */
    public static String saveBitmap(Bitmap bm) {
        String path = IOUtils.getSavePublicPhotosFile().getPath();
        try {
            File dirFile = new File(path);
            if (dirFile.exists()) {
                dirFile.delete();
            }
            CompressFormat f = getFormat(path);
            if (f != null) {
                FileOutputStream fos = new FileOutputStream(dirFile);
                if (bm.compress(f, 80, fos)) {
                    fos.flush();
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
        return path;
    }


    /**
     * A bounds-only decode reads the size, then i grows until both sides shifted right by i fit in
     * 1500 px, and the real decode uses inSampleSize 2^i. For 4000x3000: i=1 gives 2000x1500,
     * still too wide; i=2 gives 1000x750, so inSampleSize is 4.
     */
    private static Bitmap revitionImageSize(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(
                new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();

        // halve the size until both sides fit within 1500 px
        int i = 0;
        Bitmap bit = null;
        while (true) {
            if ((options.outWidth >> i <= 1500)
                    && (options.outHeight >> i <= 1500)) {
                in = new BufferedInputStream(
                        new FileInputStream(new File(path)));
                // Decoders treat inSampleSize as a power of two, which is why the loop steps by
                // one bit shift at a time.
                options.inSampleSize = (int) Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                bit = BitmapFactory.decodeStream(in, null, options);
                break;
            }
            i += 1;
        }
        return bit;
    }


    /**
     * Returns the same bitmap when the EXIF angle is 0; otherwise it returns a new rotated copy.
     */
    public static Bitmap rotateImage(Bitmap bm, String path) {
        int degree = judgeDegree(path);
        Bitmap corp_bitmap = bm;
        if (degree != 0) {
            corp_bitmap = rotaingImageView(degree, bm);
        }
        return corp_bitmap;
    }


    /**
     * Compares the extension ignoring case, so "JPG" and "jpeg" both map to JPEG; any other or
     * empty extension gives null, which makes saveBitmap skip writing.
     */
    private static CompressFormat getFormat(String path) {
        String types = getType(path);
        CompressFormat myform = null;
        if (!TextUtils.isEmpty(types)) {
            if (types.equalsIgnoreCase("png")) {
                myform = CompressFormat.PNG;
            } else if (types.equalsIgnoreCase("jpg")) {
                myform = CompressFormat.JPEG;
            } else if (types.equalsIgnoreCase("jpe")) {
                myform = CompressFormat.JPEG;
            } else if (types.equalsIgnoreCase("jpeg")) {
                myform = CompressFormat.JPEG;
            }
        }
        return myform;
    }


    /**
     * Returns the text after the last dot anywhere in the path: "a/b.JPG" gives "JPG", no dot
     * gives "", and "dir.x/file" gives "x/file".
     */
    private static String getType(String path) {
        String type = "";
        try {
            int indx = path.lastIndexOf(".");
            if (indx != -1) {
                type = path.substring(indx + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return type;
    }


    /**
     * Only the 90, 180 and 270 rotate tags map to angles. A missing tag (read as -1), the other
     * orientation values, a null path and an unreadable file all give 0.
     */
    public static int judgeDegree(String path) {
        ExifInterface exifInterface = null;
        if (path != null) {
            try {
                exifInterface = new ExifInterface(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        int degree = 0;
        if (exifInterface != null) {
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }
        return degree;
    }


    /**
     * Rotates the whole bitmap with filtering into a new bitmap; for 90 and 270 the width and
     * height swap, for example 1000x750 becomes 750x1000.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Sends the built body off the main thread and turns the reply into a Response: code -1 marks
     * a null body from HttpHelper, otherwise code, message and result come from the JSON.
     */
    class Task extends AsyncTask<RequestBody, Void, Response> {

        @Override
        protected Response doInBackground(RequestBody... voids) {
            Response response = new Response();
            String url = "https://203.0.113.10:8081/quancheng2/userCenter/applyBusiness";
            String body = HttpHelper.postFile(url, voids[0]);
            Log.e("tag", "1-------------" + body);
            if (body == null) response.code = -1;
            else {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    response.result = jsonObject.optString("result");
                } catch (JSONException e) {
                    // If the body is not valid JSON, the response keeps the field values it was
                    // created with.
                    e.printStackTrace();
                }
            }
            return response;
        }

        /**
         * Code -1 shows a network toast; 0 shows the server message and closes the screen; any
         * other code shows the server message and keeps the form open for another try.
         */
        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            // Undoes the deselect done on submit, now that the request has finished.
            btn.setSelected(true);
            pDialog.dismiss();
            if (response.code == -1) {
                MyToask.getMoask(MerchantActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                MyToask.getMoask(MerchantActivity.this, response.message);
                finish();
            } else {
                MyToask.getMoask(MerchantActivity.this, response.message);
            }
        }
    }
}
