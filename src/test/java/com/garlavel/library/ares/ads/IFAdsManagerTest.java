/*
 * Drives IFAdsManager against the AresAdSdk shown, which serves every ad at once, and checks the
 * native lines the game receives, how SDK callbacks are filtered, and how native ads are placed,
 * filled and hidden.
 */
package com.garlavel.library.ares.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevo.magicgarden.AppActivity;
import com.dordevo.magicgarden.R;
import com.dordevo.magicgarden.TestApp;
import com.garlavel.library.ares.ads.IFAdsManager.IFAdsType;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IFAdsManagerTest {

    private static final String NATIVE = "native IFAdsManager.";

    /**
     * Clears natives, runs the calls, then idles the main looper so posted callbacks land before
     * the captured lines are returned; each result covers only those calls.
     */
    private static String natives(Runnable calls) {
        TestApp.natives.reset();
        calls.run();
        shadowOf(Looper.getMainLooper()).idle();
        return TestApp.natives.toString();
    }

    @Test
    public void showsAdsAndReportsThemToTheGame() throws Exception {
        TestApp.launch().setup();
        IFAdsManager ads = IFAdsManager.getInstance();

        // AresAdSdk.showBanner reports READY_AD for BANNER, and the game hears onAdsLoaded with
        // code 3569.
        assertEquals(NATIVE + "onAdsLoaded 3569\n", natives(() -> ads.show(IFAdsType.BANNER.getValue())));
        assertEquals(NATIVE + "onAdsCollapsed 3569\n", natives(() -> ads.setAdsActive(true)));
        // AresAdSdk.showInterstitial reports ready and then close at once, hence loaded and
        // collapsed in one capture.
        assertEquals(NATIVE + "onAdsLoaded 3569\n" + NATIVE + "onAdsCollapsed 3569\n", natives(() -> ads.showInterstitialAds("level")));
        // AresAdSdk.showVideo reports ready, play finish and close, and the game hears loaded, a
        // reward line and collapsed in that order.
        assertEquals(NATIVE + "onAdsLoaded 3571\n" + NATIVE + "onAdsRewarded \"\" 0 false\n" + NATIVE + "onAdsCollapsed 3571\n",
                natives(() -> assertTrue(ads.showRewardedAds())));
        assertEquals("", natives(() -> ads.show(IFAdsType.CROSSPROMO.getValue())));
        // These answers follow AresAdSdk as shown: hasAwardAd gives VIDEO, which maps to
        // REWARDED's value, and isIncludeAd and showAdTip both return true.
        assertEquals(IFAdsType.REWARDED.getValue(), ads.getAvailableReardAdsType("gift"));
        assertTrue(ads.isAdsVersionPack());
        assertTrue(ads.needShowAdsTips());
        assertEquals(IFAdsType.BANNER, IFAdsType.getTypeByValue(3568));
        assertEquals(IFAdsType.REWARDED, IFAdsType.getTypeByValue(3571));
        // Codes map back only to values an IFAdsType has; 3572 gives null, not an exception.
        assertNull(IFAdsType.getTypeByValue(3572));
    }

    @Test
    public void onlyFourSdkEventsReachTheGame() throws Exception {
        TestApp.launch().setup();
        IFAdsManager ads = IFAdsManager.getInstance();

        // Three SDK events give a line and two give none: native ready and interstitial click
        // report 3569, video close reports 3571, while banner click and interstitial play finish
        // are dropped.
        assertEquals(NATIVE + "onAdsLoaded 3569\n", natives(() -> ads.onAdCallback(AdType.NATIVE, AdCallbackType.READY_AD, "")));
        assertEquals(NATIVE + "onAdsCollapsed 3571\n", natives(() -> ads.onAdCallback(AdType.VIDEO, AdCallbackType.CLOSE_AD, "")));
        assertEquals(NATIVE + "onAdsClicked 3569\n", natives(() -> ads.onAdCallback(AdType.INTERSTITIAL, AdCallbackType.CLICK_AD, "")));
        assertEquals("", natives(() -> ads.onAdCallback(AdType.BANNER, AdCallbackType.CLICK_AD, "")));
        assertEquals("", natives(() -> ads.onAdCallback(AdType.INTERSTITIAL, AdCallbackType.PLAY_FINISH, "")));
    }

    @Test
    public void nativeAdIsPlacedFilledAndHidden() throws Exception {
        // recreate builds the activity again, so the native ad views are looked up on the new
        // instance and must start hidden.
        AppActivity activity = TestApp.launch().setup().recreate().get();
        IFAdsManager ads = IFAdsManager.getInstance();
        float density = activity.getResources().getDisplayMetrics().density;
        ImageView icon = activity.findViewById(R.id.iv_native_ad_icon);
        TextView title = activity.findViewById(R.id.tv_native_ad_title);
        View container = (View) icon.getParent();
        assertEquals(View.GONE, container.getVisibility());
        // Clicking the container while it is hidden still forwards to AresAdSdk.onNativeAdClick.
        container.performClick();
        assertEquals("onNativeAdClick", ShadowLog.getLogsForTag("AresAdSdk").get(ShadowLog.getLogsForTag("AresAdSdk").size() - 1).msg);

        ads.showNativeCustom(10, 20, 300, 100, "main");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(300, params.width);
        assertEquals(100, params.height);
        // The icon is 55 dp for "main", rounded to pixels: at density 1.5, 55 × 1.5 + 0.5 = 83.0,
        // so 83.
        assertEquals((int) (55 * density + 0.5f), icon.getLayoutParams().width);
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals("Ad main", title.getText().toString());
        assertEquals("Native ad for main", ((TextView) activity.findViewById(R.id.tv_native_ad_desc)).getText().toString());
        ImageView logo = activity.findViewById(R.id.iv_native_ad_logo);
        // The icon and logo images arrive asynchronously, so the test polls up to 100 times,
        // sleeping 20 ms and advancing the looper 20 ms each time, about 2 s in all, until both
        // are set.
        for (int i = 0; i < 100 && (icon.getDrawable() == null || logo.getDrawable() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull(icon.getDrawable());
        assertNotNull(logo.getDrawable());

        ads.showNativeCustom(0, 0, 0, 0, "loading");
        shadowOf(Looper.getMainLooper()).idle();
        // A zero size leaves the placed width of 300 alone, while the "loading" placement gets an
        // 80 dp icon (120 px at density 1.5) and the #727171 title color.
        assertEquals(300, params.width);
        assertEquals((int) (80 * density + 0.5f), icon.getLayoutParams().width);
        assertEquals(Color.parseColor("#727171"), title.getCurrentTextColor());

        ads.hideNative();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void showNativeScalesDesignCoordinatesToTheScreen() throws Exception {
        AppActivity activity = TestApp.launch().setup().get();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        IFAdsManager.getInstance().showNative(320, 960, 640, 96, "main");
        shadowOf(Looper.getMainLooper()).idle();
        // The expected numbers fit a 640 by 960 design space with y counted up from the bottom: x
        // 320 gives half the screen width, y 960 gives top 0, width 640 the full width and height
        // 96 a tenth of the screen height.
        String expected = "showNative main at " + screen.widthPixels / 2 + ",0 size " + screen.widthPixels + "x" + screen.heightPixels / 10;
        assertEquals(expected, ShadowLog.getLogsForTag("AresAdSdk").get(ShadowLog.getLogsForTag("AresAdSdk").size() - 1).msg);
        // The scaling must leave no log line under IFAdsManager's class-name tag.
        assertTrue(ShadowLog.getLogsForTag(IFAdsManager.class.getName()).isEmpty());
    }
}
