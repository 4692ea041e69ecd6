package com.valrirex.nas.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.valrirex.nas.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout whose children are the tags of a TagAdapter. A tap on a tag goes to the
 * OnTagClickListener. The attribute {@code max_select} makes tags selectable: 0 (the default)
 * not at all, -1 any number, n at most n (with 1, a tap moves the selection).
 */
public class TagFlowLayout extends FlowLayout {
    /**
     * Margin in dp around a tag view that comes without layout params (inflated with no parent).
     */
    private static final int DEFAULT_TAG_MARGIN_DP = 5;

    private final int mSelectedMax;
    private final Set<Integer> mSelectedPositions = new LinkedHashSet<>();
    private TagAdapter<?> mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mSelectedMax = ta.getInt(R.styleable.TagFlowLayout_max_select, 0);
        ta.recycle();
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * Rebuilds every tag from the adapter's current data and clears the selection.
     */
    public void onChanged() {
        removeAllViews();
        mSelectedPositions.clear();
        if (mTagAdapter == null) {
            return;
        }
        int margin = (int) (DEFAULT_TAG_MARGIN_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = createTagView(mTagAdapter, i);
            if (tagView.getLayoutParams() == null) {
                MarginLayoutParams lp = (MarginLayoutParams) generateDefaultLayoutParams();
                lp.setMargins(margin, margin, margin, margin);
                tagView.setLayoutParams(lp);
            }
            final int position = i;
            tagView.setOnClickListener(v -> {
                // A listener that returns true has handled the tap, and the selection stays as it is.
                if (mOnTagClickListener != null && mOnTagClickListener.onTagClick(v, position, this)) {
                    return;
                }
                toggleSelection(v, position);
            });
            addView(tagView);
        }
    }

    private <T> View createTagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void toggleSelection(View tagView, int position) {
        if (mSelectedMax == 0) {
            return;
        }
        if (mSelectedPositions.remove(position)) {
            tagView.setSelected(false);
            return;
        }
        if (mSelectedMax == 1 && !mSelectedPositions.isEmpty()) {
            int previous = mSelectedPositions.iterator().next();
            mSelectedPositions.clear();
            getChildAt(previous).setSelected(false);
        } else if (mSelectedMax > 0 && mSelectedPositions.size() >= mSelectedMax) {
            return;
        }
        mSelectedPositions.add(position);
        tagView.setSelected(true);
    }

    public interface OnTagClickListener {
        /**
         * @return true when the tap is handled, so the tag's selection is left unchanged
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
