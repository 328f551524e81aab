/*
 * Persists a single session id in the private "PhpId" preferences file, stored under the key
 * userId.
 */
package com.melnefen.Benelux.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class PersonManager {
    //保存id
    public void saveSessionId(Context context, String sessionId){
        SharedPreferences sharedPreferences = context.getSharedPreferences("PhpId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userId" , sessionId);
        // commit writes synchronously before returning.
        editor.commit();
    }

    //获取id
    public String getSessionId(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("PhpId", Context.MODE_PRIVATE);
        // Returns an empty string when no id is stored.
        return sharedPreferences.getString("userId","");
    }

    //清除id
    public void clearData(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("PhpId" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in the file, so later reads return the empty default.
        editor.clear();
        editor.commit();

    }

}
