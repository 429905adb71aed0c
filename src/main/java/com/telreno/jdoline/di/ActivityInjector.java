package com.telreno.jdoline.di;

import com.telreno.jdoline.view.activity.BankDragonpayInfoActivity;
import com.telreno.jdoline.view.activity.BankSkypayInfoActivity;
import com.telreno.jdoline.view.activity.LoginActivity;
import com.telreno.jdoline.view.activity.MainActivity;
import com.telreno.jdoline.view.activity.MessageActivity;
import com.telreno.jdoline.view.activity.MyLoansActivity;
import com.telreno.jdoline.view.activity.RepaySkypayHelperActivity;
import com.telreno.jdoline.view.activity.VerifyContactActivity;
import com.telreno.jdoline.view.activity.VerifyIDPhotoActivity;
import com.telreno.jdoline.view.activity.VerifyPersonalActivity;
import com.telreno.jdoline.view.activity.VerifyPreviewActivity;
import com.telreno.jdoline.view.activity.VerifyWorkActivity;

import javax.inject.Singleton;

/**
 * Injects the presenters of the activities.
 */
@Singleton
public interface ActivityInjector {
    void inject(VerifyPersonalActivity verifyPersonalFragmentActivity);
    void inject(VerifyContactActivity verifyContactFragmentActivity);
    void inject(VerifyWorkActivity verifyWorkInfoFragmentActivity);
    void inject(VerifyIDPhotoActivity verifyIDPhotoFragmentActivity);
    void inject(LoginActivity loginFragmentActivity);
    void inject(MyLoansActivity myLoansActivity);
    /**
     * VerifyPreviewActivity and BankSkypayInfoActivity each receive a second presenter beyond
     * their base one.
     */
    void inject(VerifyPreviewActivity verifyPreviewFragmentActivity);
    void inject(RepaySkypayHelperActivity repaySkypayHelperFragmentActivity);
    void inject(MessageActivity messageActivity);
    void inject(BankSkypayInfoActivity bankSkypayInfoFragmentActivity);
    void inject(MainActivity mainActivity);
    void inject(BankDragonpayInfoActivity bankDragonpayInfoFragmentActivity);
}
