/*
 * Arranges child views in rows that wrap at the available width. onMeasure measures each visible
 * child with its margins, breaks the children into lines and records each line's children, width
 * and height in three parallel lists. onLayout reads those lists to place the children, so it
 * relies on the most recent measure pass. Each line is shifted by the gravity read once from the
 * TagFlowLayout styleable, and every child carries MarginLayoutParams so that the margin casts
 * hold.
 */
package com.valrirex.nas.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valrirex.nas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, starting a new line when the next one does not fit. The
 * attribute {@code tag_gravity} aligns each line: left (-1, the default), center (0) or right (1).
 */
public class FlowLayout extends ViewGroup {
    private static final int GRAVITY_LEFT = -1;
    private static final int GRAVITY_CENTER = 0;
    private static final int GRAVITY_RIGHT = 1;

    /**
     * Fixed at construction; any value other than center or right leaves lines left-aligned.
     */
    private final int mGravity;
    /**
     * The children of each line, filled by onMeasure and used by onLayout.
     */
    private final List<List<View>> mLines = new ArrayList<>();
    /**
     * Parallel to mLines: entry i is the tallest child height of line i, margins included.
     */
    private final List<Integer> mLineHeights = new ArrayList<>();
    /**
     * Entry i is the summed width of line i, margins included, which onLayout uses to offset
     * centred and right-aligned lines.
     */
    private final List<Integer> mLineWidths = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mGravity = ta.getInt(R.styleable.TagFlowLayout_tag_gravity, GRAVITY_LEFT);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        // Room for children inside the padding; under UNSPECIFIED the size is no limit and
        // wrapping is skipped.
        int maxLineWidth = sizeWidth - getPaddingLeft() - getPaddingRight();
        // Cleared on each pass so that lines from an earlier measure do not pile up.
        mLines.clear();
        mLineHeights.clear();
        mLineWidths.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // A used width of 0 lets each child measure against the whole width, so a child wider
            // than the limit still gets measured at its own size.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Without a width limit everything goes on one line.
            if (modeWidth != MeasureSpec.UNSPECIFIED && !line.isEmpty()
                    && lineWidth + childWidth > maxLineWidth) {
                // A line is never closed while empty, so an oversized child sits on a line of its
                // own; for example, a limit of 300 with children of 120, 120 and 100 gives lines
                // of 240 and 100.
                addLine(line, lineWidth, lineHeight);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last line is added only if it holds a child, so with no visible children there are
        // no lines and the size is just the padding.
        if (!line.isEmpty()) {
            addLine(line, lineWidth, lineHeight);
        }
        // The wanted content size is the widest line by the sum of all line heights, before
        // padding.
        int width = 0;
        int height = 0;
        for (int i = 0; i < mLines.size(); i++) {
            width = Math.max(width, mLineWidths.get(i));
            height += mLineHeights.get(i);
        }
        // An EXACTLY width is kept as given, otherwise the widest line plus padding is used; the
        // height goes through resolveSize so the height spec still applies.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private void addLine(List<View> line, int lineWidth, int lineHeight) {
        mLines.add(line);
        mLineWidths.add(lineWidth);
        mLineHeights.add(lineHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width, which under EXACTLY can be wider than the widest line, leaving
        // room for the gravity offsets.
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (int i = 0; i < mLines.size(); i++) {
            int left = getPaddingLeft();
            if (mGravity == GRAVITY_CENTER) {
                // With a content width of 300 and a line of 240, the line starts 30 px in from the
                // left padding; a line wider than the content gives a negative shift.
                left += (contentWidth - mLineWidths.get(i)) / 2;
            } else if (mGravity == GRAVITY_RIGHT) {
                // The same line of 240 in 300 starts 60 px in, so it ends at the right padding.
                left += contentWidth - mLineWidths.get(i);
            }
            for (View child : mLines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Margins are added on both sides, so the next child starts after this one's right
                // margin, matching the widths summed in onMeasure.
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Lines stack with no gap beyond the children's own margins.
            top += mLineHeights.get(i);
        }
    }

    /**
     * These overrides give every child MarginLayoutParams: addView converts params that fail
     * checkLayoutParams through generateLayoutParams(LayoutParams), so the casts in onMeasure and
     * onLayout hold.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Keeps the width and height of the given params, with all margins at zero.
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
