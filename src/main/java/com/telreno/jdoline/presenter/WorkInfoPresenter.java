/*
 * Loads and saves a user's employment details for a WorkInfoView through two LoanApi calls. Each
 * method builds a request, applies applySchedulers and then the view's bindToLife, and subscribes
 * a CallbackObserver. The observer forwards failure as an ST_httpError and success to the view.
 * loadWorkInfo yields a WorkInfoBean, the same type that saveWorkInfo reads from.
 */
package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.WorkInfoView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.WorkInfoBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class WorkInfoPresenter extends BasePresenter<WorkInfoView> implements com.telreno.jdoline.contract.WorkInfoPresenter {

    @Inject
    public WorkInfoPresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    @Override
    public void saveWorkInfo(WorkInfoBean bean) {
        apiService.updateEmployment(bean.getCompanyName(), bean.getCompanyProvince(), bean.getCompanyCity(), bean.getCompanyDistrict(),
                bean.getCompanyArea(), bean.getCompanyAddress(), bean.getCompanyPhone(), bean.getProfession(), bean.getSalary())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<ResponseBody>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.updateWorkInfoFail(httpError);
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // The response body is ignored; only success itself is reported.
                        view.updateWorkInfoSuccess();
                    }
                });
    }

    @Override
    public void loadWorkInfo() {
        apiService.getEmployment()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<WorkInfoBean>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.getWorkInfoFail(httpError);
                    }

                    @Override
                    public void onSuccess(WorkInfoBean workInfoBean) {
                        view.getWorkInfoSuccess(workInfoBean);
                    }
                });
    }
}
