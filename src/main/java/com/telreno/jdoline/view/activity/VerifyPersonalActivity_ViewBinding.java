/*
 * Connects VerifyPersonalActivity to its layout: the constructor finds thirteen views by id and
 * stores them in the activity's fields, then routes clicks on five rows to onRlClick and on the
 * submit button to onBtnClick. The six clickable views are kept in private fields so unbind can
 * detach their listeners later. unbind must follow the constructor and can run only once; it
 * empties the activity's view fields and drops every listener.
 */
package com.telreno.jdoline.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;

/**
 * Holds the activity until unbind; a null target marks the bindings as already cleared.
 */
public class VerifyPersonalActivity_ViewBinding implements Unbinder {
  private VerifyPersonalActivity target;

  private View regionView;

  private View maritalView;

  private View birthdayView;

  private View idTypeView;

  private View educationView;

  private View submitView;

  @UiThread
  public VerifyPersonalActivity_ViewBinding(final VerifyPersonalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the stated type;
    // the quoted text names the field in that error.
    target.mBannerTv = Utils.findRequiredViewAsType(source, R.id.tv_verify_banner, "field 'mBannerTv'", TextView.class);
    target.mRegionTv = Utils.findRequiredViewAsType(source, R.id.tv_verify_region, "field 'mRegionTv'", TextView.class);
    target.mMaritalTv = Utils.findRequiredViewAsType(source, R.id.tv_verify_marital, "field 'mMaritalTv'", TextView.class);
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.tv_verify_birthday, "field 'mBirthdayTv'", TextView.class);
    target.mIDTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_verify_id_type, "field 'mIDTypeTv'", TextView.class);
    target.mIDNumberEt = Utils.findRequiredViewAsType(source, R.id.et_verify_id_number, "field 'mIDNumberEt'", EditText.class);
    target.mEducationTv = Utils.findRequiredViewAsType(source, R.id.tv_verify_education, "field 'mEducationTv'", TextView.class);
    target.mFirstNameEt = Utils.findRequiredViewAsType(source, R.id.et_verify_first_name, "field 'mFirstNameEt'", EditText.class);
    target.mMiddleNameEt = Utils.findRequiredViewAsType(source, R.id.et_verify_middle_name, "field 'mMiddleNameEt'", EditText.class);
    target.mLastNameEt = Utils.findRequiredViewAsType(source, R.id.et_verify_last_name, "field 'mLastNameEt'", EditText.class);
    target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.et_verify_address, "field 'mAddressEt'", EditText.class);
    target.mMaleRb = Utils.findRequiredViewAsType(source, R.id.rb_verify_male, "field 'mMaleRb'", RadioButton.class);
    target.mFemaleRb = Utils.findRequiredViewAsType(source, R.id.rb_verify_female, "field 'mFemaleRb'", RadioButton.class);
    // The row is kept in regionView so unbind can remove its listener; the same pattern repeats
    // for each clickable view below.
    view = Utils.findRequiredView(source, R.id.rl_verify_region, "method 'onRlClick'");
    regionView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not open two pickers or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onRlClick(v);

      }

    });

    // The marital, birthday, ID type and education rows share onRlClick, which tells them apart by
    // the view id.
    view = Utils.findRequiredView(source, R.id.rl_verify_marital, "method 'onRlClick'");
    maritalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onRlClick(v);

      }

    });

    view = Utils.findRequiredView(source, R.id.rl_verify_birthday, "method 'onRlClick'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onRlClick(v);

      }

    });

    view = Utils.findRequiredView(source, R.id.rl_verify_id_type, "method 'onRlClick'");
    idTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onRlClick(v);

      }

    });

    view = Utils.findRequiredView(source, R.id.rl_verify_education, "method 'onRlClick'");
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onRlClick(v);

      }

    });

    // Only the submit button goes to onBtnClick, which validates the form and saves it.
    view = Utils.findRequiredView(source, R.id.btn_verify_submit, "method 'onBtnClick'");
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
    // The target is read into a local and the field cleared first, so a second call finds null and
    // throws instead of touching the views again.
    VerifyPersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views.
    target.mBannerTv = null;
    target.mRegionTv = null;
    target.mMaritalTv = null;
    target.mBirthdayTv = null;
    target.mIDTypeTv = null;
    target.mIDNumberEt = null;
    target.mEducationTv = null;
    target.mFirstNameEt = null;
    target.mMiddleNameEt = null;
    target.mLastNameEt = null;
    target.mAddressEt = null;
    target.mMaleRb = null;
    target.mFemaleRb = null;

    // Each anonymous listener holds the target, so detaching it stops the views from keeping the
    // activity reachable.
    regionView.setOnClickListener(null);
    regionView = null;
    maritalView.setOnClickListener(null);
    maritalView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    idTypeView.setOnClickListener(null);
    idTypeView = null;
    educationView.setOnClickListener(null);
    educationView = null;
    submitView.setOnClickListener(null);
    submitView = null;

  }
}
