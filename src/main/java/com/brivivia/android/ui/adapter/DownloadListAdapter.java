/*
 * Shows each download task as a row with an icon, name, progress bar, percent, size, a state
 * button and a delete button. RecyclerView calls onCreateViewHolder and onBindViewHolder, which
 * pass the work to newViewHolder and bindView. bindView reads the DownloadFile at that position
 * and fills the AppViewHolder. The speed line's visibility and text follow the state the
 * MagicButton reports after it is refreshed. Deleting goes through a confirm dialog before
 * DownloadUtils.deleteTask is called.
 */
package com.brivivia.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Lists download tasks. Each item's key is its task id, taken through getKey and getTaskId.
 */
public class DownloadListAdapter extends BaseAdapter {
    private Context context;
    private SortedDownloadPresenter model;

    public DownloadListAdapter(SortedDownloadPresenter model) {
        this.model = model;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    public String getTaskId(DownloadFile downloadFile) {
        return downloadFile.getKey();
    }

    @Override
    public String getKey(Object object) {
        return getTaskId((DownloadFile) object);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindView((AppViewHolder) viewHolder, i);
    }

    /**
     * Fills one row from the task at position. A null item changes nothing, so the holder keeps
     * whatever earlier binds put in its views.
     */
    public void bindView(AppViewHolder gameViewHolder, final int position) {
        super.onBindViewHolder(gameViewHolder, position);
        final DownloadFile appInfo = (DownloadFile) getItem(position);
        if (appInfo != null) {
            // The row is tagged with the task key, the same value getKey returns for this item.
            gameViewHolder.itemView.setTag(appInfo.getKey());
            String icon = appInfo.getExt6();
            ImageLoader.with(gameViewHolder.itemView.getContext())
                    .load(icon)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.app_img_default_icon)
                    .dontAnimate()
                    .into(gameViewHolder.mIvIcon);
            gameViewHolder.mTvGameName.setText(appInfo.getExt2());

            // One percent value drives both the bar and the label. For example, 42 sets the bar's
            // progress to 42 and the text to "42%".
            int pecent = DownloadUtils.getProgressPercent(appInfo);
            gameViewHolder.mPbProgress.setProgress(pecent);
            gameViewHolder.mTvProgress.setText(pecent + "%");
            gameViewHolder.mTvFileSize.setText(DownloadUtils.formatSizeProgress(appInfo));
            // The task is attached as the button's tag before refreshState is called. getState
            // below is read only after that refresh.
            gameViewHolder.mBtnMagic.setTag(appInfo);
            gameViewHolder.mBtnMagic.refreshState();
            // A new listener is set on every bind and captures this bind's appInfo, so a recycled
            // row acts on the task it now shows. The dialog opens on the activity at the top of
            // ActivityStack and asks whether to delete the game, offering cancel and confirm
            // buttons. Only confirm calls deleteTask.
            gameViewHolder.mIbDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog dialog = new MessageDialog(ActivityStack.getInstance().getTopActivity(), "是否删除该游戏？");
                    dialog.setLeftButtonText("取消");
                    dialog.setRightButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DownloadUtils.deleteTask(appInfo, true);
                        }
                    });
                    dialog.show();
                }
            });

            // The speed line depends on the state. State 4 shows the formatted speed, 5 hides it,
            // 8 shows the download-complete text, and any other state hides it. For example, state
            // 8 skips the outer branch and lands on the completed text.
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

    public AppViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        // Inflates with attachToRoot false, because RecyclerView adds the row to the parent
        // itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_download,
                viewGroup, false);

        return new AppViewHolder(itemView);
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.app_iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.app_tv_name)
        TextView mTvGameName;
        @BindView(R.id.app_downloading_progressbar)
        ProgressBar mPbProgress;
        @BindView(R.id.app_tv_progress)
        TextView mTvProgress;
        @BindView(R.id.app_tv_file_size)
        TextView mTvFileSize;
        @BindView(R.id.app_tv_speed)
        TextView mTvSpeed;
        @BindView(R.id.app_btn_magic)
        MagicButton mBtnMagic;
        @BindView(R.id.app_ib_delete)
        ImageButton mIbDelete;

        AppViewHolder(View view) {
            super(view);
            // Binds the annotated fields through the matching view binding class, so all of them
            // are set once the constructor returns.
            ButterKnife.bind(this, view);
        }
    }

}
