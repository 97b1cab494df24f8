/*
 * Loads pages of HomeItemInfo through RankRequest. On the first page it attaches the lists from
 * getDownRankList and getPayRankList to the first item of type 2, as a HomeBlockInfo section.
 * Otherwise the page is returned as received, and null is returned when the request fails. Login
 * and logout broadcasts make the loader reload from the start.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.api.request.RankRequest;
import com.brivivia.android.common.model.HomeBlockInfo;
import com.brivivia.android.common.model.HomeItemInfo;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据加载，第一页附带排行榜区块
 */
public class MessageListLoader extends RequestLoader<MessageListLoader.MessageListCallback, HomeItemInfo> {

    public MessageListLoader(MessageListCallback view) {
        super(view);
    }

    @Override
    protected PageResult<HomeItemInfo> fetchData(int loadPageNum, String tag) {
        RankRequest request = new RankRequest().loadPage(loadPageNum, tag, getPageSize());
        PageResult<HomeItemInfo> page = null;
        // Only a successful request produces a page; in every other case page stays null.
        if (request != null && request.isSuccess()) {
            // The rank block is attached only on page 1, so later pages are returned exactly as
            // the request produced them.
            if (loadPageNum == 1) {
                if (request.getResult() != null) {
                    List<HomeItemInfo> list = request.getResult().getList();
                    if (list != null && list.size() > 0) {
                        // 给第一个类型为2的条目填充排行榜数据
                        for (HomeItemInfo item : list) {
                            if (item.getItemType() == 2) {
                                HomeBlockInfo blockInfo = new HomeBlockInfo();
                                // The block is attached before its lists are set; since it is the
                                // same object, the item ends up holding both lists.
                                item.setSection(blockInfo);
                                blockInfo.setPrimaryList(request.getDownRankList());
                                blockInfo.setSecondaryList(request.getPayRankList());
                                // break limits the block to the first type-2 item; for item types
                                // 1, 2, 2, only the second entry receives it.
                                break;
                            }
                        }
                    }
                }
            }
            page = request.getResult();
        }
        return page;
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Login and logout both reload the same way, after the base class has handled the
        // broadcast.
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", intent.getAction())) {
            refresh();
        } else if (TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", intent.getAction())) {
            refresh();
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
    }

    public interface MessageListCallback extends ListCallback.DataListener<HomeItemInfo> {

    }
}
