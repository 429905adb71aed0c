/*
 * Butter Knife binding for VerifyContactActivity: the constructor fills the banner and list fields
 * from the root view and wires the OK button to onBtnClick, and unbind undoes all of it.
 */
package com.telreno.jdoline.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;

public class VerifyContactActivity_ViewBinding implements Unbinder {
  private VerifyContactActivity target;

  private View okButton;

  @UiThread
  public VerifyContactActivity_ViewBinding(final VerifyContactActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw IllegalStateException naming the field when the id is absent
    // from the layout.
    target.mBannerTv = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mBannerTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onBtnClick'");
    okButton = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled.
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
    VerifyContactActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerTv = null;
    target.mRecyclerView = null;

    // okButton is kept only so its listener can be removed here.
    okButton.setOnClickListener(null);
    okButton = null;
  }
}
