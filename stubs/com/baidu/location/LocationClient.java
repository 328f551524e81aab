/*
 * Plain stand-in for the Baidu location SDK's LocationClient (com.baidu.location): the location device is not
 * rebuilt. A started client reports one fix to its listeners on the main thread, read from the setting
 * benelux.location ("latitude,longitude,city[,address]"); with no setting the fix has no city or address.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** The options (GPS, coordinate type, address) change nothing here. */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        BDLocation location = new BDLocation(System.getProperty("benelux.location", "").split(","));
        handler.post(() -> {
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
