/*
 * Fills MyLoansActivity's list and empty-panel fields from the inflated view tree by id and type,
 * failing if either is missing. unbind clears both fields and may run once; a second call throws.
 */
package com.telreno.jdoline.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;

public class MyLoansActivity_ViewBinding implements Unbinder {
  private MyLoansActivity target;

  @UiThread
  public MyLoansActivity_ViewBinding(MyLoansActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gr_act_myloans_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.gr_act_myloans_emptyLl, "field 'mEmptyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLoansActivity target = this.target;
    // A null target means unbind already ran, so repeating it is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLl = null;
  }
}
