/*
 * Names a new JPEG file for a camera shot under the shared Pictures/Benelux directory, creating
 * the directory if needed; only the File object is built, no file is written.
 */
package com.melnefen.Benelux.tool;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 给相机拍照用的新图片文件: 外部存储 Pictures/Benelux/IMG_时间.jpg
 */
public class FileUtils {

    public static File createImageFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/Benelux");
        if (!dir.exists()) {
            // The mkdirs result is ignored, so a directory that cannot be made only shows up when
            // the camera writes the file.
            dir.mkdirs();
        }
        // Time down to milliseconds keeps names unique for calls in different milliseconds;
        // Locale.US keeps the digits ASCII on every device.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, "IMG_" + time + ".jpg");
    }
}
