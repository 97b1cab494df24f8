/*
 * Lists apps with their gifts through BaseListActivity, loaded by TopListPresenter, and handles
 * the result of claiming a gift. In showResults, the returned GameTagInfo replaces the entry with
 * the same id in that app's gift list, and the adapter gets the updated list. The code is then
 * shown in a copy dialog, and a local GET_MINE_INFO broadcast is sent so the mine screen
 * refreshes.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.presenter.TopListPresenter;
import com.brivivia.android.ui.adapter.AppGiftListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.model.GameTagInfo;
import com.brivivia.sdk.ui.dialog.CopyDialog;

import java.util.List;

/*
    功    能： 礼包列表
 */
public class AppAllGiftListActivity extends BaseListActivity<TopListPresenter, AppInfo> implements TopListPresenter.ListView {

    @Override
    protected BaseAdapter createPageHelper() {
        // The adapter gets the same TopListPresenter type that createPresenter builds.
        return new AppGiftListAdapter((TopListPresenter) presenter);
    }

    public TopListPresenter createPresenter() {
        return new TopListPresenter(this);
    }

    /**
     * Delegates so both entry points return a new TopListPresenter bound to this view.
     */
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("礼包");
    }

    /**
     * 领取礼包返回
     */
    @Override
    public void showResults(GameTagInfo result) {
        if (result != null) {
            // The row is found by the result's app id; the AppInfo at that position is the one
            // whose gift list is updated.
            int position = pageHelper.indexOfKey(result.getAppId());

            // 从列表中更新礼包信息
            AppInfo appInfo = (AppInfo) pageHelper.getItem(position);
            replaceGiftInList(appInfo, result);

            // 复制对话框
            CopyDialog copyDialog = new CopyDialog(this, result.getCode(), result.getDesc());
            copyDialog.show();

            // 刷新我的页面信息
            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.GET_MINE_INFO"));
        }
    }

    /**
     * 从列表中更新礼包信息
     */
    private void replaceGiftInList(AppInfo appInfo, GameTagInfo gift) {
        if (appInfo != null && gift != null) {
            List<GameTagInfo> list = appInfo.getGiftList();
            if (list != null) {
                // Every entry with a matching id is replaced, not only the first; TextUtils.equals
                // also treats two null ids as equal.
                for (int i = 0; i < list.size(); i++) {
                    GameTagInfo item = list.get(i);
                    if (TextUtils.equals(gift.getId(), item.getId())) {
                        list.set(i, gift);
                    }
                }
            }
            ((AppGiftListAdapter) pageHelper).setGiftList(list);
        }
    }
}
