/*
 * Keeps one boolean that onDraw renders, and two ways to change it. The click listener set in the
 * constructor runs toggle, then toggleOn or toggleOff, which update the state and then notify
 * OnToggleChanged. turnOn and turnOff only update the state and request a redraw. The view asks
 * for 48×28 dp unless its parent fixes the size.
 */
package com.torvenix.bamenshenqi.basecommons.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a knob. A tap flips it and tells the listener;
 * toggleOn/toggleOff do the same from code, turnOn/turnOff only set the state.
 */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean on;
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting a click listener also makes the view clickable. Replacing this listener from
        // outside stops taps from flipping the state.
        setOnClickListener(v -> toggle());
    }

    public void toggle() {
        if (on) {
            toggleOff();
        } else {
            toggleOn();
        }
    }

    public void toggleOn() {
        // The state changes before the callback, so a listener that reads getChecked already sees
        // the new value.
        turnOn();
        if (listener != null) {
            listener.onToggle(true);
        }
    }

    public void toggleOff() {
        turnOff();
        if (listener != null) {
            listener.onToggle(false);
        }
    }

    public void turnOn() {
        on = true;
        invalidate();
    }

    public void turnOff() {
        on = false;
        invalidate();
    }

    public boolean getChecked() {
        return on;
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps 48×28 dp unless the spec is EXACTLY or a smaller AT_MOST; at density 2
        // that asks for 96×56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(on ? Color.parseColor("#4CAF50") : Color.parseColor("#CCCCCC"));
        // A corner radius of half the height makes the short ends fully round.
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob is 3 px smaller than half the height, and its centre sits h/2 from the right
        // edge when on and from the left when off. For example, 96×56 px gives a centre x of 68 or
        // 28 and a radius of 25.
        float r = h / 2 - 3;
        canvas.drawCircle(on ? getWidth() - h / 2 : h / 2, h / 2, r, paint);
    }
}
