/*
 * Shows a paged list of comment messages, opens the jump target of a tapped message, and tracks
 * the id of the newest message. The first page of results, and any failed result's list, record
 * the id of their top entry in latestMessageId. When the tab later becomes visible, that id is
 * written to the account preferences and then cleared, so each recorded id is saved once.
 */
package com.brivivia.android.ui.fragment;

import com.brivivia.android.common.model.CommentMessage;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.presenter.SingleCommentPresenter;
import com.brivivia.android.ui.adapter.CommentMsgListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.util.AccountStore;

import java.util.List;

public class CommentMsgFragment extends BaseListFragment<BasePresenter, CommentMessage> implements SingleCommentPresenter.SingleCommentView {
    /**
     * Id of the top message that has not been saved yet; null when nothing is pending.
     */
    private String latestMessageId;

    public static CommentMsgFragment newInstance() {
        return new CommentMsgFragment();
    }

    // Remembers the id of the newest message so it can be stored once the tab is shown.
    private void rememberLatestMessage(List<CommentMessage> list) {
        // A null or empty list leaves any earlier pending id untouched.
        if (list == null || list.size() <= 0) {
            return;
        }
        this.latestMessageId = list.get(0).getMessageId();
    }

    public void onCommentClick(int i, CommentMessage commentMessage) {
        if (commentMessage != null) {
            ActivityNavigator.handleAppJump(commentMessage.getActObj());
        }
    }

    @Override
    public void onItemClick(int i, CommentMessage obj) {
        onCommentClick(i, (CommentMessage) obj);
    }

    @Override
    public void onDataLoaded(PageResult pageResult, boolean z) {
        super.onDataLoaded(pageResult, z);
        // Only page 1 carries the newest message; later pages hold older entries and must not
        // replace it.
        if (listHelper.getCurrentPage() == 1) {
            rememberLatestMessage(pageResult.getList());
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new CommentMsgListAdapter();
    }

    public SingleCommentPresenter newPresenter() {
        return new SingleCommentPresenter(this);
    }

    @Override
    public void onDataFailed(PageResult pageResult, boolean z) {
        super.onDataFailed(pageResult, z);
        rememberLatestMessage(pageResult.getList());
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            EventReporter.reportPageEvent("OPEN_MSG_COMMENT_COMMUNION");
        }
        // Cleared after saving so that showing the tab again does not write the same id twice; the
        // page event above is still reported on every show.
        if (z && this.latestMessageId != null) {
            AccountStore.getPrefs().setCommentMsgLastId(this.latestMessageId);
            this.latestMessageId = null;
        }
    }
}
