package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.CommodityBean;

import java.util.List;

/**
 * View of the product list.
 */
public interface CommodityView extends LifecycleView {
    void getCommoditiesSuccess(List<CommodityBean> commodities);
    /**
     * error carries the server's code and message, or the cause when no answer came.
     */
    void getCommoditiesFail(ST_httpError error);
}
