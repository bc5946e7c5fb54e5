/*
 * Application class that keeps the AresApplication base setup and installs MultiDex right after
 * the base context is attached.
 */
package com.dordevo.magicgarden;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.zeus.sdk.AresApplication;

/**
 * 用来处理多DEX问题
 */
public class MyApplication extends AresApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //解决方法数量超过65535的方法
        MultiDex.install(this);
    }
}
