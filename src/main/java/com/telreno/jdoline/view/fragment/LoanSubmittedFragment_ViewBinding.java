package com.telreno.jdoline.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;

/**
 * Butter Knife binding. It finds the three text views and routes the three buttons to onBtnClick.
 */
public class LoanSubmittedFragment_ViewBinding implements Unbinder {
  private LoanSubmittedFragment target;

  /**
   * The buttons have no fields; they are kept so unbind can detach their click listeners.
   */
  private View dragonpayView;

  private View skypayView;

  private View submitView;

  @UiThread
  public LoanSubmittedFragment_ViewBinding(final LoanSubmittedFragment target, View source) {
    // Kept until unbind; a null target is how a second unbind is detected.
    this.target = target;

    View view;
    // A missing id or a view of another type throws at bind time; the quoted string names the
    // field in that message.
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.loan_submitted_amount_tv, "field 'mAmountTv'", TextView.class);
    target.mPeriodTv = Utils.findRequiredViewAsType(source, R.id.loan_submitted_period_tv, "field 'mPeriodTv'", TextView.class);
    target.mBankTv = Utils.findRequiredViewAsType(source, R.id.loan_submitted_bank_tv, "field 'mBankTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loan_submitted_dragonpay_btn, "method 'onBtnClick'");
    dragonpayView = view;
    // The debouncing listener drops a rapid repeat tap, so one tap opens one form.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    // All three buttons call the same onBtnClick, which must tell them apart by the view it is
    // passed.
    view = Utils.findRequiredView(source, R.id.loan_submitted_skypay_btn, "method 'onBtnClick'");
    skypayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_submitted_submit_btn, "method 'onBtnClick'");
    submitView = view;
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
    LoanSubmittedFragment target = this.target;
    // unbind works once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountTv = null;
    target.mPeriodTv = null;
    target.mBankTv = null;

    // Removing the listeners stops the button views from reaching the fragment through the
    // anonymous classes after unbind.
    dragonpayView.setOnClickListener(null);
    dragonpayView = null;
    skypayView.setOnClickListener(null);
    skypayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
