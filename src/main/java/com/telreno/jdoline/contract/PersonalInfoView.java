package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.CardTypeBean;
import com.telreno.jdoline.model.bean.PersonalInfoBean;
import com.telreno.jdoline.model.bean.RegionBean;

import java.util.List;

/**
 * View of the personal-info form.
 */
public interface PersonalInfoView extends LifecycleView {
    /**
     * Called with the saved personal info so the form can be filled again.
     */
    void getPersonalInfoSuccess(PersonalInfoBean bean);
    void getPersonalInfoFail(ST_httpError err);
    void updatePersonalInfoSuccess();
    void updatePersonalInfoFail(ST_httpError err);
    /**
     * An empty region list means the chosen parent was the last level, so there is nothing further
     * to pick.
     */
    void getRegionSuccess(RegionBean bean);
    void getRegionFail(ST_httpError err);
    void getSupportCardTypeSuccess(List<CardTypeBean> cardTypes);
    void getSupportCardTypeFail(ST_httpError err);
}
