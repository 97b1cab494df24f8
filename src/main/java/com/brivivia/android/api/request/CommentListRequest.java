/*
 * Loads a list of comment entries, parsed as ModuleStatus, with command 10602. loadComments sends
 * the three time values and the last comment id in one parameter map. handleSuccess stores the
 * parsed list and marks success only when the reply carries data.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.android.common.model.ModuleStatus;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class CommentListRequest extends ErrorHandler {

    private List<ModuleStatus> commentList;

    public CommentListRequest loadComments(String stime, String ptime, String paytime,
                                           String commentLastId) {

        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10602);
        // All four values go into a Hashtable, which throws NullPointerException on a null value,
        // so callers must pass non-null strings.
        param.put("stime", stime);
        param.put("ptime", ptime);
        param.put("paytime", paytime);
        param.put("commentlastid", commentLastId);
        list.add(param);
        sendRequest(new UrlProvider(), list);

        return this;
    }

    public List<ModuleStatus> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ModuleStatus> commentList) {
        this.commentList = commentList;
    }

    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        if (cmd == 10602 && !TextUtils.isEmpty(data)) {
            setCommentList(ModuleStatus.parseList(data));
            setSuccess(true);
        }

        // true is returned for every reply, whether it was handled or not.
        return true;
    }

    class UrlProvider extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
