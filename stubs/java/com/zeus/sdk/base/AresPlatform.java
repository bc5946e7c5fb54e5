// Stand-in for the ads/platform SDK's platform calls (outside code): the exit flow has no dialog
// of its own and goes straight to the game's exit.
package com.zeus.sdk.base;

import android.util.Log;

public class AresPlatform {

    private static AresPlatform instance;

    public static AresPlatform getInstance() {
        if (instance == null) {
            instance = new AresPlatform();
        }
        return instance;
    }

    public void exitSDK(AresExitListener listener) {
        Log.i("AresPlatform", "exitSDK");
        listener.onGameExit();
    }
}
