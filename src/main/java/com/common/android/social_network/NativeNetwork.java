/*
 * Builds an image share intent and starts it through a chooser; networks differ only in
 * targetPackage, which a subclass sets in its constructor after the base constructor has run.
 */
package com.common.android.social_network;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares through Android's share sheet.
 */
public class NativeNetwork extends SocialNetwork
{
	// null lets the share sheet offer every app; FaceBookNetwork aims the share at one app.
	protected String targetPackage;

	public NativeNetwork(Context context)
	{
		super(context);
	}

	@Override
	public void shareWithImage(String path)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
		intent.setPackage(targetPackage);
		mContext.startActivity(Intent.createChooser(intent, null));
	}
}
