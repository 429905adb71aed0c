package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.ContactView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.ContactBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Loads and replaces the user's emergency contacts; each result goes to exactly one ContactView
 * callback.
 */
public class ContactPresenter extends BasePresenter<ContactView> {

    @Inject
    public ContactPresenter(LoanApi apiService) {
        // apiService is a BasePresenter field; it must be set here before any request below can
        // run.
        this.apiService = apiService;
    }

    public void loadContacts() {
        // bindToLife ties the request to the view's lifecycle before the observer subscribes.
        apiService.getContacts()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<List<ContactBean>>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        // Covers both a server error status and a request that never got an
                        // answer.
                        view.getContactListFail(httpError);
                    }

                    @Override
                    public void onSuccess(List<ContactBean> contactBeans) {
                        view.getContactListSuccess(contactBeans);
                    }
                });
    }

    /**
     * Sends the whole list; the server keeps it in place of the one it had.
     */
    public void updateContactList(List<ContactBean> contactList) {
        apiService.updateContacts(contactList)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<ResponseBody>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.updateContactListFail(httpError);
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // The body is not read; any success status counts as saved.
                        view.updateContactListSuccess();
                    }
                });
    }
}
