/*
 * Collects Skypay payout details and returns them to the calling activity as a result: bank,
 * province, city, ID issue and expiry dates, mother's maiden name and birth place. Two presenters
 * feed it. The generic presenter loads province and city lists through one call told apart by a
 * request tag, and the injected bankInfoPresenter loads the bank list using the withdraw code from
 * the launching intent. Each list answer appears as a menu dialog, and a pick is written into
 * submitInfo and the matching text view. On confirm, all seven inputs must be filled; the
 * ST_skypayBankSubmitInfo is then returned under skypayBank_submitInfo_bundle with RESULT_OK.
 */
package com.telreno.jdoline.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telreno.jdoline.R;
import com.telreno.jdoline.contract.SkypayBanksView;
import com.telreno.jdoline.contract.DisburseBanksView;
import com.telreno.jdoline.di.ActivityComponentImpl;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.base.BaseRecyclerViewAdapter;
import com.telreno.jdoline.presenter.DisburseBanksPresenter;
import com.telreno.jdoline.presenter.SkypayBankAddressPresenter;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.Structure.ST_skypayBankSubmitInfo;
import com.telreno.jdoline.model.bean.DisburseBanksBean;
import com.telreno.jdoline.model.bean.SkypayBanksAddressBean;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.FormatUtils;
import com.telreno.jdoline.utils.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BankSkypayInfoActivity extends BaseActivity<SkypayBankAddressPresenter> implements SkypayBanksView,DisburseBanksView {

    @BindView(R.id.activity_setting_issue_date_tv)
    TextView mIssueDateTv;
    @BindView(R.id.activity_setting_expiry_date_tv)
    TextView mExpiryDateTv;
    @BindView(R.id.activity_setting_bank_name_tv)
    TextView mTvBankName;
    @BindView(R.id.activity_setting_province_tv)
    TextView mTvBankProvince;
    @BindView(R.id.activity_setting_city_tv)
    TextView mTvBankCity;

    @BindView(R.id.bank_city_tv)
    TextView mTvBankCityView;

    @BindView(R.id.activity_setting_city_linearLayout)
    LinearLayout mLinearLayoutBankCity;
    @BindView(R.id.activity_setting_mother_name_et)
    EditText mMotherNameEt;
    @BindView(R.id.activity_setting_birth_place_et)
    EditText mBirthPlaceEt;

    /**
     * Created in initData. Bank, province and city are filled as the user picks them, and the
     * other fields only on confirm.
     */
    private ST_skypayBankSubmitInfo submitInfo;
    /**
     * Set by the inject call in initInjector; the bank branch of onClick checks it for null before
     * use.
     */
    @Inject
    DisburseBanksPresenter bankInfoPresenter;

    /**
     * Id of the last chosen province, sent with the city request. It is 0 until a province is
     * picked, the same value the province request sends.
     */
    private int provinceId = 0;
    private String withdrawCode = "";


    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_setting_bank_skypay_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initInjector(AppDependencies dependencies) {
        ActivityComponentImpl.Builder builder = ActivityComponentImpl.builder();
        builder.setAppDependencies(dependencies);
        builder.build().inject(this);
    }

    /**
     * bankInfoPresenter is separate from the generic presenter, so it needs its own attachView
     * call, and its own detachView call in onDestroy.
     */
    @Override
    protected void attachPresenter() {
        super.attachPresenter();
        bankInfoPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bankInfoPresenter.detachView();
    }

    @Override
    public void initData() {
        submitInfo = new ST_skypayBankSubmitInfo();
        withdrawCode = getIntent().getStringExtra("WITHDRAW_INFO_CODE");
    }

    @Override
    public String setToolbarTitle() {
        return getResources().getString(R.string.title_dragonpay);
    }


    @OnClick({R.id.activity_setting_bank_name_linearlayout,R.id.activity_setting_province_linearLayout,
            R.id.activity_setting_city_linearLayout,R.id.activity_setting_issue_date_linearLayout,
            R.id.activity_setting_expiry_date_linearLayout,R.id.activity_setting_sure_tv})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.activity_setting_bank_name_linearlayout:
                if (null != bankInfoPresenter) {
                    showProgressBar();
                    bankInfoPresenter.loadDisburseBanks(withdrawCode);
                }
                break;
            case R.id.activity_setting_province_linearLayout:
                if (null != presenter) {
                    showProgressBar();
                    // The first argument comes back as requestTag in getSkypayBankAddressSuccess,
                    // so it must match the switch cases there exactly.
                    presenter.loadSkypayBankAddresses("getSkyPayBankProvinceAddress",0);
                }
                break;
            case R.id.activity_setting_city_linearLayout:
                if (null != presenter) {
                    showProgressBar();
                    // Sends provinceId, so the city list follows the province picked earlier. The
                    // province listener is what sets the city row visible.
                    presenter.loadSkypayBankAddresses("getSkyPayBankCityAddress",provinceId);
                }
                break;
            case R.id.activity_setting_issue_date_linearLayout:
                // Both date rows use the same picker helper. The picked time is shown as year,
                // month and day joined by hyphens, and confirm later stores that text.
                CommonUtils.showBirthdayPicker(this,(time,v) ->{
                    mIssueDateTv.setText(FormatUtils.formatDate(time,"yyyy-MM-dd"));
                });
                break;
            case R.id.activity_setting_expiry_date_linearLayout:
                CommonUtils.showBirthdayPicker(this,(time,v) ->{
                    mExpiryDateTv.setText(FormatUtils.formatDate(time,"yyyy-MM-dd"));
                });
                break;
            case R.id.activity_setting_sure_tv:
                // Bank, province and city are checked through their text views, but their codes
                // and ids went into submitInfo when picked. Text and object stay in step only
                // through the dialog listeners.
                if (CommonUtils.anyTextEmpty(mMotherNameEt,mBirthPlaceEt,mTvBankName,mTvBankProvince,mTvBankCity,mIssueDateTv,mExpiryDateTv)){
                    CommonUtils.showToast(this,this.getString(R.string.toast_notice_complete_data));
                }else {
                    submitInfo.setMotherMaidenName(mMotherNameEt.getText().toString());
                    submitInfo.setBirthPlace(mBirthPlaceEt.getText().toString());
                    // Dates are stored as the formatted display text, not as the picker's raw
                    // time.
                    submitInfo.setExpiryDate(mExpiryDateTv.getText().toString());
                    submitInfo.setIssueDate(mIssueDateTv.getText().toString());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The calling activity must read the result with this exact key.
                    bundle.putSerializable("skypayBank_submitInfo_bundle",submitInfo);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void getDisburseBanksSuccess(ArrayList<DisburseBanksBean> bindDisburseBanks) {
        hideProgressBar();

        // Names are copied in list order, so a menu position indexes bindDisburseBanks directly.
        final List<String> bankNames = new ArrayList<>();
        for (int i = 0; i < bindDisburseBanks.size(); i++) {
            bankNames.add(bindDisburseBanks.get(i).getName());
        }
        DialogHelper.createMenuDialog(this,bankNames, (holder, position) -> {

            submitInfo.setBankCode(bindDisburseBanks.get(position).getCode());
            submitInfo.setBankName(bindDisburseBanks.get(position).getName());
            mTvBankName.setText(bindDisburseBanks.get(position).getName());
        }).show();
    }

    @Override
    public void getSkypayBankAddressSuccess(String requestTag, ArrayList<SkypayBanksAddressBean> bindSkypayBanksAddress) {
        hideProgressBar();

        final List<String> addressNames = new ArrayList<>();
        for (int i = 0; i < bindSkypayBanksAddress.size(); i++) {
            addressNames.add(bindSkypayBanksAddress.get(i).getName());
        }
        // Stays null only for an unknown requestTag, and that case returns before any dialog is
        // built.
        BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener = null;

        // requestTag is the string passed to loadSkypayBankAddresses, so it decides whether the
        // picked entry is a province or a city.
        switch (requestTag){
            case "getSkyPayBankProvinceAddress":
                onItemClickListener = (holder, position) -> {
                    // Also kept outside submitInfo, so the next city request can send it as an
                    // int.
                    provinceId = bindSkypayBanksAddress.get(position).getId();
                    submitInfo.setProvinceId(""+bindSkypayBanksAddress.get(position).getId());
                    submitInfo.setBankProvince(bindSkypayBanksAddress.get(position).getName());
                    mTvBankProvince.setText(bindSkypayBanksAddress.get(position).getName());
                    mLinearLayoutBankCity.setVisibility(View.VISIBLE);
                    mTvBankCityView.setVisibility(View.VISIBLE);
                    // Clearing the city text forces a new city pick after a province change,
                    // because confirm rejects an empty city. submitInfo still holds the old city
                    // id until that pick.
                    mTvBankCity.setText("");
                };
                break;
            case "getSkyPayBankCityAddress":
                onItemClickListener = (holder, position) -> {
                    // Ids are stored as strings by concatenating with an empty string, so id 12
                    // becomes "12".
                    submitInfo.setCityId(""+bindSkypayBanksAddress.get(position).getId());
                    submitInfo.setBankCity(bindSkypayBanksAddress.get(position).getName());
                    mTvBankCity.setText(bindSkypayBanksAddress.get(position).getName());
                };
                break;
            default:
                return;
        }
        // Reached only for the two known tags, so the listener passed here is non-null.
        DialogHelper.createMenuDialog(this,addressNames, onItemClickListener).show();
    }

    @Override
    public void getDisburseBanksFail(ST_httpError err) {
        hideProgressBar();
        DialogHelper.createMessageDialog(this, err.getMessage()).show();
    }

    @Override
    public void getSkypayBankAddressFail(ST_httpError err) {
        hideProgressBar();
        DialogHelper.createMessageDialog(this, err.getMessage()).show();
    }
}
