package com.telreno.jdoline.contract;

/**
 * Loads the Skypay help center URL.
 */
public interface HelpCenterPresenter {
    /**
     * The answer goes to HelpCenterView, which has a success callback only.
     */
    void loadHelpCenterUrl();
}
