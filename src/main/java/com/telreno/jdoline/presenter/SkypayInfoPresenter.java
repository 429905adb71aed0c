package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.LoanSubmitView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.Structure.ST_loanSubmitInfo;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class SkypayInfoPresenter extends BasePresenter<LoanSubmitView> {

    @Inject
    public SkypayInfoPresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Submits the loan with its withdrawal channel, bank fields and device info.
     */
    public void submitLoan(ST_loanSubmitInfo info) {
        apiService.submitLoan(info)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<ResponseBody>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.submitLoanFail(httpError);
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        view.submitLoanSuccess();
                    }
                });
    }
}
