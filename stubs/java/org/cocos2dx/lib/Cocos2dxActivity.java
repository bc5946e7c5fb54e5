// Stand-in for the cocos2d-x engine's activity (outside code): it only loads the native game
// library, as the engine does when its activity is created. No renderer.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library name is fixed here, while cocos2d-x reads it from the manifest's
        // android.app.lib_name meta-data.
        System.loadLibrary("cocos2dcpp");
    }
}
