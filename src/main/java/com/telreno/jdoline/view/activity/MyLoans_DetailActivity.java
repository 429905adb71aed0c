/*
 * Opens a loan detail screen. The static launcher puts a LatestLoanStatusBean into the Intent
 * under "LATEST_LOAN_STATUS_ARGUMENTS", and initData reads it back and hands it, with an in-review
 * flag of false, to a LoanReviewAndDetailFragment shown in the activity's frame. The launcher,
 * initData and the fragment's arguments all use that same key string, so it must stay identical in
 * all three places.
 */
package com.telreno.jdoline.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.base.BaseFragment;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.model.bean.LatestLoanStatusBean;
import com.telreno.jdoline.view.fragment.LoanReviewAndDetailFragment;

public class MyLoans_DetailActivity extends BaseActivity {


    /**
     * Replaces whatever fragment is in frame_layout with the given one, tagged with its simple
     * class name; a null fragment is ignored.
     */
    private void showFragment(BaseFragment fragment) {
        if (fragment == null) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_layout, fragment, fragment.getClass().getSimpleName());
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved, where commit would throw; the swap may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    public static void normalStart(Context context, LatestLoanStatusBean latestLoanStatusBean) {
        Intent intent = new Intent(context, MyLoans_DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LATEST_LOAN_STATUS_ARGUMENTS", latestLoanStatusBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /*  ========================== 父类回调做一些设置 ========================== */

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_myloans_detail;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public String setToolbarTitle() {
        return getResources().getString(R.string.btn_detail_sentence);
    }

    @Override
    public void initData() {
        // This is null if the activity was started without the launcher's extra, and the null is
        // passed on to the fragment unchanged.
        LatestLoanStatusBean latestLoanStatusBean = (LatestLoanStatusBean) getIntent().getSerializableExtra("LATEST_LOAN_STATUS_ARGUMENTS");
        Bundle bundle = new Bundle();
        // Every start through this activity passes false here.
        bundle.putBoolean("IS_LOAN_IN_REVIEW", false);

        bundle.putSerializable("LATEST_LOAN_STATUS_ARGUMENTS", latestLoanStatusBean);
        LoanReviewAndDetailFragment loanReviewAndDetailFragment = LoanReviewAndDetailFragment.newInstance();
        loanReviewAndDetailFragment.setArguments(bundle);
        showFragment(loanReviewAndDetailFragment);
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {

    }

    @Override
    public void initView() {

    }


}
