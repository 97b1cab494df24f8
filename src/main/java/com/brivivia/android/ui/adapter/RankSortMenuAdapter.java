/*
 * Drop-down list of sort options for the invite ranking. Each row shows one option's text, colours
 * the selected index differently from the others, and hides the divider under the last row. Row
 * views are recycled through a holder kept in the view's tag.
 */
package com.brivivia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivivia.android.R;

import java.util.List;

/**
 * 邀友排行的排序菜单Adapter
 */
public class RankSortMenuAdapter extends ArrayAdapter {
    private Context mContext;
    private List<String> mItems;
    /**
     * Starts at 0, so the first item shows as selected until setSelectedIndex is called. Setting
     * it does not redraw the list.
     */
    private int mSelectedIndex;

    public RankSortMenuAdapter(Context context, List<String> items) {
        super(context, 0, items);
        mItems = items;
        mContext = context;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public String getItemText(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        if (convertView == null) {
            holder = new MenuViewHolder();
            // Inflated without a parent, so layout params on the row's root are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.app_item_invite_ranking_sort_menu, null);
            holder.mTextView = (TextView) convertView.findViewById(R.id.tv_menu);
            holder.mDivider = convertView.findViewById(R.id.view_divider);
            // Keeping the holder in the tag lets a recycled row skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        holder.mTextView.setTextColor(mContext.getResources().getColor(mSelectedIndex == position ? R.color.common_w4 : R.color.common_w1));
        holder.mTextView.setText("" + getItemText(position));
        // With 3 items, only row 2 hides its divider.
        holder.mDivider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    public class MenuViewHolder {
        TextView mTextView;
        View mDivider;
    }
}
