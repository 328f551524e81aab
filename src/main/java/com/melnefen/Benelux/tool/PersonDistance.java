/*
 * Stores and reads one latitude and longitude pair, as strings, in the private "distance"
 * preferences file.
 */
package com.melnefen.Benelux.tool;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PersonDistance {
    private Context context;


    /**
     * Leaves context null, so save and read need the Context constructor instead.
     */
    public PersonDistance() {

    }

    public PersonDistance(Context context) {
        this.context= context;
    }

    /**
     * Overwrites both values together and commits them synchronously.
     */
    public void save(String latitude,String longitude){
        SharedPreferences sharedPreferences = context.getSharedPreferences("distance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("latitude", latitude);
        editor.putString("longitude", longitude);
        editor.commit();
    }
    public Map<String, String> read(){
        Map<String, String> data=new HashMap<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences("distance", Context.MODE_PRIVATE);
        // Unsaved keys come back as empty strings, so callers must check them before parsing
        // numbers.
        data.put("latitude", sharedPreferences.getString("latitude", ""));
        data.put("longitude", sharedPreferences.getString("longitude", ""));
        return data;
    }
}
