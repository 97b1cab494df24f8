/*
 * An invitation ranking list where the user can also switch whether their name is shown and
 * re-sort the rows. RankListPresenter replies through onSuccess, onFailure and onReset. onSuccess
 * stores the returned mode, which sets the show/hide button label. The sort menu is a
 * ListPopupWindow built once and reused. Picking an entry sets the presenter's sort mode, sorts
 * the adapter's current items in place and redraws. The view fields come from the binding class,
 * which also sends taps on the button and the title icon to onClick.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.model.UserCoinInfo;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.RankListPresenter;
import com.brivivia.android.ui.adapter.InviteRankingsListAdapter;
import com.brivivia.android.ui.adapter.RankSortMenuAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteRankingsActivity extends BaseListActivity<BasePresenter, UserCoinInfo> implements View.OnClickListener,
        RankListPresenter.RankListView {

    /**
     * Kept so the sort menu works on the same items the list displays.
     */
    private InviteRankingsListAdapter listAdapter;

    /**
     * The name-visibility mode reported by the server. 1 labels the button to hide the name; any
     * other value labels it to show the name.
     */
    private int rankMode = 0;

    @BindView(R.id.btn_show_name)
    Button mBtnShowName;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.tv_get_go_coin)
    TextView mTvGetGoCoin;

    /**
     * Creates the adapter and keeps a reference to it; createPageHelper returns this instance.
     */
    protected InviteRankingsListAdapter createAdapter() {
        listAdapter = new InviteRankingsListAdapter();
        return listAdapter;
    }

    /**
     * Both are created on the first showPopup call and reused afterwards; menuAdapter stays null
     * until then.
     */
    RankSortMenuAdapter menuAdapter;
    ListPopupWindow popupWindow;

    private void showSortMenu() {
        List<String> menuList = new ArrayList<>();
        // Two entries, by coins and by number of people, at indexes 0 and 1, matching the choice
        // in the click handler below.
        menuList.add("按" + DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)) + "从大到小排序");
        menuList.add("按人数从大到小排序");
        showPopup(menuList, mIvTitleRight, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Highlights the chosen entry. Only the items the adapter holds right now are
                // reordered.
                menuAdapter.setSelectedIndex(position);
                menuAdapter.notifyDataSetChanged();
                ((RankListPresenter) presenter).setSortMode(position == 0 ? 0 : 1);
                // Position 0 sorts by score and any other position by count, the same split as the
                // mode just given to the presenter.
                if (position == 0) {
                    ((RankListPresenter) presenter).sortByScore(listAdapter.getItems());
                    listAdapter.notifyDataSetChanged();
                } else {
                    ((RankListPresenter) presenter).sortByCount(listAdapter.getItems());
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showPopup(List<String> list, View anchor, AdapterView.OnItemClickListener listener) {
        // Built only once; later calls ignore their list, anchor and listener and reuse the first
        // ones.
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow(this);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_bg_popup_menu));
            popupWindow.setWidth(AppUtils.dipToPx(157.0F));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            menuAdapter = new RankSortMenuAdapter(this, list);
            popupWindow.setAdapter(menuAdapter);
            popupWindow.setOnItemClickListener(listener);
            popupWindow.setModal(true);
            popupWindow.setAnchorView(anchor);
            popupWindow.setVerticalOffset(AppUtils.dipToPx(3.0F));
            popupWindow.setHorizontalOffset(AppUtils.dipToPx(10.0F));
        }
        // Skipped while the popup is already visible, so repeated icon taps do not show it again.
        if (!popupWindow.isShowing()) {
            popupWindow.show();
        }
    }

    private void updateShowNameButton() {
        if (rankMode == 1) {
            mBtnShowName.setText("低调隐藏名字");
        } else {
            mBtnShowName.setText("高调展示名字");
        }
    }

    @Override
    public void onFailure() {
        // Ignored once the activity is finishing; otherwise restores the label that onClick
        // replaced with the waiting text.
        if (isFinishing()) {
            return;
        }
        updateShowNameButton();
    }

    @Override
    public void onSuccess(int rankMode) {
        if (isFinishing()) {
            return;
        }
        // Stores the mode, makes the button visible and then relabels it.
        this.rankMode = rankMode;
        mBtnShowName.setVisibility(View.VISIBLE);
        updateShowNameButton();
    }

    @Override
    public void onReset() {
        // A reset reply closes the screen.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_invite_rankings;
    }

    @Override
    protected BaseAdapter createPageHelper() {
        return createAdapter();
    }

    @Override
    public BasePresenter createPresenter() {
        return createRankListPresenter();
    }

    public RankListPresenter createRankListPresenter() {
        return new RankListPresenter(this);
    }

    @Override
    @OnClick({R.id.btn_show_name, R.id.iv_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_show_name:
                ((RankListPresenter) presenter).requestUpdate(rankMode == 1 ? 2 : 1);
                // Requests the opposite mode (1 becomes 2, any other value becomes 1) and shows a
                // waiting label until onSuccess or onFailure relabels the button.
                mBtnShowName.setText("正在请求服务器...");
                break;
            case R.id.iv_title_right:
                showSortMenu();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setBackgroundResource(R.color.common_white);
        setTitleText("邀请排行榜");
        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setImageResource(R.drawable.app_ic_invite_rank);
        // The brand name in the coin string is substituted by DeviceUtils before it is displayed.
        mTvGetGoCoin.setText("获得" + DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)));
    }
}
