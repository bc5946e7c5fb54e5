// Stand-in for the ads/platform SDK (outside code).
package com.zeus.sdk.ad.base;

public interface IAdListener {
    void onInitResult(int errorCode, String errorMessage);

    void onAward(String msg);
}
