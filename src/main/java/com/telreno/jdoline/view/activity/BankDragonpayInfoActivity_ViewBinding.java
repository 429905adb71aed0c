/*
 * Wires BankDragonpayInfoActivity's annotated fields and click handler to its layout, and undoes
 * that on unbind. The constructor resolves each view by id into the activity's fields. Clicks on
 * the bank-name row and the confirm button go to onClick through debouncing listeners. Both
 * clickable views are kept here so unbind can detach their listeners, and unbind throws if called
 * twice.
 */
package com.telreno.jdoline.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;

public class BankDragonpayInfoActivity_ViewBinding implements Unbinder {
  private BankDragonpayInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener. The confirm button has no field in the
   * activity, so sureView is its only reference here.
   */
  private View bankNameView;

  private View sureView;

  @UiThread
  public BankDragonpayInfoActivity_ViewBinding(final BankDragonpayInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The bank-name row is both a bound field and a click source. It is found once and then cast,
    // so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.activity_setting_name_linearLayout, "field 'mLinearLayoutBankName' and method 'onClick'");
    target.mLinearLayoutBankName = Utils.castView(view, R.id.activity_setting_name_linearLayout, "field 'mLinearLayoutBankName'", LinearLayout.class);
    bankNameView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bankNameText = Utils.findRequiredViewAsType(source, R.id.activity_setting_name_tv, "field 'bankNameText'", TextView.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'emailEt'", EditText.class);
    target.streetEt1 = Utils.findRequiredViewAsType(source, R.id.activity_setting_street1_et, "field 'streetEt1'", EditText.class);
    target.streetEt2 = Utils.findRequiredViewAsType(source, R.id.activity_setting_street2_et, "field 'streetEt2'", EditText.class);
    target.barangayEt = Utils.findRequiredViewAsType(source, R.id.barangay_et, "field 'barangayEt'", EditText.class);
    target.streetLinearLayout = Utils.findRequiredViewAsType(source, R.id.street_linearLayout, "field 'streetLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_setting_dragonpay_sure_tv, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankDragonpayInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayoutBankName = null;
    target.bankNameText = null;
    target.emailEt = null;
    target.streetEt1 = null;
    target.streetEt2 = null;
    target.barangayEt = null;
    target.streetLinearLayout = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target.
    bankNameView.setOnClickListener(null);
    bankNameView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
