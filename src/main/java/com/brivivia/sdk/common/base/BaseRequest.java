/*
 * Sends a request through HttpRequester with this object as the callback. It turns the reply, a
 * JSON array of per-command results, into success, message and code state. Each element is routed
 * by its code: 1 goes to handleSuccessWithData, 200011 shows a toast and ends processing, and any
 * other code goes to handleFailure. The handle methods return whether to go on to later elements.
 * By default processing stops after a success and continues after a failure, so subclasses
 * override them per cmd.
 */
package com.brivivia.sdk.common.base;

import com.brivivia.framework.net.HttpRequester;
import com.brivivia.framework.util.NetworkUtils;
import com.brivivia.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseRequest extends BaseResponseHandler {

    protected void showErrorToast(int errorCode, String errorMessage) {
        ToastUtils.show(errorMessage);
    }

    protected void sendRequest(CommonParams request, ArrayList<Hashtable<String, Object>> params) {
        // Clears the previous result so a reused handler cannot report stale state; with no
        // network only the message is set and nothing is sent.
        success = false;
        message = null;
        rawBody = null;
        if (!NetworkUtils.isNetworkAvailable()) {
            setMessage("无网络连接，请检查网络配置");
        } else {
            request.setParams(params);
            HttpRequester.send(request, this);
        }
    }

    protected boolean handleFailure(int cmd, int code, String message
    ) {
        setResponseCode(code);
        setMessage(message);
        setSuccess(false);
        // Returning true keeps the loop going, so a later element may still succeed and overwrite
        // these fields.
        return true;
    }

    protected boolean handleSuccess(int cmd, String data, String message
    ) {
        setMessage(message);
        setSuccess(true);
        // Returning false stops the loop; with [{code:1},{code:5}] the second element is never
        // read.
        return false;
    }

    protected boolean handleSuccessWithData(int cmd, String data, String message, JSONObject object
    ) {
        return handleSuccess(cmd, data, message);
    }

    @Override
    protected void onTextResponse(String response) {

        try {
            // A reply that is not a JSON array throws here and is only printed, leaving the fields
            // as they were.
            JSONArray results = new JSONArray(response);
            int count = results.length();
            for (int i = 0; i < count; i++) {
                JSONObject object = results.getJSONObject(i);
                int cmd = object.optInt("cmd");
                int code = object.optInt("code");
                String message = object.optString("message");

                switch (code) {
                    case 200011: {
                        showErrorToast(cmd, message);
                        return;
                    }
                    case 1: {
                        boolean handled = handleSuccessWithData(cmd, object.optString("data"), message, object);
                        if (!handled) {
                            return;
                        }
                    }
                    break;
                    default: {
                        boolean handled = handleFailure(cmd, code, message);
                        if (!handled)
                            return;
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
