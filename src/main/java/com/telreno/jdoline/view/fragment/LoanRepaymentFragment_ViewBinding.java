/*
 * Binds LoanRepaymentFragment's views by id and routes clicks on its two repay buttons to
 * onBtnClick. The constructor assigns every field, attaches debouncing click listeners and keeps
 * each button view in its own field. unbind may run once: it nulls the fragment's fields and
 * detaches those listeners. A view missing from the layout, or of the wrong type, makes
 * construction throw.
 */
package com.telreno.jdoline.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;
import com.telreno.jdoline.view.weight.CustomView.Column_bar;
import com.telreno.jdoline.view.weight.CustomView.RepayFraLattice;

public class LoanRepaymentFragment_ViewBinding implements Unbinder {
  private LoanRepaymentFragment target;

  /**
   * Kept so unbind can detach this button's listener after the fragment's own button field has
   * been nulled.
   */
  private View skypayView;

  private View dragonView;

  @UiThread
  public LoanRepaymentFragment_ViewBinding(final LoanRepaymentFragment target, View source) {
    this.target = target;

    View view;
    target.mColumn_bar = Utils.findRequiredViewAsType(source, R.id.progressbar_view_repayfra, "field 'mColumn_bar'", Column_bar.class);
    target.mLattice_left = Utils.findRequiredViewAsType(source, R.id.lattice_left_repayfra, "field 'mLattice_left'", RepayFraLattice.class);
    target.mLattice_right = Utils.findRequiredViewAsType(source, R.id.lattice_right_repayfra, "field 'mLattice_right'", RepayFraLattice.class);
    target.mTextLl = Utils.findRequiredViewAsType(source, R.id.text_ll_repayfra, "field 'mTextLl'", LinearLayout.class);
    target.mPeriodTv = Utils.findRequiredViewAsType(source, R.id.periodNum_repayfra_tv, "field 'mPeriodTv'", TextView.class);
    target.mDaysTv = Utils.findRequiredViewAsType(source, R.id.daysLeft_repayfra_tv, "field 'mDaysTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_repayfra_tv, "field 'mStatusTv'", TextView.class);
    target.mRepayAmountTv = Utils.findRequiredViewAsType(source, R.id.repayAmount_repayfra_tv, "field 'mRepayAmountTv'", TextView.class);
    target.mDueDateTv = Utils.findRequiredViewAsType(source, R.id.dueTime_repayfra_tv, "field 'mDueDateTv'", TextView.class);
    target.repayFra_periodTipTv = Utils.findRequiredViewAsType(source, R.id.repayFra_periodTip, "field 'repayFra_periodTipTv'", TextView.class);
    // One lookup serves both the field and the click method, so the error text names both if the
    // id is missing; castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.skypay_repay_btn_repayfra, "field 'mSkypayRepayBtn' and method 'onBtnClick'");
    target.mSkypayRepayBtn = Utils.castView(view, R.id.skypay_repay_btn_repayfra, "field 'mSkypayRepayBtn'", Button.class);
    skypayView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its re-enable task
    // runs on the main thread, which keeps a fast double tap from calling onBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dragonpay_repay_btn_repayfra, "field 'mDragonRepayRepayBtn' and method 'onBtnClick'");
    target.mDragonRepayRepayBtn = Utils.castView(view, R.id.dragonpay_repay_btn_repayfra, "field 'mDragonRepayRepayBtn'", Button.class);
    dragonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanRepaymentFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice. The listener
    // removal at the end relies on the constructor having set both view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColumn_bar = null;
    target.mLattice_left = null;
    target.mLattice_right = null;
    target.mTextLl = null;
    target.mPeriodTv = null;
    target.mDaysTv = null;
    target.mStatusTv = null;
    target.mRepayAmountTv = null;
    target.mDueDateTv = null;
    target.repayFra_periodTipTv = null;
    target.mSkypayRepayBtn = null;
    target.mDragonRepayRepayBtn = null;

    // Removing the listeners drops the anonymous listeners' reference to target, so the buttons no
    // longer hold the fragment.
    skypayView.setOnClickListener(null);
    skypayView = null;
    dragonView.setOnClickListener(null);
    dragonView = null;
  }
}
