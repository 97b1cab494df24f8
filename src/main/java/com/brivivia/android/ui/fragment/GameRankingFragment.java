/*
 * Shows a ranking list of apps whose kind comes from the int "type" argument. A header presents
 * the first three entries in three icon slots, each with a name and a MagicButton. showTopList
 * fills the slots and shows or hides the header; createView must already have inflated the header,
 * because showTopList writes straight into those views. Each slot's AppInfo is stored as a tag on
 * its icon, and onClick reads it back to open the game's detail page, the same page a list row
 * opens.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.presenter.CommentPagePresenter;
import com.brivivia.android.ui.adapter.AppDownloadSortAdapter;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class GameRankingFragment extends BaseListFragment<BasePresenter, AppInfo> implements View.OnClickListener, CommentPagePresenter.CommentPageView {
    /**
     * Ranking kind from the arguments; it stays 0 until newPresenter or setUserVisibleHint reads
     * it.
     */
    private int type;
    private View headerContent;
    private ImageView appIcon1;
    private ImageView appIcon2;
    private ImageView appIcon3;
    private TextView appName1;
    private TextView appName2;
    private TextView appName3;
    private MagicButton magicButton1;
    private MagicButton magicButton2;
    private MagicButton magicButton3;

    public static GameRankingFragment newInstance(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        GameRankingFragment fragment = new GameRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onRankingItemClick(int i, AppInfo appInfo) {
        if (appInfo != null) {
            ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
        }
    }

    @Override
    public void onItemClick(int i, AppInfo obj) {
        onRankingItemClick(i, (AppInfo) obj);
    }

    // The first entry goes to the middle slot, the second to the left one.
    @Override
    public void showTopList(List<AppInfo> list) {
        // A null or empty list hides the whole header.
        if (list != null && list.size() > 0) {
            this.headerContent.setVisibility(View.VISIBLE);
            // Index 0 fills slot 2, index 1 fills slot 1 and index 2 fills slot 3. Entries past
            // index 2 match no case and are ignored. With fewer than three entries, the unused
            // slots keep whatever they last showed.
            for (int i = 0; i < list.size(); i++) {
                AppInfo appInfo = list.get(i);
                switch (i) {
                    case 0:
                        // The tag key is the icon's own id, so onClick can fetch it with
                        // view.getTag(view.getId()).
                        this.appIcon2.setTag(this.appIcon2.getId(), appInfo);
                        // DiskCacheStrategy.DATA keeps the downloaded source image on disk, and
                        // the default icon shows until the load finishes.
                        ImageLoader.with(ThisApplication.getAppContext()).load(appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(this.appIcon2);
                        this.appName2.setText(appInfo.getAppName());
                        // The button's tag is replaced before refreshState is called, so the
                        // refresh happens with the new entry in place.
                        this.magicButton2.setTag(appInfo);
                        this.magicButton2.refreshState();
                        break;
                    case 1:
                        this.appIcon1.setTag(this.appIcon1.getId(), appInfo);
                        ImageLoader.with(ThisApplication.getAppContext()).load(appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(this.appIcon1);
                        this.appName1.setText(appInfo.getAppName());
                        this.magicButton1.setTag(appInfo);
                        this.magicButton1.refreshState();
                        break;
                    case 2:
                        this.appIcon3.setTag(this.appIcon3.getId(), appInfo);
                        ImageLoader.with(ThisApplication.getAppContext()).load(appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(this.appIcon3);
                        this.appName3.setText(appInfo.getAppName());
                        this.magicButton3.setTag(appInfo);
                        this.magicButton3.refreshState();
                        break;
                }
            }
            return;
        }
        this.headerContent.setVisibility(View.GONE);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new AppDownloadSortAdapter();
    }

    public CommentPagePresenter newPresenter() {
        // Read here because createPresenter goes through this method, and the presenter receives
        // the type when it is constructed.
        this.type = getArguments().getInt("type");
        return new CommentPagePresenter(this, this.type);
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public View createView() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.app_view_header_game_ranking, null);
        this.headerContent = inflate.findViewById(R.id.ll_headerview_content);
        this.appIcon1 = (ImageView) inflate.findViewById(R.id.iv_app_icon1);
        this.appName1 = (TextView) inflate.findViewById(R.id.tv_app_name1);
        this.magicButton1 = (MagicButton) inflate.findViewById(R.id.btn_magic1);
        this.appIcon2 = (ImageView) inflate.findViewById(R.id.iv_app_icon2);
        this.appName2 = (TextView) inflate.findViewById(R.id.tv_app_name2);
        this.magicButton2 = (MagicButton) inflate.findViewById(R.id.btn_magic2);
        this.appIcon3 = (ImageView) inflate.findViewById(R.id.iv_app_icon3);
        this.appName3 = (TextView) inflate.findViewById(R.id.tv_app_name3);
        this.magicButton3 = (MagicButton) inflate.findViewById(R.id.btn_magic3);
        // Only the icons get this listener; names and buttons never reach onClick.
        this.appIcon1.setOnClickListener(this);
        this.appIcon2.setOnClickListener(this);
        this.appIcon3.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_app_icon1:
            case R.id.iv_app_icon2:
            case R.id.iv_app_icon3:
                // A slot that showTopList never filled has no tag, so the null check skips
                // navigation.
                AppInfo appInfo = (AppInfo) view.getTag(view.getId());
                if (appInfo != null) {
                    ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            // A type below 1 means newPresenter has not run yet, so the argument is read here
            // instead.
            if (this.type < 1) {
                this.type = getArguments().getInt("type");
            }
            // Type 2 reports one page event; every other value, including 1, reports the other.
            EventReporter.reportPageEvent(this.type == 2 ? "OPEN_GAME_DOWNLOAD_RANKING" : "OPEN_GAME_SELL_WELL_RANKING");
        }
    }
}
