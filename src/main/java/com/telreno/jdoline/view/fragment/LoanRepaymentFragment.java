/*
 * Shows the repayment state of the current loan and lets the user start a repayment through one of
 * two payment channels. initData reads the status bean that LoanHomeFragment puts in the
 * arguments, then styles the countdown bar, lattices and labels by the days remaining against the
 * loan period. initView asks the presenter which channels are available.
 * getRepaymentSupportSuccess shows one button per channel that has a card number and stores that
 * number, and onBtnClick opens the matching repay activity with the number and the remaining
 * amount.
 */
package com.telreno.jdoline.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telreno.jdoline.R;
import com.telreno.jdoline.contract.RepaymentSupportView;
import com.telreno.jdoline.di.FragmentComponentImpl;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.base.BaseFragment;
import com.telreno.jdoline.presenter.RepaymentPresenter;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.LatestLoanStatusBean;
import com.telreno.jdoline.model.bean.RepaymentSupportBean;
import com.telreno.jdoline.utils.FormatUtils;
import com.telreno.jdoline.utils.dialog.DialogHelper;
import com.telreno.jdoline.view.activity.RepayDragonpayActivity;
import com.telreno.jdoline.view.activity.RepaySkypayActivity;
import com.telreno.jdoline.view.weight.CustomView.Column_bar;
import com.telreno.jdoline.view.weight.CustomView.RepayFraLattice;

public class LoanRepaymentFragment extends BaseFragment<RepaymentPresenter> implements RepaymentSupportView {

    @BindView(R.id.progressbar_view_repayfra)
    Column_bar mColumn_bar;
    @BindView(R.id.lattice_left_repayfra)
    RepayFraLattice mLattice_left;
    @BindView(R.id.lattice_right_repayfra)
    RepayFraLattice mLattice_right;
    @BindView(R.id.text_ll_repayfra)
    LinearLayout mTextLl;
    @BindView(R.id.periodNum_repayfra_tv)
    TextView mPeriodTv;
    @BindView(R.id.daysLeft_repayfra_tv)
    TextView mDaysTv;
    @BindView(R.id.status_repayfra_tv)
    TextView mStatusTv;
    @BindView(R.id.repayAmount_repayfra_tv)
    TextView mRepayAmountTv;
    @BindView(R.id.dueTime_repayfra_tv)
    TextView mDueDateTv;
    @BindView(R.id.repayFra_periodTip)
    TextView repayFra_periodTipTv;

    @BindView(R.id.skypay_repay_btn_repayfra)
    Button mSkypayRepayBtn;
    @BindView(R.id.dragonpay_repay_btn_repayfra)
    Button mDragonRepayRepayBtn;

    /**
     * Empty until a successful support load; onBtnClick sends whichever value is held here.
     */
    private String dragonCardNum = "";
    private String skypayCardNum = "";//每次获取还款方式成功后会给这两个值赋值

    /**
     * Set from the arguments in initData, then read again in onBtnClick for the amount to repay.
     */
    private LatestLoanStatusBean loanStatus;

    public static LoanRepaymentFragment newInstance() {
        return new LoanRepaymentFragment();
    }

    @Override
    public void getRepaymentSupportSuccess(RepaymentSupportBean repaymentSupportBean) {
        hideProgressBar();
        // A null bean leaves both buttons as the layout declares them. Otherwise each button is
        // shown only when its channel value is non-empty and hidden when it is not, and a stored
        // card number changes only when a non-empty value arrives.
        if (repaymentSupportBean == null) return;
        if (repaymentSupportBean.getSKYPAY_OFFLINE() != null && !TextUtils.isEmpty(repaymentSupportBean.getSKYPAY_OFFLINE())) {
            skypayCardNum = repaymentSupportBean.getSKYPAY_OFFLINE();
            mSkypayRepayBtn.setVisibility(View.VISIBLE);
        } else {
            mSkypayRepayBtn.setVisibility(View.GONE);
        }

        if (repaymentSupportBean.getDRAGONPAY() != null && !TextUtils.isEmpty(repaymentSupportBean.getDRAGONPAY())) {
            dragonCardNum = repaymentSupportBean.getDRAGONPAY();
            mDragonRepayRepayBtn.setVisibility(View.VISIBLE);
        } else {
            mDragonRepayRepayBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRepaymentSupportFail(ST_httpError httpError) {
        // httpError must be non-null; its message goes straight into the dialog.
        hideProgressBar();
        DialogHelper.createMessageDialog(context, httpError.getMessage()).show();
    }

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_loanrepayment;
    }

    @Override
    public void initData() {
        if (getArguments() == null) return;
        loanStatus = (LatestLoanStatusBean) getArguments().getSerializable("LATEST_LOAN_STATUS_ARGUMENTS");
        if (loanStatus == null) return;
        int remainDays = loanStatus.getRemainingDays();
        int period = loanStatus.getPeriod();
        // The tests run in order, so the due-soon test wins over the period tests. Days below zero
        // mean past due (red palette and past-due status text), and 0 to 3 days mean due soon
        // (yellow); below period, or equal to it, only the lattices are tinted. With period 14: -1
        // is past due, 3 is due soon, 10 gives approve/tip, 14 gives approve on both, and 20
        // matches nothing and keeps the layout colours. With period 3, a value of 3 gets the
        // due-soon style.
        if (remainDays < 0) {
            mLattice_left.setColor(R.color.check_reject_color);
            mLattice_right.setColor(R.color.check_reject_color);
            mTextLl.setBackground(getResources().getDrawable(R.drawable.orange_rect_shape_bg));
            mPeriodTv.setTextColor(getResources().getColor(R.color.check_reject_color));
            mDaysTv.setTextColor(getResources().getColor(R.color.check_reject_color));
            mStatusTv.setTextColor(getResources().getColor(R.color.check_reject_color));
            mStatusTv.setText(getResources().getString(R.string.past_due_loan_status_repayfra));
        } else if (remainDays <= 3) {
            mLattice_left.setColor(R.color.check_due_color);
            mLattice_right.setColor(R.color.checkdue_tip_color);
            mTextLl.setBackground(getResources().getDrawable(R.drawable.yellow_rect_shape_bg));
            mPeriodTv.setTextColor(getResources().getColor(R.color.check_due_color));
            mDaysTv.setTextColor(getResources().getColor(R.color.check_due_color));
            mStatusTv.setTextColor(getResources().getColor(R.color.check_due_color));
        } else if (remainDays < period) {
            mLattice_left.setColor(R.color.check_approve_color);
            mLattice_right.setColor(R.color.checkdue_tip_color);
        } else if (remainDays == period) {
            mLattice_left.setColor(R.color.check_approve_color);
            mLattice_right.setColor(R.color.check_approve_color);
        }
        // The bar's total is the period and its current value the remaining days, e.g. 10 of 14;
        // mPeriodTv shows the raw remaining days.
        mPeriodTv.setText(String.valueOf(remainDays));
        mColumn_bar.setTotalLifeVal(period);
        mColumn_bar.setLifeVal(remainDays);
        mRepayAmountTv.setText(getResources().getString(R.string.repay_amount_wait_pay) + String.valueOf(loanStatus.getRemainAmount()));
        mDueDateTv.setText(FormatUtils.convertDateFormat(loanStatus.getDueDate(), "yyyy-MM-dd"));
        // Plain concatenation, so period 14 yields "period 14days".
        repayFra_periodTipTv.setText("period " + loanStatus.getPeriod() + "days");
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
        FragmentComponentImpl.Builder builder = FragmentComponentImpl.builder();
        builder.setAppDependencies(appDependencies);
        builder.build().inject(this);
    }

    @Override
    public void initView() {
        showProgressBar();
        presenter.loadRepaymentSupport();
    }

    @OnClick({R.id.skypay_repay_btn_repayfra, R.id.dragonpay_repay_btn_repayfra})
    public void onBtnClick(View view) {
        Intent intent;
        String cardNum;
        // The clicked view id picks both the activity and the card number stored by
        // getRepaymentSupportSuccess; any other id returns without starting anything.
        switch (view.getId()) {
            case R.id.skypay_repay_btn_repayfra:
                intent = new Intent(getContext(), RepaySkypayActivity.class);
                cardNum = skypayCardNum;
                break;
            case R.id.dragonpay_repay_btn_repayfra:
                intent = new Intent(getContext(), RepayDragonpayActivity.class);
                cardNum = dragonCardNum;
                break;
            default:
                return;
        }
        intent.putExtra("extra_loan_card_num", cardNum);
        // The remaining amount is sent as its String.valueOf text, read from the loanStatus that
        // initData set.
        intent.putExtra("extra_repay_amount", String.valueOf(loanStatus.getRemainAmount()));
        startActivity(intent);
    }


}
