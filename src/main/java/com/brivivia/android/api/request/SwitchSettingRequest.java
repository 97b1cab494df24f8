/*
 * Loads a user list with command 10202 and, when asked, first adds a 10204 setting change whose
 * returned state is stored. requestSwitchSetting may add the 10204 table and then starts the list.
 * onDataParsed picks out the 10204 reply.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivivia.sdk.common.account.UserInfo;

public class SwitchSettingRequest extends ListRequest<UserInfo> {

    /**
     * -1 means no 10204 reply has been parsed; {"state":1} sets 1 and {} sets 0.
     */
    private int state = -1;

    public int getState() {
        return state;
    }

    public SwitchSettingRequest() {
    }

    public SwitchSettingRequest requestSwitchSetting(int page, String oper, int count,
                                                     boolean setOn, int newSetState) {

        // When setOn is false, only the 10202 list request is made and state stays as it was.
        if (setOn) {
            Hashtable<String, Object> ht = new Hashtable<String, Object>();
            ht.put("cmd", 10204);
            ht.put("set", newSetState);
            addRequest(ht);
        }

        requestList(10202, page, oper, count, UserInfo.class);
        return this;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    protected void onDataParsed(int cmd, String result, String msg) {
        // The base handling runs first, and then a 10204 reply is read.
        super.onDataParsed(cmd, result, msg);
        if (cmd == 10204 && !TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                setState(jsonObject.optInt("state", 0));
                setSuccess(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
