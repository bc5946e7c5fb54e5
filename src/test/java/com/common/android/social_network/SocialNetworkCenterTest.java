/*
 * Checks SocialNetworkCenter's default share and its lookup of networks by code, on an activity
 * launched through TestApp so that no center cached by an earlier test is reused.
 */
package com.common.android.social_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dordevo.magicgarden.AppActivity;
import com.dordevo.magicgarden.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialNetworkCenterTest {

    @Test
    public void sharesTheImageAndFindsNetworksByCode() throws Exception {
        AppActivity activity = TestApp.launch().setup().get();
        SocialNetworkCenter center = SocialNetworkCenter.getInstance();

        center.shareWithImage("/sdcard/shot.png");
        // The share is wrapped in a chooser, so the send intent is read back from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("file:///sdcard/shot.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));

        assertTrue(center.getNetWork(3568) instanceof FaceBookNetwork);
        center.getNetWork(3568).shareWithImage("/sdcard/shot.png");
        Intent facebook = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", facebook.getPackage());
        // assertSame shows the center hands out one cached native network for code 3570 rather
        // than a new object per lookup.
        assertSame(center.getNativeNetWork(), center.getNetWork(3570));
        // A code with no network gives null rather than a default network.
        assertNull(center.getNetWork(1));
    }
}
