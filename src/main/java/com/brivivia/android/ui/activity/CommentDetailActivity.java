/*
 * Shows one comment, picked by an id from the launching intent, at the top of a list of its
 * replies, and lets a logged-in user reply to it or praise it. The id has to be in commentId
 * before the presenter and page adapter factories run, since both receive it. The presenter
 * reports back through showComment, onSendSuccess, removeComment and the refresh and load-more
 * hooks. showComment stores the comment with its app info and author, and the click handler and
 * praise view read those fields. A successful praise updates the stored copy and sends it out in a
 * local broadcast.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.api.request.CommentSubmitRequest;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.CommentInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.CommentListPresenter;
import com.brivivia.android.ui.adapter.CommentListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.helper.RecyclerPresenter;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.PageResult;

/**
 * 评论详情
 */
public class CommentDetailActivity extends BaseListActivity<BasePresenter, CommentInfo> implements CommentListPresenter.CommentListView, View.OnClickListener {

    /**
     * Intent extra key under which callers pass the comment id; initBeforePresenter reads it.
     */
    public static String commentIdKey = "KEY_COMMENT_ID";
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.btn_praise)
    Button mBtnPraise;
    @BindView(R.id.tv_praise_num)
    TextView mTvPraiseNum;

    /**
     * Header list from the layout inflated in getFooterView; showComment gives it an adapter
     * holding only the top comment.
     */
    RecyclerView headerRecyclerView;

    /**
     * Reply total label from the same inflated layout; showCommentCount writes it.
     */
    TextView commentCountView;

    /**
     * Adapter for the header list only, built anew on each showComment call; the reply list uses
     * the one from createPageHelper.
     */
    private CommentListAdapter adapter;
    private String commentId;

    /**
     * Comment last delivered to showComment, null until then; updatePraiseView reads it without a
     * check, so it must only run once this is set.
     */
    private CommentInfo comment;
    /**
     * App info of the shown comment; its app id feeds the reply screen and the header adapter, and
     * a null here blocks both.
     */
    private AppInfo commentList;
    /**
     * Author of the shown comment; only checked for null before the reply screen opens.
     */
    private UserInfo author;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_comment_detail;
    }

    /**
     * The presenter and page adapter factories read commentId, so it must be set here first; with
     * no intent it stays null.
     */
    @Override
    protected void initBeforePresenter() {
        Intent i = getIntent();
        if (i != null) {
            commentId = i.getStringExtra(commentIdKey);
        }
    }

    @Override
    protected BaseAdapter createPageHelper() {
        // Reply list adapter, keyed by the comment id, while the header adapter is keyed by the
        // app id.
        return new CommentListAdapter(CommentListAdapter.TYPE_NEWS, commentId);
    }

    @Override
    public View getFooterView() {
        // Both cached views stay null until this inflation runs, and showComment and
        // showCommentCount write into them.
        View headerView = View.inflate(this, R.layout.app_view_header_comment_detail, null);
        headerRecyclerView = headerView.findViewById(R.id.recycler_view);
        commentCountView = headerView.findViewById(R.id.tv_comment_num);
        return headerView;
    }

    @Override
    public BasePresenter createPresenter() {
        return createCommentPresenter();
    }

    /**
     * createPresenter returns this type, which the cast in onClick relies on.
     */
    public CommentListPresenter createCommentPresenter() {
        return new CommentListPresenter(this, commentId);
    }

    @Override
    public View getErrorView() {
        // Empty state placed in the main list, 400 dp converted to pixels, showing the hint text.
        return StatusView.StatusViewBuilder.create(1)
                .setParent(recyclerView)
                .setHeight(AppUtils.dipToPx(400.0F))
                .setText(getHintText())
                .build();
    }

    @Override
    public String getHintText() {
        return "有问题快来请教楼主~";
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // The reply list is not paged; only refresh results fill it.
        return false;
    }

    @OnClick({R.id.tv_comment, R.id.btn_praise})
    @Override
    public void onClick(View v) {
        // Both buttons require a login first and send a logged-out user to the login screen.
        switch (v.getId()) {
            case R.id.tv_comment:
                if (!UserManager.isLoggedIn()) {
                    ActivityNavigator.openLoginDefault();
                    return;
                }
                // Until showComment has delivered a comment with both app info and author, a tap
                // on the reply field does nothing.
                if (commentList != null && author != null) {
                    ActivityNavigator.openSendComment(CommentSubmitRequest.TYPE_FIRST,
                            commentList.getAppId(), commentId, "");
                }
                break;
            case R.id.btn_praise:
                if (!UserManager.isLoggedIn()) {
                    ActivityNavigator.openLoginDefault();
                    return;
                }
                ((CommentListPresenter) presenter).submitReport(commentId);
                break;
        }
    }

    /**
     * A null result leaves the label as it was; a total of 12 shows as "12".
     */
    private void showCommentCount(PageResult<CommentInfo> result) {
        if (result != null) {
            commentCountView.setText(result.getTotal() + "");
        }
    }

    /**
     * getIsPraise() == 1 means already praised: pressed drawable, button disabled and count in
     * common_w4. Any other value keeps the selector drawable, the button enabled and the count in
     * common_w3.
     */
    private void updatePraiseView() {
        mBtnPraise.setBackgroundResource(
                comment.getIsPraise() == 1
                        ? R.drawable.app_ic_praise_pressed
                        : R.drawable.app_selector_praise);
        mBtnPraise.setEnabled(comment.getIsPraise() != 1);
        //赞评论数
        mTvPraiseNum.setText(String.valueOf(comment.getPraiseNum()));
        mTvPraiseNum.setTextColor(getResources().getColor(
                comment.getIsPraise() == 1
                        ? R.color.common_w4
                        : R.color.common_w3));
    }

    @Override
    public void onSendSuccess() {
        // A praise result that arrives before showComment has stored a comment is ignored.
        if (comment != null) {
            comment.setIsPraise(1);
            // Updates the local copy directly, so a count of 5 becomes 6 with isPraise set to 1.
            comment.setPraiseNum(comment.getPraiseNum() + 1);
            //发送本地广播
            Intent intent = new Intent("com.brivivia.android.PRAISE_COMMENT_SUCCESS");
            intent.putExtra("commentInfo", comment);
            BroadcastUtils.sendLocalBroadcast(intent);
            // The redraw disables the button, so this screen cannot send a second praise for the
            // comment.
            updatePraiseView();
        }
    }

    @Override
    public void showComment(CommentInfo content) {
        // Null content is ignored and the previous state is kept.
        if (content != null) {
            comment = content;
            commentList = comment.getAppInfo();
            author = comment.getUserInfo();
            // Without app info the comment and author are still stored, but the title, header and
            // praise view are left as they were.
            if (commentList != null) {
                setTitleText(commentList.getAppName());

                headerRecyclerView.setLayoutManager(RecyclerPresenter.createLinearLayoutManager(true));
                adapter = new CommentListAdapter(CommentListAdapter.TYPE_MINE, commentList.getAppId());
                adapter.add(comment);
                headerRecyclerView.setAdapter(adapter);
                // comment is set at this point, which updatePraiseView needs.
                updatePraiseView();
            }
        }
    }

    @Override
    public void onLoadMoreData(PageResult result, boolean isSuccess) {
        // The base class handles the page first, then the reply total is updated from the same
        // result.
        super.onLoadMoreData(result, isSuccess);
        showCommentCount(result);
    }

    @Override
    public void removeComment(CommentInfo comment) {
        // The screen closes only when the removed comment is the one shown; a comment with no id,
        // or any other id, leaves it open.
        if (comment != null
                && !TextUtils.isEmpty(comment.getCommentId())) {
            if (TextUtils.equals(comment.getCommentId(), commentId)) {
                finish();
            }
        }
    }

    @Override
    public void onRefreshData(PageResult result, boolean isSuccess) {
        super.onRefreshData(result, isSuccess);
        showCommentCount(result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title starts empty; showComment later sets it to the app name.
        setTitleText("");
    }
}
