/*
 * Stand-in for AndroidPicker's AddressPicker (cn.qqtheme.framework.picker), which no registry here serves: own
 * code. The province, then its city, then the city's county are chosen in turn from lists in dialogs, each
 * starting at the selected item; a hidden province is the selected one, and a hidden county is reported as null.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker {

    private final Activity activity;
    private final List<Province> provinces;
    private boolean hideProvince, hideCounty;
    private String[] selected = new String[3];
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setSelectedItem(String province, String city, String county) {
        selected = new String[]{province, city, county};
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (hideProvince) {
            pickCity(provinces.get(Math.max(0, indexOf(provinces, selected[0]))));
        } else {
            choose(provinces, selected[0], which -> pickCity(provinces.get(which)));
        }
    }

    private void pickCity(Province province) {
        choose(province.getCities(), selected[1], which -> {
            City city = province.getCities().get(which);
            if (hideCounty || city.getCounties().isEmpty()) {
                listener.onAddressPicked(province, city, null);
            } else {
                choose(city.getCounties(), selected[2], county -> listener.onAddressPicked(province, city, city.getCounties().get(county)));
            }
        });
    }

    private void choose(List<? extends Area> areas, String selectedName, Chosen chosen) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
        }
        // A tap picks and closes the dialog at once. The library's AddressPicker instead shows the
        // levels as linked wheels in one popup and reports only when its confirm button is
        // pressed.
        new AlertDialog.Builder(activity).setSingleChoiceItems(names, indexOf(areas, selectedName), (dialog, which) -> {
            dialog.dismiss();
            chosen.at(which);
        }).show();
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private interface Chosen {
        void at(int which);
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
