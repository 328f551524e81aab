/*
 * Plain stand-in for the Baidu location SDK's BDLocation (com.baidu.location): one fix, from the parts of the
 * setting benelux.location (latitude, longitude, city, address); missing parts are 0 or null.
 */
package com.baidu.location;

public class BDLocation {

    private final String[] fix;

    BDLocation(String[] fix) {
        this.fix = fix;
    }

    public double getLatitude() {
        return fix.length > 1 ? Double.parseDouble(fix[0]) : 0;
    }

    public double getLongitude() {
        return fix.length > 1 ? Double.parseDouble(fix[1]) : 0;
    }

    public String getCity() {
        return fix.length > 2 ? fix[2] : null;
    }

    public Address getAddress() {
        return new Address(fix.length > 3 ? fix[3] : getCity());
    }
}
