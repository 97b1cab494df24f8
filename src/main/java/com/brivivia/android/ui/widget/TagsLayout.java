/*
 * Turns a list of strings into single-line text labels using a shared background, text colour and
 * padding. Each call to setTags removes all children and adds one label per string. Text size
 * defaults to 10 and is applied in dp.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.utils.AppUtils;

import java.util.List;

/**
 * 返利标签布局
 */
public class TagsLayout extends LinearLayout {

    private List<String> tags;
    private int textSize;

    public TagsLayout(Context context) {
        super(context);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTags(List<String> tags) {
        setTagsAndTextSize(tags, 10);
    }

    public void setTagsAndTextSize(List<String> tags, int textSize) {
        this.textSize = textSize;
        this.tags = tags;
        refreshTags();
    }

    /**
     * Unlike the coloured variant, every string gets a label, including empty ones, and visibility
     * is left unchanged even when the list is null or empty.
     */
    private void refreshTags() {
        removeAllViews();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                String tag = tags.get(i);
                TextView textView = getTagView();
                textView.setText(tag);
                addView(textView);
            }
        }
    }

    private TextView getTagView() {
        TextView tagView = new TextView(getContext());
        // 4 dp padding on the sides and 1 dp on top and bottom, converted to pixels at creation
        // time.
        int dp4 = AppUtils.dipToPx(4.0F);
        tagView.setPadding(dp4, AppUtils.dipToPx(1.0F), dp4, AppUtils.dipToPx(1.0F));
        tagView.setBackgroundResource(R.drawable.app_bg_rebate_tag);
        tagView.setTextColor(getResources().getColor(R.color.common_c1));
        tagView.setSingleLine();
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The right margin of 5 dp separates each label from the next one.
        lp.rightMargin = AppUtils.dipToPx(5.0F);
        tagView.setLayoutParams(lp);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        return tagView;
    }
}
