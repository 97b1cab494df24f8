/*
 * Shows loading, empty or error content in place of a target view through a ViewSwitcher, and
 * builds that content. StatusView(View) wraps the view in a ViewSwapper; showView and attachView
 * hand a view to the switcher, and hide calls its restore. StatusViewBuilder.create picks a layout
 * by type: 0 inflates the loading layout, 1 the empty layout and 2 the error layout. Its setters
 * store optional text, a click listener, a parent, a height and a top offset, and build inflates
 * the layout and applies whichever of them are set.
 */
package com.brivivia.sdk.common.helper;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.AppConfig;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.widget.LoadingView;
import com.brivivia.sdk.ui.widget.swap.ViewSwapper;
import com.brivivia.sdk.ui.widget.swap.ViewSwitcher;

/**
 * 页面状态辅助器
 */
public class StatusView {
    private ViewSwitcher view;

    public StatusView(View view) {
        this(new ViewSwapper(view));
    }
    public StatusView(ViewSwitcher switcher) {
        this.view = switcher;
    }

    public void hide() {
        if (this.view != null) {
            // Before any status view has been shown, this only calls restore on the switcher.
            this.view.restore();
        }
    }

    public void showRetry(View.OnClickListener listener) {
        // The retry view is the type-2 error layout with the given click listener and the layout's
        // default text.
        View view = StatusViewBuilder.create(2)
                                     .setClickListener(listener)
                                     .build();
        attachView(view);
    }

    public void showView(View view) {
        // A null view is ignored, which also covers build returning null for an unknown type.
        if (this.view != null && view != null) {
            this.view.showView(view);
        }
    }

    public void showLoading(String msg) {
        View view = StatusViewBuilder.create(0)
                                     .setText(msg)
                                     .build();

        showView(view);
    }

    public void showError(String msg,View.OnClickListener listener) {
        View view = StatusViewBuilder.create(2)
                                     .setText(msg)
                                     .setClickListener(listener)
                                     .build();
        attachView(view);
    }

    public void showDefaultLoading() {
        View view = StatusViewBuilder.create(0)
                                     .build();

        showView(view);
    }

    public void attachView(View view) {
        // The body is the same as showView.
        if (this.view != null && view != null) {
            this.view.showView(view);
        }
    }

    public static class StatusViewBuilder {
        private ViewGroup container;
        private View.OnClickListener clickListener;
        private String text;
        private int heightPx;
        private int topPaddingDp;
        private int imageResId;
        private int type;

        private StatusViewBuilder(int type) {
            this.type = type;
        }

        /**
         * Only types 0, 1 and 2 are handled; build returns null for any other type.
         */
        public static StatusViewBuilder create(int type) {
            return new StatusViewBuilder(type);
        }

        public View build() {
            LinearLayout contentView = null;
            ViewGroup.LayoutParams layoutParams;
            ImageView imageView;
            LoadingView loadingView;
            TextView titleView;

            if (type == 0) {
                // Inflated without attaching, as for type 1, so the root is returned whatever
                // the container.
                contentView = (LinearLayout) LayoutInflater.from(AppConfig.getContext()).inflate(ResourceIds.LayoutIds.ppx_view_loading, container, false);
                loadingView = (LoadingView) contentView.findViewById(ResourceIds.IdIds.ppx_loading_view);
                titleView = (TextView) contentView.findViewById(ResourceIds.IdIds.tv_tips);
                layoutParams = contentView.getLayoutParams();

                // A view inflated without a parent has no layout params, so heightPx takes effect
                // only when setParent supplied a container.
                if (layoutParams != null && heightPx > 0) {
                    layoutParams.height = heightPx;
                }

                // The offset is converted from dp; for example, 50 dp at a density of 2 gives 100
                // px of top padding, with the content aligned to the top instead of centred.
                if (topPaddingDp > 0) {
                    contentView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    contentView.setPadding(0, DeviceUtils.dipToPx((float) topPaddingDp), 0, 0);
                } else {
                    contentView.setGravity(Gravity.CENTER);
                }

                if (imageResId != 0) {
                    loadingView.setImageResource(this.imageResId);
                }

                if (!TextUtils.isEmpty(text)) {
                    // Empty text keeps the tip text from the layout.
                    titleView.setText(text);
                }

                if (clickListener != null) {
                    // The listener is set on the whole root, so a tap anywhere in the status view
                    // triggers it.
                    contentView.setOnClickListener(clickListener);
                }
            } else if (type == 1) {
                contentView = (LinearLayout) LayoutInflater.from(AppConfig.getContext()).inflate(ResourceIds.LayoutIds.ppx_view_load_empty, container, false);
                imageView = (ImageView) contentView.findViewById(ResourceIds.IdIds.iv_empty);
                titleView = (TextView) contentView.findViewById(ResourceIds.IdIds.tv_tips);
                layoutParams = contentView.getLayoutParams();

                if (layoutParams != null && heightPx > 0) {
                    layoutParams.height = heightPx;
                }

                if (topPaddingDp > 0) {
                    contentView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    contentView.setPadding(0, DeviceUtils.dipToPx((float) topPaddingDp), 0, 0);
                } else {
                    contentView.setGravity(Gravity.CENTER);
                }

                if (imageResId != 0) {
                    imageView.setImageResource(this.imageResId);
                }

                if (!TextUtils.isEmpty(text)) {
                    titleView.setText(text);
                }

                if (clickListener != null) {
                    contentView.setOnClickListener(clickListener);
                }
            } else if (type == 2) {
                contentView = (LinearLayout) LayoutInflater.from(AppConfig.getContext()).inflate(ResourceIds.LayoutIds.ppx_view_load_error, container, false);
                imageView = (ImageView) contentView.findViewById(ResourceIds.IdIds.iv_error);
                titleView = (TextView) contentView.findViewById(ResourceIds.IdIds.tv_tips);

                if (topPaddingDp > 0) {
                    contentView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    contentView.setPadding(0, DeviceUtils.dipToPx(
                            (float) this.topPaddingDp), 0, 0);
                } else {
                    contentView.setGravity(Gravity.CENTER);
                }

                if (imageResId != 0) {
                    imageView.setImageResource(this.imageResId);
                }

                if (!TextUtils.isEmpty(text)) {
                    titleView.setText(text);
                }

                if (clickListener != null) {
                    contentView.setOnClickListener(clickListener);
                }
            }

            // The result is null when the type matched none of the branches.
            return contentView;
        }

        public StatusViewBuilder setClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        /**
         * The container is used only as the parent for layout params during inflation and is never
         * attached to.
         */
        public StatusViewBuilder setParent(ViewGroup container) {
            this.container = container;
            return this;
        }

        public StatusViewBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public StatusViewBuilder setHeight(int heightPx) {
            // The height is in pixels, and only values above 0 are applied.
            this.heightPx = heightPx;
            return this;
        }

        public StatusViewBuilder setTopOffset(int topOffsetDp) {
            // The offset is in dp and is converted to pixels in build; values of 0 or below centre
            // the content instead.
            this.topPaddingDp = topOffsetDp;
            return this;
        }
    }
}
