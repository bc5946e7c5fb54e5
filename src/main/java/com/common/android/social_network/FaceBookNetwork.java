/*
 * Reuses NativeNetwork's share and fixes targetPackage, so the share goes to that one package
 * instead of any app.
 */
package com.common.android.social_network;

import android.content.Context;

/**
 * Shares through the Facebook app.
 */
public class FaceBookNetwork extends NativeNetwork
{
	public FaceBookNetwork(Context context)
	{
		super(context);
		targetPackage = "com.facebook.katana";
	}
}
