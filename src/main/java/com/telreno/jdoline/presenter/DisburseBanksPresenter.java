package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.DisburseBanksView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.DisburseBanksBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Fetches the bank list of one withdrawal channel for DisburseBanksView.
 */
public class DisburseBanksPresenter extends BasePresenter<DisburseBanksView> {

    @Inject
    public DisburseBanksPresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Loads the banks of the withdrawal channel withdrawCode.
     */
    public void loadDisburseBanks(String withdrawCode) {
        apiService.getDisburseBanks(withdrawCode)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<ArrayList<DisburseBanksBean>>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        // httpError holds the server's code and message, or the cause when no
                        // answer came.
                        view.getDisburseBanksFail(httpError);
                    }

                    @Override
                    public void onSuccess(ArrayList<DisburseBanksBean> data) {
                        // The list goes to the view as the server sent it, in the server's order.
                        view.getDisburseBanksSuccess(data);
                    }
                });
    }
}
