// Stand-in for the ads/platform SDK (outside code).
package com.zeus.sdk.ad.base;

import com.zeus.sdk.ad.module.NativeAdData;

public interface INativeAdListener {
    void onAdShow(NativeAdData nativeAdData);

    void onAdError(int errorCode, String errorMessage);
}
