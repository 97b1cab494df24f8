/*
 * Sends single profile-field edits (sex, nickname, birthday, location) to the server from the
 * worker handler and copies each accepted change into the cached current user. Each update method
 * packs its values into a Bundle under fixed keys and sends a worker message with its own code.
 * handleWorkerMessage reads the same keys back by code, runs the matching request and shows a
 * toast. On success it sends a local user-info-changed broadcast, which this presenter also
 * registers for, and onBroadcastReceived turns it into the view's onProfileUpdated callback.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.android.api.request.UpdateProfileRequest;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;

import java.util.ArrayList;

/**
 * 功能：编辑个人资料
 */
public class ProfileEditPresenter extends BackgroundPresenter<ProfileEditPresenter.ProfileEditView> {

    public interface ProfileEditView {

        void onProfileUpdated();
    }

    public ProfileEditPresenter(ProfileEditView view) {
        super(view);
    }

    /**
     * The Bundle keys and message codes set in these four methods must match the cases in
     * handleWorkerMessage: 1 for sex, 2 for nickname, 4 for birthday and 3 for location.
     */
    public void updateSex(int sex) {
        Bundle bundle = new Bundle();
        bundle.putInt("sex", sex);
        Message msg = obtainWorkerMessage();
        msg.what = 1;
        msg.obj = bundle;
        msg.sendToTarget();
    }

    public void updateNickname(String nickname) {
        Bundle bundle = new Bundle();
        bundle.putString("nickname", nickname);
        Message msg = obtainWorkerMessage();
        msg.what = 2;
        msg.obj = bundle;
        msg.sendToTarget();
    }

    public void updateBirthday(String birth) {
        Bundle bundle = new Bundle();
        bundle.putString("birth", birth);
        Message msg = obtainWorkerMessage();
        msg.what = 4;
        msg.obj = bundle;
        msg.sendToTarget();
    }

    /**
     * Province and city travel in one message and one request, so the cached user gets both or
     * neither.
     */
    public void updateLocation(String province, String city) {
        Bundle bundle = new Bundle();
        bundle.putString("province", province);
        bundle.putString("city", city);
        Message msg = obtainWorkerMessage();
        msg.what = 3;
        msg.obj = bundle;
        msg.sendToTarget();
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        // Every code handled here expects a Bundle in obj, which is what all four update methods
        // send.
        Bundle bundle = (Bundle) msg.obj;
        UpdateProfileRequest request = null;
        switch (msg.what) {
            case 1: {
                int sex = bundle.getInt("sex");
                request = new UpdateProfileRequest().updateSex(sex);
                if (request.isSuccess()) {
                    // In each case the cached user is changed only after the request succeeds, and
                    // only if someone is signed in.
                    UserInfo userInfo = UserManager.getCurrentUser();
                    if (userInfo != null) {
                        userInfo.setSex(sex);
                    }
                }
            }
            break;
            case 2: {
                String nickname = bundle.getString("nickname");
                request = new UpdateProfileRequest().updateNickname(nickname);
                if (request.isSuccess()) {
                    UserInfo userInfo = UserManager.getCurrentUser();
                    if (userInfo != null) {
                        userInfo.setNickName(nickname);
                    }
                }
            }
            break;
            case 4: {
                String birth = bundle.getString("birth");
                request = new UpdateProfileRequest().updateBirth(birth);
                if (request.isSuccess()) {
                    UserInfo userInfo = UserManager.getCurrentUser();
                    if (userInfo != null) {
                        userInfo.setBirth(birth);
                    }
                }
            }
            break;
            case 3: {
                String province = bundle.getString("province");
                String city = bundle.getString("city");
                request = new UpdateProfileRequest().updateLocation(province, city);
                if (request.isSuccess()) {
                    UserInfo userInfo = UserManager.getCurrentUser();
                    if (userInfo != null) {
                        userInfo.setProvince(province);
                        userInfo.setCity(city);
                    }
                }
            }
            break;
        }
        // Any message code outside 1 to 4 leaves request null. The else branch would then call
        // getMessage on null.
        if (request != null && request.isSuccess()) {
            ToastUtils.show("更新成功");
            // This broadcast comes back to onBroadcastReceived below, so the view refreshes through that
            // path.
            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
        } else {
            ToastUtils.show(request.getMessage());
        }
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Other actions pass only through the super call.
        if (TextUtils.equals("com.brivivia.sdk.USER_INFO_CHANGED", intent.getAction())) {
            view.onProfileUpdated();
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.USER_INFO_CHANGED");
    }
}
