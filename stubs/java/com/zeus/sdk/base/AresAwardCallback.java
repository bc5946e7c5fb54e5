// Stand-in for the ads/platform SDK (outside code).
package com.zeus.sdk.base;

public interface AresAwardCallback {
    void onAward(String msg);
}
