package com.brivivia.sdk.common.account;

import android.text.TextUtils;

/**
 * 游戏账号：当前登录的账号及其手机绑定状态。
 */
public class GameAccountManager {
    private static final GameAccountManager instance = new GameAccountManager();

    public static GameAccountManager getInstance() {
        return instance;
    }

    /**
     * 当前账号，未登录时为 null
     */
    public UserInfo getCurrentAccount() {
        return UserManager.getCurrentUser();
    }

    /**
     * 1 已绑定手机，0 未绑定（或未登录）
     */
    public int getBindState() {
        UserInfo account = getCurrentAccount();
        return account != null && !TextUtils.isEmpty(account.getPhone()) ? 1 : 0;
    }
}
