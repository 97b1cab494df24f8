/*
 * Shows a user ranking list with a header featuring the top-ranked user and a bottom bar with the
 * viewer's own rank or another user's rank. The arguments set in newInstance supply the rank type
 * and an optional user id. buildPresenter copies them into fields and creates the presenter, whose
 * showRecommend callback fills the header and bottom bar from the top user and a JSON string. Taps
 * on the header, list rows and the rank text open a personal center or the login screen. Becoming
 * visible reports a page event for the rank type.
 */
package com.brivivia.android.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.UserInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.RecommendPresenter;
import com.brivivia.android.ui.adapter.UserRankingListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BitmapUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行榜
 */

public class UserRankingListFragment extends
        BaseListFragment<BasePresenter, UserInfo> implements View.OnClickListener,
        RecommendPresenter.RecommendView {
    @BindView(R.id.layout_bottom)
    View mLayoutBottom;
    @BindView(R.id.iv_my_icon)
    ImageView mIvMyIcon;
    @BindView(R.id.tv_my_sort)
    TextView mTvMySort;
    @BindView(R.id.tv_total)
    TextView mTvTotal;

    /**
     * These header views are looked up by hand in createView because the header is inflated on its
     * own, apart from the fragment layout that supplies the bound fields above.
     */
    private View layoutHeader;
    private ImageView ivBg;
    private RoundedImageView ivHeadIcon;
    private TextView tvTitle;
    private TextView tvTip;
    private TextView tvHeaderTotal;
    private View layoutHeaderExt;
    /**
     * Null or empty means the ranking is the viewer's own; otherwise it names the user whose rank
     * the bottom bar shows.
     */
    private String userId;

    /**
     * True when a logged-in viewer is looking at their own rank; it picks 我 or TA for the bottom
     * label.
     */
    private boolean isMine;

    /**
     * Rank type 3 shows total points and 4 shows sign-in days; other values show neither. Types 1
     * to 4 also select the page event.
     */
    private int rankType;


    /**
     * Fragments should be created here, because buildPresenter and setUserVisibleHint read
     * KEY_TYPE and KEY_USER_ID from getArguments() with no null check.
     */
    public static UserRankingListFragment newInstance(int type, String userId) {
        UserRankingListFragment fragment = new UserRankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", type);
        bundle.putString("KEY_USER_ID", userId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected BaseAdapter createAdapter() {
        // rankType is assigned only in buildPresenter, so if this runs before that, the adapter
        // gets the default 0.
        return new UserRankingListAdapter(rankType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_user_ranking_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public RecommendPresenter buildPresenter() {
        rankType = getArguments().getInt("KEY_TYPE");
        userId = getArguments().getString("KEY_USER_ID");
        return new RecommendPresenter(this, rankType, userId);
    }

    @Override
    public View createView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.app_view_header_user_ranking, null);

        layoutHeader = headerView.findViewById(R.id.layout_header);
        layoutHeader.setOnClickListener(this);
        ivBg = (ImageView) headerView.findViewById(R.id.iv_bg);
        ivHeadIcon = (RoundedImageView) headerView.findViewById(R.id.iv_icon);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvTip = (TextView) headerView.findViewById(R.id.tv_headerview_tip);
        tvHeaderTotal = (TextView) headerView.findViewById(R.id.tv_headerview_total);
        layoutHeaderExt = headerView.findViewById(R.id.layout_headerview_ext);

        // 背景图为正方形，按屏幕宽度放大后上下居中裁切到头部高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
        // Each margin is minus half of the excess over the 175dp header height, rounded toward
        // zero: a 1080 px screen with 175dp = 525 px gives -(1080-525)/2 = -277 px at the top and
        // bottom.
        layoutParams.width = layoutParams.height = AppUtils.getScreenSize()[0];
        layoutParams.topMargin = -(layoutParams.height - AppUtils.dipToPx(175.0F)) / 2;
        layoutParams.bottomMargin = -(layoutParams.height - AppUtils.dipToPx(175.0F)) / 2;

        return headerView;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // The whole ranking comes in one load, so loading more pages is turned off.
        return false;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTvMySort.setOnClickListener(this);


        // Tapping a row opens the personal center of that row's user.
        pageHelper.setOnItemClickListener(new BaseAdapter.OnItemClickListener<UserInfo>() {
            @Override
            public void onItemClick(int position, UserInfo itemData) {
                ActivityNavigator.openPersonalCenter(itemData.getUserId());
            }
        });

        mLayoutBottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_header:
                // showRecommend stores the tag under the view's own id; before that callback the
                // tag is null and the tap does nothing.
                UserInfo userInfo = (UserInfo) view.getTag(view.getId());
                if (userInfo != null) {
                    ActivityNavigator.openPersonalCenter(userInfo.getUserId());
                }
                break;
            case R.id.tv_my_sort:
                // Only a logged-out viewer looking at their own ranking (no user id) is sent to
                // login; every other tap on the rank text is ignored.
                if (!TextUtils.isEmpty(userId) || UserManager.isLoggedIn()) {
                    return;
                }
                ActivityNavigator.openLoginDefault();
                break;
            default:
                break;
        }
    }

    @Override
    public void showRecommend(UserInfo userInfo, String rankTitle) {
        // Presenter results can arrive after the fragment is gone, so views are touched only while
        // it is alive.
        if (!AppUtils.isFragmentAlive(this)) {
            return;
        }
        // An empty userId means the viewer's own ranking; a given id counts as the viewer's own
        // only if it equals the logged-in id.
        isMine = UserManager.isLoggedIn() && (TextUtils.isEmpty(userId) ||
                TextUtils.equals(UserManager.getUserId(), userId));

        layoutHeader.setTag(layoutHeader.getId(), userInfo);
        // The same head URL is loaded twice: once into the round avatar with a default fallback,
        // and once as a bitmap that is blurred into the header background.
        ImageLoader.with(getActivity()).asBitmap().load(userInfo.getHeadUrl()).placeholder(R.drawable.app_ic_head_default).error(R.drawable.app_ic_head_default).dontAnimate().into(ivHeadIcon);

        ImageLoader.with(getActivity()).asBitmap().load(userInfo.getHeadUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (bitmap != null) {
                    Bitmap newBitmap = BitmapUtils.blur(bitmap, 2, false);
                    // The blurred bitmap arrives asynchronously, so the fragment is checked again
                    // before the bitmap is set.
                    if (newBitmap != null && AppUtils.isFragmentAlive(UserRankingListFragment.this)) {
                        ivBg.setImageBitmap(newBitmap);
                    }
                }
            }
        });

        // The name is HTML-escaped before it goes into the markup, so a character like < in a user
        // name shows as text; String.valueOf turns a null name into the text null.
        tvTitle.setText(Html.fromHtml("恭喜 <font color='#cd0e0e'>" + TextUtils.htmlEncode(String.valueOf(userInfo.getUserName())) + "</font> 雄踞封面"));

        // Both extras start hidden and only rank types 3 and 4 show them, so an empty or
        // unparsable rankTitle leaves them hidden.
        layoutHeaderExt.setVisibility(View.GONE);
        mTvTotal.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(rankTitle)) {
            try {
                // rankTitle is a JSON object with the bottom bar's data: headurl, notitle (the
                // rank text), and score or signintotal. Each is read with optString, so a missing
                // key gives a default instead of an exception.
                JSONObject jsObj = new JSONObject(rankTitle);
                ImageLoader.with(mIvMyIcon.getContext()).asBitmap().load(jsObj.optString("headurl", "")).placeholder(R.drawable.app_ic_head_default).error(R.drawable.app_ic_head_default).dontAnimate().into(mIvMyIcon);
                mTvMySort.setText((isMine ? "我" : "TA") + "的排名：" + jsObj.optString("notitle"));
                if (rankType == 3) {
                    mTvTotal.setVisibility(View.VISIBLE);
                    layoutHeaderExt.setVisibility(View.VISIBLE);
                    mTvTotal.setText("总积分：" + jsObj.optString("score", "0"));
                    // The header shows the top user's value, while the bottom bar shows the value
                    // taken from the JSON.
                    tvHeaderTotal.setText(userInfo.getScore() + "");
                    tvTip.setText("总积分");
                } else if (rankType == 4) {
                    mTvTotal.setVisibility(View.VISIBLE);
                    layoutHeaderExt.setVisibility(View.VISIBLE);
                    mTvTotal.setText("累计签到：" + jsObj.optString("signintotal", "0"));
                    tvHeaderTotal.setText(userInfo.getSignInTotal() + "天");
                    tvTip.setText("累计签到");
                } else {
                    layoutHeaderExt.setVisibility(View.GONE);
                    mTvTotal.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This runs after the JSON block, so for a logged-out viewer of their own ranking the
        // default icon and login prompt replace whatever the JSON set.
        if (TextUtils.isEmpty(userId) && !UserManager.isLoggedIn()) {
            mIvMyIcon.setImageResource(R.drawable.app_ic_head_default);
            mTvTotal.setVisibility(View.GONE);
            int colro = getResources().getColor(R.color.common_w4);
            mTvMySort.setText(Html.fromHtml("我的排名：<font color='" + colro + "'>登录后查看</font>"));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This reads the argument directly rather than rankType, which is set only once the
            // presenter is built; types outside 1 to 4 report nothing.
            switch (getArguments().getInt("KEY_TYPE")) {
                case 1:
                    EventReporter.reportPageEvent("OPEN_USER_RANKING_MONEY_WEEK");
                    break;
                case 2:
                    EventReporter.reportPageEvent("OPEN_USER_RANKING_MONEY");
                    break;
                case 3:
                    EventReporter.reportPageEvent("OPEN_USER_RANKING_INTEGRAL");
                    break;
                case 4:
                    EventReporter.reportPageEvent("OPEN_USER_RANKING_SIGN");
                    break;
            }
        }
    }
}
