/*
 * Resets the app's singletons, points System.out at natives and returns StartApp's controller,
 * which each test then drives through the activity lifecycle itself.
 */
package com.dordevo.magicgarden;

import com.common.android.social_network.SocialNetworkCenter;
import com.common.android.systemfunction.PPSystemFunction;
import com.garlavel.library.ares.IFAres;
import com.garlavel.library.ares.ads.IFAdsManager;

import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

/** Launches the app as StartApp does, in the state of a new process. */
public final class TestApp {

    /** The native game layer's lines since the last launch. */
    public static final ByteArrayOutputStream natives = new ByteArrayOutputStream();

    /**
     * Robolectric keeps one process for all tests, so the app's singletons are cleared first,
     * and the native layer's lines are captured.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<AppActivity> launch() throws Exception {
        for (Class<?> type : new Class<?>[]{IFAdsManager.class, IFAres.class, PPSystemFunction.class, SocialNetworkCenter.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only fields whose type is the class itself are cleared, such as IFAres.instance,
                // while IFAres.contex, an Activity, is left as is; passing null as the target
                // works only for static fields.
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        natives.reset();
        // Autoflush puts each println into natives at once, and every launch installs a new
        // stream, so all standard output lands in natives rather than on the console.
        System.setOut(new PrintStream(natives, true));
        return (ActivityController<AppActivity>) StartApp.launch();
    }
}
