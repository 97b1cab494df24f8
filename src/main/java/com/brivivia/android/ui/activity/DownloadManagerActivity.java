/*
 * Lists download tasks. The SortedDownloadPresenter made in createDownloadPresenter serves as the
 * activity's presenter and is also handed to the list adapter. It calls back refreshList,
 * onTaskProgress and onTaskStateChanged. Progress only updates the visible row tagged with the
 * file key, while a state change reloads the whole list.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.download.DownloadUtils;
import com.brivivia.android.presenter.SortedDownloadPresenter;
import com.brivivia.android.ui.adapter.DownloadListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.sdk.common.base.BaseListActivity;

public class DownloadManagerActivity extends BaseListActivity<BasePresenter, DownloadFile> implements SortedDownloadPresenter.SortedDownloadView {

    /**
     * Set in createDownloadPresenter; the adapter gets this field, so the presenter has to be
     * created before createPageHelper runs or the adapter receives null.
     */
    private SortedDownloadPresenter downloadPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_common_list;
    }

    @Override
    protected BaseAdapter createPageHelper() {
        return new DownloadListAdapter(downloadPresenter);
    }

    @Override
    public BasePresenter createPresenter() {
        return createDownloadPresenter();
    }

    public SortedDownloadPresenter createDownloadPresenter() {
        downloadPresenter = new SortedDownloadPresenter(this);
        return downloadPresenter;
    }

    /**
     * 文件下载任务有变化,刷新列表
     */
    @Override
    public void refreshList() {
        // Passes the request on to the presenter's refresh.
        downloadPresenter.refresh();
    }

    /**
     * 下载进度
     *
     * @param taskFile     文件
     * @param currentState 下载状态
     */
    @Override
    public void onTaskProgress(DownloadFile taskFile, int currentState) {
        // Only state value 3 updates the row; other states are handled by onTaskStateChanged. The
        // row is found by a tag equal to the file key, so a row that is not on screen is skipped.
        if (currentState == 3) {
            String tag = taskFile.getKey();
            View child = recyclerView.findViewWithTag(tag);
            if (child != null) {
                ProgressBar pb = child.findViewById(R.id.app_downloading_progressbar);
                TextView tvProgress = child.findViewById(R.id.app_tv_progress);
                TextView tvFileSize = child.findViewById(R.id.app_tv_file_size);
                TextView tvSpeed = child.findViewById(R.id.app_tv_speed);

                // The same percent drives bar and label, so 42 fills the bar to 42 and shows
                // "42%".
                int progressPercent = DownloadUtils.getProgressPercent(taskFile);
                pb.setProgress(progressPercent);
                tvProgress.setText(progressPercent + "%");
                tvFileSize.setText(DownloadUtils.formatSizeProgress(taskFile));
                // The speed view is made visible here, since the row may start with it hidden.
                tvSpeed.setVisibility(View.VISIBLE);
                tvSpeed.setText(DownloadUtils.formatSpeed(taskFile));
            }
        }
    }

    /**
     * 下载状态改变,刷新列表
     *
     * @param taskFile     文件
     * @param currentState 下载状态
     */
    @Override
    public void onTaskStateChanged(DownloadFile taskFile, int currentState) {
        //下载任务状态改变的时候需要刷新列表
        listHelper.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title starts empty.
        setTitleText("");
    }
}
