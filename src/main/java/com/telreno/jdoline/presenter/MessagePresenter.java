package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.MessageView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.MessageBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class MessagePresenter extends BasePresenter<MessageView> {

    @Inject
    public MessagePresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    public void loadMessages() {
        apiService.getMessages()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<List<MessageBean>>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.getAllMessageFail(httpError);
                    }

                    @Override
                    public void onSuccess(List<MessageBean> messageBeans) {
                        view.getAllMessageSuccess(messageBeans);
                    }
                });
    }
}
