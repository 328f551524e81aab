/*
 * Prepares an image for upload in three steps: a bounded decode through PictureUtil, an exact
 * scale if the long side still exceeds 1280, and JPEG quality steps until the bytes fit the limit.
 * The result is written to a new temp file whose path is returned, or the input path when decoding
 * or writing fails.
 */
package com.melnefen.Benelux.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前把图片压小: 边长缩到 1280 以内, 再降 JPEG 质量直到不超过 size KB, 存成临时文件 (应用的缓存目录) 并返回其路径;
 * 读不出图片时返回原路径
 */
public class ImageVIewUtil {

    private static final int MAX_SIDE = 1280;

    public static String resizeNewImgPath(String path, int size) {
        Bitmap bitmap = PictureUtil.getSmallBitmap(path, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            return path;
        }
        // The decode bounds are checked again here: 2000 × 1500 still over 1280 gives scale 0.64
        // and 1280 × 960.
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Starts at 90 and drops by 10 per pass, so the qualities tried are 90, 80, down to 10.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // size is in KB, so 200 means 204,800 bytes; at quality 10 the loop stops even if the data
        // is still larger.
        while (out.size() > size * 1024 && quality > 10) {
            quality -= 10;
            // The buffer is cleared first, otherwise each pass would add to the previous bytes.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try {
            // No directory is given, so the file goes to the default temporary directory.
            File file = File.createTempFile("upload_", ".jpg");
            try (FileOutputStream fileOut = new FileOutputStream(file)) {
                out.writeTo(fileOut);
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the caller gets the original, uncompressed path.
            return path;
        }
    }
}
