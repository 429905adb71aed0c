package com.telreno.jdoline.view.weight.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.telreno.jdoline.R;

/**
 * A windmill: four blades around a white hub. It stands still; callers turn the whole view with
 * a rotation animator.
 */
public class CustomWindmill extends View {
    private final Paint bladePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hubPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path blade = new Path();
    private float radius;

    public CustomWindmill(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bladePaint.setColor(getResources().getColor(R.color.colorPrimary));
        hubPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the shorter side, so a square of blades fits: a 200 x 120 view gives radius 60.
        radius = Math.min(w, h) / 2f;
        // One blade from the centre up to the tip, bulging to the right; drawn at 0, 90, 180, 270.
        blade.reset();
        blade.moveTo(0, 0);
        // With radius 60 the blade runs from the centre to (27, -36) and to the tip at (0, -60).
        blade.lineTo(radius * 0.45f, -radius * 0.6f);
        blade.lineTo(0, -radius);
        blade.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Paths are drawn about the view centre; four turns of 90 add up to 360, and restore
        // undoes the translate.
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        for (int i = 0; i < 4; i++) {
            canvas.drawPath(blade, bladePaint);
            canvas.rotate(90);
        }
        // Drawn last so it covers the blade roots; radius 60 gives a hub of radius 7.5.
        canvas.drawCircle(0, 0, radius / 8, hubPaint);
        canvas.restore();
    }
}
