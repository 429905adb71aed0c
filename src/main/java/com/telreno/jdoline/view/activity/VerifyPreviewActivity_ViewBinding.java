/*
 * Links VerifyPreviewActivity's view fields to the views of its inflated layout and releases them
 * later. The constructor looks up each ID in source with Butter Knife's findRequiredViewAsType,
 * which fails when a view is missing or has the wrong type, and writes the result into the
 * activity's package-visible field. unbind clears the same nine fields. No click listeners are
 * attached here; the activity sets its own in initView.
 */
package com.telreno.jdoline.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;

public class VerifyPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; the null left afterwards marks this binding as released.
   */
  private VerifyPreviewActivity target;

  @UiThread
  public VerifyPreviewActivity_ViewBinding(VerifyPreviewActivity target, View source) {
    this.target = target;

    // The quoted field names are used only in the error raised when a lookup fails.
    target.mPersonal_statusTv = Utils.findRequiredViewAsType(source, R.id.activity_verify_preview_personal_tv, "field 'mPersonal_statusTv'", TextView.class);
    target.mContact_statusTv = Utils.findRequiredViewAsType(source, R.id.activity_verify_preview_contact_tv, "field 'mContact_statusTv'", TextView.class);
    target.mWork_statusTv = Utils.findRequiredViewAsType(source, R.id.activity_verify_preview_work_tv, "field 'mWork_statusTv'", TextView.class);
    target.mIDPhoto_statusTv = Utils.findRequiredViewAsType(source, R.id.activity_verify_preview_idPhoto_tv, "field 'mIDPhoto_statusTv'", TextView.class);
    target.mPersonal_rl = Utils.findRequiredViewAsType(source, R.id.activity_verify_preview_personal_rl, "field 'mPersonal_rl'", RelativeLayout.class);
    target.mContact_rl = Utils.findRequiredViewAsType(source, R.id.activity_verify_preview_contact_rl, "field 'mContact_rl'", RelativeLayout.class);
    target.mWork_rl = Utils.findRequiredViewAsType(source, R.id.activity_verify_preview_work_rl, "field 'mWork_rl'", RelativeLayout.class);
    target.mIDPhoto_rl = Utils.findRequiredViewAsType(source, R.id.activity_verify_preview_idPhoto_rl, "field 'mIDPhoto_rl'", RelativeLayout.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.activity_verify_preview_next_btn, "field 'mNextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPreviewActivity target = this.target;
    // A second unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonal_statusTv = null;
    target.mContact_statusTv = null;
    target.mWork_statusTv = null;
    target.mIDPhoto_statusTv = null;
    target.mPersonal_rl = null;
    target.mContact_rl = null;
    target.mWork_rl = null;
    target.mIDPhoto_rl = null;
    target.mNextBtn = null;
  }
}
