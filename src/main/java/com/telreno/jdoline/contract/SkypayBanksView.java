package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.SkypayBanksAddressBean;

import java.util.ArrayList;

/**
 * View of the Skypay bank form: requestTag is the tag the request was made with.
 */
public interface SkypayBanksView extends LifecycleView {
    void getSkypayBankAddressSuccess(String requestTag, ArrayList<SkypayBanksAddressBean> addresses);

    /**
     * Unlike the success callback it gets no requestTag, so it cannot tell which list failed.
     */
    void getSkypayBankAddressFail(ST_httpError err);
}
