package com.telreno.jdoline.contract;

/**
 * Loads Skypay provinces (parentId 0) or the cities of a province.
 */
public interface SkypayBanksPresenter {
    /**
     * requestTag comes back with the answer, so province and city replies can be told apart.
     */
    void loadSkypayBankAddresses(String requestTag, int parentId);
}
