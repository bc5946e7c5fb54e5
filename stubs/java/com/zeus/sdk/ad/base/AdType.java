// Stand-in for the ads/platform SDK (outside code).
package com.zeus.sdk.ad.base;

public enum AdType {
    BANNER, INTERSTITIAL, VIDEO, NATIVE
}
