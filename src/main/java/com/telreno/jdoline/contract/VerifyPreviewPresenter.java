package com.telreno.jdoline.contract;

/**
 * Loads the verification progress.
 */
public interface VerifyPreviewPresenter {
    void loadVerifyPreview();
}
