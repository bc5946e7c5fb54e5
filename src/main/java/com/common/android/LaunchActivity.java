/*
 * Base Cocos2d-x activity that ties the game's lifecycle to the Ares SDK, to analytics session
 * events, and to the social-network and system-function helpers. onCreate records in private
 * preferences whether this is the first launch and switches the window to translucent
 * edge-to-edge. It then sets up SocialNetworkCenter, PPSystemFunction, IFAres and the ads manager
 * before starting the SDK and an analytics session. Each later lifecycle callback forwards to
 * AresSDK, and start, resume, pause, stop and destroy each send a matching Session event.
 * Subclasses supply only the ads debug flag.
 */
package com.common.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.common.android.social_network.SocialNetworkCenter;
import com.common.android.systemfunction.PPSystemFunction;
import com.garlavel.library.analyticssdk.PPAnalytics;
import com.garlavel.library.ares.IFAres;
import com.garlavel.library.ares.ads.IFAdsManager;
import com.dordevo.magicgarden.R;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.base.AresExitListener;
import com.zeus.sdk.base.AresPlatform;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class LaunchActivity extends Cocos2dxActivity
{
	public static final String TAG = "LaunchActivity";

	/**
	 * Serves as both the preferences file name and the key inside that file.
	 */
	protected static final String FIRST_INSTALL_LAUNCH = "is_first_install_launch";

	/**
	 * True only on the run that found the preference missing, because onCreate writes false
	 * straight after reading it.
	 */
	protected boolean isFirstTimeLaunch;
	protected int platformCode;

	protected SharedPreferences sharedPre;

	/**
	 * Only the ads manager uses this flag, while analytics debug is always set to false.
	 */
	public abstract boolean getDebugMode();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		AresSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		// The result is rebroadcast within this package so SocialNetworkCenter's receiver can
		// react to it.
		Intent intent = new Intent(SocialNetworkCenter.FILTTER);
		intent.setPackage(getPackageName());
		intent.putExtra("life_circle", SocialNetworkCenter.ACTIVITY_RESULT);
		Bundle bundle = new Bundle();
		bundle.putInt("requestCode", requestCode);
		bundle.putInt("resultCode", resultCode);
		bundle.putParcelable("data", data);
		intent.putExtras(bundle);

		sendBroadcast(intent);
	}

	@Override
	public void onBackPressed()
	{
		// Back does not finish directly: the activity closes only when the exit flow calls
		// onGameExit, so it stays open if that callback never fires.
		AresPlatform.getInstance().exitSDK(new AresExitListener()
		{
			public void onGameExit()
			{
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.sharedPre = getSharedPreferences(FIRST_INSTALL_LAUNCH, MODE_PRIVATE);
		this.isFirstTimeLaunch = this.sharedPre.getBoolean(FIRST_INSTALL_LAUNCH, true);
		if (this.isFirstTimeLaunch) {
			// commit writes synchronously, so the flag is stored before any SDK starts.
			this.sharedPre.edit().putBoolean(FIRST_INSTALL_LAUNCH, false).commit();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{

			Window window = getWindow();

			// Lets content draw behind the status and navigation bars so the game fills the screen
			// on API 21 and above, while older devices skip this block.
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		// Registers the receiver for the broadcasts that onActivityResult sends, so it must run
		// before any result can reach it.
		SocialNetworkCenter.getInstance().init(this);
		// Later setup calls are ignored until onDestroy destroys the helper, so this activity and
		// platform code are the ones PPSystemFunction keeps.
		PPSystemFunction.setup(this, 32);
		IFAres.initSdk(this);
		IFAdsManager.getInstance().initAdsSDK(this);

		AresSDK.getInstance().onCreate();
		PPAnalytics.getInstance().startSession(this, 2);
		PPAnalytics.getInstance().setDebugMode(false);
		IFAdsManager.getInstance().setDebugMode(getDebugMode());
		// Each of these layout and view ids must exist in native_ads_layout.
		IFAdsManager.getInstance().inflateNativeViewsMain(R.layout.native_ads_layout, R.id.iv_native_ad_icon, R.id.iv_native_ad_logo, R.id.tv_native_ad_title, R.id.tv_native_ad_desc);
	}

	@Override
	protected void onDestroy()
	{
		// The SDK and PPSystemFunction are torn down before super.onDestroy. The destroy event is
		// sent after it.
		AresSDK.getInstance().onDestroy();
		if (PPSystemFunction.getInstance() != null)
			PPSystemFunction.getInstance().destroy();
		super.onDestroy();
		PPAnalytics.getInstance().sendEvent("Session", "destroy", "destroy");
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		AresSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AresSDK.getInstance().onPause();
		PPAnalytics.getInstance().sendEvent("Session", "pause", "pause");
	}

	@Override
	protected void onRestart()
	{
		// Unlike the other callbacks, this one notifies the SDK before calling super.
		AresSDK.getInstance().onRestart();
		super.onRestart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		PPAnalytics.getInstance().sendEvent("Session", "resume", "resume");
		AresSDK.getInstance().onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		AresSDK.getInstance().onStart();
		PPAnalytics.getInstance().sendEvent("Session", "start", "start");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		AresSDK.getInstance().onStop();
		PPAnalytics.getInstance().sendEvent("Session", "stop", "stop");
	}
}
