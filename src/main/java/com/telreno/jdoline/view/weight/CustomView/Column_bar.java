/*
 * Horizontal bar view that fills its whole area with a grey background, then draws a coloured bar
 * from the left edge whose length is proportional to mLifeVal out of mTotalLifeVal. onSizeChanged
 * and setTotalLifeVal both recompute the width per unit. setLifeVal picks a colour from the value
 * and redraws.
 */
package com.telreno.jdoline.view.weight.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telreno.jdoline.R;

public class Column_bar extends View {
    private Context mContext;
    private float mH;
    private float mW;

    private Paint mPaint_backgroud = null;
    private Paint mPaint_bar = null;

    /**
     * -1 means unset; onDraw draws no bar for either -1 or 0.
     */
    private int mLifeVal = -1;
    private int mTotalLifeVal = -1;

    /**
     * Pixels per unit, mW / mTotalLifeVal: a width of 300 and a total of 10 give 30, so a value of
     * 4 draws a 120-pixel bar.
     */
    private float mPerSize = 0;

    public Column_bar(Context context) {
        this(context, null);
    }

    public Column_bar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Column_bar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        mPaint_backgroud = new Paint();
        mPaint_backgroud.setStyle(Paint.Style.FILL);
        mPaint_backgroud.setColor(mContext.getResources().getColor(R.color.color_BABABA));

        mPaint_bar = new Paint();
        mPaint_bar.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, mW,mH,mPaint_backgroud);
        if(0 == mLifeVal || -1 == mLifeVal){
            ;
        }else{
            canvas.drawRect(0,0, mLifeVal*mPerSize, mH, mPaint_bar);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mW = getWidth();
        mH = getHeight();

        // mPerSize is computed here and again whenever setTotalLifeVal changes the total.
        mPerSize = mW/mTotalLifeVal;
    }

    public void setLifeVal(int mLifeVal) {
        this.mLifeVal = mLifeVal;

        if(mPaint_bar != null){
            // A value below zero recolours the background paint, not the bar. A value from 0 to 3
            // uses color_F2A93B for the bar, and a value above 3 uses colorPrimary; for example, 2
            // gives color_F2A93B and 5 gives colorPrimary.
            if(mLifeVal < 0){
                mPaint_backgroud.setColor(mContext.getResources().getColor(R.color.color_EE544A));
            }else if(mLifeVal <= 3){
                mPaint_bar.setColor(mContext.getResources().getColor(R.color.color_F2A93B));
            }else{
                mPaint_bar.setColor(mContext.getResources().getColor(R.color.colorPrimary));
            }

            invalidate();
        }
    }

    public void setTotalLifeVal(int mTotalLifeVal) {
        this.mTotalLifeVal = mTotalLifeVal;
        // Uses the last measured mW, so a call made before layout leaves mPerSize at 0 until
        // onSizeChanged recomputes it.
        mPerSize = mW/mTotalLifeVal;
    }
}
