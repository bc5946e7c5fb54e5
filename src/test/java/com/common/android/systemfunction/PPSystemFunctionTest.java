/*
 * Drives PPSystemFunction's device queries, dialogs, store links and teardown on a freshly
 * launched AppActivity; work the calls post to the main thread is run by idle before anything is
 * asserted, and native calls are read from TestApp.natives.
 */
package com.common.android.systemfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import com.dordevo.magicgarden.AppActivity;
import com.dordevo.magicgarden.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PPSystemFunctionTest {

    /**
     * Runs every task queued on the main looper, so UI work the calls hand off has finished.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void answersTheNativeGamesDeviceQuestions() throws Exception {
        AppActivity activity = TestApp.launch().setup().get();
        PPSystemFunction system = PPSystemFunction.getInstance();

        assertTrue(system.checkNetworkAvailable());
        assertEquals(activity.getResources().getDisplayMetrics().density, system.densityScale(), 0);
        assertEquals("1.0.0", system.getAppVersionString());
        assertEquals(Surface.ROTATION_0, system.getScreenRotation());
        // With external storage removed, the expected SD card path falls back to the app's
        // internal files directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(activity.getFilesDir().getAbsolutePath(), system.getSdCardPath());
        assertFalse(system.isTabletAvailable());
        // A folder with no assets counts as 0 files.
        assertEquals(0, system.listAssetFiles("nothing"));

        system.makeToast("saved");
        system.refreshDCIM("/sdcard/DCIM/shot.png");
        idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        // Other broadcasts may come before it, so only the latest one is checked.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.parse("file:///sdcard/DCIM/shot.png"), scan.getData());

        // After destroy, getInstance returns null until setup creates a new instance, and
        // nativeDestroy must be the last native line written.
        system.destroy();
        assertNull(PPSystemFunction.getInstance());
        assertTrue(TestApp.natives.toString().endsWith("native PPSystemFunction.nativeDestroy\n"));
    }

    @Test
    public void alertDialogHasOneOrTwoButtonsAndExitGoesThroughTheSdk() throws Exception {
        // The activity is recreated first, and the dialogs must still work through the instance on
        // hand after that.
        AppActivity activity = TestApp.launch().setup().recreate().get();
        PPSystemFunction system = PPSystemFunction.getInstance();

        system.popAlertDialog("Saved", "No");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Saved", shadowOf(dialog).getMessage());
        // Passing a second button label gives a visible negative button.
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        system.showIDInfo();
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Wait Implements.", shadowOf(dialog).getMessage());
        // showIDInfo's dialog has only the positive button, and pressing it leaves the activity
        // running.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        // With this message and negative label the dialog becomes an exit prompt: the test expects
        // the title 退出 and that the positive button finishes the activity, unlike the earlier
        // "Saved" dialog.
        system.popAlertDialog("确认退出游戏吗？", "取消");
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingOpensTheMarketOrAmazonOrToasts() throws Exception {
        AppActivity activity = TestApp.launch().setup().get();
        // The same setup call gives the market link while the launch's instance is still live, and
        // the Amazon link once destroy has cleared it and setup creates a new one.
        PPSystemFunction.setup(activity, 33);
        PPSystemFunction.getInstance().rating();
        idle();
        assertEquals(Uri.parse("market://details?id=com.dordevo.magicgarden"), shadowOf(activity).getNextStartedActivity().getData());

        PPSystemFunction.getInstance().destroy();
        PPSystemFunction.setup(activity, 33);
        PPSystemFunction.getInstance().rating();
        idle();
        assertEquals(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.dordevo.magicgarden&showAll=1"), shadowOf(activity).getNextStartedActivity().getData());

        // checkActivities(true) makes Robolectric throw when no activity resolves an intent, as on
        // a device with no store app; the test expects rating to catch that and show a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        PPSystemFunction.getInstance().rating();
        idle();
        assertEquals("unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void marketDetailOpensTheStoreAndReportsTheRating() throws Exception {
        AppActivity activity = TestApp.launch().setup().get();
        PPSystemFunction.getInstance().go2MarketDetail();
        idle();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.dordevo.magicgarden"), market.getData());
        // Opening the store page is followed by a nativeOnRatingResult call as the last native
        // line.
        assertTrue(TestApp.natives.toString().endsWith("native PPSystemFunction.nativeOnRatingResult\n"));
    }
}
