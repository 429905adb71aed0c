/*
 * Loads Skypay regions under a parent id for a SkypayBanksView and returns them together with a
 * tag chosen by the caller. The injected LoanApi is kept in apiService. Each request passes
 * through applySchedulers and then bindToLife before its CallbackObserver is subscribed.
 */
package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.SkypayBanksPresenter;
import com.telreno.jdoline.contract.SkypayBanksView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.SkypayBanksAddressBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import java.util.ArrayList;

import javax.inject.Inject;

public class SkypayBankAddressPresenter extends BasePresenter<SkypayBanksView> implements SkypayBanksPresenter {

    @Inject
    public SkypayBankAddressPresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    /**
     * parentId selects which regions are fetched. requestTag is never sent; it is handed back with
     * the list unchanged, and it is final because the anonymous observer captures it.
     */
    @Override
    public void loadSkypayBankAddresses(final String requestTag, int parentId) {
        apiService.getSkypayRegions(parentId).compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<ArrayList<SkypayBanksAddressBean>>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.getSkypayBankAddressFail(httpError);
                    }

                    @Override
                    public void onSuccess(ArrayList<SkypayBanksAddressBean> data) {
                        // Because the tag comes back with the data, a view that asks for several
                        // lists at once can tell which reply answers which request; failures carry
                        // no tag, so getSkypayBankAddressFail receives only the error.
                        view.getSkypayBankAddressSuccess(requestTag, data);
                    }
                });
    }
}
