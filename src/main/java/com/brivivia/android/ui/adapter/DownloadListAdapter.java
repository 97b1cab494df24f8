package com.brivivia.android.ui.adapter;

import android.content.Context;
import android.support.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.download.DownloadUtils;
import com.brivivia.android.presenter.SortedDownloadPresenter;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.download.model.DownloadFile;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Lists download tasks. Each item's key is its task id, taken through getItemKey and getTaskId.
 */
public class DownloadListAdapter extends BaseAdapter {
    private Context context;
    private SortedDownloadPresenter model;

    public DownloadListAdapter(SortedDownloadPresenter model) {
        this.model = model;
    }

    @Override
    public RecyclerView.u onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup, i);
    }

    public String getTaskId(DownloadFile downloadFile) {
        return downloadFile.getId();
    }

    @Override
    public String getItemKey(Object object) {
        return getTaskId((DownloadFile) object);
    }

    @Override
    public void onBindViewHolder(RecyclerView.u viewHolder, int i) {
        bindView((AppViewHolder) viewHolder, i);
    }

    /**
     * Binds one row after the base class binding. A null item skips everything, so the holder
     * keeps the views of the row it last showed.
     */
    public void bindView(AppViewHolder gameViewHolder, final int position) {
        super.onBindViewHolder(gameViewHolder, position);
        final DownloadFile appInfo = (DownloadFile) getItem(position);
        if (appInfo != null) {
            gameViewHolder.a.setTag(appInfo.getId());
            String icon = appInfo.getIconUrl();
            ImageLoader.with(gameViewHolder.a.getContext())
                    .load(icon)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .a(R.drawable.app_img_default_icon)
                    .d()
                    .into(gameViewHolder.mIvIcon);
            gameViewHolder.mTvGameName.setText(appInfo.getName());

            int pecent = DownloadUtils.getProgressPercent(appInfo);
            gameViewHolder.mPbProgress.setProgress(pecent);
            gameViewHolder.mTvProgress.setText(pecent + "%");
            gameViewHolder.mTvFileSize.setText(DownloadUtils.formatSizeProgress(appInfo));
            // The button gets this task as its tag before refreshState. getState below is read
            // only after both, so the speed line follows this task.
            gameViewHolder.mBtnMagic.setTag(appInfo);
            gameViewHolder.mBtnMagic.refreshState();
            // A new listener is made on every bind and captures this row's task, so a recycled
            // holder deletes the task it now shows.
            gameViewHolder.mIbDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is attached to the top activity from ActivityStack, not to the
                    // row's context. The task is deleted only from the positive button.
                    MessageDialog dialog = new MessageDialog(ActivityStack.getInstance().getTopActivity(), "是否删除该游戏？");
                    dialog.setNegativeButton("取消");
                    dialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DownloadUtils.deleteTask(appInfo, true);
                        }
                    });
                    dialog.show();
                }
            });

            // Speed line by button state: 4 shows the formatted speed, 8 shows fixed text, and 5
            // and every other state hide it.
            int state = gameViewHolder.mBtnMagic.getState();
            if (state == 4 ||
                    state == 5) {
                if (state == 5) {
                    gameViewHolder.mTvSpeed.setVisibility(View.GONE);
                } else {
                    gameViewHolder.mTvSpeed.setVisibility(View.VISIBLE);
                    gameViewHolder.mTvSpeed.setText(DownloadUtils.formatSpeed(appInfo));
                }
            } else {
                if (state == 8) {
                    gameViewHolder.mTvSpeed.setVisibility(View.VISIBLE);
                    gameViewHolder.mTvSpeed.setText("下载完成");
                } else {
                    gameViewHolder.mTvSpeed.setVisibility(View.GONE);
                }
            }
        }
    }

    public AppViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        // Keeps the parent's context from the latest holder creation.
        context = viewGroup.getContext();
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_download,
                viewGroup, false);

        return new AppViewHolder(itemView);
    }

    public static class AppViewHolder extends RecyclerView.u {
        @BindView
        ImageView mIvIcon;
        @BindView
        TextView mTvGameName;
        @BindView
        ProgressBar mPbProgress;
        @BindView
        TextView mTvProgress;
        @BindView
        TextView mTvFileSize;
        @BindView
        TextView mTvSpeed;
        @BindView
        MagicButton mBtnMagic;
        @BindView
        ImageButton mIbDelete;

        AppViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
