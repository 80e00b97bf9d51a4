// Stand-in for JPush's push service (a device service, not served): it delivers the message it is started with to the app's push receiver.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started with the extra "cn.jpush.android.MESSAGE", it broadcasts that message as JPush does
 * (action "cn.jpush.android.intent.MESSAGE_RECEIVED") to the receiver the manifest registers.
 */
public class PushService extends Service {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_MESSAGE)) {
            Intent message = new Intent(ACTION_MESSAGE_RECEIVED)
                    .setPackage(getPackageName())
                    .putExtra(EXTRA_MESSAGE, intent.getStringExtra(EXTRA_MESSAGE));
            sendBroadcast(message);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
