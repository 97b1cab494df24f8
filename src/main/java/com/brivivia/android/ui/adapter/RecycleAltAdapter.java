/*
 * Lists apps with their recyclable alt accounts; each row holds an app header and a nested
 * RecyclerView of accounts. bindItem fills the header from the AppInfo in AccountBindInfo. It
 * gives the nested list a RecycleAltChildAdapter built with childType, this row's position and
 * childClickListener. Clicks inside the nested list reach childClickListener, which reads a parent
 * position and a type from the clicked view's tags. It forwards both to the OnItemClickListener
 * given to the constructor.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.AccountBindInfo;
import com.brivivia.android.common.model.RecyclableAltAccount;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.framework.base.BaseAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class RecycleAltAdapter extends BaseAdapter {

    /**
     * Passed unchanged to every child adapter this class creates.
     */
    private int childType;
    /**
     * Must be non-null, because childClickListener calls it without a check.
     */
    private OnItemClickListener listener;

    public RecycleAltAdapter(int childType, OnItemClickListener listener) {
        this.childType = childType;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ChildViewHolder) holder, position);
    }

    public void bindItem(ChildViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final AccountBindInfo data = (AccountBindInfo) getItem(position);
        if (data != null) {
            AppInfo appInfo = data.getAppInfo();
            List<RecyclableAltAccount> altAccountList = data.getAltAccountList();
            // A null AppInfo leaves the recycled header as it was, while the nested list below is
            // still refreshed.
            if (appInfo != null) {
                ImageLoader
                        .with(ThisApplication.getAppContext())
                        .load(appInfo.getIcon())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_default_icon)
                        .into(holder.mIvAppIcon);

                holder.mTvAppName.setText("" + appInfo.getAppName());
            }

            if (altAccountList != null) {
                // A recycled holder already owns a child adapter, which is swapped for one that
                // carries this row's position.
                if (holder.mRecyclerView.getAdapter() != null) {
                    RecycleAltChildAdapter adapter = new RecycleAltChildAdapter(childType, position, childClickListener);
                    // Passing false lets the child views already on screen be reused by the new
                    // adapter instead of being removed and recycled first.
                    holder.mRecyclerView.swapAdapter(adapter, false);
                    adapter.clear();
                    // The new adapter is filled after it is attached, so notifyDataSetChanged is
                    // needed to draw this row's accounts.
                    adapter.addAllItems(altAccountList);
                    adapter.notifyDataSetChanged();
                } else {
                    // The layout manager and flags are set here on the first bind only. Turning
                    // off nested scrolling leaves scrolling to the outer list, since the child
                    // list does not scroll on its own.
                    holder.mRecyclerView.setHasFixedSize(false);
                    holder.mRecyclerView.setNestedScrollingEnabled(false);
                    holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(holder.mRecyclerView.getContext()));
                    // Set up only once per holder; later binds of the same holder take the branch
                    // above.
                    RecycleAltChildAdapter adapter = new RecycleAltChildAdapter(childType, position, childClickListener);
                    // Here the items go in before setAdapter, and the notify that follows redraws
                    // them.
                    adapter.addAllItems(altAccountList);
                    holder.mRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private View.OnClickListener childClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view must carry an Integer under its own id as the parent position and
            // an Integer as its plain tag; a missing tag makes the int cast throw.
            int parentPosition = (int) v.getTag(v.getId());
            int type = (int) v.getTag();
            listener.onItemClick(parentPosition, type);
        }
    };

    /**
     * viewType is ignored, so every row inflates the same layout, attached later by RecyclerView.
     */
    public ChildViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_recycle_alt, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int type);
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_app_icon)
        ImageView mIvAppIcon;

        @BindView(R.id.tv_app_name)
        TextView mTvAppName;

        @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;

        ChildViewHolder(View view) {
            super(view);
            // Fills the three annotated fields above; until this runs they are null.
            ButterKnife.bind(this, view);
        }
    }
}
