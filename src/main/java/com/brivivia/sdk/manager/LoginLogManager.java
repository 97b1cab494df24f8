/*
 * Holds one shared instance, whose sendLoginLog passes the login log type and the current user id
 * to AsyncExecutor to send in the background.
 */
package com.brivivia.sdk.manager;

import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.executor.AsyncExecutor;

/**
 * 登录日志：经日志上报（cmd 901）记录当前账号的一次登录。
 */
public class LoginLogManager {
    /**
     * 登录日志的上报类型（其他类型见 AsyncExecutor 的调用处：3-8 支付，15-17 个人中心，18-20 下载安装）
     */
    private static final int LOG_TYPE_LOGIN = 21;

    private static final LoginLogManager instance = new LoginLogManager();

    public static LoginLogManager getInstance() {
        return instance;
    }

    public void sendLoginLog() {
        // The user id is read at the moment of the call, not when the instance is built.
        AsyncExecutor.sendInBackground(LOG_TYPE_LOGIN, UserManager.getUserId());
    }
}
