package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.DisburseBanksBean;

import java.util.ArrayList;

/**
 * View that shows the banks of a withdrawal channel.
 */
public interface DisburseBanksView extends LifecycleView {
    /**
     * banks belong to the withdrawal channel the request was made with.
     */
    void getDisburseBanksSuccess(ArrayList<DisburseBanksBean> banks);

    void getDisburseBanksFail(ST_httpError err);
}
