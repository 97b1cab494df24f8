/*
 * Searches goods through the paged list support of ListRequest, always with list command 12101.
 * search passes filter values through putParam and, on page 1 only, adds command 10112 so the
 * category list arrives with the first page. searchByAppId filters by id alone with state fixed at
 * 1 and never asks for categories. onDataParsed lets the base class handle each reply first, then
 * takes the categories from a 10112 reply.
 */
package com.brivivia.android.api.request;

import com.brivivia.android.common.model.ClassifyInfo;
import com.brivivia.android.common.model.GoodsInfo;

import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

public class GameSearchRequest extends ListRequest<GoodsInfo> {

    private List<ClassifyInfo> categories;

    public GameSearchRequest search(String searchStr, int gameType, int sortType, int state, int pageInex, String lastRecordID, int reqCount) {
        putParam("searchappid", searchStr);
        putParam("searchtype", gameType);
        putParam("sorttype", sortType);
        putParam("state", state);

        // For any page but 1 the 10112 command is not sent, so categories are not refreshed.
        if (pageInex == 1) {
            Hashtable<String, Object> param = new Hashtable<>();
            param.put("cmd", 10112);
            addRequest(param);
        }
        super.requestList(12101, pageInex, lastRecordID, reqCount, GoodsInfo.class);
        return this;
    }

    public GameSearchRequest searchByAppId(String searchStr, int pageInex, String lastRecordID, int reqCount) {
        putParam("searchappid", searchStr);
        putParam("state", 1);
        super.requestList(12101, pageInex, lastRecordID, reqCount, GoodsInfo.class);
        return this;
    }

    public List<ClassifyInfo> getCategories() {
        return categories;
    }

    public void setCategories(List<ClassifyInfo> categories) {
        this.categories = categories;
    }

    @Override
    protected void onDataParsed(int cmd, String data, String msg) {
        super.onDataParsed(cmd, data, msg);
        if (cmd == 10112) {
            try {
                JSONObject dataObj = new JSONObject(data);
                // optString gives an empty string when the reply has no class key. A JSON error is
                // printed and leaves categories unchanged and success unset.
                List<ClassifyInfo> categories = ClassifyInfo.listFromJson(dataObj.optString("class"));
                setCategories(categories);
                this.setSuccess(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
