// Stand-in for Huawei HMS's push service base (the vendor's SDK is served by no registry here):
// an android.app.Service whose callbacks CustomHuaweiMessagingService overrides. Nothing delivers
// messages to it; tests call onMessageReceived / onNewToken on the service themselves.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) { }

    public void onNewToken(String token) { }
}
