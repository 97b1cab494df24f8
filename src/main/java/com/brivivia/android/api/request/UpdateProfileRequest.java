/*
 * Edits profile fields with command 115, sent to the user URL. updateProfile puts only the fields
 * it is given. The single-field helpers pass -1 and empty strings for the rest, so each one
 * changes a single field. A 115 reply only sets the success flag.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

public class UpdateProfileRequest extends ErrorHandler {
    @Override
    protected boolean handleSuccess(int cmdId, String data, String msg) {
        // Any 115 reply counts as success and returns false, and the payload is ignored.
        if (cmdId == 115) {
            setSuccess(true);
            return false;
        }
        return true;
    }

    /**
     * A sex of -1 and empty strings leave the corresponding fields out of the request.
     */
    public UpdateProfileRequest updateProfile(int sex, String nickname, String province, String city,
                                              String birth) {
        ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 115);
        if (sex != -1) {
            params.put("sex", sex);
        }
        // TextUtils.isEmpty treats null and empty alike, so a null string is left out instead of
        // reaching Hashtable.put.
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(birth)) {
            params.put("birth", birth);
        }
        requests.add(params);
        sendRequest(new PathProvider(), requests);
        return this;
    }

    public UpdateProfileRequest updateSex(int sex) {
        return updateProfile(sex, "", "", "", "");
    }

    public UpdateProfileRequest updateNickname(String nickname) {
        return updateProfile(-1, nickname, "", "", "");
    }

    /**
     * Example: updateLocation("A", "B") sends cmd 115 with province A and city B, and sex,
     * nickname and birth are absent.
     */
    public UpdateProfileRequest updateLocation(String province, String city) {
        return updateProfile(-1, "", province, city, "");
    }

    public UpdateProfileRequest updateBirth(String birth) {
        return updateProfile(-1, "", "", "", birth);
    }

    class PathProvider extends CommonParams {
        @Override
        public String getBaseUrl() {
            // Profile edits go to ApiConfig.getUserUrl instead of getBaseUrl.
            return ApiConfig.getUserUrl();
        }
    }
}
