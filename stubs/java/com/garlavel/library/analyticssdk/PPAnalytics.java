// Stand-in for the analytics SDK (outside code): the session start and each event write a log line.
package com.garlavel.library.analyticssdk;

import android.content.Context;
import android.util.Log;

public class PPAnalytics {

    private static final String TAG = "PPAnalytics";
    private static PPAnalytics instance;
    private boolean debugMode;

    public static PPAnalytics getInstance() {
        if (instance == null) {
            instance = new PPAnalytics();
        }
        return instance;
    }

    public void startSession(Context context, int platformCode) {
        Log.i(TAG, "startSession " + context.getPackageName() + " platform " + platformCode);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void sendEvent(String category, String action, String label) {
        Log.i(TAG, "sendEvent " + category + " " + action + " " + label + (debugMode ? " (debug)" : ""));
    }
}
