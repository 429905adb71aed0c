/*
 * Binds BankSkypayInfoActivity's annotated fields to its layout. Clicks on six views go to the
 * activity's single onClick, which switches on the view id: the city, bank-name, province,
 * issue-date and expiry-date rows and the confirm button. Each clickable view is kept in a field
 * so unbind can remove its listener. unbind also nulls every bound field in the activity and
 * throws if it runs a second time.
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

public class BankSkypayInfoActivity_ViewBinding implements Unbinder {
  private BankSkypayInfoActivity target;

  /**
   * These six references exist only for unbind. Apart from the city row, none of the clicked views
   * is bound to an activity field.
   */
  private View cityView;

  private View bankNameView;

  private View provinceView;

  private View expiryDateView;

  private View issueDateView;

  private View sureView;

  @UiThread
  public BankSkypayInfoActivity_ViewBinding(final BankSkypayInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field if the layout lacks the
    // id or the view has another type, so the layout must define all of these.
    target.mIssueDateTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_issue_date_tv, "field 'mIssueDateTv'", TextView.class);
    target.mExpiryDateTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_expiry_date_tv, "field 'mExpiryDateTv'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.activity_setting_bank_name_tv, "field 'mTvBankName'", TextView.class);
    target.mTvBankProvince = Utils.findRequiredViewAsType(source, R.id.activity_setting_province_tv, "field 'mTvBankProvince'", TextView.class);
    target.mTvBankCity = Utils.findRequiredViewAsType(source, R.id.activity_setting_city_tv, "field 'mTvBankCity'", TextView.class);
    target.mTvBankCityView = Utils.findRequiredViewAsType(source, R.id.bank_city_tv, "field 'mTvBankCityView'", TextView.class);
    // The city row is the one view that is both bound and clicked. It is looked up once and cast
    // to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.activity_setting_city_linearLayout, "field 'mLinearLayoutBankCity' and method 'onClick'");
    target.mLinearLayoutBankCity = Utils.castView(view, R.id.activity_setting_city_linearLayout, "field 'mLinearLayoutBankCity'", LinearLayout.class);
    cityView = view;
    // Every listener extends a debouncing base class that drops clicks arriving before it
    // re-enables itself on the main thread. This stops a quick double tap from starting two list
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMotherNameEt = Utils.findRequiredViewAsType(source, R.id.activity_setting_mother_name_et, "field 'mMotherNameEt'", EditText.class);
    target.mBirthPlaceEt = Utils.findRequiredViewAsType(source, R.id.activity_setting_birth_place_et, "field 'mBirthPlaceEt'", EditText.class);
    // Views that only take clicks are found with findRequiredView and carry just the method
    // description.
    view = Utils.findRequiredView(source, R.id.activity_setting_bank_name_linearlayout, "method 'onClick'");
    bankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_province_linearLayout, "method 'onClick'");
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_issue_date_linearLayout, "method 'onClick'");
    issueDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_expiry_date_linearLayout, "method 'onClick'");
    expiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_sure_tv, "method 'onClick'");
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
    BankSkypayInfoActivity target = this.target;
    // target is nulled first, so a repeated call fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIssueDateTv = null;
    target.mExpiryDateTv = null;
    target.mTvBankName = null;
    target.mTvBankProvince = null;
    target.mTvBankCity = null;
    target.mTvBankCityView = null;
    target.mLinearLayoutBankCity = null;
    target.mMotherNameEt = null;
    target.mBirthPlaceEt = null;

    // Listeners are removed before the fields are dropped, because each anonymous listener
    // captures target, and the views would otherwise keep referring to the activity through them.
    cityView.setOnClickListener(null);
    cityView = null;
    bankNameView.setOnClickListener(null);
    bankNameView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    issueDateView.setOnClickListener(null);
    issueDateView = null;
    expiryDateView.setOnClickListener(null);
    expiryDateView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
