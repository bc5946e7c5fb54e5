/*
 * Subclasses share an image file by path and start their activities from the context stored here
 * at construction.
 */
package com.common.android.social_network;

import android.content.Context;

/**
 * Common type of the networks that SocialNetworkCenter caches by type code.
 */
public abstract class SocialNetwork
{
	protected Context mContext;

	public SocialNetwork(Context context)
	{
		mContext = context;
	}

	public abstract void shareWithImage(String path);
}
