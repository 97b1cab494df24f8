package com.brivivia.sdk.common.base;

import android.text.TextUtils;

import com.brivivia.framework.log.Logger;
import com.brivivia.framework.net.ResponseCallback;

import org.json.JSONObject;

/**
 * Callback base that keeps the raw reply bytes plus the success flag, message and code taken from
 * them. onResponse decodes the bytes with the platform default charset. A body starting with "{"
 * is read as an error object: success is cleared and its message field, or a fixed text, becomes
 * the message. Any other non-empty body goes to onTextResponse.
 */
public abstract class BaseResponseHandler implements ResponseCallback {

    protected byte[] rawBody;
    protected boolean success;
    protected String message;
    protected int responseCode;



    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    protected abstract void onTextResponse(String response);

    @Override
    public void onResponse(byte[] responseBytes) {
        rawBody = responseBytes;
        // A null or zero-length body leaves success and message untouched.
        if (rawBody != null && rawBody.length > 0) {
            try {
                String content = new String(rawBody);
                Logger.logDebugWithTag("response", content);
                if (!TextUtils.isEmpty(content)){
                    if (content.startsWith("{")){
                        JSONObject obj = new JSONObject(content);
                        setSuccess(false);
                        setMessage(obj.optString("message", "网络请求失败"));
                    }else{
                        onTextResponse(content);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        // An empty message falls back to "result_ok" on success and to a fixed failure text
        // otherwise.
        return TextUtils.isEmpty(message) ? (isSuccess() ? "result_ok" : "连接失败") : message;
    }

    /**
     * True before any response and when the response delivered null; a zero-length array counts as
     * not null.
     */
    public boolean isRawBodyNull() {
        return rawBody == null;
    }

}
