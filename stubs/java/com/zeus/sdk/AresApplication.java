// Stand-in for the ads/platform SDK's application class (outside code).
package com.zeus.sdk;

import android.app.Application;

public class AresApplication extends Application {
}
