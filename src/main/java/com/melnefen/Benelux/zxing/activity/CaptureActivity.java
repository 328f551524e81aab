/*
 * Scans a QR code from a photo: onCreate gives the camera app a file to write, and
 * onActivityResult hands that file to CodeUtils and returns the decoded text under qr_scan_result.
 * The photo File is kept in the saved state, so the file can still be found if the activity is
 * recreated while the camera is open.
 */
package com.melnefen.Benelux.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.melnefen.Benelux.activity.BaseActivity;
import com.melnefen.Benelux.lib_zxing.activity.CodeUtils;
import com.melnefen.Benelux.tool.FileUtils;
import com.melnefen.Benelux.tool.MyToask;

import java.io.File;

/**
 * 扫一扫: 用相机拍下二维码, 识别后以 "qr_scan_result" 返回其内容
 */
public class CaptureActivity extends BaseActivity {

    private static final int REQUEST_PHOTO = 1;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the camera was already launched before recreation, so only the file
        // is restored and the result is awaited instead of starting the camera again.
        if (savedInstanceState != null) {
            photo = (File) savedInstanceState.getSerializable("photo");
            return;
        }
        photo = FileUtils.createImageFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this, "com.melnefen.Benelux.FileProvider", photo);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        }
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photo", photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result for this request is analysed; if decoding fails, a toast
        // says so.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            CodeUtils.analyzeBitmap(photo.getPath(), new CodeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                    setResult(RESULT_OK, new Intent().putExtra("qr_scan_result", result));
                }

                @Override
                public void onAnalyzeFailed() {
                    MyToask.getMoask(CaptureActivity.this, "解析失败");
                }
            });
        }
        // finish runs in every case, so a cancelled camera ends this screen with the default
        // cancelled result and no extra.
        finish();
    }
}
