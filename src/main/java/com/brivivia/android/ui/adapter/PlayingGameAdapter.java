/*
 * Fills a RecyclerView of installed apps from AppInfo items held by BaseAdapter.
 * onCreateViewHolder inflates one row layout, and ButterKnife binds its views into an
 * AppViewHolder. onBindViewHolder casts each holder back to AppViewHolder, and bindItem writes the
 * icon, names, size and button state into it. Items come from getItem, so the list contents are
 * kept by the base class.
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
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.base.BaseAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PlayingGameAdapter extends BaseAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AppViewHolder) holder, position);
    }

    public void bindItem(AppViewHolder holder, int position) {
        // The base class binds first, before this row's own fields are written.
        super.onBindViewHolder(holder, position);

        AppInfo data = (AppInfo) getItem(position);
        // A null item leaves the holder showing whatever it was last bound to, because nothing is
        // reset in that case.
        if (data != null) {
            // Uses the application context rather than the view's, keeps the fetched source data
            // in the disk cache, and shows the default icon while loading.
            ImageLoader.with(ThisApplication.getAppContext())
                    .load(data.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.app_img_default_icon)
                    .into(holder.mIvAppIcon);

            // The row view carries the item's uuid as its tag, so code that holds only the view
            // can tell which app it shows.
            holder.itemView.setTag(data.getUuid());

            holder.mTvAppName.setText(data.getAppName());
            holder.mTvClassName.setText(data.getClassName());

            holder.mTvFileSize.setText(AppUtils.formatFileSize(data.getPackageBytes()));

            // The tag is set before refreshState, so anything refreshState reads from it already
            // refers to this row and not to the item the recycled holder showed before.
            holder.mBtnMagic.setTag(data);
            holder.mBtnMagic.refreshState();
        }
    }

    public AppViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; viewType
        // is ignored, so every row uses the same layout.
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_playing_game, parent, false));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_app_icon)
        ImageView mIvAppIcon;

        @BindView(R.id.btn_magic)
        MagicButton mBtnMagic;

        @BindView(R.id.tv_app_name)
        TextView mTvAppName;

        @BindView(R.id.tv_class_name)
        TextView mTvClassName;

        @BindView(R.id.tv_file_size)
        TextView mTvFileSize;

        @BindView(R.id.view_divider)
        View mViewDivider;

        AppViewHolder(View view) {
            super(view);
            // The annotated fields above stay null until this bind runs.
            ButterKnife.bind(this, view);
        }
    }
}
