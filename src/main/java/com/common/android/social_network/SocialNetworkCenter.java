/*
 * Singleton hub that keeps one SocialNetwork per type and passes activity results on to native
 * code. init stores the context, registers the life-cycle receiver (not exported on API 33 and
 * above) and calls nativeInit. The receiver reports result 1 to native code for an activity result
 * with request code 100, and unregisters itself on an onDestroy message. Networks are created
 * lazily and cached by type.
 */
package com.common.android.social_network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class SocialNetworkCenter
{
	public static final String ACTIVITY_RESULT = "onActivityResult";
	public static final String FILTTER = "com.garlavel.broadcast.life_cricle";
	protected static SocialNetworkCenter mInstance;
	protected Context mContext;
	/**
	 * This class never removes entries, so each type is built at most once per singleton.
	 */
	protected Map<Integer, SocialNetwork> networkMap = new HashMap<>();
	private BroadcastReceiver lifeCircleReceiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			String lifeCircle = intent.getStringExtra("life_circle");
			if (lifeCircle == null) {
				return;
			}
			if (lifeCircle.equals(ACTIVITY_RESULT))
			{
				Bundle bundle = intent.getExtras();
				if (bundle == null) {
					return;
				}
				// getInt returns 0 for a missing key, so such results are ignored. resultCode and
				// data are not passed to native code.
				if (bundle.getInt("requestCode") == 100) {
					SocialNetworkCenter.this.nativeNetworkResult(1);
				}
			}
			else if (lifeCircle.equals("onDestroy"))
				mContext.unregisterReceiver(SocialNetworkCenter.this.lifeCircleReceiver);
		}
	};

	protected SocialNetworkCenter()
	{
	}

	public static SocialNetworkCenter getInstance()
	{
		if (mInstance == null) {
			mInstance = new SocialNetworkCenter();
		}
		return mInstance;
	}

	public SocialNetwork getNativeNetWork()
	{
		// Uses the same cache key as getNetWork's 3570 case, so both methods hand back the same
		// instance.
		int socialNetworkNative = 3570;
		SocialNetwork socialNetwork = networkMap.get(socialNetworkNative);
		if (socialNetwork != null)
		{

			return socialNetwork;
		}
		// mContext is whatever init stored, so a network built before init gets null.
		socialNetwork = new NativeNetwork(mContext);
		networkMap.put(socialNetworkNative, socialNetwork);
		return socialNetwork;
	}

	public SocialNetwork getNetWork(int networkType)
	{
		SocialNetwork socialNetwork = networkMap.get(networkType);
		if (socialNetwork != null)
		{
			return socialNetwork;
		}
		switch (networkType)
		{
			case 3568:
			{
				socialNetwork = new FaceBookNetwork(mContext);
				break;
			}
			case 3570:
			{
				socialNetwork = new NativeNetwork(mContext);
				break;
			}
			// Unknown types return null and are not cached.
			default:
				return socialNetwork;
		}
		networkMap.put(networkType, socialNetwork);
		return socialNetwork;
	}

	public void init(Context context)
	{
		mContext = context;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(this.lifeCircleReceiver, new IntentFilter(FILTTER), Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(this.lifeCircleReceiver, new IntentFilter(FILTTER));
		}
		nativeInit();
	}

	public native void nativeInit();

	public native void nativeNetworkResult(int result);

	public void shareWithImage(String shareWithImage)
	{
		getNativeNetWork().shareWithImage(shareWithImage);
	}
}
