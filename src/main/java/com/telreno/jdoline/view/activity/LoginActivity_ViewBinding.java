/*
 * Connects LoginActivity's annotated fields to the views in its layout and routes view events to
 * its handlers. The constructor finds each view by id, casts it into the matching field and
 * installs listeners that forward taps to btnClick and checkbox changes to OnCheckedChanged. The
 * three views with listeners are kept so unbind can detach them. unbind may be called once; it
 * clears every field and listener, and a second call throws.
 */
package com.telreno.jdoline.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;

/**
 * Holds the bound activity until unbind, and a null target marks the bindings as cleared.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View getCodeBtnView;

  private View loginBtnView;

  private View checkBoxView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.gr_act_login_getCode_btn, "field 'mGetCodeBtn' and method 'btnClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.gr_act_login_getCode_btn, "field 'mGetCodeBtn'", Button.class);
    getCodeBtnView = view;
    // The debouncing listener filters out rapid repeated taps, so one burst of taps reaches
    // btnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    // The login button shares btnClick with the code button; btnClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.gr_act_login_login_btn, "field 'mLoginBtn' and method 'btnClick'");
    target.mLoginBtn = Utils.castView(view, R.id.gr_act_login_login_btn, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.gr_act_login_enterMobile_et, "field 'mMobileEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.gr_act_login_enterCode_et, "field 'mCodeEt'", EditText.class);
    target.mPolicyTv = Utils.findRequiredViewAsType(source, R.id.gr_act_login_policy_tv, "field 'mPolicyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gr_act_login_checkBox, "field 'mCheckBox' and method 'OnCheckedChanged'");
    target.mCheckBox = Utils.castView(view, R.id.gr_act_login_checkBox, "field 'mCheckBox'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnCheckedChanged(isChecked);
      }
    });
    target.mSecLl = Utils.findRequiredViewAsType(source, R.id.gr_act_login_sec_ll, "field 'mSecLl'", LinearLayout.class);
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.gr_act_login_companyName_tv, "field 'mCompanyNameTv'", TextView.class);
    target.mCompanyNoTv = Utils.findRequiredViewAsType(source, R.id.gr_act_login_companyNo_tv, "field 'mCompanyNoTv'", TextView.class);
    target.mAuthorityNoTv = Utils.findRequiredViewAsType(source, R.id.gr_act_login_authorityNo_tv, "field 'mAuthorityNoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice is an error, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetCodeBtn = null;
    target.mLoginBtn = null;
    target.mMobileEt = null;
    target.mCodeEt = null;
    target.mPolicyTv = null;
    target.mCheckBox = null;
    target.mSecLl = null;
    target.mCompanyNameTv = null;
    target.mCompanyNoTv = null;
    target.mAuthorityNoTv = null;

    // Listeners are removed before the stored views are released, so the views no longer call back
    // into the activity.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
  }
}
