/*
 * Singleton bridge that gives native code access to facilities of the host activity: network
 * state, display density and rotation, app version, storage paths, asset counts, toasts, dialogs,
 * store pages and media scans. setup creates the one instance and runs nativeInit, and destroy
 * runs nativeDestroy and clears the instance so a later setup can build a new one. UI work is
 * posted with runOnUiThread, so it runs on the UI thread whichever thread makes the call.
 */
package com.common.android.systemfunction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.garlavel.library.ares.IFAres;
import com.zeus.sdk.base.AresAwardCallback;
import com.zeus.sdk.base.AresExitListener;
import com.zeus.sdk.base.AresPlatform;

import java.io.IOException;

public class PPSystemFunction
{
	/**
	 * Set by setup and cleared by destroy, so getInstance returns null outside that span.
	 */
	private static PPSystemFunction mInstance;
	private static boolean isNewsShowing;
	private final Activity stContext;
	private int platformCode = 32;
	private boolean bMulitpleTouch = false;

	private PPSystemFunction(Activity activity, int platformCode)
	{
		this.platformCode = platformCode;
		isNewsShowing = false;
		stContext = activity;
		// Runs last so every field is already set when native init runs.
		nativeInit();
	}

	public static PPSystemFunction getInstance()
	{
		return mInstance;
	}

	public static void setup(Activity activity, int platformCode)
	{
		if (mInstance == null)
		{
			mInstance = new PPSystemFunction(activity, platformCode);
		}
	}

	private String getPackageLink()
	{
		return null;
	}

	private native void nativeDestroy();

	private native void nativeInit();

	public boolean checkNetworkAvailable()
	{
		ConnectivityManager connManager = (ConnectivityManager) stContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which gives false here.
		return ((null != info) && info.isAvailable());
	}

	public void contactUs()
	{
	}

	public float densityScale()
	{
		return stContext.getResources().getDisplayMetrics().density;
	}

	public void destroy()
	{
		nativeDestroy();
		mInstance = null;
	}

	public void dismissRateUs()
	{
	}

	public void endSession()
	{
	}

	public String getAppVersionString()
	{
		// Returned only when the package lookup throws.
		String strVersion = "v1.0.0";
		try
		{
			PackageInfo info = stContext.getPackageManager().getPackageInfo(stContext.getPackageName(), 0);
			strVersion = info.versionName;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return strVersion;
	}

	public int getScreenRotation()
	{
		// Returns one of the Surface.ROTATION_ constants, 0 to 3.
		return stContext.getWindowManager().getDefaultDisplay().getRotation();
	}

	public String getSdCardPath()
	{
		String strSDState = Environment.getExternalStorageState();
		// Returns the external storage path when it is mounted, otherwise the app's private files
		// directory.
		if (Environment.MEDIA_MOUNTED.equals(strSDState))
		{
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return stContext.getFilesDir().getAbsolutePath();
	}

	public void go2MarketDetail()
	{
		stContext.runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Native code learns of the rating only through onAward, so nothing is reported if
				// that callback never fires.
				IFAres.getInstance().goMarket(new AresAwardCallback()
				{

					@Override
					public void onAward(String s)
					{
						nativeOnRatingResult();
					}
				});

			}

		});
	}

	public boolean isMultipleTouchEnabled()
	{
		return this.bMulitpleTouch;
	}

	public boolean isRate()
	{
		return false;
	}

	public boolean isTabletAvailable()
	{
		// Large screens and above, such as xlarge, count as a tablet.
		return (Configuration.SCREENLAYOUT_SIZE_MASK & this.stContext.getResources().getConfiguration().screenLayout) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public int listAssetFiles(String path)
	{
		AssetManager mgr = stContext.getAssets();
		int iLength = 0;
		try
		{
			// Counts the entries directly under path, both files and folders. On IOException the
			// count stays 0.
			iLength = mgr.list(path).length;
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return iLength;
	}

	public void makeToast(String message)
	{
		stContext.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Toast.makeText(PPSystemFunction.this.stContext, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public native void nativeOnRatingResult();

	public void newsBlast()
	{
	}

	public void onFlurryEvent(String eventName)
	{
	}

	public void popAlertDialog(String msg, String nagative)
	{
		stContext.runOnUiThread(new Runnable()
		{
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(stContext);
				builder.setMessage(msg);
				// A message that contains this text also gets it as the title, and confirming such
				// a dialog finishes the activity.
				if (msg.contains("退出"))
				{
					builder.setTitle("退出");
				}
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						if (msg.contains("退出"))
						{
							stContext.finish();
						}
						dialog.dismiss();
					}
				});
				// A cancel button is added only when nagative has two or more characters, so the
				// empty string that showIDInfo passes gives a confirm-only dialog.
				if (nagative.length() > 1)
				{
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
				}
				// For these messages the dialog appears only after the exit flow calls onGameExit.
				if (msg.contains("退出"))
				{
					AresPlatform.getInstance().exitSDK(new AresExitListener()
					{
						public void onGameExit()
						{
							builder.create().show();
						}
					});
				} else
				{
					builder.create().show();
				}
			}
		});
	}

	public void rateUs()
	{
	}

	public void rating()
	{
		stContext.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Uri uri;
				// Code 33 opens a web store link. Every other code, including the 32 that
				// LaunchActivity passes, uses a market: URI built from the package name.
				if (platformCode == 33)
				{
					uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + stContext.getPackageName() + "&showAll=1");
				} else
				{
					uri = Uri.parse("market://details?id=" + stContext.getPackageName());
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try
				{
					stContext.startActivity(intent);
				} catch (ActivityNotFoundException e)
				{
					// This code already runs on the UI thread, so the nested runOnUiThread runs
					// the long toast immediately.
					stContext.runOnUiThread(new Runnable()
					{
						public void run()
						{
							Toast.makeText(PPSystemFunction.this.stContext, "unable to find market app", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		});
	}

	public void refreshDCIM(String path)
	{
		final Uri uri = Uri.parse("file://" + path);
		this.stContext.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(uri);
				PPSystemFunction.this.stContext.sendBroadcast(intent);
			}
		});
	}

	public void sendEmailAndAssetPic(String fileName, String emailAddr, String snapshot)
	{
	}

	public void sendEmailAndFilePic(String fileName, String emailAddr, String snapshot)
	{
	}

	public void sendMailByIntent(String emailAddr, String msg)
	{
	}

	public void setMultipleTouchEnabled(boolean enable)
	{
		bMulitpleTouch = enable;
	}

	public void showIDInfo()
	{
		popAlertDialog("Wait Implements.", "");
	}

	public void showMoreGame()
	{
	}

	public void showOfficalWebsite()
	{
	}

	public void showPrivacy()
	{
	}
}
