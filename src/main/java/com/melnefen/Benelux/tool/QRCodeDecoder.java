/*
 * Finds a QR code in a bitmap with ZXing and returns its text, or null for a null bitmap or when
 * nothing is found. The pixels are copied into a luminance source and decoded by a reader limited
 * to QR codes. When the first binarizer finds nothing, a second one gets a try.
 */
package com.melnefen.Benelux.tool;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 识别图片里的二维码 (在后台线程调用), 认不出时返回 null
 */
public class QRCodeDecoder {

    public static String syncDecodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a 1000x1000 bitmap needs 4 MB here.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        // The hints are set once, so that decodeWithState, which keeps them, reuses them for both
        // attempts.
        reader.setHints(hints);
        try {
            // HybridBinarizer thresholds by local blocks; if it finds no code,
            // GlobalHistogramBinarizer, which uses one threshold for the whole image, tries the
            // same source.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source))).getText();
            } catch (NotFoundException e2) {
                return null;
            }
        }
    }
}
