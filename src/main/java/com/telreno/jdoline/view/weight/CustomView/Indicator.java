/*
 * Page indicator that draws count grey dots across its width and a single primary-coloured dot
 * whose position comes from offset. The offset is either set directly from a page position and
 * fraction, or built up from scroll deltas scaled by conversionRatio. setRecyclerViewWidth derives
 * that ratio from the view's measured width, so calling it before layout yields 0.
 */
package com.telreno.jdoline.view.weight.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.telreno.jdoline.R;

public class Indicator extends View {
    private Paint dotPaint = null;
    private Paint highlightPaint = null;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int radius = 0;
    private int count = 0; // Indicator数量

    /**
     * Horizontal shift in pixels of the highlight dot from the first dot's centre.
     */
    private float offset = 0;

    private float conversionRatio; // recyclerview滑动距离与view滑动距离比例

    private boolean bIsSetRvWidth = false;

    public Indicator(Context context) {
        super(context);
        initView();
    }
    public Indicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public Indicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView(){
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(getResources().getColor(R.color.color_D8D8D8));

        highlightPaint = new Paint(dotPaint);
        highlightPaint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    public boolean hasSetRecyclerViewWidth(){
        return bIsSetRvWidth;
    }

    public void  invalidateView(float off){
        // Adds each delta to the running total, so offset stays correct only if every scroll delta
        // since the start is passed in.
        offset += off*conversionRatio;
        invalidate();
    }

    public void invalidateView(int position, float positionOffset){
        // The track is viewWidth minus one dot diameter (viewHeight), split into count-1 integer
        // gaps. For example, width 100, height 20 and count 5 give len 20, and position 1 with
        // positionOffset 0.5 puts the highlight at offset 30.
        float len = (count == 1)?0:((viewWidth - viewHeight)/(count - 1));
        offset = (position + positionOffset)*len;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(count == 1){
            // With one dot, only the highlight is drawn, centred horizontally.
            canvas.drawCircle(viewWidth/2,radius,radius,highlightPaint);
            return;
        }
        // 绘制静态背景
        float len = (viewWidth - viewHeight)/(count - 1);
        // Dot centres run from radius to radius + (count-1)*len; because len is an integer
        // quotient, the last dot touches the right edge only when the track divides evenly.
        for(int i=0; i<count; ++i){
            canvas.drawCircle(radius + i*len,radius,radius,dotPaint);
        }
        // 绘制动态圆圈
        canvas.save();
        canvas.drawCircle(radius + offset,radius,radius,highlightPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Dots are sized from the height, so each dot's diameter equals the view height.
        radius = h/2;
    }

    public void setCount(int count) {
        this.count = count;
        // A count of zero or less falls back to one, which keeps the count-1 divisions in onDraw
        // and invalidateView from dividing by zero.
        if(count <= 0){
            this.count = 1;
        }

        invalidate();
    }

    public void setRecyclerViewWidth(float length){
        bIsSetRvWidth = true;
        if(count == 1){
            conversionRatio = 0;
        }else{
            // Maps a scroll distance of length onto the dot track. For example, a track of 80 and
            // a length of 800 give 0.1, so a 50-pixel scroll moves the highlight 5 pixels.
            conversionRatio = (viewWidth - viewHeight)/length;
        }
    }
}
