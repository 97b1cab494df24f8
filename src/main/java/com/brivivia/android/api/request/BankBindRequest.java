/*
 * Sends a bank-card binding request, command 10612, with a bank name, holder name, ID card number,
 * province, account number and SMS code. It defines no handleSuccess, so replies are handled by
 * the inherited ErrorHandler code.
 */
package com.brivivia.android.api.request;

import java.util.ArrayList;
import java.util.Hashtable;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

/**
 * 接口10612   绑定银行卡
 */

public class BankBindRequest  extends ErrorHandler {

    public BankBindRequest() {
    }

    public BankBindRequest requestBankBind(String bankname, String name, String idcard, String province, String accountnumber, String smscode) {

        ArrayList<Hashtable<String, Object>> mRequestDataList = new ArrayList<>();
        Hashtable<String, Object> ht;
        ht = new Hashtable<String, Object>();
        // Each argument is put into a Hashtable, which throws NullPointerException for a null
        // value, so all six arguments must be non-null.
        ht.put("cmd", 10612);

        ht.put("bankname",bankname);
        ht.put("name",name);
        ht.put("idcard",idcard);
        ht.put("province",province);
        ht.put("accountnumber",accountnumber);
        ht.put("smscode",smscode);
        mRequestDataList.add(ht);
        sendRequest(new ApiTask(), mRequestDataList);
        return this;
    }

    class ApiTask extends CommonParams {
        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
