/*
 * Edits the user's profile. It shows the values passed in the launching intent, saves a new
 * nickname through a Retrofit call and replaces the avatar. The avatar flow starts at a
 * camera-or-gallery action sheet and returns through onActivityResult. Luban then compresses the
 * image, and the Task AsyncTask uploads it as a multipart form. The nickname save and a successful
 * avatar upload both write the "username" and "headimage" preferences and refresh the RongIM
 * user-info cache, each reading the other's stored value so the cached entry keeps both fields.
 */
package com.melnefen.Benelux.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melnefen.Benelux.Api.MeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityPersonalInfoBinding;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.ActionSheetDialog;
import com.melnefen.Benelux.tool.FileUtil;
import com.melnefen.Benelux.tool.FileUtils;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.PictureUtil;
import com.melnefen.Benelux.tool.PreferenceUtil;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonalInfoActivity extends BaseActivity {
    /**
     * Request code for the camera capture. The gallery pick passes 1 directly, and
     * onActivityResult tells the two apart by these values.
     */
    public static final int REQUEST_CODE = 0;
    public static final int REQUEST_IMAGE = 112;
    private ActivityPersonalInfoBinding binding;
    /**
     * Camera target, kept as a file URI so onActivityResult can read it with getPath(). After a
     * gallery pick it holds the returned content URI instead.
     */
    private Uri outputFileUri;
    private String heads;
    private String nickName;
    private String phone;
    private String name;
    private String reco;
    /**
     * Path of the chosen image before compression.
     */
    private String fileName;
    /**
     * Path of the compressed image. It is set in the Luban onSuccess callback and read later by
     * Task.onPostExecute, which stores it as the avatar.
     */
    private String filesImage;
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_info);
        // Restores the camera target written in onSaveInstanceState, because the activity can be
        // destroyed while the camera app is in front.
        if (savedInstanceState != null) {
            outputFileUri = savedInstanceState.getParcelable("outputFileUri");
        }
        binding.tosearch.setText("个人资料");
        binding.perback.setOnClickListener(v -> finish());
        Intent intent = getIntent();
        // Prefills the form from the extras head, nickName, phone, name and reco. Glide loads the
        // head extra into the avatar view.
        if (intent != null) {
            heads = intent.getStringExtra("head");
            nickName = intent.getStringExtra("nickName");
            phone = intent.getStringExtra("phone");
            name = intent.getStringExtra("name");
            reco = intent.getStringExtra("reco");
            Glide.with(context).load(heads).into(binding.head);
            binding.modifyNickname.setText(nickName);
            binding.modifyName.setText(name);
            binding.modifyPhone.setText(phone);
            binding.modifyTuijianren.setText(reco);
        }

        binding.modifyBindcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(PersonalInfoActivity.this, MyBankActivity.class);
                startActivity(intent);
            }
        });


        // Session id read once here and captured by the save listener below.
        String uid = new PersonManager().getSessionId(context);
        binding.baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String nickename = binding.modifyNickname.getText().toString().trim();
                // The input is trimmed first; an empty nickname only shows a toast and sends
                // nothing.
                if (TextUtils.isEmpty(nickename)) {
                    Toast.makeText(context, "请填写账户名称", Toast.LENGTH_SHORT).show();
                } else {
                    updaNickname(uid, nickename);
                }
            }
        });

        binding.modifyHead.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {
                new ActionSheetDialog(context).builder().addSheetItem("相机", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Without storage write permission this branch only requests it with code
                        // 0 and does not open the camera.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        } else {
                            // The photo file is created first so that its URI can be stored in
                            // outputFileUri before the camera starts.
                            File file = FileUtils.createImageFile();
                            outputFileUri = Uri.fromFile(file);
                            final Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri imageUri = FileProvider.getUriForFile(context, "com.melnefen.Benelux.FileProvider", file);
                                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivityForResult(takePhotoIntent, REQUEST_CODE);
                            } else {
                                startActivityForResult(takePhotoIntent, REQUEST_CODE);
                            }
                        }
                    }
                }).addSheetItem("从手机相册选取", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        } else {
                            // Picks from the external MediaStore images; the result comes back
                            // with request code 1.
                            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickIntent, 1);
                        }

                    }
                }).show();
            }
        });


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that the restore step in onCreate can find it after recreation.
        outState.putParcelable("outputFileUri", outputFileUri);
    }

    // 回调处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result: the photo sits at outputFileUri's path and is previewed as a reduced
        // bitmap from PictureUtil, with 240 and 400 passed in.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            binding.head.setImageBitmap(PictureUtil.getSmallBitmap(outputFileUri.getPath(), 240, 400));
            fileName = outputFileUri.getPath();
            File file = new File(fileName.toString());

            // Luban compresses at THIRD_GEAR and hands the compressed file to onSuccess; only that
            // compressed file is uploaded.
            Luban.get(this)
                    .load(file)                     //传人要压缩的图片
                    .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                    .setCompressListener(new OnCompressListener() { //设置回调

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            filesImage = file.getPath();
                            MultipartBody.Builder builder = new MultipartBody.Builder("AaB03x");
                            builder.setType(MultipartBody.FORM);
                            builder.addFormDataPart("files", filesImage.substring(filesImage.lastIndexOf(File.separator)), RequestBody.create(MediaType.parse("image/*"), new File(filesImage)));
                            builder.addFormDataPart("userId", new PersonManager().getSessionId(PersonalInfoActivity.this));
                            // Task sends the upload on its background thread and handles the reply
                            // in onPostExecute.
                            new Task().execute(builder.build());
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();//启动压缩

        } else if (resultCode == RESULT_OK && requestCode == 1) {
            // Gallery result: data holds the picked content URI. getRealPathFromURI resolves it
            // for the preview, and FileUtil.getPath resolves it again to find the file to
            // compress.
            outputFileUri = data.getData();
            fileName = data.getData().toString();
            binding.head.setImageBitmap(PictureUtil.getSmallBitmap(getRealPathFromURI(outputFileUri), 240, 400));
            FileUtil fileUtil = new FileUtil();
            fileName = fileUtil.getPath(this, outputFileUri);
            // If no file path can be resolved the upload is skipped, although the preview has
            // already been set.
            if (fileName == null) {
                return;
            }
            File file = new File(fileName);
            Luban.get(this)
                    .load(file)                     //传人要压缩的图片
                    .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                    .setCompressListener(new OnCompressListener() { //设置回调

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.e("tag", "---1--1-1-1--");
                            filesImage = file.getPath();
                            MultipartBody.Builder builder = new MultipartBody.Builder("AaB03x");
                            builder.setType(MultipartBody.FORM);
                            Log.e("tag", "------" + filesImage);
                            builder.addFormDataPart("files", filesImage.substring(filesImage.lastIndexOf(File.separator)), RequestBody.create(MediaType.parse("image/*"), new File(filesImage)));
                            builder.addFormDataPart("userId", new PersonManager().getSessionId(PersonalInfoActivity.this));
                            new Task().execute(builder.build());
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("tag", "-------" + e.getMessage());
                        }
                    }).launch();//启动压缩
        }
    }

    /**
     * Posts the multipart body with HttpHelper.postFile in doInBackground and reports the outcome
     * in onPostExecute on the UI thread. A code of -1 is used here to mean that no response came
     * back at all.
     */
    class Task extends AsyncTask<RequestBody, Void, Response> {
        @Override
        protected Response doInBackground(RequestBody... params) {
            String url = "https://203.0.113.10:8081/quancheng2/userCenter/uploadImage";
            Response response = new Response();
            String responseStr = HttpHelper.postFile(url, params[0]);
            // A null reply string is recorded as code -1, which onPostExecute shows as a network
            // error.
            if (responseStr == null) {
                response.code = -1;
            } else {
                try {
                    // Only message and code are read. optString and optInt give "" and 0 for
                    // missing keys, so a reply without a code reaches the code 0 branch.
                    JSONObject jo = new JSONObject(responseStr);
                    response.message = jo.optString("message");
                    response.code = jo.optInt("code");
                } catch (JSONException e) {
                    // On invalid JSON the fields stay as the new Response had them.
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (response.code == -1) {
                MyToask.getMoask(PersonalInfoActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                // Code 0 is success. Besides showing the message, the compressed file's local path
                // becomes the stored avatar, and the RongIM cache entry is refreshed with that
                // path and the stored username.
                MyToask.getMoask(PersonalInfoActivity.this, response.message);
                PreferenceUtil.commitString("headimage", filesImage);
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(new PersonManager().getSessionId(context), PreferenceUtil.getString("username", ""), Uri.parse(filesImage)));
            } else {
                MyToask.getMoask(PersonalInfoActivity.this, response.message);
            }
        }

    }


    /**
     * Sends the new nickname through MeApi. On success it stores the nickname under "username" and
     * refreshes the RongIM cache using the stored "headimage" path, mirroring what Task does for
     * the avatar. On error it shows the throwable's message.
     */
    private void updaNickname(String userid, final String nickename) {
        Observable<Response<Object>> observable = RetrofitUtil.getInstance().getRetrofit().create(MeApi.class).getupdateNickName(userid, nickename);
        observable.compose(RxJavaUtil.<Object>applySchedulers()).subscribe(new Action1<Object>() {
                                                                               @Override
                                                                               public void call(Object info) {
                                                                                   Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                                                                                   PreferenceUtil.commitString("username", nickename);
                                                                                   RongIM.getInstance().refreshUserInfoCache(new UserInfo(new PersonManager().getSessionId(context), nickename, Uri.parse(PreferenceUtil.getString("headimage", ""))));
                                                                               }
                                                                           },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Looks up MediaStore's DATA column for a content URI. A null cursor falls back to the URI's
     * own path, while a missing column or an empty cursor gives null. The cursor is closed before
     * returning.
     */
    private String getRealPathFromURI(Uri contentURI) {

        Cursor cursor = getContentResolver()
                .query(contentURI, null, null, null, null);

        if (cursor == null) {
            return contentURI.getPath();
        } else {
            int idx = cursor
                    .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String result = cursor.moveToFirst() && idx != -1 ? cursor.getString(idx) : null;
            cursor.close();
            return result;
        }
    }


}
