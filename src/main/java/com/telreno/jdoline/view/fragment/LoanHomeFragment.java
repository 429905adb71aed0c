/*
 * Hosts a child fragment chosen from the user's latest loan status. initData shows a progress bar
 * and asks the presenter for the status. The presenter replies through getLoanStatusSuccess with a
 * status bean, or through onNoLoanStatus when there is none, and both go through buildFragment to
 * showFragment. buildFragment maps the status string to a review, repayment, submitted or
 * product-list screen, and showFragment swaps that screen into the frame layout. Login, logout and
 * loan submit or cancel events trigger the same reload.
 */
package com.telreno.jdoline.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telreno.jdoline.R;
import com.telreno.jdoline.contract.LoanStatusView;
import com.telreno.jdoline.di.FragmentComponentImpl;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.base.BaseFragment;
import com.telreno.jdoline.presenter.LoanStatusPresenter;
import com.telreno.jdoline.model.bean.LatestLoanStatusBean;
import com.telreno.jdoline.utils.event.NoInfoEvent;
import com.telreno.jdoline.utils.dialog.DialogHelper;

import io.reactivex.annotations.Nullable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoanHomeFragment extends BaseFragment<LoanStatusPresenter> implements LoanStatusView {


    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_loan_home;
    }

    @Override
    public void initData() {
        showProgressBar();
        presenter.loadLoanStatus();
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
        FragmentComponentImpl.Builder builder = FragmentComponentImpl.builder();
        builder.setAppDependencies(appDependencies);
        builder.build().inject(this);
    }

    @Override
    public void initView() {

    }

    /**
     * The progress bar is hidden before the null check, so it is cleared even when nothing is
     * shown. Each swap replaces the frame's content and is pushed on the child back stack under
     * the fragment's simple class name. commitAllowingStateLoss commits even after state has been
     * saved, at the cost that the change may be lost on restore.
     */
    private void showFragment(BaseFragment baseFragment) {
        hideProgressBar();
        if (baseFragment == null) return;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.loan_home_frame_layout, baseFragment, baseFragment.getClass().getSimpleName());
        transaction.addToBackStack(baseFragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * The status string picks the screen. Only the review, repayment and submitted branches break
     * out of the switch and receive the bean under LATEST_LOAN_STATUS_ARGUMENTS, and the review
     * group also gets IS_LOAN_IN_REVIEW set to true. Null, CLOSED, REJECTED, the listed finished
     * states and any unknown string return a fresh CommoditiesFragment with no arguments, e.g.
     * "PAID_OFF" lands on the product list.
     */
    private BaseFragment buildFragment(@Nullable LatestLoanStatusBean latestLoanStatusBean) {
        if (latestLoanStatusBean == null) return CommoditiesFragment.newInstance();
        Bundle bundle = new Bundle();
        BaseFragment fragmentToBeBuilt = null;
        switch (latestLoanStatusBean.getStatus()) {
            case "IN_REVIEW"://在审
            case "APPROVED":
            case "READY_TO_ISSUE":
            case "ISSUE_FAILED"://放款异常
            case "ISSUING":
                fragmentToBeBuilt = LoanReviewAndDetailFragment.newInstance();
                bundle.putBoolean("IS_LOAN_IN_REVIEW", true);
                break;
            case "CURRENT":
            case "OVERDUE"://逾期
                fragmentToBeBuilt = LoanRepaymentFragment.newInstance();
                break;
            case "SUBMITTED":
                fragmentToBeBuilt = LoanSubmittedFragment.newInstance();
                break;
            case "CLOSED"://订单关闭
                // Closed and rejected loans show a message dialog before falling back to the
                // product list.
                DialogHelper.createMessageDialog(this.context, R.string.view_repay_tip).show();
                return CommoditiesFragment.newInstance();
            case "REJECTED"://拒贷
                DialogHelper.createMessageDialog(this.context, R.string.view_refuse_tip).show();
                return CommoditiesFragment.newInstance();
            case "NOLOANAPP":
            case "CANCELED"://撤单
            case "PAID_OFF":
            default:
                return CommoditiesFragment.newInstance();
        }
        bundle.putSerializable("LATEST_LOAN_STATUS_ARGUMENTS", latestLoanStatusBean);
        if (fragmentToBeBuilt != null) {
            fragmentToBeBuilt.setArguments(bundle);
        }
        return fragmentToBeBuilt;
    }

    @Override
    public void getLoanStatusSuccess(LatestLoanStatusBean loanStatusBean) {
        showFragment(buildFragment(loanStatusBean));
    }

    @Override
    public void onNoLoanStatus() {
        showFragment(buildFragment(null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoInfoEvent.Event event) {
        // Each listed event shows the progress bar and refetches the status; the reply rebuilds
        // the child screen via getLoanStatusSuccess or onNoLoanStatus.
        switch (event) {
            case EVENT_LOGIN:
            case EVENT_LOGOUT:
            case EVENT_START_TO_SUBMIT://开始提交订单
            case EVENT_LOAN_SUBMITTED://刚刚提交完订单，更新loan状态
            case EVENT_LOAN_CANCEL://撤单了，更新loan状态
                showProgressBar();
                presenter.loadLoanStatus();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
