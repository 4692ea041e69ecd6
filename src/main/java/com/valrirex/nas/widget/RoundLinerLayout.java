package com.valrirex.nas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valrirex.nas.R;

/**
 * LinearLayout with a rounded background of {@code backgroundColor}, corner radius
 * {@code round_corner} and an optional {@code stroke_width}/{@code stroke_color} border. Children
 * are clipped to the rounded outline.
 */
public class RoundLinerLayout extends LinearLayout {

    public RoundLinerLayout(Context context) {
        this(context, null);
    }

    public RoundLinerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundLinerLayout);
        int backgroundColor = ta.getColor(R.styleable.RoundLinerLayout_backgroundColor, Color.TRANSPARENT);
        int roundCorner = ta.getDimensionPixelSize(R.styleable.RoundLinerLayout_round_corner, 0);
        int strokeColor = ta.getColor(R.styleable.RoundLinerLayout_stroke_color, Color.TRANSPARENT);
        int strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundLinerLayout_stroke_width, 0);
        ta.recycle();
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(roundCorner);
        if (strokeWidth > 0) {
            background.setStroke(strokeWidth, strokeColor);
        }
        // Replaces any android:background. The drawable's rounded outline is what children are
        // clipped to.
        setBackground(background);
        setClipToOutline(true);
    }
}
