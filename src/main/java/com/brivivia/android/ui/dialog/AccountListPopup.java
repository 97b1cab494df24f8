/*
 * Drop-down of previously used login accounts, shown as a PopupWindow over a RecyclerView. The
 * constructor builds that list with a PopLoginAccountsAdapter, which receives loginType to choose
 * what each row shows. The popup registers itself as the adapter's click and delete listener and
 * forwards both to one AccountSelectListener: a row tap asks the owner to fill that account in,
 * and a delete asks it to remove the account. setAccounts replaces the rows and resizes the
 * window. Events that arrive before a listener is set are dropped.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivivia.android.R;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.ui.adapter.PopLoginAccountsAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.account.UserInfo;

import java.util.List;

/**
 * 登录页的历史账号下拉列表；loginType 1 显示手机号，其他显示用户名
 */
public class AccountListPopup extends PopupWindow implements BaseAdapter.OnItemClickListener<UserInfo>, PopLoginAccountsAdapter.OnDeleteListener {

    private PopLoginAccountsAdapter adapter;
    private AccountSelectListener listener;

    public AccountListPopup(Activity activity, int loginType) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ppx_pop_login_accounts, null, false);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PopLoginAccountsAdapter(loginType);
        adapter.setOnItemClickListener(this);
        adapter.setDeleteListener(this);
        recyclerView.setAdapter(adapter);
        setContentView(contentView);
        // Being focusable makes the popup take input while it is open, so key presses go to it
        // rather than to the window below.
        setFocusable(true);
        // A background is needed for an outside touch to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setAccountSelectListener(AccountSelectListener listener) {
        this.listener = listener;
    }

    /**
     * More than five accounts cap the height at 170dp so the list scrolls.
     */
    public void setAccounts(List<UserInfo> accounts) {
        adapter.refresh(accounts);
        // The height is recomputed on every call, so going from six accounts down to three returns
        // the popup to wrap content.
        setHeight(accounts.size() > 5 ? AppUtils.dipToPx(170f) : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onItemClick(int position, UserInfo userInfo) {
        if (listener != null) {
            listener.fillAccount(position, userInfo);
        }
    }

    @Override
    public void onDeleteAccount(int position, UserInfo userInfo) {
        if (listener != null) {
            listener.removeAccount(position, userInfo);
        }
    }

    public interface AccountSelectListener {
        void fillAccount(int position, UserInfo userInfo);

        void removeAccount(int position, UserInfo userInfo);
    }
}
