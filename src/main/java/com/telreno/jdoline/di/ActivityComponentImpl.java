package com.telreno.jdoline.di;

import com.telreno.jdoline.base.BaseActivity_MembersInjector;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.presenter.ContactPresenter;
import com.telreno.jdoline.presenter.DisburseBanksPresenter;
import com.telreno.jdoline.presenter.DisplayPresenter;
import com.telreno.jdoline.presenter.FaceVerifyPresenter;
import com.telreno.jdoline.presenter.HelpCenterPresenter;
import com.telreno.jdoline.presenter.ImagePresenter;
import com.telreno.jdoline.presenter.LoginPresenter;
import com.telreno.jdoline.presenter.MessagePresenter;
import com.telreno.jdoline.presenter.MyLoansPresenter;
import com.telreno.jdoline.presenter.PersonalInfoPresenter;
import com.telreno.jdoline.presenter.SkypayBankAddressPresenter;
import com.telreno.jdoline.presenter.VerifyPreviewPresenter;
import com.telreno.jdoline.presenter.WorkInfoPresenter;
import com.telreno.jdoline.view.activity.BankDragonpayInfoActivity;
import com.telreno.jdoline.view.activity.BankSkypayInfoActivity;
import com.telreno.jdoline.view.activity.BankSkypayInfoActivity_MembersInjector;
import com.telreno.jdoline.view.activity.LoginActivity;
import com.telreno.jdoline.view.activity.MainActivity;
import com.telreno.jdoline.view.activity.MessageActivity;
import com.telreno.jdoline.view.activity.MyLoansActivity;
import com.telreno.jdoline.view.activity.RepaySkypayHelperActivity;
import com.telreno.jdoline.view.activity.VerifyContactActivity;
import com.telreno.jdoline.view.activity.VerifyIDPhotoActivity;
import com.telreno.jdoline.view.activity.VerifyPersonalActivity;
import com.telreno.jdoline.view.activity.VerifyPreviewActivity;
import com.telreno.jdoline.view.activity.VerifyPreviewActivity_MembersInjector;
import com.telreno.jdoline.view.activity.VerifyWorkActivity;

import dagger.internal.Preconditions;

/**
 * Builds a new presenter for each injected field on every inject call, each from its own
 * getAppDependency call. Presenters are never shared between activities or between two injections
 * of the same activity.
 */
public final class ActivityComponentImpl implements ActivityInjector {
  private final AppDependencies appDependencies;

  private ActivityComponentImpl(AppDependencies appDependencies) {
    this.appDependencies = appDependencies;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a FaceVerifyPresenter, which serves as VerifyPreviewActivity's extra presenter.
   */
  private FaceVerifyPresenter getFaceVerifyPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    // A null LoanApi fails here with a NullPointerException before reaching the presenter
    // constructor; every getter below repeats this check.
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new FaceVerifyPresenter(loanApi);
  }

  private BankDragonpayInfoActivity injectBankDragonpayInfoActivity(
      BankDragonpayInfoActivity instance) {
    // getBankDragonpayPresenterFactory builds a DisburseBanksPresenter, the same type
    // BankSkypayInfoActivity receives as its second presenter.
    BaseActivity_MembersInjector.injectPresenter(instance, getBankDragonpayPresenterFactory());
    return instance;
  }

  private BankSkypayInfoActivity injectBankSkypayInfoActivity(BankSkypayInfoActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, getBankSkypayInfoPresenterFactory());
    // The base presenter is set first, then the DisburseBanksPresenter field. The two presenters
    // come from two separate getAppDependency calls.
    BankSkypayInfoActivity_MembersInjector.injectBankInfoPresenter(instance, getBankDragonpayPresenterFactory());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, getLoginPresenterFactory());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, getMainPresenterFactory());
    return instance;
  }

  private MessageActivity injectMessageActivity(MessageActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, getMessagePresenterFactory());
    return instance;
  }

  private MyLoansActivity injectMyLoansActivity(MyLoansActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, getMyLoansPresenterFactory());
    return instance;
  }

  private RepaySkypayHelperActivity injectRepaySkypayHelperActivity(
      RepaySkypayHelperActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, getRepaySkypayHelperPresenterFactory());
    return instance;
  }

  private VerifyContactActivity injectVerifyContactActivity(VerifyContactActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, getVerifyContactPresenterFactory());
    return instance;
  }

  private VerifyIDPhotoActivity injectVerifyIDPhotoActivity(VerifyIDPhotoActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, getVerifyIDPhotoPresenterFactory());
    return instance;
  }

  private VerifyPersonalActivity injectVerifyPersonalActivity(VerifyPersonalActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, getVerifyPersonalPresenterFactory());
    return instance;
  }

  private VerifyPreviewActivity injectVerifyPreviewActivity(VerifyPreviewActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, getVerifyPreviewPresenterFactory());
    // This field is set on top of the base presenter, with a FaceVerifyPresenter from its own
    // getAppDependency call.
    VerifyPreviewActivity_MembersInjector.injectFaceVerifyPresenter(instance, getFaceVerifyPresenterFactory());
    return instance;
  }

  private VerifyWorkActivity injectVerifyWorkActivity(VerifyWorkActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, getVerifyWorkPresenterFactory());
    return instance;
  }

  /**
   * Getter names follow the activity they serve, not the presenter type they return. For example,
   * getMainPresenterFactory builds a DisplayPresenter.
   */
  private ContactPresenter getVerifyContactPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new ContactPresenter(loanApi);
  }

  private DisburseBanksPresenter getBankDragonpayPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new DisburseBanksPresenter(loanApi);
  }

  private ImagePresenter getVerifyIDPhotoPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new ImagePresenter(loanApi);
  }

  private LoginPresenter getLoginPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new LoginPresenter(loanApi);
  }

  private DisplayPresenter getMainPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new DisplayPresenter(loanApi);
  }

  private MessagePresenter getMessagePresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new MessagePresenter(loanApi);
  }

  private MyLoansPresenter getMyLoansPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new MyLoansPresenter(loanApi);
  }

  private PersonalInfoPresenter getVerifyPersonalPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new PersonalInfoPresenter(loanApi);
  }

  private HelpCenterPresenter getRepaySkypayHelperPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new HelpCenterPresenter(loanApi);
  }

  private SkypayBankAddressPresenter getBankSkypayInfoPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new SkypayBankAddressPresenter(loanApi);
  }

  private VerifyPreviewPresenter getVerifyPreviewPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new VerifyPreviewPresenter(loanApi);
  }

  private WorkInfoPresenter getVerifyWorkPresenterFactory() {
    LoanApi loanApi = appDependencies.getAppDependency();
    Preconditions.checkNotNull(loanApi, "Cannot return null from a non-@Nullable component method");
    return new WorkInfoPresenter(loanApi);
  }

  /**
   * The helper's return value is ignored because the activity is filled in place.
   */
  @Override
  public void inject(BankDragonpayInfoActivity bankDragonpayInfoFragmentActivity) {
    injectBankDragonpayInfoActivity(bankDragonpayInfoFragmentActivity);
  }

  @Override
  public void inject(BankSkypayInfoActivity bankSkypayInfoFragmentActivity) {
    injectBankSkypayInfoActivity(bankSkypayInfoFragmentActivity);
  }

  @Override
  public void inject(LoginActivity loginFragmentActivity) {
    injectLoginActivity(loginFragmentActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(MessageActivity messageActivity) {
    injectMessageActivity(messageActivity);
  }

  @Override
  public void inject(MyLoansActivity myLoansActivity) {
    injectMyLoansActivity(myLoansActivity);
  }

  @Override
  public void inject(RepaySkypayHelperActivity repaySkypayHelperFragmentActivity) {
    injectRepaySkypayHelperActivity(repaySkypayHelperFragmentActivity);
  }

  @Override
  public void inject(VerifyContactActivity verifyContactFragmentActivity) {
    injectVerifyContactActivity(verifyContactFragmentActivity);
  }

  @Override
  public void inject(VerifyIDPhotoActivity verifyIDPhotoFragmentActivity) {
    injectVerifyIDPhotoActivity(verifyIDPhotoFragmentActivity);
  }

  @Override
  public void inject(VerifyPersonalActivity verifyPersonalFragmentActivity) {
    injectVerifyPersonalActivity(verifyPersonalFragmentActivity);
  }

  @Override
  public void inject(VerifyPreviewActivity verifyPreviewFragmentActivity) {
    injectVerifyPreviewActivity(verifyPreviewFragmentActivity);
  }

  @Override
  public void inject(VerifyWorkActivity verifyWorkInfoFragmentActivity) {
    injectVerifyWorkActivity(verifyWorkInfoFragmentActivity);
  }

  public static final class Builder {
    private AppDependencies appDependencies;

    private Builder() {
    }

    /**
     * Passing null throws a NullPointerException at once rather than failing later in build.
     */
    public Builder setAppDependencies(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public ActivityInjector build() {
      // Throws IllegalStateException if setAppDependencies was never called. Unlike
      // AppComponentImpl's Builder, this one creates no default.
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      return new ActivityComponentImpl(appDependencies);
    }
  }
}
