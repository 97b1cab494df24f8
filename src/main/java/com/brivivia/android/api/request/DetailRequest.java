/*
 * Fetches one item's details with command 10701 and keeps the parsed AppInfo. requestDetail sends
 * a one-command batch. handleSuccess fills detail from a non-empty result, and getDetail reads it
 * afterwards.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

public class DetailRequest extends ErrorHandler
{
    /**
     * Null until a 10701 reply with a non-empty result arrives.
     */
    private AppInfo detail;

    public DetailRequest()
    {
    }

    public DetailRequest requestDetail(String id)
    {
        ArrayList<Hashtable<String, Object>> mRequestDataList = new ArrayList<>();
        Hashtable<String, Object> ht;
        ht = new Hashtable<String, Object>();
        ht.put("cmd", 10701);
        // String concatenation turns a null id into the text "null" instead of failing on the
        // Hashtable.
        ht.put("id", "" + id);
        mRequestDataList.add(ht);
        sendRequest(new ApiTask(), mRequestDataList);
        return this;
    }

    public AppInfo getDetail()
    {
        return detail;
    }

    public void setDetail(AppInfo detail)
    {
        this.detail = detail;
    }

    @Override
    protected boolean handleSuccess(int cmd, String result, String msg)
    {
        switch (cmd)
        {
            case 10701:
                if (!TextUtils.isEmpty(result))
                {
                    setDetail(AppInfo.fromJson(result));
                    setSuccess(true);
                    // False after the detail is stored; an empty result or any other command
                    // returns true.
                    return false;
                }
                break;
        }
        return true;
    }

    class ApiTask extends CommonParams
    {
        @Override
        public String getBaseUrl()
        {
            return ApiConfig.getBaseUrl();
        }
    }
}
