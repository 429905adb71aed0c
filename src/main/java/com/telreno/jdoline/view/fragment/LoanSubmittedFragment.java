package com.telreno.jdoline.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseFragment;
import com.telreno.jdoline.contract.LoanSubmitView;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.di.FragmentComponentImpl;
import com.telreno.jdoline.model.Structure.ST_appList;
import com.telreno.jdoline.model.Structure.ST_dragonpayBankSubmitInfo;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.Structure.ST_loanSubmitInfo;
import com.telreno.jdoline.model.Structure.ST_skypayBankSubmitInfo;
import com.telreno.jdoline.model.bean.LatestLoanStatusBean;
import com.telreno.jdoline.presenter.SkypayInfoPresenter;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.device_info.DeviceInfoCollector;
import com.telreno.jdoline.utils.dialog.DialogHelper;
import com.telreno.jdoline.utils.event.NoInfoEvent;
import com.telreno.jdoline.view.activity.BankDragonpayInfoActivity;
import com.telreno.jdoline.view.activity.BankSkypayInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the submitted loan, lets the user fill the bank form of a withdrawal channel (Dragonpay
 * or Skypay) and then sends the loan with that form, the device info and the installed apps.
 */
public class LoanSubmittedFragment extends BaseFragment<SkypayInfoPresenter> implements LoanSubmitView {

    @BindView(R.id.loan_submitted_amount_tv)
    TextView mAmountTv;
    @BindView(R.id.loan_submitted_period_tv)
    TextView mPeriodTv;
    @BindView(R.id.loan_submitted_bank_tv)
    TextView mBankTv;

    private LatestLoanStatusBean loanStatus;

    /**
     * Null until a bank form comes back. Only one of the two forms is kept: the last one returned.
     */
    private String withdrawChannel;
    private ST_dragonpayBankSubmitInfo dragonpayInfo;
    private ST_skypayBankSubmitInfo skypayInfo;

    public static LoanSubmittedFragment newInstance() {
        return new LoanSubmittedFragment();
    }

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_loan_submitted;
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

    @Override
    public void initData() {
        if (getArguments() == null) return;
        loanStatus = (LatestLoanStatusBean) getArguments().getSerializable("LATEST_LOAN_STATUS_ARGUMENTS");
        if (loanStatus == null) return;
        mAmountTv.setText(getString(R.string.money_symbol) + loanStatus.getAmount());
        mPeriodTv.setText(loanStatus.getPeriod() + " " + getString(R.string.days));
    }

    @OnClick({R.id.loan_submitted_dragonpay_btn, R.id.loan_submitted_skypay_btn, R.id.loan_submitted_submit_btn})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.loan_submitted_dragonpay_btn:
                startBankForm(BankDragonpayInfoActivity.class, "DRAGONPAY");
                break;
            case R.id.loan_submitted_skypay_btn:
                startBankForm(BankSkypayInfoActivity.class, "SKYPAY");
                break;
            case R.id.loan_submitted_submit_btn:
                if (withdrawChannel == null) {
                    DialogHelper.createMessageDialog(context, R.string.choose_withdraw_channel_first).show();
                } else {
                    DialogHelper.createConfirmDialog(context, R.string.confirm_submit_loan,
                            (dialog, which) -> new DialogDismissRunnable(this, dialog).run(), null).show();
                }
                break;
        }
    }

    /**
     * The form activity loads its bank list by this code; its data comes back in
     * onActivityResult.
     */
    private void startBankForm(Class<?> formActivity, String withdrawCode) {
        Intent intent = new Intent(context, formActivity);
        intent.putExtra("WITHDRAW_INFO_CODE", withdrawCode);
        startActivityForResult(intent, 1);
    }

    /**
     * A returned form carries exactly one of the two bundles; a cancelled form keeps the earlier
     * choice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) return;
        dragonpayInfo = (ST_dragonpayBankSubmitInfo) data.getSerializableExtra("dragonpayBank_submitInfo_bundle");
        skypayInfo = (ST_skypayBankSubmitInfo) data.getSerializableExtra("skypayBank_submitInfo_bundle");
        if (dragonpayInfo != null) {
            withdrawChannel = "DRAGONPAY";
            mBankTv.setText(dragonpayInfo.getBankName() + " (" + withdrawChannel + ")");
        } else if (skypayInfo != null) {
            withdrawChannel = "SKYPAY";
            mBankTv.setText(skypayInfo.getBankName() + " (" + withdrawChannel + ")");
        }
    }

    /**
     * Runs from the confirm dialog through DialogDismissRunnable, so a bank form has come back.
     */
    void submitLoan() {
        showProgressBar();
        ST_loanSubmitInfo info = new ST_loanSubmitInfo();
        info.setLoanAppId(loanStatus.getLoanAppId());
        info.setWithdrawChannel(withdrawChannel);
        if (dragonpayInfo != null) {
            info.setBankNo(dragonpayInfo.getBankCode());
            info.setEmail(dragonpayInfo.getEmail());
            info.setStreet1(dragonpayInfo.getStreet1());
            info.setStreet2(dragonpayInfo.getStreet2());
            info.setBarangay(dragonpayInfo.getBarangay());
        } else {
            info.setBankNo(skypayInfo.getBankCode());
            info.setProvinceId(skypayInfo.getProvinceId());
            info.setCityId(skypayInfo.getCityId());
            info.setBirthPlace(skypayInfo.getBirthPlace());
            info.setMotherMaidenName(skypayInfo.getMotherMaidenName());
            info.setIssueDate(skypayInfo.getIssueDate());
            info.setExpiryDate(skypayInfo.getExpiryDate());
        }
        Gson gson = new Gson();
        info.setDeviceInfo(gson.toJson(DeviceInfoCollector.collect(context)));
        info.setInstallApps(gson.toJson(getInstalledApps()));
        presenter.submitLoan(info);
    }

    private List<ST_appList> getInstalledApps() {
        PackageManager pm = context.getPackageManager();
        List<ST_appList> apps = new ArrayList<>();
        for (PackageInfo packageInfo : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            ST_appList app = new ST_appList();
            app.setAppName(appInfo.loadLabel(pm).toString());
            app.setPackageName(packageInfo.packageName);
            app.setVersionName(packageInfo.versionName);
            app.setVersionCode(packageInfo.versionCode);
            app.setFirstInstallTime(packageInfo.firstInstallTime);
            app.setLastUpdateTime(packageInfo.lastUpdateTime);
            app.setRequestedPermissions(packageInfo.requestedPermissions);
            app.setSystemApp((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            app.setGameApp((appInfo.flags & ApplicationInfo.FLAG_IS_GAME) != 0);
            apps.add(app);
        }
        return apps;
    }

    @Override
    public void submitLoanSuccess() {
        hideProgressBar();
        // LoanHomeFragment reloads the loan status on this event and replaces this screen.
        CommonUtils.postEvent(NoInfoEvent.Event.EVENT_LOAN_SUBMITTED);
    }

    @Override
    public void submitLoanFail(ST_httpError err) {
        hideProgressBar();
        DialogHelper.createMessageDialog(context, err.getMessage()).show();
    }
}
