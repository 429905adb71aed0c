/*
 * Binds the fragment's three views by resource id in the constructor and clears them again in
 * unbind.
 */
package com.telreno.jdoline.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;
import com.telreno.jdoline.view.weight.CustomView.Indicator;

public class CommoditiesFragment_ViewBinding implements Unbinder {
  private CommoditiesFragment target;

  @UiThread
  public CommoditiesFragment_ViewBinding(CommoditiesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view has another type, and the
    // message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_cdoc, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_cdoc, "field 'mIndicator'", Indicator.class);
    target.mLoginTipTv = Utils.findRequiredViewAsType(source, R.id.loanTag_cfx_tv, "field 'mLoginTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommoditiesFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIndicator = null;
    target.mLoginTipTv = null;
  }
}
