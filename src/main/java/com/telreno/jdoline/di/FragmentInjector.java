package com.telreno.jdoline.di;

import com.telreno.jdoline.view.fragment.CommoditiesFragment;
import com.telreno.jdoline.view.fragment.LoanHomeFragment;
import com.telreno.jdoline.view.fragment.LoanRepaymentFragment;
import com.telreno.jdoline.view.fragment.LoanReviewAndDetailFragment;
import com.telreno.jdoline.view.fragment.LoanSubmittedFragment;

import javax.inject.Singleton;

@Singleton
public interface FragmentInjector {
    void inject(CommoditiesFragment fragment);
    void inject(LoanHomeFragment fragment);
    void inject(LoanRepaymentFragment fragment);
    void inject(LoanReviewAndDetailFragment fragment);
    void inject(LoanSubmittedFragment fragment);
}
