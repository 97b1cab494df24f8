package com.brivivia.sdk.permission;

/**
 * 功能：申请权限回调
 */
public interface PermissionCallback
{
    /**
     * 授权成功
     */
    void onGranted();

    /**
     * 授权失败
     */
    void onDenied();
}
