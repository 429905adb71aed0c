/*
 * Loads and saves a user's personal information for a PersonalInfoView, and loads region and
 * supported card-type lists. Each method builds one LoanApi request, transforms it with
 * applySchedulers and then the view's bindToLife, and subscribes a CallbackObserver. Its onError
 * and onSuccess call the view's matching fail and success methods. No state is kept between calls,
 * and results pass through the presenter straight to the view.
 */
package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.PersonalInfoView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.CardTypeBean;
import com.telreno.jdoline.model.bean.PersonalInfoBean;
import com.telreno.jdoline.model.bean.RegionBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> implements com.telreno.jdoline.contract.PersonalInfoPresenter {

    @Inject
    public PersonalInfoPresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    @Override
    public void savePersonalInfo(PersonalInfoBean bean) {
        apiService.updatePersonalInfo(bean.getFullName(), bean.getFirstName(), bean.getMiddleName(), bean.getLastName(),
                bean.getCredentialNo(), bean.getCredentialType(), bean.getBirthday(), bean.getFamilyNameInLaw(),
                bean.getGender(), bean.getProvince(), bean.getCity(), bean.getDistrict(), bean.getArea(), bean.getAddress(),
                bean.getLastEducation(), bean.getMaritalStatus(), bean.getChildrenNumber(), bean.getResidenceDuration(), bean.getFacebookId())
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<ResponseBody>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.updatePersonalInfoFail(httpError);
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // Only the fact of success is reported; the response body is ignored.
                        view.updatePersonalInfoSuccess();
                    }
                });
    }

    /**
     * level and parentId are passed to getRegion unchanged. The result or error goes straight to the
     * view.
     */
    @Override
    public void loadRegion(String level, int parentId) {
        apiService.getRegion(level, parentId).compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<RegionBean>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.getRegionFail(httpError);
                    }

                    @Override
                    public void onSuccess(RegionBean regionBean) {
                        view.getRegionSuccess(regionBean);
                    }
                });
    }

    @Override
    public void loadPersonalInfo() {
        apiService.getPersonalInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<PersonalInfoBean>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.getPersonalInfoFail(httpError);
                    }

                    @Override
                    public void onSuccess(PersonalInfoBean bean) {
                        view.getPersonalInfoSuccess(bean);
                    }
                });
    }

    @Override
    public void loadSupportCardTypes() {
        apiService.getCardTypes()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<List<CardTypeBean>>() {
                    @Override
                    public void onError(ST_httpError stHttpError) {
                        view.getSupportCardTypeFail(stHttpError);
                    }

                    @Override
                    public void onSuccess(List<CardTypeBean> data) {
                        view.getSupportCardTypeSuccess(data);
                    }
                });
    }
}
