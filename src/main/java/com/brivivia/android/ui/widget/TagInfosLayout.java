/*
 * Turns a list of ColorTag values into text labels, each with a background tinted by its tag's
 * colour string. Setting tags rebuilds all children, and the layout hides itself when no label
 * qualifies.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.model.ColorTag;
import com.brivivia.android.common.utils.AppUtils;

import java.util.List;

/**
 * 带颜色的标签布局
 */
public class TagInfosLayout extends LinearLayout {

    private List<ColorTag> tags;
    private int textSize;

    public TagInfosLayout(Context context) {
        super(context);
    }

    public TagInfosLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagInfosLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTags(List<ColorTag> tags) {
        // The default text size is 10, applied in dp by createTagView.
        setTagsAndTextSize(tags, 10);
    }

    public void setTagsAndTextSize(List<ColorTag> tags, int textSize) {
        this.textSize = textSize;
        this.tags = tags;
        refreshViews();
    }

    /**
     * Tags with empty text or empty colour are skipped. Visibility is set to GONE when no child
     * was added, which includes a null or empty list.
     */
    private void refreshViews() {
        removeAllViews();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                ColorTag colorTag = tags.get(i);
                if (!TextUtils.isEmpty(colorTag.getText()) && !TextUtils
                        .isEmpty(colorTag.getColor())) {
                    addView(createTagView(colorTag));
                }
            }
        }
        setVisibility(getChildCount() == 0 ? GONE : VISIBLE);
    }

    private TextView createTagView(ColorTag tag) {
        TextView v = new TextView(getContext());
          // Horizontal padding only; vertical padding is 0.
          int padding = AppUtils.dipToPx(2.0F);
        v.setPadding(padding, 0, padding, 0);
        v.setBackgroundResource(R.drawable.app_bg_game_tag);
        v.setTextColor(getResources().getColor(R.color.common_white));
        v.setSingleLine();
        v.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.rightMargin = AppUtils.dipToPx(5.0F);
        v.setLayoutParams(lp);
        // The size is read as dp, not sp, so the user's font scaling does not change it.
        v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        v.setText(tag.getText());
        if (!TextUtils.isEmpty(tag.getColor())) {
            try {
                // mutate() gives this view its own drawable, so tinting it leaves other views
                // using the same background resource unchanged. A failing cast or an unparsable
                // colour is caught, and the label keeps the resource's own colour.
                GradientDrawable drawable = (GradientDrawable) v.getBackground().mutate();
                drawable.setColor(Color.parseColor(tag.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return v;
    }
}
