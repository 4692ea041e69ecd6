// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): only the members this app calls.
package com.huantansheng.easyphotos.models.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A square view that lays its bitmaps out in a grid of square cells, each cropped to its centre.
 */
public class SquarePuzzleView extends View {
    private static final int GAP = 4;
    private final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();

    public SquarePuzzleView(Context context) {
        this(context, null);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmaps(List<Bitmap> list) {
        bitmaps.clear();
        bitmaps.addAll(list);
        invalidate();
    }

    /** The puzzle drawn on a new size x size bitmap. */
    public Bitmap toBitmap(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawGrid(new Canvas(bitmap), size);
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawGrid(canvas, getWidth());
    }

    private void drawGrid(Canvas canvas, int size) {
        canvas.drawColor(Color.WHITE);
        int count = bitmaps.size();
        if (count == 0) {
            return;
        }
        int columns = (int) Math.ceil(Math.sqrt(count));
        float cell = (float) size / columns;
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = bitmaps.get(i);
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int left = (bitmap.getWidth() - side) / 2;
            int top = (bitmap.getHeight() - side) / 2;
            src.set(left, top, left + side, top + side);
            float x = (i % columns) * cell;
            float y = (i / columns) * cell;
            dst.set(x + GAP / 2f, y + GAP / 2f, x + cell - GAP / 2f, y + cell - GAP / 2f);
            canvas.drawBitmap(bitmap, src, dst, paint);
        }
    }
}
