/*
 * Requests the verification progress through LoanApi.getVerifyProgress and hands a successful
 * VerifyPreviewBean to the VerifyPreviewView. The LoanApi comes in through the @Inject constructor
 * and is kept in the inherited apiService field. The request passes through applySchedulers and
 * then the view's bindToLife before the CallbackObserver subscribes.
 */
package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.VerifyPreviewView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.VerifyPreviewBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import javax.inject.Inject;

public class VerifyPreviewPresenter extends BasePresenter<VerifyPreviewView> implements com.telreno.jdoline.contract.VerifyPreviewPresenter {

    @Inject
    public VerifyPreviewPresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadVerifyPreview() {
        apiService.getVerifyProgress()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<VerifyPreviewBean>() {
                    @Override
                    public void onError(ST_httpError httpError) {

                    }

                    @Override
                    public void onSuccess(VerifyPreviewBean verifyPreviewBean) {
                        view.getVerifyPreviewSuccess(verifyPreviewBean);
                    }
                });
    }
}
