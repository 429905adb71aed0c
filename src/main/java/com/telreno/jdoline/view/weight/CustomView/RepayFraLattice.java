/*
 * View that draws one filled circle on its right edge, centred vertically, with a radius of a
 * third of its height. setColor can replace the circle's colour by resource id.
 */
package com.telreno.jdoline.view.weight.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telreno.jdoline.R;

public class RepayFraLattice extends View {
    private Context mContext;
    private float mH;
    private float mW;

    private Paint mPaint = null;

    public RepayFraLattice(Context context) {
        this(context, null);
    }

    public RepayFraLattice(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RepayFraLattice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mContext.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The centre x is mW, so only the left half of the circle falls inside the view; a height
        // of 30 gives radius 10 at y 15.
        canvas.drawCircle(mW, mH/2,mH/3,mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mW = getWidth();
        mH = getHeight();
    }

    public void setColor(int colorResId){
        // Takes a colour resource id rather than a colour value, resolves it, and redraws with it.
        mPaint.setColor(mContext.getResources().getColor(colorResId));

        invalidate();
    }
}
