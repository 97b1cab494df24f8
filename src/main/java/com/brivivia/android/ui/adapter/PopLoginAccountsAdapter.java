/*
 * Shows remembered login accounts in a popup list, one UserInfo per row, each with a delete icon.
 * The loginType given to the constructor chooses which account field is shown. A listener set
 * through setDeleteListener receives delete clicks with the row position and item. Rows are
 * inflated in newViewHolder and filled in bindItem, and the items themselves live in BaseAdapter.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.account.UserInfo;

public class PopLoginAccountsAdapter extends BaseAdapter {

    /**
     * 1 makes rows show the phone number; any other value shows the user name.
     */
    private int loginType;
    private OnDeleteListener deleteListener;

    public PopLoginAccountsAdapter(int loginType) {
        this.loginType = loginType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Hides the divider under the last row only: with 3 items, positions 0 and 1 show it and
        // position 2 does not.
        holder.mViewDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        UserInfo data = (UserInfo) getItem(position);
        if (data != null) {
            holder.mTv.setText(loginType == 1 ? "" + data.getPhone() : "" + data.getUserName());

            // The click handler reads the position back from this tag. Each bind rewrites it, so a
            // recycled icon reports its current row.
            holder.mIvDelete.setTag(position);
            holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // With no listener set, the click does nothing. The item is fetched again at
                    // click time, so it is whatever getItem returns for that position at that
                    // moment.
                    if (deleteListener != null) {
                        deleteListener.onDeleteAccount(position, (UserInfo) getItem(position));
                    }
                }
            });
        }
    }

    /**
     * Can be called before or after rows are bound, because the click handler reads the field only
     * when a click happens.
     */
    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_pop_login_accounts, parent, false));
    }

    public interface OnDeleteListener {
        void onDeleteAccount(int position, UserInfo data);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv)
        TextView mTv;

        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        @BindView(R.id.ppx_view_divider)
        View mViewDivider;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
