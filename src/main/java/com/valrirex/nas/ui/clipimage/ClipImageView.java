/*
 * Lets the user frame a bitmap for cropping. A frame of a given aspect ratio is centred in the
 * view, and the image is scaled to cover it; drag and pinch gestures then move and zoom the image
 * within limits. updateClipRect and resetMatrix recompute the frame and the starting matrix when
 * the size, the aspect or a bitmap passed to setImageBitmap changes. onTouchEvent and onScale both
 * edit the one imageMatrix, then call keepFrameCovered before applying it. onDraw shades the view
 * outside the frame, and clip() maps the frame back through the inverse matrix to cut the covered
 * pixels out of the source bitmap.
 */
package com.valrirex.nas.ui.clipimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.valrirex.nas.R;

/**
 * Shows an image under a clip frame of a fixed aspect ratio. The image can be moved and pinched
 * but always covers the frame; clip() returns the part of the bitmap inside the frame.
 * Attributes (styleable ClipImageView): civWidth and civHeight give the aspect ratio,
 * civClipPadding the frame's margin, civClipRoundCorner its corner radius, civClipCircle a round
 * frame, civMaskColor the shade outside it, civTipText and civTipTextSize a hint under it.
 */
public class ClipImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Zoom is capped at four times minScale, the scale at which the image just covers the frame.
     */
    private static final float MAX_SCALE_FACTOR = 4f;

    /**
     * The one transform from drawable to view coordinates. Gestures change it in place, each
     * change is pushed to the view with setImageMatrix, and clip() inverts it.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Frame in view coordinates. It is empty while the view is too small for the padding, which
     * skips the overlay and makes clip() return null.
     */
    private final RectF clipRect = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final ScaleGestureDetector scaleDetector;

    private int aspectX;
    private int aspectY;
    private float clipPadding;
    private float roundCorner;
    private boolean clipCircle;
    private String tipText;
    /**
     * Scale at which the image just covers the frame. resetMatrix sets it, and it is the lower
     * bound for pinching.
     */
    private float minScale = 1f;
    /**
     * Focal point of the previous touch event, averaged over its pointers, kept together with that
     * event's pointer count.
     */
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClipImageView);
        // Defaults give a square frame, a 15 dp margin, square corners and a 14 sp tip.
        aspectX = ta.getInteger(R.styleable.ClipImageView_civWidth, 1);
        aspectY = ta.getInteger(R.styleable.ClipImageView_civHeight, 1);
        clipPadding = ta.getDimension(R.styleable.ClipImageView_civClipPadding, dp(15));
        roundCorner = ta.getDimension(R.styleable.ClipImageView_civClipRoundCorner, 0);
        clipCircle = ta.getBoolean(R.styleable.ClipImageView_civClipCircle, false);
        maskPaint.setColor(ta.getColor(R.styleable.ClipImageView_civMaskColor, 0x99000000));
        tipText = ta.getString(R.styleable.ClipImageView_civTipText);
        tipPaint.setTextSize(ta.getDimension(R.styleable.ClipImageView_civTipTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        ta.recycle();

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(dp(1));
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        // With the MATRIX scale type the view draws using the matrix given to setImageMatrix;
        // other scale types would ignore it.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Sets the frame's width to height ratio, e.g. 3 and 2 for album covers.
     */
    public void setAspect(int aspectX, int aspectY) {
        // Zero or negative sides are ignored, since updateClipRect divides by both.
        if (aspectX <= 0 || aspectY <= 0) {
            return;
        }
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        // The frame must be recomputed before the matrix, because resetMatrix sizes the image to
        // the frame.
        updateClipRect();
        resetMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This also runs at the first layout, so the frame and the starting matrix exist once the
        // view has a size.
        updateClipRect();
        resetMatrix();
    }

    /**
     * The largest frame of the aspect ratio that fits inside the padding, centred.
     */
    private void updateClipRect() {
        // Example: a 1080 by 1920 view with 45 px padding and aspect 3:2 gives availW 990 and
        // availH 1830. Then h = 990 × 2 / 3 = 660 fits, so the frame is 990 by 660 at left 45, top
        // 630.
        float availW = getWidth() - clipPadding * 2;
        float availH = getHeight() - clipPadding * 2;
        if (availW <= 0 || availH <= 0) {
            clipRect.setEmpty();
            return;
        }
        float w = availW;
        float h = w * aspectY / aspectX;
        // If the frame is too tall for the space, the height is pinned and the width derived from
        // it, so the ratio is kept either way.
        if (h > availH) {
            h = availH;
            w = h * aspectX / aspectY;
        }
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        clipRect.set(left, top, left + w, top + h);
    }

    /**
     * Scales the image so that it just covers the frame and centres it on the frame.
     */
    private void resetMatrix() {
        Drawable d = getDrawable();
        // Without a drawable, a frame or an intrinsic size, only a redraw is requested; the matrix
        // and minScale keep their old values.
        if (d == null || clipRect.isEmpty() || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            invalidate();
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The larger ratio makes the image cover both sides of the frame. Example: a 2000 by 1000
        // image on a 990 by 660 frame gives max(0.495, 0.66) = 0.66, so it is drawn 1320 by 660,
        // overhanging 165 px on each side.
        minScale = Math.max(clipRect.width() / dw, clipRect.height() / dh);
        imageMatrix.reset();
        imageMatrix.postScale(minScale, minScale);
        // The translation comes after the scale, so the scaled image's centre lands on the frame
        // centre.
        imageMatrix.postTranslate(clipRect.centerX() - dw * minScale / 2f, clipRect.centerY() - dh * minScale / 2f);
        setImageMatrix(imageMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Reading only the x scale works because the matrix only ever gets equal x and y scaling
        // plus translation.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the image back so that no gap opens between its edges and the frame.
     */
    private void keepFrameCovered() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // Each axis corrects one edge at a time: if the image's left edge has moved inside the
        // frame, it is pulled back left. Example: rect.left 60 with clipRect.left 45 gives dx =
        // -15.
        if (rect.left > clipRect.left) {
            dx = clipRect.left - rect.left;
        } else if (rect.right < clipRect.right) {
            dx = clipRect.right - rect.right;
        }
        if (rect.top > clipRect.top) {
            dy = clipRect.top - rect.top;
        } else if (rect.bottom < clipRect.bottom) {
            dy = clipRect.bottom - rect.bottom;
        }
        // This does not apply the matrix; callers follow it with setImageMatrix.
        imageMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            // With no image the touch is not consumed.
            return false;
        }
        // The scale detector sees every event first, so a pinch and the pan below run on the same
        // events.
        scaleDetector.onTouchEvent(event);
        int pointerCount = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // Averaging all pointers gives the focal point, so two fingers moving together pan the
        // image.
        x /= pointerCount;
        y /= pointerCount;
        // A finger going down or up moves the focal point, so the drag starts again from there.
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointerCount;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Pans by how far the focal point moved since the previous event, then pulls back
                // any gap.
                imageMatrix.postTranslate(x - lastX, y - lastY);
                keepFrameCovered();
                setImageMatrix(imageMatrix);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so that the next first finger differs from the stored count and resets
                // lastX and lastY, instead of making the image jump.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = currentScale();
        float factor = detector.getScaleFactor();
        // Clamps the wanted scale to between minScale and four times minScale, then turns it back
        // into a factor relative to the current scale. Example: a scale of 0.66 equal to minScale
        // and a detector factor of 0.9 give target 0.66 and factor 1, so the image never shrinks
        // below covering the frame.
        float target = Math.max(minScale, Math.min(minScale * MAX_SCALE_FACTOR, scale * factor));
        factor = target / scale;
        imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        // Scaling about the fingers' focus can move the edges, so the frame coverage is checked
        // again.
        keepFrameCovered();
        setImageMatrix(imageMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to call onScale.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (clipRect.isEmpty()) {
            return;
        }
        maskPath.reset();
        // Even-odd filling makes the frame shape, which lies inside the whole-view rectangle, into
        // a hole, so the mask shades only outside the frame.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (clipCircle) {
            maskPath.addOval(clipRect, Path.Direction.CW);
        } else {
            maskPath.addRoundRect(clipRect, roundCorner, roundCorner, Path.Direction.CW);
        }
        canvas.drawPath(maskPath, maskPaint);
        if (clipCircle) {
            canvas.drawOval(clipRect, borderPaint);
        } else {
            canvas.drawRoundRect(clipRect, roundCorner, roundCorner, borderPaint);
        }
        if (!TextUtils.isEmpty(tipText)) {
            // The baseline sits one text size plus 16 dp below the frame, centred by tipPaint's
            // alignment.
            canvas.drawText(tipText, clipRect.centerX(), clipRect.bottom + tipPaint.getTextSize() + dp(16), tipPaint);
        }
    }

    /**
     * Returns the part of the image inside the frame at the bitmap's own resolution, or null when
     * no bitmap is shown.
     */
    public Bitmap clip() {
        Drawable d = getDrawable();
        // Only a BitmapDrawable gives pixels to cut from.
        if (!(d instanceof BitmapDrawable) || clipRect.isEmpty()) {
            return null;
        }
        Bitmap src = ((BitmapDrawable) d).getBitmap();
        // Intrinsic size can differ from the pixel size when densities differ.
        float sx = src.getWidth() / (float) d.getIntrinsicWidth();
        float sy = src.getHeight() / (float) d.getIntrinsicHeight();
        // Inverting the matrix maps the frame from view units to intrinsic drawable units.
        // Multiplying by sx and sy then gives pixels; for example, intrinsic width 1000 on a 2000
        // px bitmap doubles every x.
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF rect = new RectF(clipRect);
        inverse.mapRect(rect);
        // Rounding can push the edges just past the bitmap, so left and top are clamped to 0 and
        // width and height to what remains, which keeps createBitmap within the bitmap.
        int left = Math.max(0, Math.round(rect.left * sx));
        int top = Math.max(0, Math.round(rect.top * sy));
        int width = Math.min(src.getWidth() - left, Math.round(rect.width() * sx));
        int height = Math.min(src.getHeight() - top, Math.round(rect.height() * sy));
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(src, left, top, width, height);
    }
}
