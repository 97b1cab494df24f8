/*
 * Loads the category lists with command 10112, which takes no extra parameters. requestClasses
 * sends the request, with PathProvider supplying the base URL. handleSuccess reads the class and
 * trait_class arrays from the reply into two lists that the getters expose. Both lists stay null
 * until a 10112 reply parses.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.android.common.model.ClassifyInfo;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

/**
 * 分类列表请求
 */
public class ClassifyRequest extends ErrorHandler {

    private List<ClassifyInfo> classes;// 分类列表
    private List<ClassifyInfo> traitClasses;// 特色分类列表

    @Override
    protected boolean handleSuccess(int cmdId, String data, String msg) {
        if (cmdId == 10112 && !TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // optString returns an empty string for a missing key, so an absent array reaches
                // ClassifyInfo.listFromJson instead of throwing here.
                setClasses(ClassifyInfo.listFromJson(jsonObject.optString("class")));
                setTraitClasses(ClassifyInfo.listFromJson(jsonObject.optString("trait_class")));
                setSuccess(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    /**
     * 请求分类列表
     */
    public ClassifyRequest requestClasses() {
        ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10112);
        requests.add(params);
        sendRequest(new PathProvider(), requests);
        return this;
    }

    class PathProvider extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }

    public List<ClassifyInfo> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassifyInfo> classes) {
        this.classes = classes;
    }

    public List<ClassifyInfo> getTraitClasses() {
        return traitClasses;
    }

    public void setTraitClasses(List<ClassifyInfo> traitClasses) {
        this.traitClasses = traitClasses;
    }
}
