/*
 * A lazy singleton holds the activity given to initSdk; goMarket uses it to open the store page
 * for the app's own package and reports "market" to the callback as soon as startActivity returns,
 * without waiting for any result from the store.
 */
package com.garlavel.library.ares;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zeus.sdk.base.AresAwardCallback;

/**
 * Wraps the Ares platform calls that need the game's activity. initSdk must run first.
 */
public class IFAres {

    protected static IFAres instance = null;
    protected Activity contex = null;

    protected IFAres() {
    }

    /**
     * Created lazily on the first call, without locking.
     */
    public static IFAres getInstance() {
        if (instance == null) {
            instance = new IFAres();
        }
        return instance;
    }

    public static void initSdk(Activity activity) {
        getInstance().contex = activity;
    }

    /**
     * Opens the app's store page, then reports the award to the callback.
     */
    public void goMarket(AresAwardCallback callback) {
        // If no app handles the market link, startActivity throws and the callback is never
        // reached.
        Uri uri = Uri.parse("market://details?id=" + contex.getPackageName());
        contex.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        callback.onAward("market");
    }
}
