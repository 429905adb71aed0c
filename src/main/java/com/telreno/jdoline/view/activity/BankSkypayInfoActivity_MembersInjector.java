/*
 * Sets the activity's bankInfoPresenter field directly to the given presenter, so that field
 * cannot be private.
 */
package com.telreno.jdoline.view.activity;

import com.telreno.jdoline.presenter.DisburseBanksPresenter;

public final class BankSkypayInfoActivity_MembersInjector {
  public static void injectBankInfoPresenter(BankSkypayInfoActivity instance, DisburseBanksPresenter bankInfoPresenter) {
    instance.bankInfoPresenter = bankInfoPresenter;
  }
}
