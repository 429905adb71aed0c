/*
 * Shows the repayment amount and loan card number from String extras, plus a line whose quoted
 * "How to repay" part is a blue, clickable link that opens RepaySkypayHelperActivity. initView
 * finds the views, reads the extras and then fills them, so both the views and the fields exist
 * before showRepayInfo uses them.
 */
package com.telreno.jdoline.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.utils.FormatUtils;

public class RepaySkypayActivity extends BaseActivity {

    public static final String EXTRA_LOAN_CARD_NUM = "extra_loan_card_num";
    public static final String EXTRA_REPAY_AMOUNT = "extra_repay_amount";

    private String repayAmount;
    private String loanCardNum;

    private TextView amountView;
    private TextView cardNumView;
    private TextView linkView;

    private void findViews() {
        amountView = findViewById(R.id.tv_amount);
        cardNumView = findViewById(R.id.tv_card_num);
        linkView = findViewById(R.id.tv_link);
    }

    private void readExtras() {
        Intent intent = getIntent();
        loanCardNum = intent.getStringExtra(EXTRA_LOAN_CARD_NUM);
        repayAmount = intent.getStringExtra(EXTRA_REPAY_AMOUNT);
    }

    /**
     * Offsets 30 and 44 are tied to linkText: the first 30 characters run up to and including the
     * space after "click", and the 14 characters from 30 to 44 are the quoted phrase with both
     * quote marks, which ends the string. Changing the text means recounting both numbers.
     */
    private void setupRepayLink() {

        SpannableStringBuilder spanString = new SpannableStringBuilder();
        String linkText = "5. To know more detail, click 'How to repay'";
        spanString.append(linkText);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                RepaySkypayHelperActivity.NormalStart(RepaySkypayActivity.this);
            }
        }, 30, 30+14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkView.setText(spanString);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 30, 30+14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the text is
        // shown but taps do nothing.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the view shows the builder with the colour span added as well.
        linkView.setText(spanString);


    }
    private void showRepayInfo() {
        amountView.setText(FormatUtils.formatAmount(this, Double.parseDouble(repayAmount)));
        cardNumView.setText(loanCardNum);
        setupRepayLink();
    }

    /*  ========================== 父类回调做一些设置 ========================== */

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_repay_skypay;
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
