/*
 * Lists promotional activities, one ActivityInfo per row, each with a banner image and either a
 * title or a date. bindItem hides the line above the first row, loads the banner and stores the
 * item's ActionObject on the banner view. One shared click listener reads that object back and
 * hands it to ActivityNavigator.handleAppJump. Rows come from BaseAdapter's items through getItem.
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
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.ActivityInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.model.ActionObject;

import java.text.SimpleDateFormat;

public class PreferentialActivitiesListAdapter extends BaseAdapter {
    /**
     * Formats in the device's default locale and time zone, and one instance serves every row.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ChildViewHolder) holder, position);
    }

    public void bindItem(ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // INVISIBLE rather than GONE keeps the line's space on the first row, so its layout
        // spacing matches the other rows.
        holder.mViewTopLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        ActivityInfo data = (ActivityInfo) getItem(position);
        if (data != null) {
            // Loads a bitmap using the banner's own context. The error drawable appears only when
            // loading fails; no placeholder is shown while it loads.
            ImageLoader.with(holder.mIvBanner.getContext())
                    .asBitmap()
                    .load(data.getImageUrl())
                    .error(R.drawable.app_img_preferential_activity_default_image)
                    .into(holder.mIvBanner);
            // Type 1 shows the title, and every other type shows the date instead.
            if (1 == data.getType()) {
                holder.mTvTitle.setText(data.getTitle() + "");
            } else {
                // getTime is read as seconds and multiplied into milliseconds, e.g. 60 becomes
                // 60000; the long literal makes the product a long, so large values don't overflow
                // int.
                holder.mTvTitle.setText(dateFormat.format(data.getTime() * 1000L));
            }
            ActionObject actionObject = data.getActObj();
            // The tag is keyed by the banner's own id, so the listener reads it with v.getId(). A
            // null ActionObject is stored as well, and the listener then ignores the click.
            holder.mIvBanner.setTag(holder.mIvBanner.getId(), actionObject);
            // A single listener instance serves every row; which action runs depends only on the
            // tag set just above.
            holder.mIvBanner.setOnClickListener(bannerClickListener);
        }
    }

    private View.OnClickListener bannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActionObject actionObject = (ActionObject) v.getTag(v.getId());
            if (actionObject != null) {
                ActivityNavigator.handleAppJump(actionObject);
            }
        }
    };

    public ChildViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_preferential_activity, parent, false));
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_top_line)
        View mViewTopLine;

        @BindView(R.id.iv_decorate)
        ImageView mIvDecorate;

        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.iv_banner)
        ImageView mIvBanner;

        ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
