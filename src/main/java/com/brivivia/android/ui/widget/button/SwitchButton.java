/*
 * Self-drawn on/off switch. performClick flips the state, notifies the OnToggleChangedListener and
 * then runs the normal click handling. setChecked changes the state and redraws without notifying
 * anyone. onDraw paints a rounded track, green when on and gray when off, with a white knob at the
 * right or left end.
 */
package com.brivivia.android.ui.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a click flips it and tells the listener; setChecked sets it quietly.
 */
public class SwitchButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnToggleChangedListener onToggleChangedListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that a tap reaches performClick even when no OnClickListener is set.
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.onToggleChangedListener = listener;
    }

    @Override
    public boolean performClick() {
        // The flip happens first, so the listener receives the new state.
        setChecked(!checked);
        if (onToggleChangedListener != null) {
            onToggleChangedListener.onToggleChanged(this, checked);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = h / 2;
        track.set(0, 0, getWidth(), h);
        paint.setColor(checked ? 0xFF4CD964 : 0xFFDDDDDD);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob is inset 2px inside the track; a height of 40 gives a circle of radius 18
        // centered 20px from the active end.
        canvas.drawCircle(checked ? getWidth() - radius : radius, radius, radius - 2, paint);
    }

    public interface OnToggleChangedListener {
        void onToggleChanged(View view, boolean isOn);
    }
}
