/*
 * Draws six coloured bands over the normal seek bar. Each of the first five bands is sized from a
 * percentage of the view width given to setTypeSizes. Each band grows with the current progress.
 * setTypeSizes must be called before the first draw; until then every percentage is 0 and the
 * first five bands have no width.
 */
package com.valrirex.nas.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.valrirex.nas.R;

public class ColorSeekBar extends AppCompatSeekBar {

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorSeekBar(Context context) {
        super(context);
    }
    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int one,two,three,four,five,six;

    /**
     * Reads only indexes 0 to 5, so the array needs at least six entries or this throws
     * ArrayIndexOutOfBoundsException. Each value is read as a percent of the view width.
     */
    public void setTypeSizes(int[] arrings){
        one = arrings[0];
        two = arrings[1];
        three = arrings[2];
        four = arrings[3];
        five = arrings[4];
        six = arrings[5];
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int progressColor1 = getContext().getResources().getColor(R.color.progressColor1);
        int progressColor2 = getContext().getResources().getColor(R.color.progressColor2);
        int progressColor3 = getContext().getResources().getColor(R.color.progressColor3);
        int progressColor4 = getContext().getResources().getColor(R.color.progressColor4);
        int progressColor5 = getContext().getResources().getColor(R.color.progressColor5);
        int progressColor6 = getContext().getResources().getColor(R.color.progressColor6);
        int mScreenWidth = this.getWidth();
        // 获得滑块的值
        int progress = this.getProgress();
        // 获得滑块最大值
        int max = this.getMax();
        // Multiplying before dividing keeps small percentages from rounding to zero. For example,
        // with one = 20 and a width of 1000, aa = 200.
        int aa = (one*mScreenWidth)/100;
        int bb = (two*mScreenWidth)/100;
        int cc = (three*mScreenWidth)/100;
        int dd = (four*mScreenWidth)/100;
        int ee = (five*mScreenWidth)/100;
        // Bands are painted in order, so where neighbouring rectangles overlap, the later colour
        // covers the earlier one.
        Paint doPaint = new Paint();
        doPaint.setStyle(Paint.Style.FILL); //充满
        doPaint.setColor(progressColor1);
        // Each right edge scales a band's width by progress/max, so max must not be zero. With aa
        // = 200, progress = 50 and max = 100, this band spans from 40 to 110.
        canvas.drawRect(40f, 0, (aa*progress)/max + 10, getHeight(), doPaint);
        doPaint.setColor(progressColor2);
        // Each later band starts at the summed widths of the earlier bands, minus 10 px times its
        // position, and ends the same amount past its own scaled width.
        canvas.drawRect(aa-10, 0, aa+10+(bb*progress)/max, getHeight(), doPaint);
        doPaint.setColor(progressColor3);
        canvas.drawRect(aa+bb-20, 0, aa+20+bb+(cc*progress)/max, getHeight(), doPaint);
        doPaint.setColor(progressColor4);
        canvas.drawRect(aa+bb+cc-30, 0, aa+30+bb+cc+(dd*progress)/max, getHeight(), doPaint);
        doPaint.setColor(progressColor5);
        canvas.drawRect(aa+bb+cc+dd-40, 0, aa+40+bb+cc+dd+(ee*progress)/max, getHeight(), doPaint);
        doPaint.setColor(progressColor6);
        // The last band ends at the progress fraction of the whole width plus 50, not at a share
        // of its own.
        canvas.drawRect(aa+bb+cc+dd+ee-50, 0, (mScreenWidth*progress)/max+50, getHeight(), doPaint);
    }

}
