/*
 * Uploads the installed-app list as JSON and reads back the list returned for command 10107.
 * uploadAppList stores the serialized list as the "applist" parameter and then starts a list
 * request. sendRequest reroutes every send through FormTask, which posts the parameters as a form
 * body to the base URL. handleSuccess wraps the returned apps in a single page.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.PageResult;

/**
 * 已安装应用（全量）上传
 */

public class AppListUploadRequest extends ListRequest<AppInfo>
{
    public AppListUploadRequest()
    {
    }

    public AppListUploadRequest uploadAppList(List<AppInfo> list, int cmd, String oper, int count)
    {
        // Stored before requestList is called, as one JSON string built by toAppListJson.
        putParam("applist", toAppListJson(list));
        requestList(10107, cmd, oper, count, AppInfo.class);
        return this;
    }

    /**
     * Each AppInfo becomes an object with packagename, versioncode and versionname, so two apps
     * give a two-element array and an empty list gives "[]". The list itself must be non-null. A
     * JSONException on one item is printed, and the possibly incomplete object is still appended.
     */
    static String toAppListJson(List<AppInfo> list)
    {
        JSONArray jsonArray = new JSONArray();
        for (AppInfo item : list)
        {
            JSONObject obj = new JSONObject();
            try
            {
                obj.put("packagename", item.getPackageName());
                obj.put("versioncode", item.getVersionCode());
                obj.put("versionname", item.getVersionName());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            jsonArray.put(obj);
        }
        return jsonArray.toString();
    }

    @Override
    protected void sendRequest(CommonParams task, ArrayList<Hashtable<String, Object>> mRequestDataList)
    {
        // The task argument is ignored: whatever task a caller passes, a new FormTask is used.
        super.sendRequest(new FormTask(), mRequestDataList);
    }

    @Override
    protected boolean handleSuccess(int cmd, String result, String msg)
    {
        if (cmd == 10107 && !TextUtils.isEmpty(result))
        {
            PageResult<AppInfo> pageResult = new PageResult<AppInfo>();
            pageResult.setList(AppInfo.listFromJson(result));
            // The whole returned list becomes one page, with hasNext set to 0.
            pageResult.setHasNext(0);
            setResult(pageResult);
            setSuccess(true);
        }
        else
        {
            onDataParsed(cmd, result, msg);
        }
        // Returns true on both paths; other commands and empty results are passed to onDataParsed.
        return true;
    }

    class FormTask extends CommonParams
    {
        MediaType mediaType = MediaType
                .parse("application/x-www-form-urlencoded");

        @Override
        public String getBaseUrl()
        {
            return ApiConfig.getBaseUrl();
        }

        @Override
        public int getMethod()
        {
            // Uses method code 2. getUrl below returns the bare base URL, so parameters travel
            // only in the body.
            return 2;
        }

        @Override
        public RequestBody getBody()
        {
            // Sends the built query string without its first character as a form-encoded body;
            // substring(1) needs a non-empty string.
            return RequestBody.create(mediaType, buildRequestQuery().substring(1));
        }

        @Override
        public String getUrl()
        {
            return getBaseUrl();
        }
    }
}
