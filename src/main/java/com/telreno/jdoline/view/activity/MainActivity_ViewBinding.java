/*
 * Fills MainActivity's pager and tab layout fields from the inflated view tree by id and type,
 * failing if either is missing. unbind clears both fields and may run once; a second call throws.
 */
package com.telreno.jdoline.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.gr_act_main_viewpage2, "field 'mViewPager2'", ViewPager2.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.gr_act_main_tabLayout, "field 'mTableLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran, so repeating it is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager2 = null;
    target.mTableLayout = null;
  }
}
