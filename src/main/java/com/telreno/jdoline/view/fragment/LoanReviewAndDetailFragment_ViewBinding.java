/*
 * Connects LoanReviewAndDetailFragment to its inflated layout for the ButterKnife library. The
 * constructor finds each annotated view in source by id, casts it to the field's type and stores
 * it in the fragment, and it wires the cancel and agreement buttons to onBtnClick. unbind reverses
 * this by clearing the fragment fields and both click listeners, and it may be called only once
 * per binding.
 */
package com.telreno.jdoline.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;
import com.telreno.jdoline.view.weight.CustomView.CustomWindmill;

public class LoanReviewAndDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoanReviewAndDetailFragment target;

  /**
   * The click sources are kept here so unbind can remove their listeners after the fragment fields
   * are cleared.
   */
  private View cancelBtnView;

  /**
   * The agreement button has no fragment field, so this is the only reference to it.
   */
  private View agreementBtnView;

  @UiThread
  public LoanReviewAndDetailFragment_ViewBinding(final LoanReviewAndDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent or has another type, so
    // the layout must contain all of these views.
    target.mLoanIdTv = Utils.findRequiredViewAsType(source, R.id.loan_id_tv, "field 'mLoanIdTv'", TextView.class);
    target.mLoanAmountTv = Utils.findRequiredViewAsType(source, R.id.loan_amount_tv, "field 'mLoanAmountTv'", TextView.class);
    target.mServiceFeeTv = Utils.findRequiredViewAsType(source, R.id.service_fee_tv, "field 'mServiceFeeTv'", TextView.class);
    target.mIssueAmountTv = Utils.findRequiredViewAsType(source, R.id.issue_amount_tv, "field 'mIssueAmountTv'", TextView.class);
    target.mDueAmountTv = Utils.findRequiredViewAsType(source, R.id.due_amount_tv, "field 'mDueAmountTv'", TextView.class);
    target.mInterestTv = Utils.findRequiredViewAsType(source, R.id.interest_tv, "field 'mInterestTv'", TextView.class);
    target.mApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time_tv, "field 'mApplyTimeTv'", TextView.class);
    target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'mBankNameTv'", TextView.class);
    target.mBankcardNoTv = Utils.findRequiredViewAsType(source, R.id.bankcard_no_tv, "field 'mBankcardNoTv'", TextView.class);
    // The cancel button is both a field and a click source, so it is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onBtnClick'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
    cancelBtnView = view;
    // DebouncingOnClickListener filters clicks arriving in quick succession, so a fast double tap
    // reaches onBtnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    target.mTipLl = Utils.findRequiredViewAsType(source, R.id.tip_ll, "field 'mTipLl'", LinearLayout.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTipTv'", TextView.class);
    target.mWindmill = Utils.findRequiredViewAsType(source, R.id.windmill, "field 'mWindmill'", CustomWindmill.class);
    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
    target.mWithdrawInfoLl = Utils.findRequiredViewAsType(source, R.id.withdraw_info_ll, "field 'mWithdrawInfoLl'", LinearLayout.class);
    target.mWithdrawLl = Utils.findRequiredViewAsType(source, R.id.withdraw_ll, "field 'mWithdrawLl'", LinearLayout.class);
    target.mMerchantNameTv = Utils.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'mMerchantNameTv'", TextView.class);
    target.mWithdrawPartnerTv = Utils.findRequiredViewAsType(source, R.id.withdraw_partner_tv, "field 'mWithdrawPartnerTv'", TextView.class);
    target.mWithdrawCodeTv = Utils.findRequiredViewAsType(source, R.id.withdraw_code_tv, "field 'mWithdrawCodeTv'", TextView.class);
    // The agreement button has no field, so only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.agreement_btn, "method 'onBtnClick'");
    agreementBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanReviewAndDetailFragment target = this.target;
    // Reading and clearing target first makes a repeated unbind throw instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoanIdTv = null;
    target.mLoanAmountTv = null;
    target.mServiceFeeTv = null;
    target.mIssueAmountTv = null;
    target.mDueAmountTv = null;
    target.mInterestTv = null;
    target.mApplyTimeTv = null;
    target.mBankNameTv = null;
    target.mBankcardNoTv = null;
    target.mCancelBtn = null;
    target.mTipLl = null;
    target.mTipTv = null;
    target.mWindmill = null;
    target.mQrCodeIv = null;
    target.mWithdrawInfoLl = null;
    target.mWithdrawLl = null;
    target.mMerchantNameTv = null;
    target.mWithdrawPartnerTv = null;
    target.mWithdrawCodeTv = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    agreementBtnView.setOnClickListener(null);
    agreementBtnView = null;
  }
}
