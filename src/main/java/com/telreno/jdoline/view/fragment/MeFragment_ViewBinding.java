/*
 * Binds one TextView and six clickable LinearLayout rows from a source view into a MeFragment's
 * fields, and routes every row's click to the fragment's single onClick handler through a
 * debouncing listener. The constructor looks up each view by resource id and fails if one is
 * missing from source. unbind clears the fragment's fields and detaches the listeners, and it can
 * run only once per binding.
 */
package com.telreno.jdoline.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Kept so that unbind can remove the first row's click listener; view2 to view6 hold the other
   * five rows in the same way.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error that is raised when this id is not found under
    // source.
    target.mUserMobileTv = Utils.findRequiredViewAsType(source, R.id.aboutMe_user_mobie, "field 'mUserMobileTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aboutMe_policy, "field 'policyLl' and method 'onClick'");
    target.policyLl = Utils.castView(view, R.id.aboutMe_policy, "field 'policyLl'", LinearLayout.class);
    view1 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has already
    // handled, so a double tap reaches onClick once; each row gets a listener of the same shape.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutMe_aboutUs, "field 'aboutUsLl' and method 'onClick'");
    target.aboutUsLl = Utils.castView(view, R.id.aboutMe_aboutUs, "field 'aboutUsLl'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutMe_hot_line, "field 'hotLineLl' and method 'onClick'");
    target.hotLineLl = Utils.castView(view, R.id.aboutMe_hot_line, "field 'hotLineLl'", LinearLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutMe_myLoans, "field 'myLoansLl' and method 'onClick'");
    target.myLoansLl = Utils.castView(view, R.id.aboutMe_myLoans, "field 'myLoansLl'", LinearLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutMe_message, "field 'messageLl' and method 'onClick'");
    target.messageLl = Utils.castView(view, R.id.aboutMe_message, "field 'messageLl'", LinearLayout.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutMe_exit, "field 'exitLl' and method 'onClick'");
    target.exitLl = Utils.castView(view, R.id.aboutMe_exit, "field 'exitLl'", LinearLayout.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // target also serves as the bound flag: a second unbind finds it null and throws instead of
    // clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserMobileTv = null;
    target.policyLl = null;
    target.aboutUsLl = null;
    target.hotLineLl = null;
    target.myLoansLl = null;
    target.messageLl = null;
    target.exitLl = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listener instances.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
