/*
 * Plain stand-in for the AMap location SDK's AMapLocation (com.amap.api.location): one fix, from the parts of
 * the setting benelux.location (latitude, longitude, city); missing parts are 0 or null.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String city;

    AMapLocation(String[] fix) {
        super("amap");
        if (fix.length > 1) {
            setLatitude(Double.parseDouble(fix[0]));
            setLongitude(Double.parseDouble(fix[1]));
        }
        city = fix.length > 2 ? fix[2] : null;
    }

    public String getCity() {
        return city;
    }
}
