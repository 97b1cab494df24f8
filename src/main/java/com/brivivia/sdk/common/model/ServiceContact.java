/*
 * Read-only holder for customer-service contact details, which AppUtils.applyServerConfig decodes
 * with Gson from the service section of the server config. Each field takes the JSON key in its
 * annotation. An absent key leaves null, or 0 for qqGroupCount.
 */
package com.brivivia.sdk.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 客服信息 (cmd 802). getUserId/getServerId are the QQ pair the host app's welfare tip opens.
 */
public class ServiceContact {

    /**
     * Phone and QQ numbers are held as strings, so leading zeros and long digit runs pass through
     * unchanged.
     */
    @SerializedName("qq")
    private String qq;

    @SerializedName("qqkey")
    private String qqKey;

    @SerializedName("qqlabel")
    private String qqLabel;

    /**
     * phone and mobile are separate keys, and only phone has its own label field. Nothing here
     * picks between them.
     */
    @SerializedName("phone")
    private String phone;

    @SerializedName("phonelabel")
    private String phoneLabel;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("wechat")
    private String wechat;

    @SerializedName("emaillabel")
    private String emailLabel;

    @SerializedName("worktime")
    private String workTime;

    @SerializedName("groupnumber")
    private String groupNumber;

    @SerializedName("qqgroupkey")
    private String qqGroupKey;

    /**
     * The only numeric field; it stays 0 when the key is missing.
     */
    @SerializedName("qqgroupcount")
    private int qqGroupCount;

    @SerializedName("serviceaccount")
    private String serviceAccount;

    @SerializedName("servicekey")
    private String serviceKey;

    @SerializedName("userid")
    private String userId;

    @SerializedName("serverid")
    private String serverId;

    public String getQq() {
        return qq;
    }

    public String getQqKey() {
        return qqKey;
    }

    public String getQqLabel() {
        return qqLabel;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneLabel() {
        return phoneLabel;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public String getEmailLabel() {
        return emailLabel;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public int getQqGroupCount() {
        return qqGroupCount;
    }

    public String getServiceAccount() {
        return serviceAccount;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getServerId() {
        return serverId;
    }
}
