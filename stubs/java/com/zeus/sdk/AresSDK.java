// Stand-in for the ads/platform SDK's lifecycle entry (outside code): each call writes a log line.
package com.zeus.sdk;

import android.content.Intent;
import android.util.Log;

public class AresSDK {

    private static final String TAG = "AresSDK";
    private static AresSDK instance;

    public static AresSDK getInstance() {
        if (instance == null) {
            instance = new AresSDK();
        }
        return instance;
    }

    public void onCreate() {
        Log.i(TAG, "onCreate");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
