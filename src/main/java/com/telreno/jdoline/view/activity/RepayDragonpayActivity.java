/*
 * Shows a repayment amount and a loan card number that arrive as String extras. initView finds the
 * two TextViews, then reads the extras, then fills the views, and this order matters because each
 * step uses fields set by the step before.
 */
package com.telreno.jdoline.view.activity;

import android.content.Intent;
import android.widget.TextView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.utils.FormatUtils;

public class RepayDragonpayActivity extends BaseActivity {

    /**
     * Callers must put both extras under these keys as Strings, and the amount must parse as a
     * double.
     */
    public static final String EXTRA_LOAN_CARD_NUM = "extra_loan_card_num";
    public static final String EXTRA_REPAY_AMOUNT = "extra_repay_amount";

    private String repayAmount;
    private String loanCardNum;

    private TextView amountView;
    private TextView cardNumView;


    private void findViews() {
        amountView = findViewById(R.id.tv_amount);
        cardNumView = findViewById(R.id.tv_card_num);
    }

    private void readExtras() {
        Intent intent = getIntent();
        loanCardNum = intent.getStringExtra(EXTRA_LOAN_CARD_NUM);
        repayAmount = intent.getStringExtra(EXTRA_REPAY_AMOUNT);
    }

    private void showRepayInfo() {
        // Double.parseDouble throws NullPointerException when the amount extra is missing and
        // NumberFormatException when it is not numeric; for example "1500.50" becomes 1500.5, but
        // "1,500" fails.
        amountView.setText(FormatUtils.formatAmount(this, Double.parseDouble(repayAmount)));
        cardNumView.setText(loanCardNum);
    }

    /*  ========================== 父类回调做一些设置 ========================== */

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_repay_dragonpay;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public String setToolbarTitle() {
        return getResources().getString(R.string.btn_bill_payment);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
    }

    @Override
    public void initView() {
        findViews();
        readExtras();
        showRepayInfo();
    }


}
