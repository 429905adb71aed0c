/*
 * Connects a QrCodeView to two LoanApi calls keyed by a loan id: cancelling the loan and fetching
 * its QR code data. Both methods build the same chain, applySchedulers first and then the view's
 * bindToLife. A CallbackObserver then sends each outcome to a matching success or fail method on
 * the view. The two calls share only the injected apiService and the view.
 */
package com.telreno.jdoline.presenter;

import android.util.Log;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.QrCodeView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.MLQRCodeBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class MLQRCodePresenter extends BasePresenter<QrCodeView> implements com.telreno.jdoline.contract.QrCodePresenter {

    @Inject
    public MLQRCodePresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Sends cancelLoan for loanId. A success is reported as cancelLoanSuccess and a failure through
     * cancelLoanFail.
     */
    @Override
    public void cancelLoan(String loanId) {
        apiService.cancelLoan(loanId)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<ResponseBody>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.cancelLoanFail(httpError);
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // The response body is not read; any successful response counts as a
                        // completed cancellation.
                        view.cancelLoanSuccess();
                    }
                });
    }

    @Override
    public void loadMLQRCode(String loanId) {
        Log.e("LoanReviewAndDetailFrag", "getMLQRCode: ");
        apiService.getQrCode(loanId)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<MLQRCodeBean>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.getQrCodeFail(httpError);
                    }

                    @Override
                    public void onSuccess(MLQRCodeBean mlqrCodeBean) {
                        view.getQrCodeSuccess(mlqrCodeBean);
                    }
                });
    }
}
