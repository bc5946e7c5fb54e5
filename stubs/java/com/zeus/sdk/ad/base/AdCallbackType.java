// Stand-in for the ads/platform SDK (outside code).
package com.zeus.sdk.ad.base;

public enum AdCallbackType {
    READY_AD, CLOSE_AD, CLICK_AD, PLAY_FINISH
}
