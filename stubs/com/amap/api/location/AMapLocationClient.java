/*
 * Plain stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location): the location device is
 * not rebuilt. A started client reports one fix to its listener on the main thread, read from the setting
 * benelux.location ("latitude,longitude,city[,address]"); with no setting the fix is at 0,0 with no city.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The options change nothing here: each start gives one fix. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        AMapLocation location = new AMapLocation(System.getProperty("benelux.location", "").split(","));
        handler.post(() -> listener.onLocationChanged(location));
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }
}
