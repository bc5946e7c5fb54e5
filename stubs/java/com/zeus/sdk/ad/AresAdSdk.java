// Stand-in for the ads/platform SDK's ad service (outside code). No ad network: every ad is
// served at once, and the callback listener hears what a served ad does. Native ads come from
// two placeholder images in stubs/.
package com.zeus.sdk.ad;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;
import com.zeus.sdk.ad.base.INativeAdListener;
import com.zeus.sdk.ad.module.NativeAdData;

import java.io.File;

public class AresAdSdk {

    private static final String TAG = "AresAdSdk";
    private static AresAdSdk instance;
    private IAdCallbackListener callbackListener;

    public static AresAdSdk getInstance() {
        if (instance == null) {
            instance = new AresAdSdk();
        }
        return instance;
    }

    public void init(Activity activity, IAdListener listener) {
        Log.i(TAG, "init");
        listener.onInitResult(0, "success");
    }

    public void setAdCallbackListener(IAdCallbackListener listener) {
        callbackListener = listener;
    }

    private void callback(AdType adType, AdCallbackType callbackType, String placement) {
        Log.i(TAG, callbackType + " " + adType + " " + placement);
        if (callbackListener != null) {
            callbackListener.onAdCallback(adType, callbackType, placement);
        }
    }

    public void showBanner(Activity activity, int gravity, String placement) {
        callback(AdType.BANNER, AdCallbackType.READY_AD, placement);
    }

    public void showInterstitial(Activity activity, String placement) {
        callback(AdType.INTERSTITIAL, AdCallbackType.READY_AD, placement);
        callback(AdType.INTERSTITIAL, AdCallbackType.CLOSE_AD, placement);
    }

    public void showVideo(Activity activity, String placement, boolean award) {
        callback(AdType.VIDEO, AdCallbackType.READY_AD, placement);
        callback(AdType.VIDEO, AdCallbackType.PLAY_FINISH, placement);
        callback(AdType.VIDEO, AdCallbackType.CLOSE_AD, placement);
    }

    public void closeAd(AdType adType) {
        callback(adType, AdCallbackType.CLOSE_AD, "");
    }

    public AdType hasAwardAd(String placement) {
        return AdType.VIDEO;
    }

    public boolean isIncludeAd() {
        return true;
    }

    public boolean showAdTip() {
        return true;
    }

    public void showNative(Activity activity, String placement, INativeAdListener listener) {
        Log.i(TAG, "showNative " + placement);
        listener.onAdShow(new NativeAdData("Ad " + placement, "Native ad for " + placement,
                Uri.fromFile(new File("stubs/native_ad_icon.png").getAbsoluteFile()).toString(),
                Uri.fromFile(new File("stubs/native_ad_logo.png").getAbsoluteFile()).toString()));
    }

    public void showNative(Activity activity, String placement, int left, int top, int width, int height) {
        Log.i(TAG, "showNative " + placement + " at " + left + "," + top + " size " + width + "x" + height);
    }

    public void hideNativeAd() {
        Log.i(TAG, "hideNativeAd");
    }

    public void onNativeAdShow(View view) {
        Log.i(TAG, "onNativeAdShow");
    }

    public void onNativeAdClick(View view) {
        Log.i(TAG, "onNativeAdClick");
    }

    public void exit() {
        Log.i(TAG, "exit");
    }
}
