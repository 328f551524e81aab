/*
 * Builds paths for saved photos under an app-named folder on external storage.
 */
package com.melnefen.Benelux.tool;

import android.os.Environment;

import java.io.File;

public class IOUtils {

    public static final String APP_NAME = "PeanutPay";

    private static final File HAPPY_FACE_EXT_DIR = new File(Environment.getExternalStorageDirectory() + "/" + IOUtils.APP_NAME);

    private static final File HAPPY_FACE_EXT_DIR_FOT_PUBLIC_PHOTOS = new File(HAPPY_FACE_EXT_DIR, "/Pic/PublicPhoto");

    /**
     * 获取默认的保存 发布图片的路径
     */
    public static File getSavePublicPhotosFile() {
        // Creates the whole folder chain the first time it is missing.
        if (!HAPPY_FACE_EXT_DIR_FOT_PUBLIC_PHOTOS.exists()) {
            HAPPY_FACE_EXT_DIR_FOT_PUBLIC_PHOTOS.mkdirs();
        }
        // Returns a path only and creates no file; two calls in the same millisecond get the same
        // name.
        return new File(HAPPY_FACE_EXT_DIR_FOT_PUBLIC_PHOTOS, System.currentTimeMillis() + ".jpg");
    }
}
