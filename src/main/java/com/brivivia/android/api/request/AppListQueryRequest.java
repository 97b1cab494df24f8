/*
 * Fetches the app list with command 10501 and keeps the parsed result for the caller.
 * requestAppList builds a one-entry request batch and sends it through the inner ApiTask. The
 * reply comes back through handleSuccess, which fills appList and marks success, and getAppList
 * then returns the list.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

public class AppListQueryRequest extends ErrorHandler
{
    /**
     * Null until a 10501 reply with a non-empty result has been parsed.
     */
    private List<AppInfo> appList;

    public AppListQueryRequest()
    {
    }

    public AppListQueryRequest requestAppList()
    {
        // The batch holds exactly one command table, and its "cmd" key selects the server command.
        ArrayList<Hashtable<String, Object>> mRequestDataList =
                new ArrayList<>();
        Hashtable<String, Object> ht;
        ht = new Hashtable<String, Object>();
        ht.put("cmd", 10501);
        mRequestDataList.add(ht);
        // Returns this so a caller can chain calls on the same instance.
        sendRequest(new ApiTask(), mRequestDataList);
        return this;
    }

    public void setAppList(List<AppInfo> list)
    {
        this.appList = list;
    }

    @Override
    protected boolean handleSuccess(int cmd, String result, String msg)
    {
        boolean isHandled = false;
        switch (cmd)
        {
            case 10501:
                if (!TextUtils.isEmpty(result))
                {
                    isHandled = true;
                    setAppList(AppInfo.listFromJson(result));
                    setSuccess(true);
                }
                break;
        }
        // False when the 10501 result was parsed here; true for any other command or an empty
        // result.
        return !isHandled;
    }

    /**
     * Supplies only the base URL from ApiConfig; every other request setting comes from
     * CommonParams.
     */
    class ApiTask extends CommonParams
    {
        @Override
        public String getBaseUrl()
        {
            return ApiConfig.getBaseUrl();
        }
    }

    public List<AppInfo> getAppList()
    {
        return appList;
    }
}
