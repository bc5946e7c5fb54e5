/*
 * Runs the game activity, keeps a bound service informed of when the app leaves and returns to the
 * foreground, and holds back ad SDK setup until runtime permissions are granted. onCreate resets a
 * stored "key_time" value, starts and binds the service, then calls requestPermission.
 * requestPermission and onRequestPermissionsResult call each other until every listed permission
 * is granted, and only then does IFAdsManager.initAdsSDK run. The service gets the current time
 * from onStop and onDestroy, and gets 0 from onResume and from the moment the connection is made.
 * Back presses go to the platform exit flow.
 */
package com.dordevo.magicgarden;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import com.common.android.LaunchActivity;
import com.garlavel.library.ares.ads.IFAdsManager;
import com.garlavel.library.ares.listener.IFAdsListener;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.base.AresExitListener;
import com.zeus.sdk.base.AresPlatform;

import java.util.ArrayList;

public class AppActivity extends LaunchActivity implements IFAdsListener {

    /**
     * Request code used for both permission prompts issued by requestPermission.
     */
    protected static final int MY_PERMISSIONS_REQUEST = 2001020;
    /**
     * Built on the first call to showRequestPermissionPopup and reused by later calls.
     */
    AlertDialog mPermissionDialog = null;
    /**
     * Counts direct prompts. At zero the first prompt is sent without checking the rationale,
     * because shouldShowRequestPermissionRationale is also false before a permission has ever been
     * asked for and would be mistaken for "never ask again".
     */
    protected int permissionRequestFlag = 0;
    /**
     * All of these must be granted before the ad SDK is initialized.
     */
    String[] permissitons = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Rebuilt on each requestPermission call so it holds only the permissions still missing.
     */
    ArrayList<String> requestList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every launch stores 0 under "key_time" in the "lock" preferences; commit writes it
        // before the method returns.
        SharedPreferences mSharedPreferences = getSharedPreferences("lock", MODE_PRIVATE);
        SharedPreferences.Editor e = mSharedPreferences.edit();  //获取编辑器
        e.putLong("key_time",0);//存入数据
        e.commit();  //提交修改

        // The service is both started and bound: starting keeps it running after the unbind in
        // onDestroy, and binding delivers the binder to connection.
        Intent itent = new Intent(this,AppService.class);
        itent.setAction("com.dordevo.magicgarden.aidl");
        startService(itent);
        bindService(itent, connection, Context.BIND_AUTO_CREATE);

        // Ad SDK setup happens inside this chain, and only once every permission is granted.
        requestPermission();
    }

    @Override
    protected void onDestroy() {
        // myBinder stays null until onServiceConnected runs, so an early destroy skips the
        // timestamp.
        if(myBinder != null){
            try {
                myBinder.setAppCloseTimestamp(System.currentTimeMillis());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Cleared after unbinding so the unbind runs at most once.
        if(connection != null){
            unbindService(connection);
            connection = null;
        }
        AresAdSdk.getInstance().exit();
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handed to the platform exit flow; the empty onGameExit does
        // not finish the activity here. Any other key returns false, which reports it as
        // unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AresPlatform.getInstance().exitSDK(new AresExitListener() {
                @Override
                public void onGameExit() {

                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Same exit flow as onKeyDown, for back presses that arrive through onBackPressed.
        AresPlatform.getInstance().exitSDK(new AresExitListener() {
            @Override
            public void onGameExit() {

            }
        });
    }

    // Called before the app goes into background.
    @Override
    protected void onStop() {
        // Records when the app went to the background; onResume sets 0 again. A RemoteException is
        // ignored here without logging.
        if(myBinder != null){
            try {
                myBinder.setAppCloseTimestamp(System.currentTimeMillis());
            } catch (RemoteException e) {

            }
        }
        super.onStop();
    }

    // Called when the activity comes to the foreground.
    @Override
    protected void onResume() {
        super.onResume();

        // Zero marks the app as back in the foreground.
        if(myBinder != null){
            try {
                myBinder.setAppCloseTimestamp(0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean getDebugMode() {
        return false;
    }

    /**
     * Proxy set in onServiceConnected; onServiceDisconnected leaves it unchanged.
     */
    private IMyAidlInterface myBinder = null;

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the raw binder. It is then reset to 0 right away because onResume
            // may have run while myBinder was still null and skipped its own reset.
            myBinder = IMyAidlInterface.Stub.asInterface(service);

            try {
                myBinder.setAppCloseTimestamp(0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onAdsLoaded(int type) {

    }

    @Override
    public void onAdsExpanded(int type) {
    }

    @Override
    public void onAdsCollapsed(int type) {
    }

    @Override
    public void onAdsFailed(int type, String errmsg) {
    }

    @Override
    public void onAdsClicked(int type) {
    }

    @Override
    public void onAdsRewarded(String name, int count, boolean isfinished) {
    }

    @Override
    public boolean isMultipleTouch() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, as happens when the request is interrupted, leads to neither a
        // retry nor ad setup.
        if(grantResults.length > 0){
            boolean isAllPassed = true;
            // One denial is enough to go back through requestPermission, which from the second
            // round on either prompts again or shows the settings popup.
            for(int i = 0 ;i < grantResults.length;i++){

                if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    isAllPassed = false;
                    break;
                }
            }
            if(!isAllPassed){
                requestPermission();
            } else {

                IFAdsManager.getInstance().initAdsSDK(this);
            }
        }
    }

    protected void requestPermission(){
        // Cleared so that permissions granted since the last call are not requested again.
        requestList.clear();

        for(String permissiton : permissitons){
            int permissionResult = ContextCompat.checkSelfPermission(this,permissiton);
            if(permissionResult != PackageManager.PERMISSION_GRANTED)
                requestList.add(permissiton);
        }

        if(requestList.size() > 0){
            // For example, if only storage access is missing, requestArray has one element.
            String requestArray[] = requestList.toArray(new String[requestList.size()]);
            if(permissionRequestFlag == 0){
                ActivityCompat.requestPermissions(this,requestArray,MY_PERMISSIONS_REQUEST);
                permissionRequestFlag += 1;
            } else {
                // 任一权限被设为不再询问时，引导用户去设置页
                boolean isNeverAskPermission = false;
                for(String s : this.requestList){

                    // After a refused prompt, a false result means the user chose "don't ask
                    // again", so a system prompt would not appear. A single such permission is
                    // enough to switch to the popup.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, s)) {
                        isNeverAskPermission = true;
                        break;
                    }
                }

                if (isNeverAskPermission) {
                    // Sends the user to Settings instead of a prompt the system would suppress;
                    // this branch does not request again.
                    showRequestPermissionPopup();
                } else {
                    ActivityCompat.requestPermissions(this,requestArray,MY_PERMISSIONS_REQUEST);
                }
            }
        } else {

            // Nothing is missing, so the ad SDK is initialized without any prompt.
            IFAdsManager.getInstance().initAdsSDK(this);
        }
    }

    protected void showRequestPermissionPopup(){
        if(mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.permission_tips)
                    .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //跳到应用程序设置里
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            // Opens this app's own details page in system Settings, using a
                            // package: URI.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);

                            startActivity(intent);
                            mPermissionDialog.cancel();
                        }
                    }).setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.cancel();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    /**
     * Exit confirmation; the activity is finished only from the positive button.
     */
    public void showDialog(){

        //创建一个AlertDialog对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认退出吗？");
        builder.setTitle("退出");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppActivity.this.finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
