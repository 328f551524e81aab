/*
 * Plain stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location): the location device is
 * not rebuilt, and the stand-in client reports the same fix whatever the options.
 */
package com.baidu.location;

public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
