/*
 * Decodes an image file at a reduced power-of-two scale chosen from the wanted size, first reading
 * only its dimensions and then decoding with that sample size; a null path gives null.
 */
package com.melnefen.Benelux.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按需要的大小缩小读取图片, 免得大照片占满内存
 */
public class PictureUtil {

    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
        // allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles while both halved sides stay at least the requested size: 4000x3000 for 800x600
        // gives 4 and decodes 1000x750, since 8 would make the width 500.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
