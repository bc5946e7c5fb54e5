// Stand-in for the ads/platform SDK (outside code).
package com.zeus.sdk.ad.base;

public interface IAdCallbackListener {
    void onAdCallback(AdType adType, AdCallbackType adCallbackType, String msg);
}
