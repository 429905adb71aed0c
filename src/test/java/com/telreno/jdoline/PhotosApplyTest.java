package com.telreno.jdoline;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.telreno.jdoline.model.bean.CommodityBean;
import com.telreno.jdoline.utils.event.NoInfoEvent;
import com.telreno.jdoline.view.activity.CameraXPhotoActivity;
import com.telreno.jdoline.view.activity.MainActivity;
import com.telreno.jdoline.view.activity.VerifyIDPhotoActivity;
import com.telreno.jdoline.view.activity.VerifyPreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ID and work photos, the in-app camera, and the handheld photo that applies for a loan.
 */
public class PhotosApplyTest extends AppTestBase {
    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test.
     */
    private final List<NoInfoEvent.Event> events = new ArrayList<>();

    @Before
    public void setUp() {
        // The device's storage and camera permission: Robolectric gives no external storage by default.
        ShadowEnvironment.addExternalDir("sdcard");
        // With the camera permission granted there is no permission prompt, and the guide dialog
        // follows the tap directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The default EventBus is shared across tests, so each register here is paired with the
        // unregister in tearDown.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(NoInfoEvent.Event event) {
        events.add(event);
    }

    /** Acts as the camera device: writes the photo (if any) at the path asked for and answers. */
    private static Intent answerCamera(Activity activity, byte[] photo, int resultCode) throws Exception {
        // Reads the camera request that the screen started and checks its target.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraXPhotoActivity.class.getName(), camera.getComponent().getClassName());
        // With no photo, nothing is written, like a camera that saved nothing.
        if (photo != null) Files.write(new File(camera.getStringExtra("CAMERAX_PHOTO_PATH")).toPath(), photo);
        shadowOf(activity).receiveResult(camera, resultCode, null);
        return camera;
    }

    /** Taps a camera button and accepts the guide dialog that follows the permission. */
    private static void openCamera(Activity activity, int button) {
        click(activity, button);
        // Assumes the latest dialog is the guide; its confirm button starts the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_confirm).performClick();
    }

    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A noisy 1200x900 photo above 1 MB, which the app sends at a lower quality. */
    private static byte[] bigJpeg() {
        // There are 1,080,000 random pixels, so JPEG at quality 100 barely shrinks them and the
        // file tops 1 MB.
        int[] pixels = new int[1200 * 900];
        // A fixed seed gives the same bytes on every run.
        Random random = new Random(1);
        // The high byte makes every pixel opaque; the rest is a random 24-bit colour.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void idPhotosTakenCompressedAndUploaded() throws Exception {
        String mobile = login();
        Activity activity = Robolectric.buildActivity(VerifyIDPhotoActivity.class).setup().get();
        byte[] big = bigJpeg();
        openCamera(activity, R.id.cameraImageBtn);
        // The ID photo uses the back lens.
        assertTrue(answerCamera(activity, big, Activity.RESULT_OK).getBooleanExtra("IS_LENS_FACING_BACK", false));
        ImageButton idButton = activity.findViewById(R.id.cameraImageBtn);
        // The thumbnail is decoded asynchronously.
        waitFor(() -> idButton.getDrawable() != null);
        // Shown turned a quarter: taller than wide.
        assertTrue(idButton.getDrawable().getIntrinsicHeight() > idButton.getDrawable().getIntrinsicWidth());
        // Work photo still missing: the guide message, nothing sent.
        click(activity, R.id.submitBtn);
        assertEquals(activity.getString(R.string.verify_idCard_guide), latestMessage());
        // The server holds no files until both photos are taken.
        assertEquals(0, server.user(mobile).getAsJsonObject("files").size());
        // A retake that comes back cancelled keeps the photo already taken.
        openCamera(activity, R.id.cameraImageBtn);
        answerCamera(activity, null, Activity.RESULT_CANCELED);

        openCamera(activity, R.id.workCameraImageBtn);
        answerCamera(activity, jpeg(), Activity.RESULT_OK);
        click(activity, R.id.submitBtn);
        waitFor(activity::isFinishing);
        // Exactly one event is posted, after the upload.
        assertEquals(Collections.singletonList(NoInfoEvent.Event.EVENT_VERIFY_CHANGED), events);
        JsonObject files = server.user(mobile).getAsJsonObject("files");
        byte[] id = fetch(files.get("KTP_PHOTO").getAsString());
        // The ID photo is sent at full width, 1200 px; only the quality drops, to under half the
        // original size.
        assertEquals(1200, BitmapFactory.decodeByteArray(id, 0, id.length).getWidth());
        assertTrue(id.length + " of " + big.length, id.length < big.length / 2);
        byte[] work = fetch(files.get("EMPLOYMENT_PHOTO").getAsString());
        assertEquals(30, BitmapFactory.decodeByteArray(work, 0, work.length).getHeight());
    }

    @Test
    public void serverPhotosCountAndCancelledCaptureKeepsThem() throws Exception {
        String mobile = login();
        verifyAll();
        // A snapshot of the files already on the server, compared after the submit.
        String before = server.user(mobile).get("files").toString();
        Activity activity = Robolectric.buildActivity(VerifyIDPhotoActivity.class).setup().get();
        ImageView overlay = activity.findViewById(R.id.cameraImageView);
        ImageView workOverlay = activity.findViewById(R.id.workCameraImageView);
        ImageButton idButton = activity.findViewById(R.id.cameraImageBtn);
        waitFor(() -> overlay.getDrawable() != null && workOverlay.getDrawable() != null && idButton.getDrawable() != null);
        // Advances the clock so the overlay animation has turned each overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotEquals(0f, overlay.getRotation(), 0f);
        assertNotEquals(0f, workOverlay.getRotation(), 0f);
        // A capture that comes back cancelled drops its file, even one the camera left behind.
        openCamera(activity, R.id.cameraImageBtn);
        // A file is written and the result is cancelled, so the file must be ignored.
        answerCamera(activity, jpeg(), Activity.RESULT_CANCELED);
        click(activity, R.id.submitBtn);
        waitFor(activity::isFinishing);
        // Nothing is uploaded for the cancelled capture. Submit still finishes because the server
        // already holds both photos.
        assertEquals(before, server.user(mobile).get("files").toString());
    }

    @Test
    public void cameraOpensLensPreviewsCapturesAndBacksOut() {
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 0 faces back and id 1 faces front; the activity picks a camera by facing.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        File path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraXPhotoActivity.class)
                .putExtra("CAMERAX_PHOTO_PATH", path.getAbsolutePath()).putExtra("IS_LENS_FACING_BACK", false);
        Activity activity = Robolectric.buildActivity(CameraXPhotoActivity.class, intent).setup().get();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The host creates the preview surface.
        SurfaceView surface = activity.findViewById(R.id.camera_preview_sv);
        // Robolectric never creates the surface itself, so the callbacks are called here to start
        // the preview.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Reads the private field named "camera"; renaming it breaks this test.
        assertTrue(shadowOf((Camera) ReflectionHelpers.getField(activity, "camera")).isPreviewing());
        Button capture = activity.findViewById(R.id.camera_capture_btn);
        assertEquals("Capture", capture.getText().toString());
        capture.performClick();
        assertTrue(path.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        Activity again = Robolectric.buildActivity(CameraXPhotoActivity.class,
                new Intent(intent).putExtra("IS_LENS_FACING_BACK", true)).setup().get();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // Backing out returns RESULT_CANCELED.
        again.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }

    private static Activity preview(int productId, double amount, int period) {
        CommodityBean commodity = new CommodityBean();
        commodity.setId(productId);
        commodity.setCheckedAmount(amount);
        commodity.setCheckedPeriod(period);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyPreviewActivity.class)
                .putExtra("VerifyPreview_Commodity", commodity);
        Activity activity = Robolectric.buildActivity(VerifyPreviewActivity.class, intent).setup().get();
        View next = activity.findViewById(R.id.activity_verify_preview_next_btn);
        // The Next button shows only after the preview data loads.
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Next, the qualification check, the identity dialog accepted: the handheld camera opens. */
    private static void next(Activity activity) {
        activity.findViewById(R.id.activity_verify_preview_next_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_confirm) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_confirm).performClick();
    }

    @Test
    public void handheldPhotoAppliesForLoan() throws Exception {
        String mobile = login();
        verifyAll();
        Activity activity = preview(1, 2500, 10);
        next(activity);
        Intent camera = answerCamera(activity, jpeg(), Activity.RESULT_OK);
        // The handheld photo uses the front lens.
        assertFalse(camera.getBooleanExtra("IS_LENS_FACING_BACK", true));
        Intent[] main = new Intent[1];
        // A one-element array lets the lambda hand back the intent. The camera intent has already
        // been consumed, so this is the next one.
        waitFor(() -> (main[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(events.contains(NoInfoEvent.Event.EVENT_START_TO_SUBMIT));
        JsonObject loan = server.user(mobile).getAsJsonArray("loans").get(0).getAsJsonObject();
        assertEquals("SUBMITTED", loan.get("status").getAsString());
        JsonObject idHandle = loan.getAsJsonObject("idHandle");
        assertEquals(1, idHandle.get("productId").getAsInt());
        assertEquals(2500, idHandle.get("amount").getAsInt());
        assertEquals(10, idHandle.get("period").getAsInt());
        assertEquals("com.telreno.jdoline", idHandle.get("appPackageName").getAsString());
        assertEquals(Build.MODEL, idHandle.get("device_type").getAsString());
        byte[] photo = fetch(loan.get("photoUrl").getAsString());
        assertEquals(40, BitmapFactory.decodeByteArray(photo, 0, photo.length).getWidth());
    }

    @Test
    public void notQualifiedShowsServerMessage() {
        String mobile = login();
        verifyAll();
        // An existing loan makes the qualification check fail before any dialog or camera.
        applyLoan(mobile);
        Activity activity = preview(1, 2000, 7);
        activity.findViewById(R.id.activity_verify_preview_next_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("You already have a loan in progress.", latestMessage());
    }

    @Test
    public void cancelledCameraThenRefusedApplication() throws Exception {
        String mobile = login();
        verifyAll();
        // 9000 is above this product's bounds, so the server later refuses it.
        Activity activity = preview(1, 9000, 7);
        next(activity);
        answerCamera(activity, null, Activity.RESULT_CANCELED);
        // A cancelled capture shows the failure message and keeps the screen open.
        assertEquals(activity.getString(R.string.Camera_capture_failed), latestMessage());
        // Amount above the product's bounds: the server refuses.
        next(activity);
        answerCamera(activity, jpeg(), Activity.RESULT_OK);
        waitFor(() -> latestMessage().equals(activity.getString(R.string.faceVerify_failed_yitu)));
        // A refused application stores no loan, and the screen stays open for another try.
        assertEquals(0, server.user(mobile).getAsJsonArray("loans").size());
        assertFalse(activity.isFinishing());
    }
}
