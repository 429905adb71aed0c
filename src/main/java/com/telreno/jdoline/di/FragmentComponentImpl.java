package com.telreno.jdoline.di;

import com.telreno.jdoline.base.BaseFragment_MembersInjector;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.presenter.LoanStatusPresenter;
import com.telreno.jdoline.presenter.MLQRCodePresenter;
import com.telreno.jdoline.presenter.ProductListPresenter;
import com.telreno.jdoline.presenter.RepaymentPresenter;
import com.telreno.jdoline.presenter.SkypayInfoPresenter;
import com.telreno.jdoline.view.fragment.CommoditiesFragment;
import com.telreno.jdoline.view.fragment.LoanHomeFragment;
import com.telreno.jdoline.view.fragment.LoanRepaymentFragment;
import com.telreno.jdoline.view.fragment.LoanReviewAndDetailFragment;
import com.telreno.jdoline.view.fragment.LoanSubmittedFragment;

import dagger.internal.Preconditions;

/**
 * Each inject call builds one new presenter from a LoanApi fetched at that moment, so fragments
 * never share presenters.
 */
public final class FragmentComponentImpl implements FragmentInjector {
  private final AppDependencies appDependencies;

  private FragmentComponentImpl(AppDependencies appDependencies) {
    this.appDependencies = appDependencies;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Getter names follow the fragment, not the type. Here CommoditiesFragment gets a
   * ProductListPresenter, and LoanReviewAndDetailFragment gets an MLQRCodePresenter.
   */
  private ProductListPresenter getCommoditiesPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    // A null LoanApi stops here with a NullPointerException; the other getters repeat this check.
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new ProductListPresenter(loanApi);
  }

  private CommoditiesFragment injectCommoditiesFragment(CommoditiesFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, getCommoditiesPresenterFactory());
    return instance;
  }

  private LoanHomeFragment injectLoanHomeFragment(LoanHomeFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, getLoanHomePresenterFactory());
    return instance;
  }

  private LoanRepaymentFragment injectLoanRepaymentFragment(LoanRepaymentFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, getLoanRepaymentPresenterFactory());
    return instance;
  }

  private LoanReviewAndDetailFragment injectLoanReviewAndDetailFragment(
      LoanReviewAndDetailFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, getLoanReviewPresenterFactory());
    return instance;
  }

  private LoanSubmittedFragment injectLoanSubmittedFragment(LoanSubmittedFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, getLoanSubmittedPresenterFactory());
    return instance;
  }

  private LoanStatusPresenter getLoanHomePresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new LoanStatusPresenter(loanApi);
  }

  private SkypayInfoPresenter getLoanSubmittedPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new SkypayInfoPresenter(loanApi);
  }

  private MLQRCodePresenter getLoanReviewPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new MLQRCodePresenter(loanApi);
  }

  private RepaymentPresenter getLoanRepaymentPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new RepaymentPresenter(loanApi);
  }

  /**
   * The fragment is filled in place; the helper's return value is unused.
   */
  @Override
  public void inject(CommoditiesFragment fragment) {
    injectCommoditiesFragment(fragment);
  }

  @Override
  public void inject(LoanHomeFragment fragment) {
    injectLoanHomeFragment(fragment);
  }

  @Override
  public void inject(LoanRepaymentFragment fragment) {
    injectLoanRepaymentFragment(fragment);
  }

  @Override
  public void inject(LoanReviewAndDetailFragment fragment) {
    injectLoanReviewAndDetailFragment(fragment);
  }

  @Override
  public void inject(LoanSubmittedFragment fragment) {
    injectLoanSubmittedFragment(fragment);
  }

  public static final class Builder {
    private AppDependencies appDependencies;

    private Builder() {
    }

    /**
     * Null throws a NullPointerException immediately.
     */
    public Builder setAppDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public FragmentInjector build() {
      // Fails with IllegalStateException when setAppDependencies was skipped, since no default is
      // created.
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      return new FragmentComponentImpl(appDependencies);
    }
  }
}
