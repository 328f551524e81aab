/*
 * Keeps one image string in the private "image" preferences file, with save, read and wipe
 * operations.
 */
package com.melnefen.Benelux.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class ImageManager {
    //保存图片
    public void saveImage(Context context, String image){
        SharedPreferences sharedPreferences = context.getSharedPreferences("image", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("image" , image);
        // commit writes synchronously, so the value is on disk when this returns.
        editor.commit();
    }

    //获取图片
    public String getImage(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("image", Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been saved.
        return sharedPreferences.getString("image","");
    }

    //清除图片
    public void clearData(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("image" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clears every key in the file, not just the image entry.
        editor.clear();
        editor.commit();

    }

}
