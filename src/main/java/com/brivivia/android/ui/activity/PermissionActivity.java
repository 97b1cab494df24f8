/*
 * Holds the app at this screen until the storage and phone-state permissions are granted, asking
 * for the camera permission in the same request. On start, if the required set is already granted,
 * it sends the REQUEST_PERMISSION_SUCCESS broadcast and finishes; otherwise it asks the system for
 * whichever of the four permissions are still missing. After the system reply, and on every resume
 * such as a return from settings, only the required set decides: granted leads to the broadcast
 * and finish. Otherwise a non-cancellable dialog offers the settings page or leaving the app.
 */
package com.brivivia.android.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brivivia.android.common.core.AppManager;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.log.Logger;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *  申请权限类
 */
@SuppressLint("NewApi")
public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback  {

    // 必选权限
    public static String[] requiredPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    // 相机权限
    public static String[] cameraPermissions = {
            Manifest.permission.CAMERA,
    };

    // 额外权限
    public static String[] extraPermissions = {
            Manifest.permission.CAMERA
    };

    /**
     * onRequestPermissionsResult ignores replies that carry any other request code.
     */
    private static int permissionRequestCode = 1;
    /**
     * Built in onCreate before the first request, so the denial branch in
     * onRequestPermissionsResult finds it set.
     */
    private MessageDialog permissionDialog;

    // 获取权限没有授权的权限
    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        // Returns the denied permissions in input order, keeping duplicates; no arguments give an
        // empty list, which callers read as everything granted.
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     *  请求权限
     */
    private void requestPermissions() {
        // 先获取必选权限
        List<String> deniedPermissions = getDeniedPermissions(this, requiredPermissions);
        // The camera permission is requested only when a required one is missing; if all three
        // required ones are granted, a missing camera permission does not block success.
        if (deniedPermissions.size() == 0) {
            // 已经获取必选权限
            onPermissionGranted();
        } else {
            // 数组转化
            int rp = 0;
            // Holds the required permissions followed by the camera one, four entries. For
            // example, with storage granted but phone state and camera denied, only those two go
            // to the system.
            String[] totalPermissions = new String[requiredPermissions.length + cameraPermissions.length];
            for (String permission : requiredPermissions) {
                totalPermissions[rp++] = permission;
            }
            int ep = 0;
            for (String permission : cameraPermissions) {
                totalPermissions[requiredPermissions.length + ep++] = permission;
            }
            // 请求权限
            deniedPermissions = getDeniedPermissions(this, totalPermissions);
            if (deniedPermissions.size() > 0) {
                ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), permissionRequestCode);
            }
        }
    }

    private void logMessage(String msg) {
        // Concatenating with "" logs a null msg as the text "null".
        Logger.logDebugWithTag(PermissionActivity.class.getSimpleName(), "" + msg);
    }

    private void onPermissionGranted() {
        logMessage("发送广播");
        Intent intent = new Intent("com.brivivia.android.REQUEST_PERMISSION_SUCCESS");
        // Uses the Context's sendBroadcast, then finishes, so receivers of this action learn that
        // the required set is granted once this screen closes.
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 申请权限
        super.onCreate(savedInstanceState);
        permissionDialog = new MessageDialog(this, "缺少应用运行所必须权限，运行会导致异常，请允许权限申请或到系统设置授予应用相关权限,其中：获取IEMI(获取手机信息权限)和读写手机存储是必要权限");
        permissionDialog.setCancelable(false);
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setDismissOnLeft(false);
        // The settings button is added only when a settings screen is reported available;
        // otherwise the dialog offers just the exit button.
        if (AppUtils.hasAppSettingsActivity(this)) {
            permissionDialog.setLeftButton("去授予权限", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到应用界面
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // A package: URI with this app's package name points the app-details settings
                    // action at this app.
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(localIntent);
                }
            });
        }
        permissionDialog.setRightButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
                // Exit closes the whole app through AppManager and then this activity.
                AppManager.getInstance().exitApp(true);
                finish();
            }
        });
        requestPermissions();
    }

    /**
     *  权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        logMessage("授权结果");
        // Only the required set is re-checked here; the camera answer in grantResults does not
        // affect the outcome.
        if (requestCode == permissionRequestCode) {
            if (getDeniedPermissions(this, requiredPermissions).size() == 0) {
                onPermissionGranted();
            } else {
                if (permissionDialog != null) {
                    permissionDialog.show();
                } else {
                    ToastUtils.show("缺少应用运行所必须权限，运行会导致异常，请允许权限申请或到系统设置授予应用相关权限");
                    requestPermissions();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 返回結果
        if (getDeniedPermissions(this, requiredPermissions).size() == 0) {
            // Also reached after the user returns from settings: once the required set is granted,
            // an open dialog is closed before the success broadcast.
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            onPermissionGranted();
        }
    }
}
