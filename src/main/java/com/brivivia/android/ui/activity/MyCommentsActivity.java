/*
 * Lists comments for one user, taken from the launching intent, with a simple text header filled
 * from each loaded page's ext field. The screen counts as the viewer's own when they are logged in
 * and the intent carries either no user id or their own id. That choice sets the title and the
 * empty-list hint. Clicking a comment follows its jump action when it has one.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.model.CommentInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.SearchAppPresenter;
import com.brivivia.android.ui.adapter.CommentListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.model.PageResult;

/**
 * 我的攻略或者点评
 */
public class MyCommentsActivity extends BaseListActivity<BasePresenter, CommentInfo> implements SearchAppPresenter.SearchAppView {

  private String userId;
  private TextView headerTextView;

  @Override
  public String getHintText() {
    // Example: logged in as 42 with extra 42, or with no extra, gives the own-comments hint; extra
    // 7, or no login at all, gives the other-user text.
    boolean isMyComments = UserManager.isLoggedIn() && (TextUtils.isEmpty(userId) || TextUtils.equals(UserManager.getUserId(), userId));
    return isMyComments ? "你还没有评价过游戏或评论过攻略哦" : "TA没有点评过游戏哦";
  }

  @Override
  public BasePresenter createPresenter() {
    return createCommentPresenter();
  }

  public SearchAppPresenter createCommentPresenter() {
    return new SearchAppPresenter(this, userId);
  }

  @Override
  protected BaseAdapter createPageHelper() {
    return new CommentListAdapter(CommentListAdapter.TYPE_STRATEGY, null);
  }

  @Override
  public View getFooterView() {
    View view = View.inflate(this, R.layout.app_view_header_simple_text, null);
    headerTextView = (TextView) view.findViewById(R.id.tv_content);
    return view;
  }

  /**
   * Non-empty ext is rendered as HTML, while a null page or an empty ext hides the header. The
   * refresh and load-more callbacks both call this, so the header follows the latest page.
   */
  private void showHeaderText(PageResult<CommentInfo> data) {
    if (data != null && !TextUtils.isEmpty(data.getExt())) {
      headerTextView.setVisibility(View.VISIBLE);
      headerTextView.setText(Html.fromHtml(data.getExt()));
    } else {
      headerTextView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // userId is read before super.onCreate, so it is already set if the base class builds the
    // presenter there.
    userId = getIntent().getStringExtra("INTENT_KEY_USER_ID");
    boolean isMyComments = UserManager.isLoggedIn() && (TextUtils.isEmpty(userId) || TextUtils.equals(UserManager.getUserId(), userId));
    super.onCreate(savedInstanceState);
    setTitleText(isMyComments ? "我的点评" : "TA的点评");
  }

  @Override
  public void onRefreshData(PageResult<CommentInfo> data, boolean isEmpty) {
    super.onRefreshData(data, isEmpty);
    showHeaderText(data);
  }

  public void onCommentItemClick(int position, CommentInfo commentInfo) {
    if (commentInfo != null && commentInfo.getActObj() != null) {
      ActivityNavigator.handleAppJump(commentInfo.getActObj());
    }
  }

  @Override
  public void onLoadMoreData(PageResult<CommentInfo> data, boolean isEmpty) {
    super.onLoadMoreData(data, isEmpty);
    showHeaderText(data);
  }

  @Override
  public void onItemClick(int position, CommentInfo commentInfo) {
    onCommentItemClick(position, (CommentInfo) commentInfo);
  }

}
