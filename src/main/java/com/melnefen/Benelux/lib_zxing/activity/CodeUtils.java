/*
 * Reads a QR code out of an image file in one synchronous call: it loads a reduced bitmap, decodes
 * it with QRCodeDecoder and reports through AnalyzeCallback. The callback runs on the caller's
 * thread before analyzeBitmap returns, so heavy images block that thread.
 */
package com.melnefen.Benelux.lib_zxing.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.melnefen.Benelux.tool.PictureUtil;
import com.melnefen.Benelux.tool.QRCodeDecoder;

/**
 * 识别图片文件里的二维码
 */
public class CodeUtils {

    public static void analyzeBitmap(String path, AnalyzeCallback analyzeCallback) {
        // Loads the image through PictureUtil.getSmallBitmap with bounds 1000 × 1000; the same
        // bitmap is later handed to onAnalyzeSuccess.
        Bitmap bitmap = PictureUtil.getSmallBitmap(path, 1000, 1000);
        String result = QRCodeDecoder.syncDecodeQRCode(bitmap);
        // TextUtils.isEmpty treats both null and an empty result as failure, so onAnalyzeFailed
        // gets no reason.
        if (TextUtils.isEmpty(result)) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(bitmap, result);
        }
    }

    /**
     * Exactly one of the two methods is called per analyzeBitmap call.
     */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
