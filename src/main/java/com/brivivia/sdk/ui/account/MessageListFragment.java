/*
 * Lists paged notices under a header that shows the latest service message, which a
 * UserDataPresenter delivers through onDataLoaded(MessageItem). List pages arrive through
 * onDataLoaded and onDataFailed from the base list fragment, and the first item's id is stored as
 * the personal-message last time in AccountStore prefs. Tapping the header hides the red dot,
 * stores the shown message's time as the system-message last time and opens the service message
 * page. Tapping a list row passes the ActionObject kept in that row's tag to Navigator.
 */
package com.brivivia.sdk.ui.account;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.account.UserDataPresenter;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.common.model.MessageItem;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.model.ResponseData;
import com.brivivia.sdk.common.util.AccountStore;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.sdk.common.util.ResourceIds.LayoutIds;
import com.brivivia.sdk.ui.adapter.NoticeListAdapter;

import java.util.List;

public class MessageListFragment extends BaseListFragment<BasePresenter, ResponseData> implements UserDataPresenter.UserDataView {
    private ImageView adView;

    private TextView titleView;
    private TextView contentView;

    private MessageItem currentAd;

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    @Override
    public void onDataLoaded(MessageItem data) {
        this.currentAd = data;
        if (this.currentAd != null) {
            // contentView gets the title and titleView gets the time string.
            this.contentView.setText(data.getTitle());
            this.titleView.setText(data.getTimeString());
            // State 1 shows the red dot (VISIBLE is 0); any other state hides it (GONE is 8).
            this.adView.setVisibility(data.getState() == 1 ? 0 : 8);
        } else {
            this.contentView.setText("暂无收到服务消息");
            this.titleView.setText("");
        }

    }

    @Override
    public void onDataLoaded(PageResult result, boolean isRefreshing) {
        super.onDataLoaded(result, isRefreshing);
        // Only the first page holds the newest notice
        if (this.listHelper.getCurrentPage() == 1) {
            this.showAd(result.getList());
        }

    }

    protected void openNotice(ActionObject data) {
        Navigator.handleJump(data);
    }

    /**
     * Null or empty lists store nothing; otherwise only the first item's id is written.
     */
    protected void showAd(List<ResponseData> datas) {
        if (datas != null && datas.size() > 0) {
            ResponseData data = datas.get(0);
            AccountStore.getPrefs().setPersonalMsgLastTime(data.getId());
        }

    }

    @Override
    protected BaseAdapter createAdapter() {
        return new NoticeListAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs NoticeListAdapter to put an ActionObject in each clicked view's
                // tag.
                ActionObject actionObject = (ActionObject) v.getTag();
                MessageListFragment.this.openNotice(actionObject);
            }
        });
    }

    @Override
    public void onDataFailed(PageResult result, boolean isRefreshing) {
        super.onDataFailed(result, isRefreshing);
        // Unlike onDataLoaded, this does not check the page number, so any list in a failed result
        // is still recorded.
        this.showAd(result.getList());
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns a UserDataPresenter with this fragment as its view.
        return this.newPresenter();
    }

    @Override
    public String getEmptyText() {
        return "暂无消息";
    }

    @Override
    public View createView() {
        // Inflated with a null parent, so the header root's layout attributes from XML are not
        // applied.
        View view = LayoutInflater.from(this.getActivity()).inflate(LayoutIds.ppx_view_header_message, null);
        this.adView = (ImageView) view.findViewById(IdIds.ppx_iv_red_dot);
        this.titleView = (TextView) view.findViewById(IdIds.ppx_tv_time);
        this.contentView = (TextView) view.findViewById(IdIds.ppx_tv_msg);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageListFragment.this.adView.setVisibility(View.GONE);
                if (MessageListFragment.this.currentAd != null) {
                    // currentAd stays null until the presenter delivers a message, so an early tap
                    // opens the page without storing a time.
                    AccountStore.getPrefs().setSystemMsgLastTime(MessageListFragment.this.currentAd.getTime());
                }

                MessageListFragment.this.onRetry();
            }
        });
        return view;
    }

    protected void onRetry() {
        Navigator.openServiceMsg();
    }

    public UserDataPresenter newPresenter() {
        return new UserDataPresenter(this);
    }
}
