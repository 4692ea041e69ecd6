/*
 * Draws a scan-window overlay sized from the view in onSizeChanged and animated from onDraw. Each
 * draw paints the mask, frame, corners, laser and label, advances the laser one step, and
 * schedules a redraw of only the window. The loop keeps going while the view is drawn.
 */
package com.valrirex.nas.scan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valrirex.nas.R;

/**
 * Draws the scanner overlay above the camera preview: a shaded mask with a square window in the
 * middle, its frame and corner marks, a laser line sweeping down the window and a label under it.
 * Attributes (styleable ViewfinderView): mask_color, frame_color, corner_color, laser_color,
 * label_text, label_text_color, label_text_size.
 */
public class ViewfinderView extends View {
    /**
     * Milliseconds between laser steps, about 50 redraws a second.
     */
    private static final long ANIMATION_DELAY = 20L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until the first size change, and onDraw draws nothing while it is empty.
     */
    private final Rect frame = new Rect();
    private final int maskColor;
    private final int frameColor;
    private final int cornerColor;
    private final int laserColor;
    private final String labelText;
    /**
     * In pixels, converted from 18dp and 4dp in the constructor.
     */
    private final float cornerLength;
    private final float cornerWidth;
    /**
     * Y of the laser line; moves 3dp per draw and wraps back to frame.top.
     */
    private int laserTop;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        // The default mask is translucent black, so the preview shows through dimmed.
        maskColor = ta.getColor(R.styleable.ViewfinderView_mask_color, 0x60000000);
        frameColor = ta.getColor(R.styleable.ViewfinderView_frame_color, Color.WHITE);
        cornerColor = ta.getColor(R.styleable.ViewfinderView_corner_color, Color.parseColor("#3D7EFF"));
        laserColor = ta.getColor(R.styleable.ViewfinderView_laser_color, Color.parseColor("#3D7EFF"));
        labelText = ta.getString(R.styleable.ViewfinderView_label_text);
        textPaint.setColor(ta.getColor(R.styleable.ViewfinderView_label_text_color, Color.WHITE));
        textPaint.setTextSize(ta.getDimension(R.styleable.ViewfinderView_label_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        ta.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
        cornerLength = dp(18);
        cornerWidth = dp(4);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A square window two thirds of the shorter side wide, a little above the centre.
        int size = Math.min(w, h) * 2 / 3;
        int left = (w - size) / 2;
        // Clamped at 0, so the window never starts above the view.
        int top = Math.max(0, (h - size) / 2 - size / 6);
        frame.set(left, top, left + size, top + size);
        // The laser restarts at the window's top whenever the window moves.
        laserTop = frame.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // Four bands around the window (top, left strip, right strip, bottom) leave the window
        // itself unshaded.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(frameColor);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cornerColor);
        float l = frame.left;
        float t = frame.top;
        float r = frame.right;
        float b = frame.bottom;
        // Each corner mark is one horizontal and one vertical bar, both inside the frame.
        canvas.drawRect(l, t, l + cornerLength, t + cornerWidth, paint);
        canvas.drawRect(l, t, l + cornerWidth, t + cornerLength, paint);
        canvas.drawRect(r - cornerLength, t, r, t + cornerWidth, paint);
        canvas.drawRect(r - cornerWidth, t, r, t + cornerLength, paint);
        canvas.drawRect(l, b - cornerWidth, l + cornerLength, b, paint);
        canvas.drawRect(l, b - cornerLength, l + cornerWidth, b, paint);
        canvas.drawRect(r - cornerLength, b - cornerWidth, r, b, paint);
        canvas.drawRect(r - cornerWidth, b - cornerLength, r, b, paint);

        paint.setColor(laserColor);
        // Inset by cornerWidth so the line does not cover the corner marks.
        canvas.drawRect(frame.left + cornerWidth, laserTop, frame.right - cornerWidth, laserTop + dp(2), paint);
        laserTop += (int) dp(3);
        // Wraps before the 2dp line could reach past the bottom edge.
        if (laserTop >= frame.bottom - dp(2)) {
            laserTop = frame.top;
        }

        if (!TextUtils.isEmpty(labelText)) {
            // Baseline sits one text size plus 20dp below the window and is centred by the CENTER
            // alignment.
            canvas.drawText(labelText, frame.centerX(), frame.bottom + textPaint.getTextSize() + dp(20), textPaint);
        }
        // Only the window is redrawn for the next laser step.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
