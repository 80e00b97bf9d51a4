// Stand-in for Baidu's location SDK (not served; a device service): start() reports the
// platform's last known location, or a fix at 0,0 (which the app takes as a failure) when there
// is none or no permission.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private final Context context;
    private BDAbstractLocationListener listener;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {}

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        Location last = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
        } catch (SecurityException e) {
            last = null;
        }
        BDLocation fix = last == null ? new BDLocation(0, 0, null, null) : new BDLocation(last.getLatitude(), last.getLongitude(), null, null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onReceiveLocation(fix);
        });
    }

    public void restart() {
        start();
    }

    public void stop() {}
}
