package com.wuyr.pathview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for PathView (not published): draws a path in the dark colour and runs a light stroke
 * along it.
 */
public class PathView extends View {
    private final Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PathMeasure measure = new PathMeasure();
    private final Path lightPath = new Path();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private Path path;
    private float progress;

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (Paint paint : new Paint[]{darkPaint, lightPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    /**
     * Duration of one run along the path, in ms.
     */
    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    /**
     * The mode; the splash passes only 0, a short light stroke running along the path.
     */
    public void setMode(int mode) {
    }

    /**
     * The path, in this view's coordinates; one contour.
     */
    public void setPath(Path path) {
        this.path = path;
        measure.setPath(path, false);
        invalidate();
    }

    /**
     * Starts the light stroke.
     */
    public void start() {
        animator.start();
    }

    public void setLineWidth(float width) {
        darkPaint.setStrokeWidth(width);
        lightPaint.setStrokeWidth(width);
    }

    public void setDarkLineColor(int color) {
        darkPaint.setColor(color);
    }

    public void setLightLineColor(int color) {
        lightPaint.setColor(color);
    }

    public void setRepeat(boolean repeat) {
        animator.setRepeatCount(repeat ? ValueAnimator.INFINITE : 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path == null) {
            return;
        }
        canvas.drawPath(path, darkPaint);
        float length = measure.getLength();
        float end = length * progress;
        // The airplane stroke is a fifth of the path long.
        float start = Math.max(0, end - length / 5);
        lightPath.reset();
        measure.getSegment(start, end, lightPath, true);
        canvas.drawPath(lightPath, lightPaint);
    }
}
