/*
 * Screen where the user supplies an ID card photo and a work photo, shows any copies the server
 * already holds, and uploads new captures. initData marks both photo types as missing and asks the
 * presenter for stored images; getImageSuccess shows them and marks them present. Each camera
 * button asks for camera permission and shows an instruction dialog, then creates a file and
 * starts the camera screen; a successful capture is previewed and marked present. Submit needs
 * both marked present; it then compresses and uploads the ID photo, and uploadImageSuccess chains
 * the work photo and finally closes the screen. The uploadStatus map, the two photo File fields
 * and photoDir are the state these steps share.
 */
package com.telreno.jdoline.view.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telreno.jdoline.R;
import com.telreno.jdoline.contract.ImageView2;
import com.telreno.jdoline.di.ActivityComponentImpl;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.presenter.ImagePresenter;
import com.telreno.jdoline.model.bean.ImageBean;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.dialog.DialogHelper;
import com.telreno.jdoline.utils.event.NoInfoEvent;
import com.telreno.jdoline.utils.glide.RotateTransformation;
import com.telreno.jdoline.view.weight.Dialog.CustomViewDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx_activity_result2.RxActivityResult;

/**
 * Implements getImageSuccess and uploadImageSuccess from ImageView2; these two methods drive the
 * display of stored photos and the upload chain.
 */
public class VerifyIDPhotoActivity extends BaseActivity<ImagePresenter> implements ImageView2{
    @BindView(R.id.bannerTv)
    TextView mBannerTv;
    @BindView(R.id.cameraImageBtn)
    ImageButton mCameraImageBtn;
    @BindView(R.id.workCameraImageBtn)
    ImageButton mWorkCameraImageBtn;
    /**
     * Overlay for the ID photo that shows a spinning ic_loading image while a server copy is
     * displayed; hidden again in finishVerification.
     */
    @BindView(R.id.cameraImageView)
    ImageView mCameraImageView;
    @BindView(R.id.workCameraImageView)
    ImageView mWorkCameraImageView;

    /**
     * Starts the screen with no extras; nothing in this class reads any.
     */
    public static void NormalStart(Context context){
        context.startActivity(new Intent(context, VerifyIDPhotoActivity.class));
    }

    /**
     * Serves as the capture file name, the uploadStatus key, the name passed to uploadImage and
     * the name matched in uploadImageSuccess.
     */
    public final static  String ID_PHOTO_NAME = "ID_photo.jpg";
    public final static  String WORK_PHOTO_NAME = "Work_photo.jpg";
    /**
     * Compressed copies are written into photoDir under fixed names, so each upload overwrites the
     * previous compressed copy.
     */
    public final static String ID_PHOTO_COMPRESS = "ID_photo_compress.jpg";
    public final static String WORK_PHOTO_COMPRESS = "Work_photo_compress.jpg";
    /**
     * Subdirectory created under the first external media directory; the leading slash still nests
     * it under that parent.
     */
    public final static  String ID_PHOTO_DIR = "/Verify/Images";

    /**
     * Created only when the server returns a photo URL, and null otherwise, which is why
     * finishVerification checks for null.
     */
    private ObjectAnimator idRotateAnimator =null;
    private ObjectAnimator workRotateAnimator = null;

    /**
     * Non-null once the dialog is confirmed; cleared by setPhotoStatus(false) or by a cancelled
     * first capture.
     */
    private File idPhotoFile;
    private File workPhotoFile;
    private File photoDir;
    /**
     * True means the photo was captured in this session or found on the server, not that this
     * screen has uploaded it.
     */
    private Map<String, Boolean> uploadStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_verify;
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
        ActivityComponentImpl.Builder builder = ActivityComponentImpl.builder();
        builder.setAppDependencies(appDependencies);
        builder.build().inject(this);
    }

    @Override
    public void initView() {
    // The title gets a 1.5x span over characters 0 to title length; for a 10-character title,
    // characters 0 to 9 are enlarged and the summary after the newline keeps its normal size.
    String bannerTitle = getResources().getString(R.string.verify_idCard_body);
    String bannerSummary = getResources().getString(R.string.verify_idCard_guide);
    String bannerText = bannerTitle + "\n" + bannerSummary;

    SpannableString fullSpan = new SpannableString(bannerText);
    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
    fullSpan.setSpan(relativeSizeSpan, 0, bannerTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    mBannerTv.setText(fullSpan);
    }

    @Override
    public void initData() {
        idPhotoFile = null;
        workPhotoFile = null;
        photoDir = null;
        // The map must exist before setPhotoStatus runs, since that method writes into it; both
        // entries start false, so submit is blocked until each photo is captured or loaded.
        uploadStatus = new HashMap<>();
        setPhotoStatus("KTP_PHOTO", false);
        setPhotoStatus("EMPLOYMENT_PHOTO", false);
        // This progress bar is hidden again in getImageSuccess.
        showProgressBar();
        presenter.loadImage();
    }

    @OnClick({R.id.cameraImageBtn, R.id.submitBtn, R.id.workCameraImageBtn})
    public void onBtnClick(View view) {

        RxPermissions rxPermissions = new RxPermissions(this);
        switch (view.getId()) {
            case R.id.cameraImageBtn:
                // requestEach emits one Permission per requested permission; this consumer is new
                // on every click, so its counter restarts, and the dialog opens only after every
                // permission is granted. With just CAMERA, one grant opens it and a denial does
                // nothing.
                rxPermissions.requestEach(CAMERA_PERMISSIONS).subscribe(new Consumer<Permission>() {
                    int grantedCount = 0;

                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            grantedCount++;
                            if (grantedCount == CAMERA_PERMISSIONS.length)
                                showIdPhotoDialog();
                        }
                    }
                }).isDisposed();
                break;
            case R.id.workCameraImageBtn:
                rxPermissions.requestEach(CAMERA_PERMISSIONS).subscribe(new Consumer<Permission>() {
                    int grantedCount = 0;

                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            grantedCount++;
                            if (grantedCount == CAMERA_PERMISSIONS.length)
                                showWorkPhotoDialog();
                        }
                    }
                }).isDisposed();
                break;
            case R.id.submitBtn:
                // Only the two initData entries are checked, so both photos must be marked present
                // first.
                if (allPhotosUploaded()) {
                    String photoType;
                    // The ID photo goes first if captured, otherwise the work photo; if neither
                    // was captured here (both came from the server) the screen closes without
                    // uploading.
                    if (idPhotoFile != null && idPhotoFile.exists()) {
                        photoType = "KTP_PHOTO";
                    } else if (workPhotoFile != null && workPhotoFile.exists()) {
                        photoType = "EMPLOYMENT_PHOTO";
                    } else {
                            finishVerification();
                            return;
                        }
                        // The rest of the chain runs in uploadImageSuccess.
                        uploadPhoto(photoType);
                    } else {
                        // Shown when either photo is still missing.
                        DialogHelper.createMessageDialog(this, R.string.verify_idCard_guide).show();
                    }
                break;
            default: break;
        }
    }

    private void takePhoto(File outputFile, ImageButton imageBtn, String photoType) {
        Intent intent = new Intent();
        intent.putExtra("CAMERAX_PHOTO_PATH", outputFile.getAbsolutePath());
        intent.putExtra("IS_LENS_FACING_BACK", true);
        intent.setClass(this, CameraXPhotoActivity.class);
        // Read before the camera runs, so a cancel can tell whether the file already held an
        // earlier capture.
        boolean hadPhoto = outputFile.exists();

        RxActivityResult.on(this).startIntent(intent).subscribe(result -> {
                if (result.resultCode() == RESULT_OK) {
                    // The same path is reused for every retake, so memory and disk caching are
                    // bypassed to keep Glide from showing the earlier picture.
                    Glide.get(this).clearMemory();

                    Glide.with(this)
                            .load(outputFile)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(new RotateTransformation(-90))
                            .into(imageBtn);

                    // Marks only this type; submit also needs the other one to be true.
                    setPhotoStatus(photoType, true);
                } else if (!hadPhoto) {
                    // A cancelled capture drops the file reference, unless the file already held
                    // an earlier capture, and leaves the status as it was, so an earlier true
                    // status stays true.
                    resetPhotoFile(photoType);
                }
            }).isDisposed();
        }

    /**
     * Drops only the file reference; the status map is left untouched, and unknown types are
     * ignored.
     */
    private void resetPhotoFile(String photoType) {
        switch (photoType) {
            case "KTP_PHOTO":
                idPhotoFile = null;
                break;
            case "EMPLOYMENT_PHOTO":
                workPhotoFile = null;
                break;
        }
    }
    /**
     * Writes the status under the photo's name key; false also drops the file reference, true
     * keeps it, and unknown types change nothing.
     */
    private void setPhotoStatus(String photoType, boolean uploaded) {
        switch (photoType) {
            case "KTP_PHOTO":
                uploadStatus.put(ID_PHOTO_NAME, uploaded);
                if (!uploaded) {
                    idPhotoFile = null;
                }
                break;
            case "EMPLOYMENT_PHOTO":
                uploadStatus.put(WORK_PHOTO_NAME, uploaded);
                if (!uploaded) {
                    workPhotoFile = null;
                }
                break;
        }
    }

    /**
     * Side effect: sets photoDir, which uploadPhoto later reuses for the compressed copies. Uses
     * the first external media directory, or internal storage while that one is unavailable.
     */
    private File createPhotoFile(String photoFileName) {
        Context context = getApplicationContext();
        // Entries of this array can be null while that storage is unavailable, and that null case
        // triggers the internal-storage fallback.
        File[] dirs = context.getExternalMediaDirs();

        File mediaDir = dirs[0];
        if (mediaDir != null && !mediaDir.exists()) {
            mediaDir.mkdirs();
        }

        photoDir = mediaDir == null ? null : new File(mediaDir, ID_PHOTO_DIR);
        if (photoDir != null && !photoDir.exists()) {
            photoDir.mkdirs();
        }

        if (photoDir != null) {
            return new File(photoDir, photoFileName);
        } else {
            photoDir = context.getFilesDir();
            return new File(photoDir, photoFileName);
        }
    }
    /**
     * Compresses the captured file into its fixed compressed name, at the quality
     * getCompressQuality picks, and uploads it under the photo's name; an unknown type does
     * nothing. photoDir is set here only because a capture ran createPhotoFile first.
     */
    private void uploadPhoto(String photoType) {
        File outputFile;
        switch (photoType) {
            case "KTP_PHOTO":
                outputFile = new File(photoDir, ID_PHOTO_COMPRESS);
                int ID_ImageQuality = CommonUtils.getCompressQuality(idPhotoFile);
                CommonUtils.compressImage(idPhotoFile, outputFile, ID_ImageQuality);
                showProgressBar();
                presenter.uploadImage(ID_PHOTO_NAME, outputFile, photoType);
                break;
            case "EMPLOYMENT_PHOTO":
                outputFile = new File(photoDir, WORK_PHOTO_COMPRESS);
                int Work_ImageQuality = CommonUtils.getCompressQuality(workPhotoFile);
                CommonUtils.compressImage(workPhotoFile, outputFile, Work_ImageQuality);
                showProgressBar();
                presenter.uploadImage(WORK_PHOTO_NAME, outputFile, photoType);
                break;
            default:
                break;
        }
    }

    /**
     * The grant counters in onBtnClick compare against this length, which is one.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    @Override
    public void uploadImageSuccess(String fileName) {
        // The ID photo is uploaded first; the work photo follows if one was taken
        switch (fileName) {
            case ID_PHOTO_NAME:
                // Only checks for a file reference, not whether the file exists, before the work
                // upload is chained after the ID upload.
                if (workPhotoFile != null) {
                    uploadPhoto("EMPLOYMENT_PHOTO");
                } else {
                    hideProgressBar();
                    finishVerification();
                }
                break;
            case WORK_PHOTO_NAME:
                // The progress bar stays visible between the two chained uploads and is hidden
                // only here or after a lone ID upload; any other name does nothing.
                hideProgressBar();
                finishVerification();
                break;

        }
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public String setToolbarTitle() {
        return getResources().getString(R.string.verify_title);
    }

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    /**
     * Stops the loaders, pauses Glide loads, posts EVENT_VERIFY_CHANGED through CommonUtils and
     * then closes the activity.
     */
    private void finishVerification() {
        mCameraImageView.setVisibility(View.GONE);
        mWorkCameraImageView.setVisibility(View.GONE);

        // The loaders repeat forever, so they keep running until they are cancelled here.
        if(idRotateAnimator != null && (idRotateAnimator.isRunning() || idRotateAnimator.isPaused())){
            idRotateAnimator.cancel();
            }
        if(workRotateAnimator != null && (workRotateAnimator.isRunning() || workRotateAnimator.isPaused())){
                workRotateAnimator.cancel();
            }
        Glide.with(this).pauseAllRequests();

        CommonUtils.postEvent(NoInfoEvent.Event.EVENT_VERIFY_CHANGED);

        finish();
    }
    /**
     * The file is created only on the positive action, so dismissing the dialog leaves idPhotoFile
     * as it was.
     */
    private void showIdPhotoDialog() {
        CustomViewDialog
                .builder(this)
                .isCancelable(true)
                .customViewId(R.layout.dialog_idcard_photo_custom)
                .positiveListener(dialogInterface -> {
                    // createPhotoFile also sets photoDir, which uploadPhoto later uses.
                    idPhotoFile = createPhotoFile(ID_PHOTO_NAME);
                    takePhoto(idPhotoFile, mCameraImageBtn, "KTP_PHOTO");
                })
                .build()
                .show();
    }

    private void showWorkPhotoDialog() {
        CustomViewDialog
                .builder(this)
                .isCancelable(true)
                .customViewId(R.layout.dialog_work_photo_custom)
                .positiveListener(dialogInterface -> {
                    workPhotoFile = createPhotoFile(WORK_PHOTO_NAME);
                    takePhoto(workPhotoFile, mWorkCameraImageBtn, "EMPLOYMENT_PHOTO");
                })
                .build()
                .show();
    }

    /**
     * Returns false on the first false entry; with the two entries from initData it is true only
     * when both are true.
     */
    private boolean allPhotosUploaded() {
        for (Map.Entry<String, Boolean> entry : uploadStatus.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void getImageSuccess(ImageBean imageBean) {
        // Hides the progress bar shown in initData.
        hideProgressBar();
            // Only KTP_PHOTO and EMPLOYMENT_PHOTO entries with a non-empty URL are shown and
            // marked present; others are skipped.
            for( int i = 0; i<imageBean.getFiles().size();i++){
                if("KTP_PHOTO".equals(imageBean.getFiles().get(i).getFileType())){
                    String url  = imageBean.getFiles().get(i).getUrl();
                    if(!TextUtils.isEmpty(url)){
                        Glide.with(this).load(url).into(mCameraImageBtn);
                        mCameraImageView.setImageResource(R.drawable.ic_loading);

                        // Rotates the overlay from 0 to -360 degrees, one counter-clockwise turn
                        // every 2000 ms, restarting forever and accelerating within each turn.
                        idRotateAnimator = ObjectAnimator.ofFloat(mCameraImageView, "rotation",0f, -360.0f);
                        idRotateAnimator.setDuration(2000);
                        idRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        idRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
                        idRotateAnimator.setInterpolator(new AccelerateInterpolator());
                        idRotateAnimator.start();
                        // idPhotoFile stays null here, so a submit with only server photos skips
                        // uploading and just finishes.
                        setPhotoStatus("KTP_PHOTO", true);
                    }
                }
                if("EMPLOYMENT_PHOTO".equals(imageBean.getFiles().get(i).getFileType())){
                    String url  = imageBean.getFiles().get(i).getUrl();
                    if(!TextUtils.isEmpty(url)){
                        Glide.with(this).load(url).into(mWorkCameraImageBtn);
                        mWorkCameraImageView.setImageResource(R.drawable.ic_loading);

                        workRotateAnimator = ObjectAnimator.ofFloat(mWorkCameraImageView,"rotation",0f, -360.0f);
                        workRotateAnimator.setDuration(2000);
                        workRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        workRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
                        workRotateAnimator.setInterpolator(new AccelerateInterpolator());
                        workRotateAnimator.start();
                        setPhotoStatus("EMPLOYMENT_PHOTO", true);
                    }
                }
            }
    }
}
