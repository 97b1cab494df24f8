/*
 * Ties the button's opacity to its state: Android calls drawableStateChanged on each change of the
 * pressed or enabled flag, so the alpha is worked out again then.
 */
package com.brivivia.sdk.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button drawn half transparent while pressed or disabled.
 */
public class AlphaButton extends Button {

    public AlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() || !isEnabled() ? 0.5f : 1f);
    }
}
