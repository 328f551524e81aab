/*
 * Caches a user profile of thirteen string fields in the private "userType" preferences file, each
 * under a key named like its parameter, and reads them back as one map. The instance must be built
 * with a Context before save or read is called.
 */
package com.melnefen.Benelux.tool;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class PersonType {
    private Context context;


    /**
     * Leaves context null, so save and read then fail; use the Context constructor instead.
     */
    public PersonType() {

    }

    public PersonType(Context context) {
        this.context= context;
    }

    /**
     * All thirteen parameters are strings, so callers must pass them in exactly this order or
     * values land under the wrong keys.
     */
    public void save(String name, String availableMoney, String availableScore,String headImage, String id, String phone, String recommendId,
                      String totalMoney, String userType,String yestdayMone,String state,String nickname,String sellerMoney){
        SharedPreferences sharedPreferences = context.getSharedPreferences("userType", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null value removes that key, so read reports it as an empty string.
        editor.putString("name", name);
        editor.putString("availableMoney", availableMoney);
        editor.putString("availableScore", availableScore);
        editor.putString("headImage", headImage);
        editor.putString("id", id);
        editor.putString("phone", phone);
        editor.putString("recommendId", recommendId);
        editor.putString("totalMoney", totalMoney);
        editor.putString("userType", userType);
        editor.putString("yestdayMone", yestdayMone);
        editor.putString("state", state);
        editor.putString("nickname", nickname);
        editor.putString("sellerMoney", sellerMoney);
        // One commit stores all thirteen fields together and blocks until they are written.
        editor.commit();

    }
    public HashMap<String, String> read(){
        // Builds a new map on each call, with an empty string for any key never saved.
        HashMap<String, String> data=new HashMap<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences("userType", Context.MODE_PRIVATE);
        data.put("availableMoney", sharedPreferences.getString("availableMoney", ""));
        data.put("availableScore", sharedPreferences.getString("availableScore", ""));
        data.put("headImage", sharedPreferences.getString("headImage", ""));
        data.put("id", sharedPreferences.getString("id", ""));
        data.put("phone", sharedPreferences.getString("phone", ""));
        data.put("recommendId", sharedPreferences.getString("recommendId", ""));
        data.put("totalMoney", sharedPreferences.getString("totalMoney", ""));
        data.put("userType", sharedPreferences.getString("userType", ""));
        data.put("yestdayMone", sharedPreferences.getString("yestdayMone", ""));
        data.put("name", sharedPreferences.getString("name", ""));
        data.put("state", sharedPreferences.getString("state", ""));
        data.put("nickname", sharedPreferences.getString("nickname", ""));
        data.put("sellerMoney", sharedPreferences.getString("sellerMoney", ""));
        return data;
    }
}
