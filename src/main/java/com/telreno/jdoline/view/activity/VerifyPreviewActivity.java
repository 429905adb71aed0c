/*
 * Shows which of four verification parts are finished and, once all are, lets the user pass a loan
 * qualification check and submit a handheld face photo. initData reads the commodity and asks
 * VerifyPreviewPresenter for the status, which comes back through getVerifyPreviewSuccess. Each
 * row opens its own editing screen, and an EVENT_VERIFY_CHANGED event from those screens triggers
 * a fresh status load. The Next button goes to FaceVerifyPresenter for the qualification check. On
 * success the chain runs through a dialog, the camera permission, a photo from
 * CameraXPhotoActivity, compression and a submission whose result arrives in
 * faceVerify_hand_success or faceVerify_hand_fail.
 */
package com.telreno.jdoline.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.contract.FaceVerifyView;
import com.telreno.jdoline.contract.VerifyPreviewView;
import com.telreno.jdoline.di.ActivityComponentImpl;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.AckBean;
import com.telreno.jdoline.model.bean.CommodityBean;
import com.telreno.jdoline.model.bean.VerifyPreviewBean;
import com.telreno.jdoline.presenter.FaceVerifyPresenter;
import com.telreno.jdoline.presenter.VerifyPreviewPresenter;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.dialog.DialogHelper;
import com.telreno.jdoline.utils.event.NoInfoEvent;
import com.telreno.jdoline.view.weight.Dialog.CustomViewDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx_activity_result2.RxActivityResult;

public class VerifyPreviewActivity extends BaseActivity<VerifyPreviewPresenter>
        implements VerifyPreviewView, FaceVerifyView {

    /**
     * Subfolder added under the base directory chosen in getPhotoFile; the raw and the compressed
     * handheld photo both use the two names below inside it.
     */
    public static final String ID_PHOTO_DIR = "/Verify/Images";
    public static final String ID_HANDLE_NAME="ID_handlePhoto.jpg";
    public static final String ID_HANDLE_COMPRESS="ID_handlePhoto_compress.jpg";

    @BindView(R.id.activity_verify_preview_personal_tv)
    TextView mPersonal_statusTv;
    @BindView(R.id.activity_verify_preview_contact_tv)
    TextView mContact_statusTv;
    @BindView(R.id.activity_verify_preview_work_tv)
    TextView mWork_statusTv;
    @BindView(R.id.activity_verify_preview_idPhoto_tv)
    TextView mIDPhoto_statusTv;

    @BindView(R.id.activity_verify_preview_personal_rl)
    RelativeLayout mPersonal_rl;
    @BindView(R.id.activity_verify_preview_contact_rl)
    RelativeLayout mContact_rl;
    @BindView(R.id.activity_verify_preview_work_rl)
    RelativeLayout mWork_rl;
    @BindView(R.id.activity_verify_preview_idPhoto_rl)
    RelativeLayout mIDPhoto_rl;

    @BindView(R.id.activity_verify_preview_next_btn)
    Button mNextBtn;

    @Inject
    FaceVerifyPresenter faceVerifyPresenter;

    /**
     * Product taken from the launching intent; it is sent with the compressed photo in the
     * handheld verification request.
     */
    private CommodityBean commodity;

    private File photoFile;
    /**
     * Set as a side effect of getPhotoFile; takeHandheldPhoto puts the compressed copy in the same
     * directory, so getPhotoFile must run before that step.
     */
    private File photoDir;

    /**
     * The extra key here must match the one read in initData, or commodity arrives as null.
     */
    public static void NormalStart(Context context, CommodityBean commodity) {
        Intent intent = new Intent(context, VerifyPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VerifyPreview_Commodity", commodity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public String setToolbarTitle() {
        return getResources().getString(R.string.verifyPreview_toolbarTitle);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_loan_verify_preview;
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
        ActivityComponentImpl.builder()
                .setAppDependencies(appDependencies)
                .build()
                .inject(this);
    }

    @Override
    protected void attachPresenter() {
        // The base class attaches only the main presenter. faceVerifyPresenter is injected
        // separately and must be attached here, or FaceVerifyView callbacks never reach this
        // activity.
        super.attachPresenter();
        faceVerifyPresenter.attachView(this);
    }

    @Override
    public void initData() {
        commodity = (CommodityBean) getIntent().getSerializableExtra("VerifyPreview_Commodity");
        showProgressBar();
        // The progress bar shown here is hidden again in getVerifyPreviewSuccess.
        presenter.loadVerifyPreview();
    }

    @Override
    public void initView() {
        mPersonal_rl.setOnClickListener(v1 -> VerifyPersonalActivity.NormalStart(VerifyPreviewActivity.this));
        mContact_rl.setOnClickListener(v1 -> VerifyContactActivity.NormalStart(VerifyPreviewActivity.this));
        mWork_rl.setOnClickListener(v1 -> VerifyWorkActivity.NormalStart(VerifyPreviewActivity.this));
        mIDPhoto_rl.setOnClickListener(v1 -> VerifyIDPhotoActivity.NormalStart(VerifyPreviewActivity.this));

        // The click only starts the qualification check; the answer arrives in
        // hasLoanQualification or hasNo_LoanQualification, and each of them hides the progress
        // bar.
        mNextBtn.setOnClickListener(v1 -> {

            showProgressBar();
            // check qualification
            faceVerifyPresenter.checkLoanQualification();
        });
    }

    @Override
    public void getVerifyPreviewSuccess(VerifyPreviewBean previewBean) {
        hideProgressBar();
        // A null result leaves every status background and the Next button as they were.
        if(previewBean==null)
            return;

        // The counter starts at 110 and gains one per finished part, so it reaches 114 only when
        // all four parts are finished; three finished parts give 113 and the button stays hidden.
        int numberOfStepsFinished=110;

        // Parts are only ever marked finished here; a reload does not restore the unfinished
        // background or hide the Next button again.
        if (previewBean.isPersonalInfoPart()) {
            mPersonal_statusTv.setBackground(this.getResources().getDrawable(R.drawable.bt_verify_finished));
            numberOfStepsFinished++;
        }
        if (previewBean.isContactPart()) {
            mContact_statusTv.setBackground(this.getResources().getDrawable(R.drawable.bt_verify_finished));
            numberOfStepsFinished++;
        }
        if (previewBean.isEmploymentPart()) {
            mWork_statusTv.setBackground(this.getResources().getDrawable(R.drawable.bt_verify_finished));
            numberOfStepsFinished++;
        }
        if (previewBean.isFilePart()) {
            mIDPhoto_statusTv.setBackground(this.getResources().getDrawable(R.drawable.bt_verify_finished));
            numberOfStepsFinished++;
        }
        if (numberOfStepsFinished == 114) {
            mNextBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hasLoanQualification() {
        hideProgressBar();
        // Only the positive action goes on to the camera permission; cancelling the dialog ends
        // the flow with nothing sent.
        CustomViewDialog
                .builder(this)
                .isCancelable(true)
                .customViewId(R.layout.layout_dialog_identity)
                .positiveListener(dialog -> {
                    requestCameraPermission();
                })
                .build()
                .show();
    }

    @Override
    public void hasNo_LoanQualification(ST_httpError err) {
        hideProgressBar();
        DialogHelper.createMessageDialog(this, err.getMessage()).show();
    }

    /**
     * When the permission is denied, nothing more happens and no message is shown.
     */
    private void requestCameraPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isAllowed) throws Exception {
                        if (isAllowed) {
                            takeHandheldPhoto();
                        }
                    }
                }).isDisposed();
    }

    private void takeHandheldPhoto(){
        // The camera screen receives this absolute path and is asked for the front lens, because
        // IS_LENS_FACING_BACK is false.
        photoFile=getPhotoFile(ID_HANDLE_NAME);

        Intent intent=new Intent();
        intent.putExtra("CAMERAX_PHOTO_PATH",photoFile.getAbsolutePath());
        intent.putExtra("IS_LENS_FACING_BACK",false);
        intent.setClass(this,CameraXPhotoActivity.class);

        RxActivityResult.on(this)
                .startIntent(intent)
                .subscribe(result -> {
                    // On RESULT_OK the original is compressed into a separate file, with the
                    // quality worked out from the original, and only that compressed file is
                    // submitted; any other result code, including backing out of the camera, shows
                    // the capture-failed message.
                    if(result.resultCode()== Activity.RESULT_OK){
                        File compressPhotoFile=new File(photoDir,ID_HANDLE_COMPRESS);
                        int compressQuality= CommonUtils.getCompressQuality(photoFile);
                        CommonUtils.compressImage(photoFile,compressPhotoFile,compressQuality);
                        showProgressBar();
                        faceVerifyPresenter.submitHandHeldVerify(commodity,compressPhotoFile);
                    }
                    else {
                        DialogHelper.createMessageDialog(this,R.string.Camera_capture_failed).show();
                    }
                })
                .isDisposed();
    }

    private File getPhotoFile(String fileName){

           Context context=getApplicationContext();
            // Uses the first external media directory and creates it and the subfolder if they are
            // missing; when that entry is null it falls back to the internal files directory
            // itself, without the subfolder. Either way photoDir is updated before the file is
            // returned.
            File[] baseDirs = context.getExternalMediaDirs();
            File baseDir=baseDirs[0];
            if (baseDir != null && !baseDir.exists()) {
                baseDir.mkdirs();
            }

            photoDir = baseDir == null ? null : new File(baseDir,ID_PHOTO_DIR);
            if(photoDir != null && !photoDir.exists()){
                photoDir.mkdirs();
            }

            if (photoDir != null)
                return new File(photoDir,fileName);

            // if no photoDir, then get internal
            photoDir = context.getFilesDir();
            return new File(photoDir, fileName);

    }


    public void faceVerify_yitu_fail(ST_httpError err) {

        hideProgressBar();
        // The detailed error goes only to the log; the user sees a general failure string.
        Log.e("VerifyPreviewActivity", "faceVerify_yitu_fail: "+err.error2String());

        DialogHelper.createMessageDialog(this, R.string.faceVerify_failed_yitu).show();

    }


    public void faceVerify_yitu_success(AckBean ack) {

        hideProgressBar();

        // Only the code "SUCCESS" counts as a pass: it posts EVENT_START_TO_SUBMIT, opens
        // MainActivity and closes this screen. Any other code keeps the user here with a message.
        if (ack.getCode().equals("SUCCESS")) {

            CommonUtils.postEvent(NoInfoEvent.Event.EVENT_START_TO_SUBMIT);
            MainActivity.NormalStart(VerifyPreviewActivity.this);
            finish();
        } else {
            DialogHelper.createMessageDialog(this, "Face recognition failed").show();
        }

    }

    @Override
    public void faceVerify_hand_fail(ST_httpError err) {

        // Handled the same way as faceVerify_yitu_fail, log text included.
        hideProgressBar();
        Log.e("VerifyPreviewActivity", "faceVerify_yitu_fail: "+err.error2String());

        DialogHelper.createMessageDialog(this, R.string.faceVerify_failed_yitu).show();

    }

    @Override
    public void faceVerify_hand_success(AckBean ack) {

        hideProgressBar();

        // Same outcome rule as faceVerify_yitu_success: only "SUCCESS" moves on to MainActivity.
        if (ack.getCode().equals("SUCCESS")) {

            CommonUtils.postEvent(NoInfoEvent.Event.EVENT_START_TO_SUBMIT);
            MainActivity.NormalStart(VerifyPreviewActivity.this);
            finish();

        } else {
            DialogHelper.createMessageDialog(this, "Face recognition failed").show();
        }

    }

    /**
     * Runs on the main thread, so it can show the progress bar and reload directly.
     * VerifyWorkActivity posts EVENT_VERIFY_CHANGED after a successful save; all other events fall
     * through and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoInfoEvent.Event event) {
        switch (event) {
            case EVENT_VERIFY_CHANGED:
                // reload Verify status
                showProgressBar();
                presenter.loadVerifyPreview();
                break;
        }
    }
}
