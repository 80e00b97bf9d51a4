// Stand-in for Baidu's location SDK (not served; a device service): start() reports the
// platform's last known location with its city and country (reverse-geocoded, as the SDK's address
// option does, at the geocoding the app's HTTP client reaches), or a fix at 0,0 (which the app
// takes as a failure) when there is none or no permission.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.lzy.okgo.OkGo;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;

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

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        if (this.listener == listener) this.listener = null;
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
        Location at = last;
        new Thread(() -> {
            String[] place = at == null ? new String[2] : place(at.getLatitude(), at.getLongitude());
            BDLocation fix = at == null ? new BDLocation(0, 0, null, null) : new BDLocation(at.getLatitude(), at.getLongitude(), place[0], place[1]);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onReceiveLocation(fix);
            });
        }).start();
    }

    /** The city and country of a position (Google's reverse geocoding), or nulls when it finds none. */
    private static String[] place(double latitude, double longitude) {
        String[] out = new String[2];
        Request request = new Request.Builder().url("https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latitude + "," + longitude).build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            JSONArray parts = new JSONObject(response.body().string()).getJSONArray("results").getJSONObject(0).getJSONArray("address_components");
            for (int i = 0; i < parts.length(); i++) {
                String type = parts.getJSONObject(i).getJSONArray("types").getString(0);
                if (type.equals("locality")) out[0] = parts.getJSONObject(i).getString("long_name");
                if (type.equals("country")) out[1] = parts.getJSONObject(i).getString("long_name");
            }
        } catch (Exception e) {
            // no address: the fix carries none
        }
        return out;
    }

    public void restart() {
        start();
    }

    public void stop() {}
}
