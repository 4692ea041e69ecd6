package com.valrirex.nas.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings that loops round. The middle row is the selection. Dragging scrolls
 * the rows; on release the wheel settles on the nearest row and reports it to the listener.
 */
public class TimePickerView extends View {
    /**
     * Rows shown at once. The middle one is the selected row.
     */
    private static final int VISIBLE_ROWS = 5;
    private static final int ROW_HEIGHT_DP = 40;
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private List<String> dataList = new ArrayList<>();
    private int selectedIndex;
    /**
     * How far the rows are moved down from their resting place, in pixels. It is kept within half
     * a row, the selected index moving instead.
     */
    private float offset;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator settleAnimator;
    private OnSelectListener onSelectListener;

    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the rows and selects the first one.
     */
    public void setDataList(List<String> list) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        dataList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        selectedIndex = 0;
        offset = 0;
        invalidate();
    }

    /**
     * Moves the wheel to the row at index without telling the listener. An index outside the rows
     * is ignored.
     */
    public void setSelected(int index) {
        if (index < 0 || index >= dataList.size()) {
            return;
        }
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        selectedIndex = index;
        offset = 0;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (ROW_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    private float rowHeight() {
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty()) {
            return;
        }
        float rowHeight = rowHeight();
        float centerY = getHeight() / 2f;
        int half = VISIBLE_ROWS / 2;
        // One extra row at each end fills the gap while a drag is under way.
        for (int i = -half - 1; i <= half + 1; i++) {
            float rowCenter = centerY + i * rowHeight + offset;
            // 0 in the middle, 1 at the edge of the view: rows shrink and fade towards the edges.
            float distance = Math.min(Math.abs(rowCenter - centerY) / (centerY + rowHeight / 2), 1f);
            paint.setTextSize(rowHeight * 0.6f * (1 - distance * 0.5f));
            paint.setColor(Math.abs(rowCenter - centerY) < rowHeight / 2 ? SELECTED_COLOR : NORMAL_COLOR);
            paint.setAlpha((int) (255 * (1 - distance * 0.7f)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2;
            String text = dataList.get(Math.floorMod(selectedIndex + i, dataList.size()));
            canvas.drawText(text, getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the rows by dy pixels. Each time a neighbour passes the middle, it becomes the
     * selected row.
     */
    private void moveBy(float dy) {
        float rowHeight = rowHeight();
        offset += dy;
        while (offset > rowHeight / 2) {
            offset -= rowHeight;
            selectedIndex = Math.floorMod(selectedIndex - 1, dataList.size());
        }
        while (offset < -rowHeight / 2) {
            offset += rowHeight;
            selectedIndex = Math.floorMod(selectedIndex + 1, dataList.size());
        }
        invalidate();
    }

    /**
     * Slides the selected row back to the middle, then reports it.
     */
    private void settle() {
        settleAnimator = ValueAnimator.ofFloat(offset, 0);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onSelectListener != null) {
                    onSelectListener.onSelect(TimePickerView.this, dataList.get(selectedIndex));
                }
            }
        });
        settleAnimator.start();
    }

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }
}
