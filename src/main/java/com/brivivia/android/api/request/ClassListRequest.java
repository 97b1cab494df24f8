/*
 * Chooses the list command for a category page from classType and leaves paging and parsing to
 * ListRequest.
 */
package com.brivivia.android.api.request;

import com.brivivia.android.common.model.AppInfo;

/**
 * 分类列表请求
 */
public class ClassListRequest extends ListRequest<AppInfo> {

    /**
     * sorttype is always set. -100 maps to 10116 and -101 to 10117, while -1 and -2 both use 10113
     * with classId under classid or trait_classid. Any other classType sends nothing and returns
     * this.
     */
    public ClassListRequest requestClassList(int page, String lastId, int pageSize, int classType, int classId, int sortType) {
        putParam("sorttype", sortType);
        if (classType == -100) {
            requestList(10116, page, lastId, pageSize, AppInfo.class);
        } else if (classType == -101) {
            requestList(10117, page, lastId, pageSize, AppInfo.class);
        } else if (classType == -1) {
            putParam("classid", classId);
            requestList(10113, page, lastId, pageSize, AppInfo.class);
        } else if (classType == -2) {
            putParam("trait_classid", classId);
            requestList(10113, page, lastId, pageSize, AppInfo.class);
        }
        return this;
    }
}
