/*
 * Plain stand-in for the AMap location SDK's AMapLocationClientOption (com.amap.api.location): the location
 * device is not rebuilt, and the stand-in client reports the same fix whatever the options.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setMockEnable(boolean mockEnable) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }

    public void setWifiActiveScan(boolean wifiActiveScan) {
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
