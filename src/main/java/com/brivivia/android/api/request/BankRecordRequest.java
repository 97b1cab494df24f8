/*
 * Fetches the bound bank-card list with command 10611. requestRecords sends a single-command
 * batch. handleSuccess parses the reply into records, which getRecords then returns.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.model.BankInfo;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

/**
 * 绑定银行卡列表
 */

public class BankRecordRequest extends ErrorHandler {


    /**
     * Null until a 10611 reply parses; it keeps its previous value if parsing throws.
     */
    private List<BankInfo> records;

    public BankRecordRequest() {
    }

    public BankRecordRequest requestRecords() {

        ArrayList<Hashtable<String, Object>> mRequestDataList = new ArrayList<>();
        Hashtable<String, Object> ht;

        ht = new Hashtable<String, Object>();
        ht.put("cmd", 10611);
        mRequestDataList.add(ht);

        sendRequest(new ApiTask(), mRequestDataList);
        return this;
    }

    public void setRecords(List<BankInfo> records) {
        this.records = records;
    }

    @Override
    protected boolean handleSuccess(int cmd, String result, String msg) {
        switch (cmd) {
            case 10611:
                if (!TextUtils.isEmpty(result)) {
                    // Any exception from parsing is printed and swallowed, so success is set only
                    // when the list was built.
                    try {
                        List<BankInfo> list = BankInfo.listFromJson(result);
                        setRecords(list);
                        setSuccess(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached whether or not parsing succeeded, so a non-empty 10611 result always
                    // yields false. An empty result or another command falls through to true.
                    return false;
                }
                break;
        }
        return true;
    }

    public List<BankInfo> getRecords() {
        return this.records;
    }


    class ApiTask extends CommonParams {
        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
