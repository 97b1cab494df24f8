/*
 * Uploads one file with command 10613 as a multipart form to the base URL and keeps the server's
 * description of it as an ImageInfo. upload sends the command table with UploadBody, whose
 * getMethod and getBody supply the form. handleSuccess parses a non-empty 10613 reply.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.model.ImageInfo;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.sdk.common.base.BaseRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFileRequest extends BaseRequest {

    private ImageInfo fileInfo;

    @Override
    protected boolean handleSuccess(int cmdId, String data, String msg) {
        // An empty 10613 reply returns true and leaves fileInfo null with success unset.
        if (cmdId == 10613 && !TextUtils.isEmpty(data)) {
            setFileInfo(ImageInfo.fromJson(data));
            setSuccess(true);
            return false;
        }
        return true;
    }

    /**
     * 上传
     */
    public UploadFileRequest upload(String fileName) {
        ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10613);
        requests.add(params);
        sendRequest(new UploadBody(fileName), requests);
        return this;
    }

    class UploadBody extends com.brivivia.sdk.common.base.CommonParams {

        /**
         * Built from the upload path with no existence check; getBody passes this File to
         * RequestBody.create.
         */
        private File file;

        public UploadBody(String fileName) {
            file = new File(fileName);
        }

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }

        @Override
        public int getMethod() {
            // Request type 2 selects the multipart body from getBody.
            return 2;
        }

        @Override
        public RequestBody getBody() {
            // The part's media type comes from FileUtils.getMimeType for the path. The form field
            // named file carries the file name and its content.
            RequestBody requestBody = RequestBody.create(MediaType.parse(FileUtils.getMimeType(file.getAbsolutePath())), file);
            return new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", FileUtils.getFileName(file.getAbsolutePath()), requestBody)
                    .build();
        }
    }

    public ImageInfo getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(ImageInfo fileInfo) {
        this.fileInfo = fileInfo;
    }
}
