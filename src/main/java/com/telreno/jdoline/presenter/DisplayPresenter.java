package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.DisplayBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;
import com.telreno.jdoline.utils.SharedPrefsUtils;

import javax.inject.Inject;

/**
 * MainActivity implements no view interface, so this presenter only needs a LifecycleView.
 */
public class DisplayPresenter extends BasePresenter<LifecycleView> {

    @Inject
    public DisplayPresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Caches the display config under DISPLAY_BEAN for the about and login screens. A failure
     * keeps the cached one.
     */
    public void loadDisplay() {
        // Runs anew on each call and overwrites the cached config only on success.
        apiService.getDisplay()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<DisplayBean>() {
                    // Nothing is shown on error; the screens keep whatever DISPLAY_BEAN already
                    // holds, which may be nothing if no load has succeeded yet.
                    @Override
                    public void onError(ST_httpError httpError) {

                    }

                    @Override
                    public void onSuccess(DisplayBean displayBean) {
                        // This key must match the one the about and login screens read.
                        SharedPrefsUtils.putObject("DISPLAY_BEAN", displayBean);
                    }
                });
    }
}
