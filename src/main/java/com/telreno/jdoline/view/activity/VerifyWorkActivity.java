/*
 * Edits the work part of the verification data: job type, monthly income, company name and company
 * phone. initData asks WorkInfoPresenter for saved values, and getWorkInfoSuccess turns the stored
 * keys into labels with DropdownOptions. Job type and income are picked from menu dialogs. Saving
 * turns the labels back into keys and sends them to the presenter. After a successful update it
 * posts EVENT_VERIFY_CHANGED, so VerifyPreviewActivity reloads its status, and then closes.
 */
package com.telreno.jdoline.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.contract.WorkInfoView;
import com.telreno.jdoline.di.ActivityComponentImpl;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.WorkInfoBean;
import com.telreno.jdoline.presenter.WorkInfoPresenter;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.DropdownOptions;
import com.telreno.jdoline.utils.dialog.DialogHelper;
import com.telreno.jdoline.utils.event.NoInfoEvent;

import java.util.List;

public class VerifyWorkActivity extends BaseActivity<WorkInfoPresenter> implements WorkInfoView {


    /* ---------- VIEW BINDINGS ---------- */
    @BindView(R.id.activity_verify_work_banner_tv)
    TextView mBannerTv;
    @BindView(R.id.activity_verify_work_jobType_tv)
    TextView mJobTypeTv;
    @BindView(R.id.activity_verify_work_month_income_tv)
    TextView mIncomeTv;
    @BindView(R.id.activity_verify_work_name_et)
    TextView mNameEt;
    @BindView(R.id.activity_verify_work_tel_et)
    TextView mTelEt;

    /* ---------- ATTRIBUTES ---------- */
    WorkInfoBean workInfo;

    /* ---------- INITIALIZE ---------- */
    @Override
    protected boolean needsEventBus() {
        // This screen posts events but has no subscriber method.
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public String setToolbarTitle() {
        return getResources().getString(R.string.menu_banner_work);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_loan_verify_work;
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
        ActivityComponentImpl.builder().setAppDependencies(appDependencies).build().inject(this);
    }

    @Override
    public void initData() {
        workInfo = new WorkInfoBean();
        showProgressBar();
        presenter.loadWorkInfo();
    }


    @Override
    public void initView() {

        String text6 = getResources().getString(R.string.bank_Account_text6);
        String text7 = getResources().getString(R.string.bank_Account_text7);

        SpannableString bannerText = new SpannableString(text6 + "\n" + text7);
        // The larger size covers only text6. If text6 is 4 characters, indexes 0 to 4 are drawn at
        // 1.5 times the size, while the newline and text7 keep the normal size.
        bannerText.setSpan(new RelativeSizeSpan(1.5f), 0, text6.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBannerTv.setText(bannerText);

    }

    /* ---------- OnClicks ---------- */
    @OnClick({R.id.activity_verify_work_job_type_rl, R.id.activity_verify_work_month_income_rl})
    public void onRlClick(View view) {
        switch (view.getId()) {
            case R.id.activity_verify_work_month_income_rl:

                // The label picked in the dialog is what ends up in the TextView, and onBtnClick
                // maps that text back to a key, so these labels and DropdownOptions' key lookups
                // must stay in agreement.
                List<String> incomeOptions = DropdownOptions.getIncomeRangeOptions(this).getAllLabels();
                DialogHelper.createMenuDialog(this, incomeOptions, (v, position) -> {
                    mIncomeTv.setText(incomeOptions.get(position));
                }).show();
                break;
            case R.id.activity_verify_work_job_type_rl:
                List<String> jobOptions = DropdownOptions.getOccupationOptions(this).getAllLabels();
                DialogHelper.createMenuDialog(this, jobOptions, (v, position) -> {
                    mJobTypeTv.setText(jobOptions.get(position));
                }).show();
                break;
        }
    }

    @OnClick(R.id.activity_verify_work_save_btn)
    public void onBtnClick(View view) {

        // If any of the four fields is empty, nothing is sent and a message is shown.
        if (CommonUtils.anyTextEmpty(mJobTypeTv, mIncomeTv, mNameEt, mTelEt)) {

            DialogHelper.createMessageDialog(this, R.string.msgInvalidEmpty).show();

        } else {

            // Keys rather than display labels are saved for the two dropdown fields.
            workInfo.setProfession(DropdownOptions.getOccupationKey(this, mJobTypeTv.getText().toString()));
            workInfo.setSalary(DropdownOptions.getIncomeRangeKey(this, mIncomeTv.getText().toString()));
            workInfo.setCompanyName(mNameEt.getText().toString());
            workInfo.setCompanyPhone(mTelEt.getText().toString());

            showProgressBar();
            presenter.saveWorkInfo(workInfo);

        }
    }



    /* ---------- WorkInfoView Overrides ---------- */
    @Override
    public void getWorkInfoSuccess(WorkInfoBean workInfo) {
        hideProgressBar();
        if (workInfo == null) {
            return;
        }
        // The reverse mapping, from stored keys back to the labels shown in the dropdowns.
        mJobTypeTv.setText(DropdownOptions.getOccupationLabel(this, workInfo.getProfession()));
        mIncomeTv.setText(DropdownOptions.getIncomeRangeLabel(this, workInfo.getSalary()));
        mNameEt.setText(workInfo.getCompanyName());
        mTelEt.setText(workInfo.getCompanyPhone());
    }

    @Override
    public void getWorkInfoFail(ST_httpError err) {
        hideProgressBar();
        // A failed load is only logged; the fields stay empty for the user to fill in.
        Log.e("VerifyWorkActivity", err.error2String());
    }

    @Override
    public void updateWorkInfoSuccess() {

        hideProgressBar();
        // The event is posted before finish so VerifyPreviewActivity reloads the status shown when
        // the user returns.
        CommonUtils.postEvent(NoInfoEvent.Event.EVENT_VERIFY_CHANGED);
        finish();
    }

    @Override
    public void updateWorkInfoFail(ST_httpError err) {
        hideProgressBar();
        // The user stays on the screen with their input kept, so the save can be retried.
        DialogHelper.createMessageDialog(this, err.getMessage()).show();
    }

    public static void NormalStart(Context context) {
        context.startActivity(new Intent().setClass(context, VerifyWorkActivity.class));
    }
}
