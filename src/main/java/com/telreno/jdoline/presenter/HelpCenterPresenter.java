/*
 * Fetches the help-center data through LoanApi and passes a successful SkypayHelpCenterBean to the
 * HelpCenterView. The constructor stores the injected LoanApi in the inherited apiService field.
 * loadHelpCenterUrl uses that field to build a request, transforms it with applySchedulers and
 * then bindToLife, and subscribes a CallbackObserver.
 */
package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.HelpCenterView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.SkypayHelpCenterBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import javax.inject.Inject;

public class HelpCenterPresenter extends BasePresenter<HelpCenterView> implements com.telreno.jdoline.contract.HelpCenterPresenter {

    @Inject
    public HelpCenterPresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadHelpCenterUrl() {
        apiService.getHelpCenter().compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<SkypayHelpCenterBean>() {
                    @Override
                    public void onError(ST_httpError httpError) {

                    }

                    @Override
                    public void onSuccess(SkypayHelpCenterBean helpCenterBean) {
                        view.getHelpCenterUrlSuccess(helpCenterBean);
                    }
                });
    }
}
