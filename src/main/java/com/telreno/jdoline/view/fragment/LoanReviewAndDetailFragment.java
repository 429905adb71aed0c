/*
 * Shows the details of the latest loan from a LatestLoanStatusBean passed in the fragment
 * arguments, and lets the user open the loan agreement or cancel the loan. initData fills the
 * labels and the withdraw section from the bean and may ask the presenter for a QR code. initView
 * reads a second argument that decides whether the spinning windmill and the tip row are shown.
 * The bean kept in loanStatus is read again by the button handlers. The presenter reports back
 * through the four callbacks at the end, and each of them hides the progress bar.
 */
package com.telreno.jdoline.view.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telreno.jdoline.R;
import com.telreno.jdoline.contract.QrCodeView;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.di.FragmentComponentImpl;
import com.telreno.jdoline.base.BaseFragment;
import com.telreno.jdoline.presenter.MLQRCodePresenter;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.LatestLoanStatusBean;
import com.telreno.jdoline.model.bean.MLQRCodeBean;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.FormatUtils;
import com.telreno.jdoline.utils.event.NoInfoEvent;
import com.telreno.jdoline.utils.dialog.DialogHelper;
import com.telreno.jdoline.view.activity.WebWithBtnActivity;
import com.telreno.jdoline.view.weight.CustomView.CustomWindmill;

public class LoanReviewAndDetailFragment extends BaseFragment<MLQRCodePresenter>  implements QrCodeView {
    @BindView(R.id.loan_id_tv) TextView mLoanIdTv;
    @BindView(R.id.loan_amount_tv) TextView mLoanAmountTv;
    @BindView(R.id.service_fee_tv) TextView mServiceFeeTv;
    @BindView(R.id.issue_amount_tv) TextView mIssueAmountTv;
    @BindView(R.id.due_amount_tv) TextView mDueAmountTv;
    @BindView(R.id.interest_tv) TextView mInterestTv;
    @BindView(R.id.apply_time_tv) TextView mApplyTimeTv;
    @BindView(R.id.bank_name_tv) TextView mBankNameTv;
    @BindView(R.id.bankcard_no_tv) TextView mBankcardNoTv;
    @BindView(R.id.cancel_btn) Button mCancelBtn;
    @BindView(R.id.tip_ll) LinearLayout mTipLl;
    @BindView(R.id.tip_tv) TextView mTipTv;
    @BindView(R.id.windmill) CustomWindmill mWindmill;

    @BindView(R.id.qr_code_iv) ImageView mQrCodeIv;
    @BindView(R.id.withdraw_info_ll) LinearLayout mWithdrawInfoLl;
    @BindView(R.id.withdraw_ll) LinearLayout mWithdrawLl;
    @BindView(R.id.merchant_name_tv)
    TextView mMerchantNameTv;
    @BindView(R.id.withdraw_partner_tv)
    TextView mWithdrawPartnerTv;
    @BindView(R.id.withdraw_code_tv)
    TextView mWithdrawCodeTv;


    /**
     * Set only by initData from the arguments, so cancelLoan and the agreement click rely on
     * initData having found a bean.
     */
    private LatestLoanStatusBean loanStatus;
    /**
     * Created only while the loan is in review, and kept so onDestroy can stop the endless
     * rotation.
     */
    private ObjectAnimator windmillAnimator = null;
    /**
     * Defaults to true, so the windmill spins when the fragment has no arguments at all. initView
     * overwrites it from IS_LOAN_IN_REVIEW when arguments exist, and there a missing key reads as
     * false.
     */
    private boolean loanInReview = true;

    /**
     * Shows the progress bar before asking the presenter to cancel; cancelLoanSuccess or
     * cancelLoanFail hides it again.
     */
    private void cancelLoan() {
        showProgressBar();
        presenter.cancelLoan(loanStatus.getLoanAppId());
    }

    public static LoanReviewAndDetailFragment newInstance() {
        return new LoanReviewAndDetailFragment();
    }

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_loan_review_and_detail_layout;
    }

    @Override
    public void initData() {
        // Without arguments, or without a bean under LATEST_LOAN_STATUS_ARGUMENTS, every label
        // keeps its layout default and the status switch is skipped.
        if (getArguments() != null) {
            loanStatus = (LatestLoanStatusBean) getArguments().getSerializable("LATEST_LOAN_STATUS_ARGUMENTS");
            if (loanStatus == null) {
                return;
            }
        } else {
            return;
        }

        // The flags arrive as strings, so only the exact text "true" shows the withdraw block, and
        // null or any other value hides it.
        if (loanStatus.getShowWithdrawInfo() != null && loanStatus.getShowWithdrawInfo().equals("true")) {
            mWithdrawLl.setVisibility(View.VISIBLE);
            // Inside the block, "true" shows the QR image and loads it from the presenter, while
            // "false" shows the merchant, partner and code text instead. Any other value leaves
            // both views as the layout set them.
            if (loanStatus.getShowQRCode() != null && loanStatus.getShowQRCode().equals("true")) {
                mQrCodeIv.setVisibility(View.VISIBLE);
                mWithdrawInfoLl.setVisibility(View.GONE);
                presenter.loadMLQRCode(loanStatus.getLoanAppId());
            } else if (loanStatus.getShowQRCode() != null && loanStatus.getShowQRCode().equals("false")) {
                mQrCodeIv.setVisibility(View.GONE);
                mWithdrawInfoLl.setVisibility(View.VISIBLE);
                mMerchantNameTv.setText(loanStatus.getMerchantName());
                mWithdrawPartnerTv.setText(loanStatus.getWithdrawPartner());
                mWithdrawCodeTv.setText(loanStatus.getWithdrawCode());
            }
        } else {
            mWithdrawLl.setVisibility(View.GONE);
        }

        mLoanIdTv.setText(loanStatus.getLoanAppId());
        // Each amount is shown as the currency string, a space and the raw value as String.valueOf
        // prints it.
        mLoanAmountTv.setText(getResources().getString(R.string.ksh) + " " + String.valueOf(loanStatus.getAmount()));
        mServiceFeeTv.setText(getResources().getString(R.string.ksh) + " " + String.valueOf(loanStatus.getServiceFeeAccr()));
        mIssueAmountTv.setText(getResources().getString(R.string.ksh) + " " + String.valueOf(loanStatus.getIssueAmount()));
        mInterestTv.setText(getResources().getString(R.string.ksh) + " " + String.valueOf(loanStatus.getInterestAccr()));
        mDueAmountTv.setText(getResources().getString(R.string.ksh) + " " + String.valueOf(loanStatus.getDueAmount()));
        mApplyTimeTv.setText(FormatUtils.formatDate(loanStatus.getCreateTime(),"yyyy-MM-dd"));
        mBankNameTv.setText(loanStatus.getBankCode());
        mBankcardNoTv.setText(loanStatus.getCardNo());

        // Only the four cancellable states show the cancel button. ISSUING only changes the tip
        // text, ISSUE_FAILED does both, and any other status leaves the layout as it is.
        String status = loanStatus.getStatus();
        switch(status) {
            case "SUBMITTED":
            case "IN_REVIEW":
            case "APPROVED":
            case "READY_TO_ISSUE":
                mCancelBtn.setVisibility(View.VISIBLE);
                break;
            case "ISSUING":
                mTipTv.setText(getString(R.string.in_withdrawing_money));
                break;
            case "ISSUE_FAILED":
                mTipTv.setText(getString(R.string.in_withdrawing_money));
                mCancelBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
        FragmentComponentImpl.Builder builder = FragmentComponentImpl.builder();
        builder.setAppDependencies(appDependencies);
        builder.build().inject(this);
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            loanInReview = getArguments().getBoolean("IS_LOAN_IN_REVIEW");
        }
        if (loanInReview) {
            // Rotates from 0 to -360 degrees in 1000 ms with linear timing and endless restarts,
            // so the windmill turns one full circle counterclockwise each second at a steady
            // speed.
            windmillAnimator = ObjectAnimator.ofFloat(mWindmill, "rotation", 0, -360);
            windmillAnimator.setDuration(1000);
            windmillAnimator.setRepeatCount(ValueAnimator.INFINITE);
            windmillAnimator.setRepeatMode(ValueAnimator.RESTART);
            windmillAnimator.setInterpolator(new LinearInterpolator());
            windmillAnimator.start();
        } else {
            // Outside review the tip row and the windmill are hidden, and no animator is created.
            mTipLl.setVisibility(View.GONE);
            mWindmill.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.agreement_btn, R.id.cancel_btn})
    public void onBtnClick(View v) {
        switch (v.getId()){
            case R.id.agreement_btn:
                // Builds the agreement address from the loan's contract number and opens it in
                // WebWithBtnActivity.
                String contractUrl = CommonUtils.buildContractUrl(loanStatus.getContractNo());
                Log.d("LoanReviewAndDetailFrag", "LoanAgreementUrl: " + contractUrl);
                WebWithBtnActivity.NormalStart(context, contractUrl, false);
                break;
            case R.id.cancel_btn:
                // Cancelling needs confirmation: only the dialog's positive action calls
                // cancelLoan.
                DialogHelper.createConfirmDialog(context, R.string.cancel_the_loan_q, (dialog, which) -> cancelLoan(), null).show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the animator only when it is running or paused, which stops its infinite repeat
        // once the fragment is destroyed.
        if (windmillAnimator != null && (windmillAnimator.isRunning() || windmillAnimator.isPaused())) {
            windmillAnimator.cancel();
        }
    }

    @Override
    public void cancelLoanFail(ST_httpError error) {
        hideProgressBar();
        // The dialog body is the message carried by the HTTP error.
        DialogHelper.createTitledDialog(context, "Cancel Fail", error.getMessage()).show();
    }

    @Override
    public void getQrCodeFail(ST_httpError error) {
        hideProgressBar();
        DialogHelper.createTitledDialog(context, "Get QR-code Fail", error.getMessage()).show();
    }

    @Override
    public void getQrCodeSuccess(MLQRCodeBean mlqrCodeBean) {
        hideProgressBar();
        String imageQR = mlqrCodeBean.getQrCode();
        // The QR string must have the form header,payload, as in a data URI. The text after the
        // first comma is Base64-decoded and turned into a bitmap for the image view.
        byte[] qrBytes = Base64.decode(imageQR.split(",")[1], Base64.DEFAULT);
        Bitmap qrBitmap = BitmapFactory.decodeByteArray(qrBytes, 0, qrBytes.length);
        mQrCodeIv.setImageBitmap(qrBitmap);
    }

    @Override
    public void cancelLoanSuccess() {
        hideProgressBar();
        // A cancelled loan posts the loan-cancel event and removes the cancel button so it cannot
        // be pressed again.
        CommonUtils.postEvent(NoInfoEvent.Event.EVENT_LOAN_CANCEL);
        mCancelBtn.setVisibility(View.GONE);
    }
}
