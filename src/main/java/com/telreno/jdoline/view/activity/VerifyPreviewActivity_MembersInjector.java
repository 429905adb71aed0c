package com.telreno.jdoline.view.activity;

import com.telreno.jdoline.presenter.FaceVerifyPresenter;

public final class VerifyPreviewActivity_MembersInjector {
  /**
   * Writes presenter2 straight into the field, so it must stay non-private.
   */
  public static void injectPresenter2(VerifyPreviewActivity instance, FaceVerifyPresenter presenter2) {
    instance.presenter2 = presenter2;
  }
}
