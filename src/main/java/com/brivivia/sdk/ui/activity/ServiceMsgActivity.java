/*
 * Lists service messages as ResponseData items through BaseListActivity with a ServerListLoader.
 * Each clickable item view carries an ActionObject as its tag. The adapter's listener reads that
 * tag and hands it to handleJump, which delegates to Navigator's shared jump handling.
 */
package com.brivivia.sdk.ui.activity;

import android.view.View;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.account.ServerListLoader;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.common.model.ResponseData;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.adapter.LinkListAdapter;

/**
 * 服务消息列表
 */
public class ServiceMsgActivity extends BaseListActivity<ServerListLoader, ResponseData> implements ServerListLoader.ServerListView {
    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("服务消息");
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_server_msg_list;
    }

    @Override
    protected BaseAdapter createPageHelper() {
        return new LinkListAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must set each clickable view's tag to an ActionObject, or this cast
                // fails.
                ActionObject actionObject = (ActionObject) v.getTag();
                handleJump(actionObject);
            }
        });
    }

    @Override
    public ServerListLoader createPresenter() {
        return createServerListLoader();
    }

    public ServerListLoader createServerListLoader() {
        return new ServerListLoader(this);
    }

    @Override
    public String getHintText() {
        return "暂无消息";
    }

    /**
     * Protected, so a subclass can override it to change where an action leads.
     */
    protected void handleJump(ActionObject actionObject) {
        Navigator.handleJump(actionObject);
    }
}
