/*
 * Singleton bridge between native game code and the AresAdSdk ad SDK. initAdsSDK stores the
 * activity, calls the native init, starts the SDK and registers this object as its callback
 * listener. The show and hide methods later use that stored activity, so initAdsSDK must come
 * first. onAdCallback translates SDK events into IFAdsType integer codes and forwards them to the
 * native onAds* methods. For native ads, inflateNativeViewsMain builds a container in the content
 * root, showNativeCustom positions it and requests an ad, and onAdShow fills it with the icon,
 * logo, title and description.
 */
package com.garlavel.library.ares.ads;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;
import com.zeus.sdk.ad.base.INativeAdListener;
import com.zeus.sdk.ad.module.NativeAdData;

public class IFAdsManager implements IAdCallbackListener, INativeAdListener {

    /**
     * Created on the first getInstance call and then handed to every caller.
     */
    protected static IFAdsManager instance = null;
    /**
     * Activity stored by initAdsSDK. It serves as the Context and as the UI-thread target for
     * every show and hide call.
     */
    protected Activity contex = null;
    /**
     * Content root looked up lazily by inflateNativeViewsMain; initAdsSDK resets it so a new
     * activity's root is used.
     */
    protected ViewGroup androidRootView = null;
    /**
     * Created once at 350x90 dp, then changed in place by showNativeCustom's margins and sizes.
     */
    protected FrameLayout.LayoutParams nativeLayoutParamsMain;
    /**
     * Most recent container inflated by inflateNativeViewsMain; onAdShow and showNativeCustom act
     * on it.
     */
    protected View nativeContainerViewMain = null;
    protected ImageView nativeAdIconMain = null;
    protected ImageView nativeAdLogoMain = null;
    private TextView nativeAdTitleMain;
    private TextView nativeAdDescMain;
    protected int inflateLayoutId;

    /**
     * Only controls the info log in showNative.
     */
    private boolean isDebugMode = false;

    protected IFAdsManager() {
    }

    public static IFAdsManager getInstance() {
        if (instance == null) {
            instance = new IFAdsManager();
        }
        return instance;
    }

    /**
     * VIDEO maps to REWARDED and INTERSTITIAL to INTERSTITIAL; every other AdType, BANNER
     * included, falls back to INTERSTITIAL.
     */
    private IFAdsType ifAdsTypeFromAdType(AdType adType) {
        IFAdsType ifAdsType = IFAdsType.INTERSTITIAL;

        switch (adType) {
            case INTERSTITIAL:
                ifAdsType = IFAdsType.INTERSTITIAL;
                break;
            case VIDEO:
                ifAdsType = IFAdsType.REWARDED;
                break;
            default:
                break;
        }
        return ifAdsType;
    }

    /**
     * Returns an IFAdsType code, for example 3571 when the SDK reports a VIDEO award ad and 3569
     * for any other type.
     */
    public int getAvailableReardAdsType(String placement) {
        AdType adType = AresAdSdk.getInstance().hasAwardAd(placement);
        return ifAdsTypeFromAdType(adType).getValue();
    }

    /**
     * Posted to the UI thread because views may only be changed there. It hides both the local
     * container and the SDK's own native ad.
     */
    public void hideNative() {
        contex.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != nativeContainerViewMain)
                    nativeContainerViewMain.setVisibility(View.GONE);
                AresAdSdk.getInstance().hideNativeAd();
            }
        });
    }

    /**
     * Touches views on the calling thread, so it must be called on the UI thread, after initAdsSDK
     * has set contex.
     */
    public void inflateNativeViewsMain(int layoutId, int iconId, int logoId, int titleId, int descId) {
        if (androidRootView == null)
            androidRootView = contex.findViewById(android.R.id.content);
        if (nativeLayoutParamsMain == null) {
            Resources resource = contex.getResources();
            final float scale = resource.getDisplayMetrics().density;

            // Converts dp to px with rounding: density 1.5 gives 350*1.5+0.5=525.5 and
            // 90*1.5+0.5=135.5, so 525x135 px.
            nativeLayoutParamsMain = new FrameLayout.LayoutParams((int) (350.0f * scale + 0.5f), (int) (90.0f * scale + 0.5f), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }

        // Inflated without a parent, so the layout root's own layout attributes are not applied;
        // showNativeCustom sets the real params later.
        nativeContainerViewMain = LayoutInflater.from(contex).inflate(layoutId, null);
        androidRootView.addView(nativeContainerViewMain);

        nativeAdIconMain = nativeContainerViewMain.findViewById(iconId);
        nativeAdLogoMain = nativeContainerViewMain.findViewById(logoId);
        nativeAdTitleMain = nativeContainerViewMain.findViewById(titleId);
        nativeAdDescMain = nativeContainerViewMain.findViewById(descId);

        // The whole container forwards clicks so the SDK can record a native ad click.
        nativeContainerViewMain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AresAdSdk.getInstance().onNativeAdClick(view);
            }
        });
    }

    /**
     * Integer codes passed to the native onAds* methods; getValue and getTypeByValue convert in
     * each direction.
     */
    public enum IFAdsType {
        /**
         * Banner Ads
         */
        BANNER(3568, "Banner"),
        /**
         * Full screen Ads
         */
        INTERSTITIAL(3569, "Interstitial"),
        /**
         * Crosspromo Ads
         */
        CROSSPROMO(3570, "Crosspromo"),
        /**
         * Video Ads
         */
        REWARDED(3571, "Rewarded");

        /**
         * Reverse of getValue; a code outside 3568–3571, such as 3572, returns null.
         */
        public final static IFAdsType getTypeByValue(int _value) {
            switch (_value) {
                case 3568:
                    return IFAdsType.BANNER;
                case 3569:
                    return IFAdsType.INTERSTITIAL;
                case 3570:
                    return IFAdsType.CROSSPROMO;
                case 3571:
                    return IFAdsType.REWARDED;
            }
            return null;
        }

        private IFAdsType(int _value, String _name) {
            value = _value;
            name = _name;
        }

        public final String getName() {
            return name;
        }

        public final int getValue() {
            return value;
        }

        private int value;
        private String name;
    }

    /**
     * Resets androidRootView so the new activity's root is looked up, and calls the native init
     * before starting the SDK. A nonzero init error code is only logged.
     */
    public void initAdsSDK(Activity context) {
        contex = context;
        androidRootView = null;
        navtiveInit();
        AresAdSdk.getInstance().init(context, new IAdListener() {
            @Override
            public void onInitResult(int errorCode, String errorMessage) {
                if (errorCode != 0) {
                    Log.e("ContentValues", "IFAdsManager----->onInitResult:----failed");
                }
            }

            @Override
            public void onAward(String s) {

            }
        });
        AresAdSdk.getInstance().setAdCallbackListener(this);
    }

    public void preload(int _type) {
        switch (_type) {
            case 3568:
                break;
            case 3569:
                break;
            case 3570:
                break;
            case 3571:
                break;
        }
    }

    public void preloadAllAds() {

    }

    public void setAdsActive(boolean status) {
        setBannerAdsVisibility(false);
    }

    /**
     * true shows a bottom banner for placement "main"; false closes the banner.
     */
    public void setBannerAdsVisibility(boolean status) {
        if (status) {
            showBannerAds();
        } else {
            removeBannerAds();
        }
    }

    public void removeBannerAds() {
        AresAdSdk.getInstance().closeAd(AdType.BANNER);
    }

    public void setLayout(int layout) {
    }

    public void setDebugMode(boolean isDebugMode) {
        this.isDebugMode = isDebugMode;
    }

    public boolean isInterstitialShowing() {
        return false;
    }

    public boolean isAdsVersionPack() {
        return AresAdSdk.getInstance().isIncludeAd();
    }

    public boolean needShowAdsTips() {
        return AresAdSdk.getInstance().showAdTip();
    }

    public boolean isRewardAdsAvailable() {
        return true;
    }

    /**
     * 3568 shows a bottom banner, 3569 an interstitial at "main" and 3571 a video at "gift"; 3570
     * and unknown codes do nothing.
     */
    public void show(int _type) {
        switch (_type) {
            case 3568:
                AresAdSdk.getInstance().showBanner(contex, Gravity.BOTTOM, "main");
                break;
            case 3569:
                AresAdSdk.getInstance().showInterstitial(contex, "main");
                break;
            case 3570:
                break;
            case 3571:
                AresAdSdk.getInstance().showVideo(contex, "gift", true);
                break;
        }
    }

    /**
     * x and y are used directly as pixel margins. A width or height of 0 or less keeps the
     * previous size, which starts at 350x90 dp. Needs inflateNativeViewsMain to have run, since it
     * uses the params and views that method creates.
     */
    public void showNativeCustom(int x, int y, int rect_width, int rect_height, final String caseName) {
        contex.runOnUiThread(new Runnable()  {
            @Override
            public void run() {
                AresAdSdk.getInstance().showNative(contex, caseName, IFAdsManager.this);
                nativeLayoutParamsMain.setMargins(x, y, 0, 0);
                if (rect_width > 0) nativeLayoutParamsMain.width = rect_width;
                if (rect_height > 0) nativeLayoutParamsMain.height = rect_height;
                nativeContainerViewMain.setLayoutParams(nativeLayoutParamsMain);


                float  density = contex.getResources().getDisplayMetrics().density;
                //加载页图标大小为80
                if(caseName.equals("loading")){
                    int newWidth = (int) (80.0f * density + 0.5f);
                    ViewGroup.LayoutParams params = nativeAdIconMain.getLayoutParams();
                    params.width = newWidth;
                    params.height = newWidth;
                    nativeAdIconMain.setLayoutParams(params);
                    nativeAdTitleMain.setTextColor(Color.parseColor("#727171"));
                    nativeAdDescMain.setTextColor(Color.parseColor("#727171"));
                } else {
                    int newWidth = (int) (55.0f * density + 0.5f);
                    ViewGroup.LayoutParams params = nativeAdIconMain.getLayoutParams();
                    params.width = newWidth;
                    params.height = newWidth;
                    nativeAdIconMain.setLayoutParams(params);
                    nativeAdTitleMain.setTextColor(Color.parseColor("#ffffff"));
                    nativeAdDescMain.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    /**
     * Maps design coordinates on a 640x960 canvas to screen pixels and lets the SDK place the ad
     * itself. On a 1080x1920 screen, x=320, y=480, width=320 and height=240 give a left margin of
     * 540, a top margin of 960, a width of 540 and a height of 480.
     */
    public void showNative(int x, int y, int width, int height, final String caseName) {
        if (isDebugMode)
            Log.i(this.getClass().getName(), "garlaVelLog show Native Ads.");
        contex.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = contex.getResources().getDisplayMetrics();
                int vw = dm.widthPixels;
                int vh = dm.heightPixels;
                int initWidth = 640;
                int initHeight = 960;
                int marginLeft = (int) (vw * ((float) x / initWidth));
                // y counts from the bottom: y=960 gives a top margin of 0, and y=0 gives the full
                // screen height.
                int marginTop = (int) (vh * ((float) (initHeight - y) / initHeight));
                int adWidth = (int) (vw * ((float) width / initWidth));
                int adHeight = (int) (vh * ((float)height / initHeight));
                AresAdSdk.getInstance().showNative(contex, caseName, marginLeft, marginTop, adWidth, adHeight);
            }
        });
    }

    /**
     * Returns true after requesting the video; the result does not reflect whether one was shown.
     */
    public boolean showRewardedAds() {
        show(IFAdsType.REWARDED.getValue());
        return true;
    }

    public void showBannerAds() {
        AresAdSdk.getInstance().showBanner(contex, Gravity.BOTTOM, "main");
    }

    public void showCrosspromoAds() {

    }

    public void showInterstitialAds(String position) {
        AresAdSdk.getInstance().showInterstitial(contex, position);
    }

    /**
     * Implemented in native code; the onAds* methods receive the IFAdsType codes produced in
     * onAdCallback.
     */
    public native boolean navtiveInit();

    public native void onAdsLoaded(int type);

    public native void onAdsExpanded(int type);

    public native void onAdsCollapsed(int type);

    public native void onAdsFailed(int type, String errmsg);

    public native void onAdsClicked(int type);

    public native void onAdsRewarded(String name, int count, boolean isfinished);

    /**
     * Errors are logged only and are not passed to native code.
     */
    @Override
    public void onAdError(int errorCode, String errorMessage) {
        Log.d("ContentValues", "ErrorCode: " + errorCode + " ErrorMessage: " + errorMessage);
    }

    /**
     * Depends on inflateNativeViewsMain having created the views. Glide loads the images
     * asynchronously into them.
     */
    @Override
    public void onAdShow(NativeAdData nativeAdData) {
        Log.d("ContentValues", "NativeAdData:" + nativeAdData.toString());
        nativeContainerViewMain.setVisibility(View.VISIBLE);
        Glide.with(contex).load(nativeAdData.getAdIconUrl()).into(nativeAdIconMain);
        Glide.with(contex).load(nativeAdData.getAdLogoUrl()).into(nativeAdLogoMain);

        nativeAdTitleMain.setText(nativeAdData.getAdTitle());
        nativeAdDescMain.setText(nativeAdData.getAdDesc());
        // The container is reported to the SDK as shown after its content is set.
        AresAdSdk.getInstance().onNativeAdShow(nativeContainerViewMain);
    }

    /**
     * 广告回调
     *
     * @param adType       广告类型 {@link AdType}
     * @param adCallbackType 广告状态回调 {@link AdCallbackType}
     * @param msg          事件类型
     */
    @Override
    public void onAdCallback(AdType adType, AdCallbackType adCallbackType, String msg) {
        // Clicks are forwarded only for interstitials and rewards only when a video finishes,
        // always as name "", count 0 and isfinished false. Callback types other than the four
        // cases are ignored.
        Log.d("ContentValues", "onAdCallback: adType=" + adType + ",adCallbackType=" + adCallbackType + ",eventType=" + msg);
        switch (adCallbackType) {
            case READY_AD:
                // For example, READY_AD for VIDEO calls onAdsLoaded(3571), and for BANNER it calls
                // onAdsLoaded(3569) through the fallback.
                onAdsLoaded(ifAdsTypeFromAdType(adType).getValue());
                break;
            case CLOSE_AD:
                onAdsCollapsed(ifAdsTypeFromAdType(adType).getValue());
                break;
            case CLICK_AD:
                if (adType == AdType.INTERSTITIAL) {
                    onAdsClicked(IFAdsType.INTERSTITIAL.getValue());
                }
                break;
            case PLAY_FINISH:
                if (adType == AdType.VIDEO) {
                    onAdsRewarded("", 0, false);
                }
                break;
        }
    }
}
