package com.valrirex.nas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.valrirex.nas.R;

/**
 * ImageView clipped to a circle or to a rectangle with rounded corners, with an optional border.
 * The attribute {@code type} picks the shape: circle (0) or round (1, the default).
 * {@code borderRadius} sets every corner; the per-corner attributes override it.
 */
public class RoundImageView extends AppCompatImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int type;
    /**
     * Corner radii in pixels as Path takes them: x and y of top left, top right, bottom right,
     * bottom left.
     */
    private final float[] radii = new float[8];
    private int strokeWidth;
    private int strokeColor;
    private final Path clipPath = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        type = ta.getInt(R.styleable.RoundImageView_type, TYPE_ROUND);
        int radius = ta.getDimensionPixelSize(R.styleable.RoundImageView_borderRadius, 0);
        radii[0] = radii[1] = ta.getDimensionPixelSize(R.styleable.RoundImageView_borderRadiusTopLeft, radius);
        radii[2] = radii[3] = ta.getDimensionPixelSize(R.styleable.RoundImageView_borderRadiusTopRight, radius);
        radii[4] = radii[5] = ta.getDimensionPixelSize(R.styleable.RoundImageView_borderRadiusBottomRight, radius);
        radii[6] = radii[7] = ta.getDimensionPixelSize(R.styleable.RoundImageView_borderRadiusBottomLeft, radius);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundImageView_borderStrokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundImageView_borderStrokeColor, Color.TRANSPARENT);
        ta.recycle();
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        if (type == TYPE_CIRCLE) {
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, w, h);
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (strokeWidth > 0 && strokeColor != Color.TRANSPARENT) {
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);
            // The border is drawn inside the clip shape, so half its width is moved inwards.
            float half = strokeWidth / 2f;
            if (type == TYPE_CIRCLE) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                        Math.min(getWidth(), getHeight()) / 2f - half, strokePaint);
            } else {
                Path borderPath = new Path();
                rect.set(half, half, getWidth() - half, getHeight() - half);
                borderPath.addRoundRect(rect, radii, Path.Direction.CW);
                canvas.drawPath(borderPath, strokePaint);
            }
        }
    }
}
