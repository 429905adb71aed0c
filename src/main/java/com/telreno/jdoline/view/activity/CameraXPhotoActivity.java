package com.telreno.jdoline.view.activity;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.di.AppDependencies;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one photo with the platform camera: the lens comes from IS_LENS_FACING_BACK and the JPEG
 * is written to the path in CAMERAX_PHOTO_PATH before RESULT_OK. Back leaves RESULT_CANCELED.
 */
public class CameraXPhotoActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Opened in onResume and released in onPause, so other apps can use the camera meanwhile.
     */
    private Camera camera;
    private SurfaceHolder previewHolder;

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_camerax_photo;
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        SurfaceView preview = findViewById(R.id.camera_preview_sv);
        preview.getHolder().addCallback(this);
        findViewById(R.id.camera_capture_btn).setOnClickListener(v -> {
            // One capture only: a second takePicture before the first ends throws.
            v.setEnabled(false);
            camera.takePicture(null, null, (data, c) -> savePhoto(data));
        });
    }

    /**
     * Takes the first camera facing the wanted way, or camera 0 when none does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int facing = getIntent().getBooleanExtra("IS_LENS_FACING_BACK", true)
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        camera = Camera.open(cameraId);
        // Upright preview on a portrait screen; the front camera turns the other way (mirrored).
        camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - info.orientation) % 360 : info.orientation);
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.release();
        camera = null;
    }

    /**
     * Needs both the camera and the preview surface; whichever comes last starts it.
     */
    private void startPreview() {
        if (camera == null || previewHolder == null) return;
        try {
            camera.setPreviewDisplay(previewHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The bytes are written as they come, in sensor orientation. A failed write finishes
     * without RESULT_OK.
     */
    private void savePhoto(byte[] data) {
        try (FileOutputStream out = new FileOutputStream(getIntent().getStringExtra("CAMERAX_PHOTO_PATH"))) {
            out.write(data);
            setResult(RESULT_OK);
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        previewHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        previewHolder = null;
    }
}
