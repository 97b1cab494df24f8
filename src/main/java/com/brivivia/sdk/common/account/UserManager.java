/*
 * Keeps the logged-in account and its selected sub-account in static fields shared across the
 * process. setCurrentUser also writes the user to the file cache through UserCache.saveUser.
 * logout only clears memory and announces it with a local broadcast. While no user is set, the
 * getters return "" or 0, so callers need not check currentUser for null.
 */
package com.brivivia.sdk.common.account;

import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.model.AccountInfo;

import java.text.DecimalFormat;

/**
 * 账号管理
 */

public class UserManager {
    private static UserInfo currentUser;

    /**
     * 当前选中的小号
     */
    private static AccountInfo currentSubAccount = null;

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * 设置当前选中的小号
     */
    public static void setCurrentSubAccount(AccountInfo subAccount) {
        // Ignored while logged out, so a sub-account can only be chosen after setCurrentUser.
        if(isLoggedIn()){
            currentSubAccount = subAccount;
        }
    }

    /**
     * 设置当前用户
     */
    public static void setCurrentUser(UserInfo user) {
        // Clears the sub-account when the new user is null, when there was no user, or when the id
        // differs; setting the same id again keeps the selection.
        if (user == null
                || currentUser == null
                || !TextUtils.equals(user.getUserId(), currentUser.getUserId())) {
            currentSubAccount = null;
        }
        currentUser = user;
        // For null this logs out in memory with no broadcast, and saveUser returns false without
        // touching any file.
        UserCache.saveUser(user);
    }

    public static boolean isLoggedIn() {
        return currentUser != null;
    }

    public static void logout() {
        currentUser = null;
        // The cache file and its prefs pointer stay, so UserCache.loadBestUser can still find this
        // user later.
        currentSubAccount = null;
        Intent intent = new Intent("com.brivivia.sdk.LOGOUT_SUCCESS");
        BroadcastUtils.sendLocalBroadcast(intent);
    }

    public static String getUserId() {
        // While logged in these return the user's own value, which can be null for fields with no
        // default, such as userChannelId.
        return isLoggedIn() ? currentUser.getUserId() : "";
    }

    public static String getUserName() {
        return isLoggedIn() ? currentUser.getUserName() : "";
    }

    public static String getNickName() {
        return isLoggedIn() ? currentUser.getNickName() : "";
    }

    public static String getToken() {
        return isLoggedIn() ? currentUser.getToken() : "";
    }

    public static String getUserChannelId() {
        return isLoggedIn() ? currentUser.getUserChannelId() : "";
    }

    public static String getPhone() {
        return isLoggedIn() ? currentUser.getPhone() : "";
    }

    public static String getHeadUrl() {
        return isLoggedIn() ? currentUser.getHeadUrl() : "";
    }

    public static float getCoin() {
        return isLoggedIn() ? currentUser.getCoin() : 0.0F;
    }

    public static String formatCoin() {
        // Always two decimals, e.g. 3.5f gives "3.50", and a logged-out state gives "0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(getCoin());
    }

    public static int getVip() {
        return isLoggedIn() ? currentUser.getVip() : 0;
    }

    public static int getIsReg() {
        return isLoggedIn() ? currentUser.getIsReg() : 0;
    }

    public static int getLoginType() {
        return isLoggedIn() ? currentUser.getLoginType() : 0;
    }

    public static int getAgents() {
        return isLoggedIn() ? currentUser.getAgents() : 0;
    }

    public static int getOfficial() {
        return isLoggedIn() ? currentUser.getOfficial() : 0;
    }


    public static String getSubAccountName() {
        return isLoggedIn() && currentSubAccount != null ? currentSubAccount.getAltId() : "";
    }
}
