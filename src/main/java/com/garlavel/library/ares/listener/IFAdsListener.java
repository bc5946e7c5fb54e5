/*
 * Callbacks the game receives for ad events, each keyed by an ad type code except the reward
 * event, which carries a name instead.
 */
package com.garlavel.library.ares.listener;

/**
 * Ad events as the game sees them, with IFAdsType value codes.
 */
public interface IFAdsListener {

    void onAdsLoaded(int type);

    void onAdsExpanded(int type);

    void onAdsCollapsed(int type);

    void onAdsFailed(int type, String errmsg);

    void onAdsClicked(int type);

    void onAdsRewarded(String name, int count, boolean isfinished);

    boolean isMultipleTouch();
}
