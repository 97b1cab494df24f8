/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a grid of share options, and
 * sends the stored ShareInfo to the option the user taps. The private constructor inflates and
 * binds the layout and sizes the window. Each public constructor then stores the ShareInfo and the
 * list of type codes, and only after that calls initViews, which builds the grid and fills it
 * through loadShareItems. A tap reaches onItemClick, which calls the ShareHelper method for the
 * item's index; when that call returns true, it notifies the OnShareListener and closes the
 * dialog.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.android.common.model.IndexedLabel;
import com.brivivia.android.common.third.share.ShareHelper;
import com.brivivia.android.ui.adapter.DialogShareOptionAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.model.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareOptionDialog extends Dialog implements BaseAdapter.OnItemClickListener<IndexedLabel> {
    RecyclerView recyclerView;
    Button cancelButton;
    private Unbinder unbinder;

    /**
     * Optional listener; when it is null, a successful share still closes the dialog but nothing
     * else is told.
     */
    OnShareListener shareListener;

    private ShareInfo shareInfo;
    /**
     * Type codes 1 to 5, in the order the options appear in the grid; a code outside that range
     * adds no item.
     */
    private List<Integer> shareTypes;

    private DialogShareOptionAdapter adapter;

    /**
     * Common setup for both public constructors. The setContentView call here goes through the
     * override below, so the layout is inflated and bound before the window is sized.
     */
    private ShareOptionDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.app_dialog_share);
        WindowManager.LayoutParams wmParams = getWindow().getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The window takes the full display width, wraps its content height and sits at the bottom
        // edge, so the dialog opens as a bottom sheet.
        wmParams.width = displayMetrics.widthPixels;
        wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wmParams);
    }

    /**
     * Default set of four options, codes 1, 2, 4 and 5; code 3 is only shown when it is passed
     * through the other constructor.
     */
    public ShareOptionDialog(Activity activity, ShareInfo info) {
        this(activity, R.style.PpxAppTheme_Dialog);
        shareInfo = info;
        shareTypes = new ArrayList<>();
        shareTypes.add(1);
        shareTypes.add(2);
        shareTypes.add(4);
        shareTypes.add(5);
        // shareTypes must be assigned before initViews, which sizes the grid from it.
        initViews();
    }

    /**
     * Uses the caller's list as given, in its order; a code may appear more than once and then
     * gets one item per occurrence.
     */
    public ShareOptionDialog(Activity activity, ShareInfo info, List<Integer> shareTypes) {
        this(activity, R.style.PpxAppTheme_Dialog);
        shareInfo = info;
        this.shareTypes = shareTypes;
        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // One column per requested type, so the default four codes lay out as a single row of four
        // options.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), shareTypes.size());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is told the column count so it can lay out its items to match the grid.
        adapter = new DialogShareOptionAdapter(getContext(), layoutManager.getSpanCount());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // Called last because it fills the adapter created just above.
        loadShareItems();
    }

    private void loadShareItems() {
        // A missing or empty list leaves the grid empty and adds no items.
        if (shareTypes == null || shareTypes.size() == 0) {
            return;
        }

        // Each IndexedLabel carries the type code as its index, a display label and a drawable
        // resource id as its value; onItemClick later switches on that same index.
        List<IndexedLabel> shareOptionInfoList = new ArrayList<IndexedLabel>();
        for (int i = 0; i < shareTypes.size(); i++) {
            switch (shareTypes.get(i)) {
                case 1: {
                    IndexedLabel shareOptionInfo = new IndexedLabel();
                    shareOptionInfo.setIndex(1);
                    shareOptionInfo.setLabel("微信");
                    shareOptionInfo.setValue(R.drawable.app_ic_share_weixin);
                    shareOptionInfoList.add(shareOptionInfo);
                }
                break;
                case 2: {
                    IndexedLabel shareOptionInfo = new IndexedLabel();
                    shareOptionInfo.setIndex(2);
                    shareOptionInfo.setLabel("朋友圈");
                    shareOptionInfo.setValue(R.drawable.app_ic_share_weixin_circle);
                    shareOptionInfoList.add(shareOptionInfo);
                }
                break;
                case 3: {
                    IndexedLabel shareOptionInfo = new IndexedLabel();
                    shareOptionInfo.setIndex(3);
                    shareOptionInfo.setLabel("新浪微博");
                    shareOptionInfo.setValue(R.drawable.app_ic_share_sina);
                    shareOptionInfoList.add(shareOptionInfo);
                }
                break;
                case 4: {
                    IndexedLabel shareOptionInfo = new IndexedLabel();
                    shareOptionInfo.setIndex(4);
                    shareOptionInfo.setLabel("QQ");
                    shareOptionInfo.setValue(R.drawable.app_ic_share_qq);
                    shareOptionInfoList.add(shareOptionInfo);
                }
                break;
                case 5: {
                    IndexedLabel shareOptionInfo = new IndexedLabel();
                    shareOptionInfo.setIndex(5);
                    shareOptionInfo.setLabel("QQ空间");
                    shareOptionInfo.setValue(R.drawable.app_ic_share_qzone);
                    shareOptionInfoList.add(shareOptionInfo);
                }
                break;
            }
        }
        adapter.addAllItems(shareOptionInfoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, IndexedLabel label) {
        // Stays false for an index with no matching case, so a tap on such an item does nothing.
        boolean result = false;
        switch (label.getIndex()) {
            case 1: {
                result = ShareHelper.shareToWechat(shareInfo.getTitle(), shareInfo.getIntro(), shareInfo.getImage(), shareInfo.getUrl(), null);
            }
            break;
            case 2: {
                result = ShareHelper.shareToWechatMoments(shareInfo.getTitle(), shareInfo.getIntro(), shareInfo.getImage(), shareInfo.getUrl(), null);
            }
            break;
            case 3: {
                result = ShareHelper.shareToWeibo(shareInfo.getTitle(), shareInfo.getIntro(), shareInfo.getImage(), shareInfo.getUrl(), null);
            }
            break;
            case 4: {
                result = ShareHelper.shareToQQ(shareInfo.getTitle(), shareInfo.getIntro(), shareInfo.getImage(), shareInfo.getUrl(), null);
            }
            break;
            case 5: {
                result = ShareHelper.shareToQZone(shareInfo.getTitle(), shareInfo.getIntro(), shareInfo.getImage(), shareInfo.getUrl(), null);
            }
            break;
            default:
                break;
        }

        // When the share call returns false, the dialog stays open and the listener is not called,
        // which leaves the user free to pick another option.
        if (result) {
            if (shareListener != null) {
                shareListener.onShareItemClick(position, label);
            }
            this.dismiss();
        }
    }

    public void setShareListener(OnShareListener listener) {
        shareListener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unbinder is assigned in setContentView; if content was never set through that override,
        // there is nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent and then passed on as a View, so ButterKnife binds against
        // this exact view; the returned Unbinder is kept for onDetachedFromWindow.
        View view = inflater.inflate(layoutResID, null);
        super.setContentView(view);
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Called only after a share call returns true, just before the dialog closes.
     */
    public interface OnShareListener {
        void onShareItemClick(int position, IndexedLabel label);
    }
}
