/*
 * Lists the comments for one game, named by the appId argument, under a header that shows the
 * average score, a star bar and five per-star progress bars. bindRating stores the score and fills
 * the header only when its views exist. createView inflates the header and replays the stored
 * score, so the score can arrive before or after the header is built. Tapping a comment opens its
 * detail page. The empty-state view offers a refresh, and the error view offers writing a comment,
 * sending users who are not logged in to the login screen first.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.api.request.CommentSubmitRequest;
import com.brivivia.android.common.model.AppScore;
import com.brivivia.android.common.model.CommentInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.CommentReceiverPresenter;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.adapter.CommentListAdapter;
import com.brivivia.android.ui.widget.StarBar;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.brivivia.sdk.common.helper.StatusView.StatusViewBuilder;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;

import java.text.DecimalFormat;

public class GameCommentFragment extends BaseListFragment<BasePresenter, CommentInfo> implements CommentReceiverPresenter.CommentReceiverView {
    private String appId;
    /**
     * Last score passed to bindRating, kept so that createView can apply it to a header built
     * later.
     */
    private AppScore appScore;
    TextView scoreText;
    StarBar starBar;
    ProgressBar progressOne;
    ProgressBar progressTwo;
    ProgressBar progressThree;
    ProgressBar progressFour;
    ProgressBar progressFive;

    public static GameCommentFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("appId", str);
        GameCommentFragment fragment = new GameCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void preInit() {
        // createAdapter and newPresenter both pass appId on, so it must be read here before they
        // run.
        this.appId = getArguments().getString("appId");
    }

    @Override
    public void showTotal(int scrollY) {
        // The offset reaches the host's indicator at index 1 only when the host is
        // GameDetailActivity; any other host ignores it.
        if (getActivity() instanceof GameDetailActivity) {
            ((GameDetailActivity) getActivity()).setIndicatorScroll(1, scrollY);
        }
    }

    public void onCommentClick(int position, CommentInfo commentInfo) {
        if (commentInfo != null) {
            ActivityNavigator.openCommentDetail(commentInfo.getCommentId());
        }
    }

    @Override
    public void onItemClick(int i, CommentInfo obj) {
        onCommentClick(i, (CommentInfo) obj);
    }

    public void bindRating(AppScore appScore) {
        this.appScore = appScore;
        // A null starBar means createView has not run yet; the score is already stored above and
        // createView binds it later. Only starBar is checked because createView assigns all the
        // header views together.
        if (appScore == null || this.starBar == null) {
            return;
        }
        // The star bar gets half the rounded average: an average of 7.6 rounds to 8 and shows 4.0
        // stars.
        this.starBar.setStarMark(Math.round(appScore.getAvgScore()) / 2.0f);
        // A zero average counts as no rating, so a fixed text in a different size and color
        // replaces the number.
        if (appScore.getAvgScore() == 0.0f) {
            this.scoreText.setTextSize(21.0f);
            this.scoreText.setText("暂无评分");
            this.scoreText.setTextColor(getResources().getColor(R.color.common_w2));
        } else {
            // Always one decimal place and at least one integer digit: 7.56 shows as "7.6".
            this.scoreText.setText(new DecimalFormat("#0.0").format(appScore.getAvgScore()));
            this.scoreText.setTextColor(getResources().getColor(R.color.common_c1));
        }
        // Each share is scaled by 100 and truncated: 0.456 gives a progress of 45.
        this.progressFive.setProgress((int) (appScore.getFiveStar() * 100.0f));
        this.progressFour.setProgress((int) (appScore.getFourStar() * 100.0f));
        this.progressThree.setProgress((int) (appScore.getThreeStar() * 100.0f));
        this.progressTwo.setProgress((int) (appScore.getTwoStar() * 100.0f));
        this.progressOne.setProgress((int) (appScore.getOneStar() * 100.0f));
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new CommentListAdapter(CommentListAdapter.TYPE_DETAIL, this.appId);
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_fragment_common_list_no_refresh;
    }

    public CommentReceiverPresenter newPresenter() {
        return new CommentReceiverPresenter(this, this.appId);
    }

    @Override
    public View getHeaderView() {
        // The cast holds because createPresenter returns the CommentReceiverPresenter from
        // newPresenter; a tap reloads the list.
        return StatusViewBuilder.create(2).setParent(recyclerView).setTopOffset(AppUtils.dipToPx(30.0f)).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentReceiverPresenter) GameCommentFragment.this.presenter).refresh();
            }
        }).build();
    }

    @Override
    public View createView() {
        View inflate = View.inflate(getContext(), R.layout.app_view_comment_list_header, null);
        this.scoreText = (TextView) inflate.findViewById(R.id.tv_score);
        this.starBar = (StarBar) inflate.findViewById(R.id.starbar_average);
        this.progressFive = (ProgressBar) inflate.findViewById(R.id.progressbar_five);
        this.progressFour = (ProgressBar) inflate.findViewById(R.id.progressbar_four);
        this.progressThree = (ProgressBar) inflate.findViewById(R.id.progressbar_three);
        this.progressTwo = (ProgressBar) inflate.findViewById(R.id.progressbar_two);
        this.progressOne = (ProgressBar) inflate.findViewById(R.id.progressbar_one);
        bindRating(this.appScore);
        return inflate;
    }

    @Override
    public View getErrorView() {
        return StatusViewBuilder.create(1).setParent(recyclerView).setTopOffset(AppUtils.dipToPx(30.0f)).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, the login screen opens with a toast. When logged in, the
                // editor opens for a first comment on this game and the click is reported with
                // appId.
                if (!UserManager.isLoggedIn()) {
                    ActivityNavigator.openLoginDefault();
                    GameCommentFragment.this.showToast("请先登录");
                } else {
                    ActivityNavigator.openSendComment(CommentSubmitRequest.TYPE_FIRST, GameCommentFragment.this.appId, null, null);
                    EventReporter.reportDataEvent("ACTION_CLICK_GAME_DETAIL_PUBLISH_COMMENT", GameCommentFragment.this.appId);
                }
            }
        }).setText("写写你对游戏的评价").build();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            EventReporter.reportPageEvent("OPEN_GAME_DETAIL_COMMENT", this.appId);
        }
    }
}
