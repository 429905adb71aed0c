package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.CommodityView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.CommodityBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class ProductListPresenter extends BasePresenter<CommodityView> {

    @Inject
    public ProductListPresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    public void loadProducts() {
        apiService.getProducts()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<List<CommodityBean>>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.getCommoditiesFail(httpError);
                    }

                    @Override
                    public void onSuccess(List<CommodityBean> commodityBeans) {
                        view.getCommoditiesSuccess(commodityBeans);
                    }
                });
    }
}
