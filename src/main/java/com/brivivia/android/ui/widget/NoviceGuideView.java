/*
 * A full-screen overlay that frames one target area and shows a hint image beside it. The inflated
 * layout supplies a guide area, four surrounding tap regions, a dashed frame, an image and a quit
 * text. setGuideConfig only stores geometry and behaviour, which setVisibility applies when the
 * view is made visible, so the config must be set first. Tapping quit hides the overlay and
 * records that the guide should not show again. Other taps may hide it and run finishAction.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.AppPreference;
import com.brivivia.android.common.utils.AppUtils;

/**
 * 用户引导
 */
public class NoviceGuideView extends RelativeLayout implements View.OnClickListener {

    private View rootView;
    private View guideView;
    private OnQuitListener quitListener;
    private int guideId;
    private View centerView;
    private View leftView;
    private View topView;
    private View rightView;
    private View bottomView;
    private View dashedFrameView;
    private TextView quitView;
    private ImageView guideImageView;
    /**
     * When true, only taps on the guide area dismiss the overlay; taps on the four surrounding
     * regions are ignored.
     */
    private boolean onlyGuideDismisses;
    private View.OnClickListener finishAction;
    private int guideWidth;
    private int guideHeight;
    private int guideTop;
    private int guideLeft;
    /**
     * Must be positive for setVisibility to lay out the guide; zero leaves the previous layout in
     * place.
     */
    private int imageResId;
    private int imageWidth;
    private int imageHeight;
    private int imageTop;
    private int imageLeft;
    private boolean hideQuitGuide;

    public NoviceGuideView(Context context) {
        super(context);
        initViews();
    }

    public NoviceGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent and then added, so the layout file's root size attributes are
        // ignored and addView supplies default params.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.app_view_novice_guide, null);
        addView(contentView);
        rootView = contentView.findViewById(R.id.layout_root_view);
        guideView = contentView.findViewById(R.id.view_guide);
        centerView = contentView.findViewById(R.id.view_center);
        leftView = contentView.findViewById(R.id.view_left);
        topView = contentView.findViewById(R.id.view_top);
        rightView = contentView.findViewById(R.id.view_right);
        bottomView = contentView.findViewById(R.id.view_bottom);
        dashedFrameView = contentView.findViewById(R.id.view_guide_dashed_frame);
        quitView = (TextView) contentView.findViewById(R.id.tv_quit);
        guideImageView = (ImageView) contentView.findViewById(R.id.iv_guide);
        // Only these six views route taps to onClick.
        leftView.setOnClickListener(this);
        topView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        bottomView.setOnClickListener(this);
        guideView.setOnClickListener(this);
        quitView.setOnClickListener(this);
    }

    /**
     * Sizes and offsets are pixels, used directly as layout params and margins. Nothing changes on
     * screen until setVisibility(VISIBLE) is called.
     */
    public void setGuideConfig(
            int guideId,
            int guideWidth, int guideHeight, int guideTop, int guideLeft,
            int imageResId, int imageWidth, int imageHeight, int imageTop, int imageLeft,
            boolean onlyGuideDismisses,
            View.OnClickListener finishAction) {
        this.guideId = guideId;
        this.guideWidth = guideWidth;
        this.guideHeight = guideHeight;
        this.guideTop = guideTop;
        this.guideLeft = guideLeft;
        this.imageResId = imageResId;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageTop = imageTop;
        this.imageLeft = imageLeft;
        this.onlyGuideDismisses = onlyGuideDismisses;
        this.finishAction = finishAction;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quit:
                setVisibility(GONE);
                // Saves the choice through AppPreference, then reports which guide was quit.
                AppPreference.getPrefs().setNeedShowNoviceGuide(false);
                if (quitListener != null) {
                    quitListener.onQuit(guideId);
                }
                break;
            case R.id.view_bottom:
            case R.id.view_guide:
            case R.id.view_left:
            case R.id.view_right:
            case R.id.view_top:
                // With onlyGuideDismisses true, a tap on view_left does nothing and a tap on
                // view_guide hides the overlay; with it false, any of the five hides it.
                // finishAction receives the tapped view.
                if (!onlyGuideDismisses || v.getId() == R.id.view_guide) {
                    setVisibility(GONE);
                    if (finishAction != null) {
                        finishAction.onClick(v);
                    }
                }
                break;
        }
    }

    public void setIfHideQuitGuide(boolean hideQuitGuide) {
        // Read only when the overlay is next made visible.
        this.hideQuitGuide = hideQuitGuide;
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding goes straight to super; only showing rebuilds the geometry.
        if (visibility == View.VISIBLE && imageResId > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(guideWidth, guideHeight);
            layoutParams.topMargin = guideTop;
            layoutParams.leftMargin = guideLeft;
            guideView.setLayoutParams(layoutParams);

            // The dashed frame is 10dp larger and shifted 5dp up and left, so it surrounds the
            // guide area by 5dp on every side.
            layoutParams = new RelativeLayout.LayoutParams(guideWidth + AppUtils.dipToPx(10),
                                                           guideHeight + AppUtils.dipToPx(10)
            );
            layoutParams.topMargin = guideTop - AppUtils.dipToPx(5);
            layoutParams.leftMargin = guideLeft - AppUtils.dipToPx(5);
            dashedFrameView.setLayoutParams(layoutParams);

            layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            layoutParams.topMargin = imageTop;
            layoutParams.leftMargin = imageLeft;
            guideImageView.setLayoutParams(layoutParams);
            guideImageView.setImageResource(imageResId);

            quitView.setVisibility(hideQuitGuide ? View.GONE : View.VISIBLE);
        }
        super.setVisibility(visibility);
    }

    public interface OnQuitListener {
        void onQuit(int id);
    }

}
