/*
 * Every bound client gets the same binder, so each setAppCloseTimestamp call overwrites the one
 * stored time; the service keeps no other state.
 */
package com.dordevo.magicgarden;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service that AppActivity binds. It keeps the app's close time in the
 * SharedPreferences "lock" under "key_time"; 0 marks the app as in the foreground.
 */
public class AppService extends Service {

    private final IMyAidlInterface.Stub binder = new IMyAidlInterface.Stub() {
        @Override
        public void setAppCloseTimestamp(long time) {
            // commit blocks until the value is written to disk.
            getSharedPreferences("lock", MODE_PRIVATE).edit().putLong("key_time", time).commit();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
