/*
 * Binds the activity's views by id into its fields and sends clicks on the two camera buttons and
 * the submit button to onBtnClick through debouncing listeners. unbind clears those fields and
 * listeners and may run only once.
 */
package com.telreno.jdoline.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telreno.jdoline.R;

public class VerifyIDPhotoActivity_ViewBinding implements Unbinder {
  private VerifyIDPhotoActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View cameraImageBtnView;

  private View workCameraImageBtnView;

  private View submitBtnView;

  @UiThread
  public VerifyIDPhotoActivity_ViewBinding(final VerifyIDPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups fail with an exception naming the field if the layout lacks the id.
    target.mBannerTv = Utils.findRequiredViewAsType(source, R.id.bannerTv, "field 'mBannerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cameraImageBtn, "field 'mCameraImageBtn' and method 'onBtnClick'");
    target.mCameraImageBtn = Utils.castView(view, R.id.cameraImageBtn, "field 'mCameraImageBtn'", ImageButton.class);
    cameraImageBtnView = view;
    // The debouncing listener drops extra clicks that arrive before its reset is posted, so a
    // double tap does not request permissions twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.workCameraImageBtn, "field 'mWorkCameraImageBtn' and method 'onBtnClick'");
    target.mWorkCameraImageBtn = Utils.castView(view, R.id.workCameraImageBtn, "field 'mWorkCameraImageBtn'", ImageButton.class);
    workCameraImageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    target.mCameraImageView = Utils.findRequiredViewAsType(source, R.id.cameraImageView, "field 'mCameraImageView'", ImageView.class);
    target.mWorkCameraImageView = Utils.findRequiredViewAsType(source, R.id.workCameraImageView, "field 'mWorkCameraImageView'", ImageView.class);
    // Submit has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onBtnClick'");
    submitBtnView = view;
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
    VerifyIDPhotoActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerTv = null;
    target.mCameraImageBtn = null;
    target.mWorkCameraImageBtn = null;
    target.mCameraImageView = null;
    target.mWorkCameraImageView = null;

    cameraImageBtnView.setOnClickListener(null);
    cameraImageBtnView = null;
    workCameraImageBtnView.setOnClickListener(null);
    workCameraImageBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
