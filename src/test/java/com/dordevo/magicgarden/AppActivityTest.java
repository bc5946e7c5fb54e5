/*
 * Launches AppActivity through TestApp and checks what it sets up: the first-launch flag, window
 * flags, native init order, SDK and analytics calls, the close-time service, runtime permissions
 * and the back key; SDK and analytics calls are read from their log tags, native calls from
 * TestApp.natives.
 */
package com.dordevo.magicgarden;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.common.android.systemfunction.PPSystemFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Order matters: the last request is compared as an array, so the activity must ask for these
     * two in this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Joins every message logged under the tag, one per line, in logging order.
     */
    private static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    private static int count(String text, String part) {
        // split with limit -1 keeps trailing empty pieces, so there is one more piece than
        // matches: "a,b," split on "," gives three pieces, hence two matches; part is a regex,
        // where "." also matches a literal dot.
        return text.split(part, -1).length - 1;
    }

    @Test
    public void launchSetsUpTheGame() throws Exception {
        AppActivity activity = TestApp.launch().setup().get();

        // The preference is read with default true, so false proves the launch wrote it.
        assertFalse(activity.getSharedPreferences("is_first_install_launch", 0).getBoolean("is_first_install_launch", true));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertNotNull(PPSystemFunction.getInstance());
        // contains with one joined string checks that the three init calls are adjacent and in
        // this order.
        assertTrue(TestApp.natives.toString().contains("native SocialNetworkCenter.nativeInit\nnative PPSystemFunction.nativeInit\nnative IFAdsManager.navtiveInit\n"));
        assertTrue(logs("AresSDK").startsWith("onCreate\n"));
        assertTrue(logs("PPAnalytics").startsWith("startSession"));
        assertNotNull(activity.findViewById(R.id.iv_native_ad_icon));
        // The default -1 separates "never written" from the 0 the launch must store.
        assertEquals(0, activity.getSharedPreferences("lock", Context.MODE_PRIVATE).getLong("key_time", -1));
        // The first service the launch starts must be AppService.
        assertEquals(AppService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void deniedPermissionIsAskedAgainThenLeadsToSettings() throws Exception {
        AppActivity activity = TestApp.launch().setup().get();
        ShadowActivity shadow = shadowOf(activity);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        // With the rationale shown for both permissions, a denial must lead to a new request
        // rather than a dialog; assertNotSame compares the recorded request objects before and
        // after.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[1], true);
        Object first = shadow.getLastRequestedPermission();

        activity.onRequestPermissionsResult(AppActivity.MY_PERMISSIONS_REQUEST, PERMISSIONS, denied);
        assertNotSame(first, shadow.getLastRequestedPermission());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Once the rationale would no longer be shown for the first permission, the denial opens
        // the permission_tips dialog instead.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], false);
        activity.onRequestPermissionsResult(AppActivity.MY_PERMISSIONS_REQUEST, PERMISSIONS, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.permission_tips), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens this app's details screen in Settings and dismisses the
        // dialog.
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.dordevo.magicgarden"), settings.getData());
        assertFalse(dialog.isShowing());

        // A third denial shows the same dialog object again rather than building a new one.
        activity.onRequestPermissionsResult(AppActivity.MY_PERMISSIONS_REQUEST, PERMISSIONS, denied);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The negative button only dismisses: the next started activity must not be the settings
        // screen.
        assertNotEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void grantedPermissionsStartTheAdsSdk() throws Exception {
        AppActivity activity = TestApp.launch().setup().get();
        activity.onRequestPermissionsResult(AppActivity.MY_PERMISSIONS_REQUEST, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(2, count(TestApp.natives.toString(), "IFAdsManager.navtiveInit"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // launch resets natives, so this count covers only the new launch: with both permissions
        // already granted it requests none and still reaches two navtiveInit lines, the same as
        // the grant callback path above.
        AppActivity granted = TestApp.launch().setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertEquals(2, count(TestApp.natives.toString(), "IFAdsManager.navtiveInit"));
    }

    @Test
    public void serviceHearsForegroundAndBackground() throws Exception {
        ActivityController<AppActivity> controller = TestApp.launch().setup();
        SharedPreferences lock = controller.get().getSharedPreferences("lock", Context.MODE_PRIVATE);

        // Stopping must store a positive close time in the lock preferences, and resuming sets it
        // back to 0.
        controller.pause().stop();
        assertTrue(lock.getLong("key_time", 0) > 0);
        controller.restart().resume();
        assertEquals(0, lock.getLong("key_time", -1));
        controller.pause().stop();
        // The time is zeroed by hand so that a positive value after destroy can only come from
        // destroy itself.
        lock.edit().putLong("key_time", 0).commit();
        controller.destroy();
        assertTrue(lock.getLong("key_time", 0) > 0);
    }

    @Test
    public void lifecycleReachesSdkAndAnalytics() throws Exception {
        ActivityController<AppActivity> controller = TestApp.launch().setup();
        controller.newIntent(new Intent("news"));
        Intent request = new Intent("pick");
        controller.get().startActivityForResult(request, 7);
        // RESULT_OK is -1, so AresSDK is expected to log "onActivityResult 7 -1".
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, null);
        controller.pause().stop().restart().resume().pause().stop().destroy();

        String sdk = logs("AresSDK");
        for (String call : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy", "onNewIntent", "onActivityResult 7 -1"}) {
            assertTrue(call, sdk.contains(call));
        }
        String analytics = logs("PPAnalytics");
        // PPAnalytics.sendEvent appends " (debug)" in debug mode, which contains still matches;
        // each event uses its name as both action and label.
        for (String event : new String[]{"start", "resume", "pause", "stop", "destroy"}) {
            assertTrue(event, analytics.contains("sendEvent Session " + event + " " + event));
        }
    }

    @Test
    public void onlyRequestCode100ReachesTheNativeNetwork() throws Exception {
        AppActivity activity = TestApp.launch().setup().get();
        // Both results are RESULT_CANCELED and arrive the same way, so only the request code
        // differs; the main looper is idled after each so posted work runs.
        for (int code : new int[]{100, 101}) {
            Intent request = new Intent("share" + code);
            activity.startActivityForResult(request, code);
            shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one nativeNetworkResult line shows that the result for code 101 was dropped.
        assertEquals(1, count(TestApp.natives.toString(), "native SocialNetworkCenter.nativeNetworkResult 1"));
    }

    @Test
    public void backGoesToTheSdkExitAndShowDialogFinishesOnConfirm() throws Exception {
        AppActivity activity = TestApp.launch().setup().get();
        // Back is consumed and goes to the platform exit call instead of finishing; other keys
        // such as volume up are not consumed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("exitSDK\n", logs("AresPlatform"));
        assertFalse(activity.isFinishing());
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // showDialog does not go through the SDK exit: its own dialog's positive button finishes
        // the activity.
        activity.showDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出吗？", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
