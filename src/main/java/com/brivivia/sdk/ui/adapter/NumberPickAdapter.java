/*
 * Lists saved UserInfo accounts, showing either the phone number or the username according to a
 * mode fixed at construction. Each row's icon carries the row position as a tag. Clicking the icon
 * looks up the item at that position and passes both to the OnItemClickListener set through
 * setOnItemClickListener. The last row hides its divider.
 */
package com.brivivia.sdk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 账号列表
 */
public class NumberPickAdapter extends BaseAdapter {

    /**
     * Read on every bind: 1 selects the phone number, any other value the username.
     */
    private int mode;

    /**
     * Stays null until setOnItemClickListener is called; icon clicks are ignored until then.
     */
    private OnItemClickListener listener;

    public NumberPickAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNumberViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNumberViewHolder((NumberViewHolder) holder, position);
    }

    public void bindNumberViewHolder(NumberViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Only the last position hides its divider: with 3 items, position 2 hides it and
        // positions 0 and 1 show it. It is set on every bind because holders move between
        // positions.
        holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        UserInfo info = (UserInfo) getItem(position);
        // For a null item the text, tag and click listener are not touched, so the holder keeps
        // what it last showed.
        if (info != null) {
            // mode 为 1 时显示手机号，否则显示用户名
            holder.numberText.setText(""+(mode==1?info.getPhone():info.getUserName()));
            // The position is boxed into an Integer tag and unboxed by the cast in onClick.
            holder.iconView.setTag(position);
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up again at click time, so the listener gets whatever
                    // item is at that position when the user clicks.
                    int position= (int) v.getTag();
                    if (listener != null) {
                        listener.onItemClick(position, (UserInfo) getItem(position));
                    }
                    }
            });
        }
    }

    public NumberViewHolder createNumberViewHolder(ViewGroup parent, int viewType) {
        return new NumberViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.ppx_item_pop_login_accounts, parent, false));
    }

    public class NumberViewHolder extends RecyclerView.ViewHolder {

        TextView numberText;
        ImageView iconView;
        View divider;

        NumberViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(ResourceIds.IdIds.ppx_tv_account);
            iconView = (ImageView) itemView.findViewById(ResourceIds.IdIds.ppx_iv_delete);
            divider = itemView.findViewById(ResourceIds.IdIds.ppx_view_line);
        }
    }

    /**
     * The click handler reads this field only at click time, so setting it after rows are bound
     * still takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, UserInfo info);
    }
}
