/*
 * Wires four views of the activity's layout into its fields by id, each looked up as required with
 * a type check, and clears them all again in unbind; the binding holds its activity only until
 * then.
 */
package com.telreno.jdoline.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;
import com.telreno.jdoline.view.weight.ScrollWebView;

public class WebWithBtnActivity_ViewBinding implements Unbinder {
  private WebWithBtnActivity target;

  @UiThread
  public WebWithBtnActivity_ViewBinding(WebWithBtnActivity target, View source) {
    this.target = target;

    // Butter Knife throws when a required id is absent from source or its view has a different
    // type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ScrollWebView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.bottom_next_bt, "field 'mButton'", Button.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mErrorLl = Utils.findRequiredViewAsType(source, R.id.error_layout_ll, "field 'mErrorLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebWithBtnActivity target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mButton = null;
    target.mProgressBar = null;
    target.mErrorLl = null;
  }
}
