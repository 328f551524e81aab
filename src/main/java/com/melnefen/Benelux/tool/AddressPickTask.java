/*
 * Loads province, city and county data off the main thread and then shows an address picker.
 * execute takes up to three names (province, city, county) that become the picker's initial
 * selection; doInBackground reads assets/city.json with Gson, and onPostExecute on the main thread
 * either reports failure or builds the picker. Setters and setCallback must be called before
 * execute, since onPostExecute reads them when the load finishes.
 */
package com.melnefen.Benelux.tool;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * 在后台读 assets/city.json 的省市区数据, 读好后弹出地址选择器 (初始选中 execute 的 省, 市, 区),
 * 选好的地址交给 Callback; 没有数据时 Callback.onAddressInitFailed
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    /**
     * One object receives both the pick result, as the picker's OnAddressPickListener, and the
     * load failure.
     */
    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }

    /**
     * Held for the whole load to reach assets and to host the picker.
     */
    private final Activity activity;
    private Callback callback;
    private boolean hideProvince;
    private boolean hideCounty;
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Missing arguments keep their initial values, so execute() with no names or just a
        // province is allowed.
        if (params.length > 0) {
            selectedProvince = params[0];
        }
        if (params.length > 1) {
            selectedCity = params[1];
        }
        if (params.length > 2) {
            selectedCounty = params[2];
        }
        // try-with-resources closes the asset stream even when parsing fails.
        try (Reader reader = new InputStreamReader(activity.getAssets().open("city.json"), StandardCharsets.UTF_8)) {
            // TypeToken keeps the generic element type so Gson builds Province objects, not
            // untyped maps.
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or parse error becomes null, which onPostExecute reports as
            // onAddressInitFailed.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> provinces) {
        // With no callback or a finishing activity, nothing is shown and no failure is reported
        // either.
        if (callback == null || activity.isFinishing()) {
            return;
        }
        // An empty list counts as failure as well as null, since the picker has nothing to show.
        if (provinces == null || provinces.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        // The names passed to execute set the initial wheel positions.
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        picker.setOnAddressPickListener(callback);
        picker.show();
    }
}
