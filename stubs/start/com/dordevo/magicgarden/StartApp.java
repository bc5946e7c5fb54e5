// The start under Robolectric, the host that stands in for Android: it does Android's part and
// no more. Robolectric creates the application from the manifest; this binds AppService as
// Android binds a real service and runs the manifest's launcher activity through its lifecycle,
// with Android's log and the native game layer's lines on the console.
// Run: mvn test -Dtest=StartApp -Drobolectric.logging=stdout (the normal test run does not run it).
package com.dordevo.magicgarden;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Registers AppService's binder for bindService, then builds the manifest's launcher activity. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, AppService.class).setAction("com.dordevo.magicgarden.aidl");
        // Android calls onBind only when a client first binds, but here it runs once, before the
        // activity exists.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppService.class),
                Robolectric.buildService(AppService.class, service).create().get().onBind(service));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
    }

    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        launch().create().start().resume().visible().pause().stop().destroy();
    }
}
