package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.LoginView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.AckBean;
import com.telreno.jdoline.model.bean.LoginBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;
import com.telreno.jdoline.utils.SharedPrefsUtils;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginView> {

    @Inject
    public LoginPresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    /**
     * The view has no SMS fail callback; loginFail also resets its code button.
     */
    public void sendSms(String mobile) {
        apiService.sendSms(mobile)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<AckBean>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.loginFail(httpError);
                    }

                    @Override
                    public void onSuccess(AckBean ackBean) {
                        view.sendSMSSuccess(ackBean);
                    }
                });
    }

    /**
     * Keeps the token that later requests carry and the mobile the me tab shows.
     */
    public void login(final String mobile, String code) {
        apiService.login(mobile, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<LoginBean>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.loginFail(httpError);
                    }

                    @Override
                    public void onSuccess(LoginBean bean) {
                        SharedPrefsUtils.putString("LOGIN_TOKEN", bean.getToken());
                        SharedPrefsUtils.putString("LOGIN_MOBILE", mobile);
                        view.loginSuccess();
                    }
                });
    }
}
