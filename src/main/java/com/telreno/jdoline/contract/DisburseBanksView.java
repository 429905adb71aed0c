package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.bean.DisburseBanksBean;

import java.util.ArrayList;

/**
 * View that shows the banks of a withdrawal channel. It has no fail callback.
 */
public interface DisburseBanksView extends LifecycleView {
    void getDisburseBanksSuccess(ArrayList<DisburseBanksBean> banks);
}
