package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.LoanStatusView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.LatestLoanStatusBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import javax.inject.Inject;

public class LoanStatusPresenter extends BasePresenter<LoanStatusView> {

    @Inject
    public LoanStatusPresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    /**
     * The view has no fail callback: any failure, such as no login, shows as no loan.
     */
    public void loadLoanStatus() {
        apiService.getLatestLoanStatus()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<LatestLoanStatusBean>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.onNoLoanStatus();
                    }

                    @Override
                    public void onSuccess(LatestLoanStatusBean loanStatusBean) {
                        view.getLoanStatusSuccess(loanStatusBean);
                    }
                });
    }
}
