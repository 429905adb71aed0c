/*
 * Connects AboutusActivity's annotated view fields to the views in its inflated layout and later
 * clears them. The constructor looks up each view by id and assigns it into the activity's
 * package-visible fields. unbind nulls those fields and may run only once.
 */
package com.telreno.jdoline.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;

public class AboutusActivity_ViewBinding implements Unbinder {
  private AboutusActivity target;

  @UiThread
  public AboutusActivity_ViewBinding(AboutusActivity target, View source) {
    this.target = target;

    // This throws an IllegalStateException naming the quoted field if the layout lacks the id or
    // the view has another type.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mSecLl = Utils.findRequiredViewAsType(source, R.id.sec_ll, "field 'mSecLl'", LinearLayout.class);
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'mCompanyNameTv'", TextView.class);
    target.mCompanyNoTv = Utils.findRequiredViewAsType(source, R.id.company_no_tv, "field 'mCompanyNoTv'", TextView.class);
    target.mAuthorityNoTv = Utils.findRequiredViewAsType(source, R.id.authority_no_tv, "field 'mAuthorityNoTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AboutusActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
    target.mSecLl = null;
    target.mCompanyNameTv = null;
    target.mCompanyNoTv = null;
    target.mAuthorityNoTv = null;
  }
}
