package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.ImageInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.base.BaseAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Lists recommended games, one row per AppInfo. Each row shows the icon, name, one category label,
 * a short intro, the package size, an action button and a horizontal screenshot strip.
 * bindViewHolder fills the row and reuses the strip's GameDetailShortcupListAdapter across binds,
 * swapping in the current app's screenshots each time. Tapping a screenshot opens a preview of
 * that app's screenshot list at the tapped index. Items are identified to the base adapter by app
 * id through getKey.
 */
public class HomeGameGoodListAdapter extends BaseAdapter {

    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_app_icon)
        ImageView mIvAppIcon;
        @BindView(R.id.btn_magic)
        MagicButton mBtnMagic;
        @BindView(R.id.tv_app_name)
        TextView mTvAppName;
        @BindView(R.id.tv_class1)
        TextView mTvClass1;
        @BindView(R.id.tv_class2)
        TextView mTvClass2;
        @BindView(R.id.layout_app_name)
        LinearLayout mLayoutAppName;
        @BindView(R.id.tv_file_size)
        TextView mTvFileSize;
        @BindView(R.id.tv_app_intro)
        TextView mTvAppIntro;
        @BindView(R.id.view_divider)
        View mViewDivider;
        @BindView(R.id.recycler_view_photo)
        AvoidVerticalScrollRecycleView mRecyclerViewPhoto;

        AppViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return newViewHolder(parent, viewType);
    }

    /**
     * Every item must be an AppInfo; the key is its app id.
     */
    @Override
    protected String getKey(Object item) {

        return ((AppInfo) item).getAppId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((AppViewHolder) holder, position);
    }

    public AppViewHolder newViewHolder(ViewGroup parent, int viewType) {

        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.app_item_home_game_good, parent, false));
    }

    public void bindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        AppInfo appInfo = (AppInfo) getItem(position);
        if (appInfo != null) {

            ImageLoader.with(holder.mIvAppIcon.getContext())
                    .load(appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.app_img_default_icon)
                    .into(holder.mIvAppIcon);


            // The row is tagged with the uuid, which is a different value from the app id returned
            // by getKey.
            holder.itemView.setTag(appInfo.getUuid());

            holder.mTvAppName.setText(appInfo.getAppName());

            holder.mTvClass1.setText(String.valueOf(appInfo.getMargeName()));

            // The second category label is always hidden, including on recycled rows.
            holder.mTvClass2.setVisibility(View.GONE);

            holder.mTvAppIntro.setVisibility(View.VISIBLE);

            holder.mTvAppIntro.setText(appInfo.getSimpleDesc() + "");

            // Type id 2 hides the size. The size text is still filled in below either way.
            holder.mTvFileSize.setVisibility(appInfo.getTypeId() == 2
                    ? View.GONE : View.VISIBLE);
            holder.mTvFileSize.setText(AppUtils.formatFileSize(appInfo.getPackageBytes()));

            // The button's tag is replaced with this row's app before refreshState is called on
            // the recycled button.
            holder.mBtnMagic.setTag(appInfo);
            holder.mBtnMagic.refreshState();

            GameDetailShortcupListAdapter photoListAdapter = (GameDetailShortcupListAdapter) holder.mRecyclerViewPhoto.getAdapter();
            // The screenshot adapter is created once per holder, with 4dp corners, and reused on
            // later binds of that holder.
            if (photoListAdapter == null) {
                photoListAdapter = new GameDetailShortcupListAdapter(AppUtils.dipToPx(4.0F));
                holder.mRecyclerViewPhoto.setAdapter(photoListAdapter);
            }

            // 截图
            photoListAdapter.clear();
            // Clearing first replaces, rather than appends to, the screenshots left over from the
            // holder's previous app.
            photoListAdapter.addAllItems(appInfo.getImgList());
            photoListAdapter.notifyDataSetChanged();
            // A fresh listener is set on each bind so that it captures this row's appInfo. Its
            // position parameter shadows the row position: it is the tapped screenshot's index
            // within the strip.
            photoListAdapter.setOnItemClickListener(new OnItemClickListener<ImageInfo>() {
                @Override
                public void onItemClick(int position, ImageInfo item) {
                    ActivityNavigator.openImagePreview(appInfo.getImgList(), position);
                }
            });

        }
    }

}
