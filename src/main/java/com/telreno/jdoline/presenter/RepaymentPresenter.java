/*
 * Fetches repayment support data each time loadRepaymentSupport is called and reports it to a
 * RepaymentSupportView: success as the bean and failure as an ST_httpError. The injected LoanApi
 * is stored in apiService. The request passes through applySchedulers and then bindToLife before
 * the CallbackObserver is subscribed.
 */
package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.RepaymentSupportView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.RepaymentSupportBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import javax.inject.Inject;

public class RepaymentPresenter extends BasePresenter<RepaymentSupportView> implements com.telreno.jdoline.contract.RepaymentPresenter {

    @Inject
    public RepaymentPresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadRepaymentSupport() {
        apiService.getRepaymentSupport()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<RepaymentSupportBean>() {
                    @Override
                    public void onError(ST_httpError stHttpError) {
                        view.getRepaymentSupportFail(stHttpError);
                    }

                    @Override
                    public void onSuccess(RepaymentSupportBean data) {
                        view.getRepaymentSupportSuccess(data);
                    }
                });
    }
}
