/*
 * Lists the games a user has reserved, with an optional HTML tip in a header, and lets the user
 * delete entries by long-press. The user id comes from the intent and is passed to DetailPresenter
 * and checked in getErrorView. A long-press on an item in state 1 asks for confirmation and then
 * calls the presenter's loadDetail with the app id. The presenter's callbacks act as that delete's
 * progress: onLoadStart shows a deleting dialog, onLoadFailed hides it, and onDetailLoaded hides
 * it and removes the matching item.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.navigation.LoadingDialogManager;
import com.brivivia.android.presenter.DetailPresenter;
import com.brivivia.android.ui.adapter.CommonAppDownloadAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.ui.dialog.MessageDialog;

public class SubscribeGamesActivity extends BaseListActivity<DetailPresenter, AppInfo> implements DetailPresenter.DetailCallback {
    /**
     * Lives in the header view and is assigned in getFooterView; updateTip uses it.
     */
    private TextView tipView;
    /**
     * Null or empty means the list being shown is the logged-in user's own.
     */
    private String userId;

    @Override
    public View getFooterView() {
        View headerView = View.inflate(this, R.layout.app_view_header_simple_text, null);
        tipView = (TextView) headerView.findViewById(R.id.tv_content);
        return headerView;
    }

    @Override
    public View getErrorView() {
        // The viewer counts as the owner only when logged in and the id is empty or matches their
        // own. A logged-out viewer gets the other-user text with no click action.
        boolean isSelf = (UserManager.isLoggedIn() && (TextUtils.isEmpty(userId) || TextUtils.equals(UserManager.getUserId(), userId)));
        return StatusView.StatusViewBuilder.create(1)
                .setParent(recyclerView)
                .setText(isSelf ? "没有预约的游戏，快去看看新游吧>>" : "TA没有预约过游戏哦")
                .setClickListener(isSelf ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openNewGameList();
                    }
                } : null)
                .build();
    }

    /**
     * The page's ext field is HTML. The tip is shown only when it is non-empty and is hidden for a
     * null page or an empty ext.
     */
    private void updateTip(PageResult<AppInfo> pageResult) {
        if (pageResult != null && !TextUtils.isEmpty(pageResult.getExt())) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(Html.fromHtml(pageResult.getExt()));
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshData(PageResult<AppInfo> pageResult, boolean success) {
        super.onRefreshData(pageResult, success);
        updateTip(pageResult);
    }

    @Override
    public void onLoadMoreData(PageResult<AppInfo> pageResult, boolean success) {
        super.onLoadMoreData(pageResult, success);
        updateTip(pageResult);
    }

    @Override
    public void onLoadStart() {
        LoadingDialogManager.getInstance().show("正在删除中...");
    }

    @Override
    public void onLoadFailed() {
        LoadingDialogManager.getInstance().dismiss();
    }

    /**
     * The presenter reports the package name, and the adapter removes the item whose key matches
     * it.
     */
    @Override
    public void onDetailLoaded(String packageName) {
        LoadingDialogManager.getInstance().dismiss();
        pageHelper.removeItemByKey(packageName);
        showToast("删除成功");
    }

    /**
     * Null items are ignored; otherwise the game detail opens by app id and name.
     */
    public void onAppItemClick(int position, AppInfo appInfo) {
        if (appInfo != null) {
            ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
        }
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        onAppItemClick(position, (AppInfo) item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so userId is already set for createPresenter and
        // getErrorView.
        userId = getIntent().getStringExtra("INTENT_KEY_USER_ID");
        super.onCreate(savedInstanceState);
        setTitleText("游戏预约");
        pageHelper.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener<AppInfo>() {
            @Override
            public boolean onItemLongClick(int position, final AppInfo appInfo) {
                // A null item does not consume the long-press.
                if (appInfo == null) return false;
                // Only items in state 1 can be deleted. Items in other states still consume the
                // long-press but show nothing.
                if (appInfo.getState() == 1) {
                    MessageDialog dialog = new MessageDialog(SubscribeGamesActivity.this, "确定从当前列表中删除该游戏？");
                    dialog.setLeftButtonText("取消");
                    dialog.setRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((DetailPresenter) SubscribeGamesActivity.this.presenter).loadDetail(appInfo.getAppId());
                        }
                    });
                    dialog.show();
                }
                return true;
            }
        });
    }

    @Override
    protected BaseAdapter createPageHelper() {
        return new CommonAppDownloadAdapter();
    }

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    public DetailPresenter createPresenter() {
        return new DetailPresenter(this, userId);
    }
}
