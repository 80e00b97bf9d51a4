// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
// The bound service: one registry and one control point over the stand-in network (standin.StandInTv).
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class AndroidUpnpServiceImpl extends Service {
    protected UpnpService upnpService;
    protected Binder binder = new Binder();

    @Override
    public void onCreate() {
        super.onCreate();
        final Registry registry = new Registry();
        final ControlPoint controlPoint = new ControlPoint(registry);
        upnpService = new UpnpService() {
            public Registry getRegistry() { return registry; }

            public ControlPoint getControlPoint() { return controlPoint; }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    protected class Binder extends android.os.Binder implements AndroidUpnpService {
        public UpnpService get() { return upnpService; }

        public Registry getRegistry() { return upnpService.getRegistry(); }

        public ControlPoint getControlPoint() { return upnpService.getControlPoint(); }
    }
}
