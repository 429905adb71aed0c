package com.telreno.jdoline.utils.glide;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Rotates the loaded bitmap by a fixed number of degrees (negative turns it anticlockwise).
 */
public class RotateTransformation extends BitmapTransformation {
    private static final String ID = "com.telreno.jdoline.utils.glide.RotateTransformation";

    private final int degrees;

    public RotateTransformation(int degrees) {
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    // Glide matches cached results by these three: same class and degrees, same key.
    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).degrees == degrees;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + degrees;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + degrees).getBytes(CHARSET));
    }
}
