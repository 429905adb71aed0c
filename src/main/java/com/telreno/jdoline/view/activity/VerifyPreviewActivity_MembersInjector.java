package com.telreno.jdoline.view.activity;

import com.telreno.jdoline.presenter.FaceVerifyPresenter;

public final class VerifyPreviewActivity_MembersInjector {
  /**
   * Writes faceVerifyPresenter straight into the field, so it must stay non-private.
   */
  public static void injectFaceVerifyPresenter(VerifyPreviewActivity instance, FaceVerifyPresenter faceVerifyPresenter) {
    instance.faceVerifyPresenter = faceVerifyPresenter;
  }
}
