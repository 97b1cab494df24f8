/*
 * Uploads an avatar with command 116 as a multipart form to the user URL and keeps the returned
 * headurl. upload first checks that AppUtils.getFileHash can read the file. It then sends the
 * command table with UploadBody, whose getMethod and getBody switch the base request to a form
 * body. handleSuccess stores the URL from a 116 reply.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.sdk.api.http.ApiConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadAvatarRequest extends ErrorHandler {

    private String headUrl;

    @Override
    protected boolean handleSuccess(int cmdId, String data, String msg) {
        // false is returned only after the JSON parses. An empty payload or a JSONException falls
        // through and returns true with success unset.
        if (cmdId == 116 && !TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                setHeadUrl(jsonObject.optString("headurl"));
                setSuccess(true);
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 上传头像
     */
    public UploadAvatarRequest upload(String fileName) {
        // A picture that cannot be read is not sent: the request fails with this message.
        if (AppUtils.getFileHash(fileName) == null) {
            setMessage("头像读取失败，请重新选择");
            return this;
        }
        ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 116);
        requests.add(params);
        sendRequest(new UploadBody(fileName), requests);
        return this;
    }

    class UploadBody extends com.brivivia.sdk.common.base.CommonParams {

        /**
         * File built from the path given to upload; getBody reads its absolute path for the
         * extension and the hash.
         */
        private File file;

        public UploadBody(String fileName) {
            file = new File(fileName);
        }

        @Override
        public String getBaseUrl() {
            // Sent to the user URL, like profile edits.
            return ApiConfig.getUserUrl();
        }

        @Override
        public int getMethod() {
            // Request type 2 makes the base request use getBody instead of plain
            // parameters.
            return 2;
        }

        @Override
        public RequestBody getBody() {
            RequestBody.create(MediaType.parse(FileUtils.getMimeType(file.getAbsolutePath())), file);
            // The form holds two text fields: fileext with the extension, and filestream with the
            // value from AppUtils.getFileHash. The file is hashed again here, apart from the check
            // in upload.
            return new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fileext", FileUtils.getFileExtension(file.getAbsolutePath()))
                    .addFormDataPart("filestream", AppUtils.getFileHash(file.getAbsolutePath())).build();
        }
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
