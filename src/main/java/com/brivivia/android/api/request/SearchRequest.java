package com.brivivia.android.api.request;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.sdk.common.model.PageResult;

/**
 * Runs a keyword search, command 10105, and splits the reply into two lists. One is the page
 * parsed by PageResult; the other is read from the "list2" field into resultList.
 */
public class SearchRequest extends ListRequest<AppInfo>
{
    private List<AppInfo> resultList;

    public SearchRequest()
    {
    }

    public SearchRequest requestSearch(int page, String oper, int count, String str)
    {
        // A null keyword is sent as an empty string.
        putParam("keyword", str == null ? "" : str);

        requestList(10105, page, oper, count, AppInfo.class);
        return this;
    }

    public List<AppInfo> getResultList()
    {
        return resultList;
    }

    public void setResultList(List<AppInfo> resultList)
    {
        this.resultList = resultList;
    }

    @Override
    protected boolean handleSuccess(int cmd, String result, String msg)
    {
        if (cmd == 10105 && !TextUtils.isEmpty(result))
        {
            setResult(PageResult.fromJson(result, AppInfo.class));
            JSONObject jsonObject;
            try
            {
                jsonObject = new JSONObject(result);
                // getString throws when "list2" is missing, leaving resultList unchanged. Success
                // is still set afterwards because the catch only prints.
                setResultList(AppInfo
                        .listFromJson(jsonObject.getString("list2")));

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            setSuccess(true);
        }
        else
        {
            // Other commands and empty results go to onDataParsed; the method returns true on both
            // paths.
            onDataParsed(cmd, result, msg);
        }
        return true;
    }

}
