/*
 * Stand-in for the ruler widget (not served here): a horizontal ruler with a tick for each step
 * and the chosen value under the centre line. Dragging moves the value one step for every 10dp,
 * within the range, and each change is reported to the listener.
 */
package com.zkk.view.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RulerView extends View {
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centrePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float stepWidth;
    private float value;
    private float min;
    private float max = 100F;
    private float step = 1F;
    private float lastX;
    private OnValueChangeListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        stepWidth = 10 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        tickPaint.setTextSize(12 * density);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        centrePaint.setColor(0xFF4CAF50);
        centrePaint.setStrokeWidth(3 * density);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the value and the range it moves in, in steps of the given size. */
    public void setValue(float value, float min, float max, float step) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.value = Float.NaN;
        moveTo(value);
    }

    private void moveTo(float target) {
        float stepped = min + Math.round((target - min) / step) * step;
        float next = Math.max(min, Math.min(max, stepped));
        if (next != value) {
            value = next;
            invalidate();
            if (listener != null) {
                listener.onValueChange(value);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A drag to the left brings the larger values under the centre line.
            int steps = (int) ((lastX - event.getX()) / stepWidth);
            if (steps != 0) {
                lastX -= steps * stepWidth;
                moveTo(value + steps * step);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2F;
        long current = Math.round((value - min) / step);
        long visible = (long) (centre / stepWidth) + 1;
        for (long i = Math.max(0, current - visible); i <= current + visible; i++) {
            float tick = min + i * step;
            if (tick > max) {
                break;
            }
            float x = centre + (i - current) * stepWidth;
            boolean major = i % 10 == 0;
            canvas.drawLine(x, 0, x, getHeight() * (major ? 0.5F : 0.3F), tickPaint);
            if (major) {
                canvas.drawText(String.valueOf((int) tick), x, getHeight() * 0.85F, tickPaint);
            }
        }
        canvas.drawLine(centre, 0, centre, getHeight() * 0.6F, centrePaint);
    }
}
