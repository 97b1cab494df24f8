/*
 * An Activity that asks for runtime permissions, driven by static fields that must be set before
 * it starts: the permission list, the callback and a retry flag. onCreate requests whichever
 * permissions are not yet granted. The result handler calls onGranted when all are granted.
 * Otherwise it shows a toast and either retries after a delay through the main-thread handler or
 * calls onDenied. Before each finish() the static list and callback are cleared.
 */
package com.brivivia.sdk.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：运行时权限申请页面
 */
public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback
{
    /**
     * 需要申请的所有权限
     */
    private static String[] permissions = null;
    /**
     * 申请权限成功或失败后的回调
     */
    private static PermissionCallback callback = null;

    /**
     * When true, a refusal leads to a toast and a new request after a delay instead of onDenied.
     */
    private static boolean showRationale = false;

    /**
     * 权限请求码
     */
    private static int REQUEST_CODE = 16;

    /**
     * Bound to the main looper so the delayed retry re-runs requestPermissions on the UI thread;
     * the message content is ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            requestPermissions();
        }
    };

    /**
     * 获取尚未授予的权限
     */
    public static List<String> getDeniedPermissions(Context context,
                                                    String... requestedPermissions)
    {
        // 需要申请的权限列表
        List<String> deniedPermissions = new ArrayList<String>();
        // Only permissions not currently granted are kept; for example, asking for camera and
        // storage with camera already granted returns just storage, and no arguments give an empty
        // list.
        for (String permission : requestedPermissions)
        {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    private void requestPermissions()
    {
        // 获取想要申请的权限列表（未给出权限时没有要申请的）
        List<String> deniedPermissions = getDeniedPermissions(this, permissions != null ? permissions : new String[0]);
        // When nothing is missing, the static state is cleared and the page closes without calling
        // the callback.
        if (deniedPermissions.size() > 0)
        {
            // 申请权限
            ActivityCompat.requestPermissions(this,
                    deniedPermissions.toArray(new String[deniedPermissions.size()]),
                    REQUEST_CODE);
        }
        else
        {
            // 已经获得所需的所有权限，结束页面
            permissions = null;
            callback = null;
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isPermissionsAllGranted = false;
        // A different request code leaves the flag false, so it falls into the refusal branch.
        if (requestCode == REQUEST_CODE)
        {
            // 有授权结果时默认所有的权限都已经获取，若有未被授予的权限，则将开关置为 false
            isPermissionsAllGranted = grantResults.length > 0;
            // An empty grantResults array, as when the request is interrupted, leaves the flag
            // false and counts as a refusal.
            for (int grantResult : grantResults)
            {
                if (grantResult != PackageManager.PERMISSION_GRANTED)
                {
                    isPermissionsAllGranted = false;
                    break;
                }
            }
        }

        if (isPermissionsAllGranted)
        {
            // 授予了所有的权限
            callback.onGranted();
            PermissionActivity.permissions = null;
            PermissionActivity.callback = null;
            finish();
        }
        else
        {
            if (showRationale)
            {
                // 应用缺少必要的权限，提示后延迟再次申请
                Toast.makeText(this, "应用缺少必要的权限，需要您再次授权",
                        Toast.LENGTH_LONG).show();
                // Retries 3000 ms later, so the loop repeats for as long as the user keeps
                // refusing.
                handler.sendEmptyMessageDelayed(0, 3000);
            }
            else
            {
                // 应用缺少必要的权限
                Toast.makeText(this, "应用缺少必要的权限",
                        Toast.LENGTH_LONG).show();
                // The callback is used before the static fields are cleared, so it must still be
                // set here.
                callback.onDenied();
                PermissionActivity.permissions = null;
                PermissionActivity.callback = null;
                finish();
            }
        }
    }
}
