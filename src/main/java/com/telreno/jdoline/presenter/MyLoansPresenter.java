package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.MyLoansView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.LatestLoanStatusBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class MyLoansPresenter extends BasePresenter<MyLoansView> {

    @Inject
    public MyLoansPresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    public void loadMyLoans() {
        apiService.getMyLoans()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<List<LatestLoanStatusBean>>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.getMyLoansFail(httpError);
                    }

                    @Override
                    public void onSuccess(List<LatestLoanStatusBean> loans) {
                        view.getMyLoansSuccess(loans);
                    }
                });
    }
}
