/*
 * Reports an item identified by a type and an id with command 10909. The reply is handled by the
 * inherited ErrorHandler code.
 */
package com.brivivia.android.api.request;

import java.util.ArrayList;
import java.util.Hashtable;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

public class ContentReportRequest extends ErrorHandler
{
	/**
	 * Type codes 1 and 2 for the type argument.
	 */
	public static int TYPE_FIRST = 1;
	public static int TYPE_SECOND = 2;
	
    public ContentReportRequest()
    {
    }

    public ContentReportRequest reportContent(int type, String id)
    {
    	ArrayList<Hashtable<String, Object>> mRequestDataList =
                new ArrayList<>();
        Hashtable<String, Object> ht;
        ht = new Hashtable<String, Object>();
        ht.put("cmd", 10909);
        ht.put("type", type);
        // A null id is sent as an empty string, since a Hashtable cannot hold null.
        ht.put("id", id == null ? "" : id);
        mRequestDataList.add(ht);
        sendRequest(new ApiTask(), mRequestDataList);
        return this;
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
