/*
 * Collects payout details for a Dragonpay bank and hands them back to the calling activity as a
 * result. The withdraw code from the launching intent goes to the presenter to load the selectable
 * banks. The bank picked from the menu dialog is written into submitInfo and decides whether the
 * street and barangay block is shown. On confirm, the email and bank are checked, plus the address
 * fields for CEBUANA_LHUILLIER and LBC. The filled ST_dragonpayBankSubmitInfo is then put in a
 * bundle under dragonpayBank_submitInfo_bundle, and the activity finishes with RESULT_OK.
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
import com.telreno.jdoline.contract.DisburseBanksView;
import com.telreno.jdoline.di.ActivityComponentImpl;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.presenter.DisburseBanksPresenter;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.Structure.ST_dragonpayBankSubmitInfo;
import com.telreno.jdoline.model.bean.DisburseBanksBean;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BankDragonpayInfoActivity extends BaseActivity<DisburseBanksPresenter> implements DisburseBanksView{

    @BindView(R.id.activity_setting_name_linearLayout)
    LinearLayout mLinearLayoutBankName;
    @BindView(R.id.activity_setting_name_tv)
    TextView bankNameText;
    @BindView(R.id.email_edit_text)
    EditText emailEt;

    @BindView(R.id.activity_setting_street1_et)
    EditText streetEt1;
    @BindView(R.id.activity_setting_street2_et)
    EditText streetEt2;
    @BindView(R.id.barangay_et)
    EditText barangayEt;
    @BindView(R.id.street_linearLayout)
    LinearLayout streetLinearLayout;

    /**
     * Created in initData and filled in two stages: the menu dialog sets the bank code and name,
     * and confirm sets the email and address fields. The whole object is what the caller receives.
     */
    private ST_dragonpayBankSubmitInfo submitInfo;

    /**
     * initData overwrites this with the WITHDRAW_INFO_CODE extra, which is null if the launching
     * intent has none.
     */
    private String withdrawCode = "";
    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[\\w.\\-]+@(?:[a-zA-Z0-9]+(?:-[a-zA-Z0-9]+)*\\.)+[a-zA-Z]{2,}$");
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
        return R.layout.activity_setting_bank_dragonpay_layout;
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

    @Override
    public void initData() {
        submitInfo = new ST_dragonpayBankSubmitInfo();
        withdrawCode = getIntent().getStringExtra("WITHDRAW_INFO_CODE");
    }

    @Override
    public String setToolbarTitle() {
        return getResources().getString(R.string.title_dragonpay);
    }

    @OnClick({R.id.activity_setting_name_linearLayout,R.id.activity_setting_dragonpay_sure_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.activity_setting_name_linearLayout:
                // Starts the bank list request; the answer arrives in getDisburseBanksSuccess or
                // getDisburseBanksFail.
                presenter.loadDisburseBanks(withdrawCode);
                break;
            case R.id.activity_setting_dragonpay_sure_tv:
                // This is whatever the menu dialog last stored. If it is unset and null, the
                // equals calls below still return false, because the constants sit on the left.
                String bankCode = submitInfo.getBankCode();
                // Stays empty when every check passes. A failing check puts its message here, and
                // a single toast is shown after the branches.
                String promptMessage = "";
                if (CommonUtils.anyTextEmpty(emailEt, bankNameText)){
                    promptMessage = this.getString(R.string.toast_notice_complete_data);
                }else {
                    // The trimmed text is matched and stored, so spaces around an otherwise valid
                    // address are accepted and removed.
                    Matcher matcher = EMAIL_PATTERN.matcher(emailEt.getText().toString().trim());
                    if (!matcher.matches()){
                        promptMessage = this.getString(R.string.toast_invalid_email);
                    }else {
                        submitInfo.setEmail(emailEt.getText().toString().trim());
                        // These two codes need a street address. getDisburseBanksSuccess uses the
                        // same test to show the address fields, so both places must list the same
                        // codes.
                        if ("CEBUANA_LHUILLIER".equals(bankCode)
                                || "LBC".equals(bankCode)) {
                            if (CommonUtils.anyTextEmpty(streetEt1,streetEt2,barangayEt)){
                                promptMessage = this.getString(R.string.toast_notice_complete_data);
                            }else {
                                // The address fields are stored untrimmed, unlike the email.
                                submitInfo.setStreet1(streetEt1.getText().toString());
                                submitInfo.setStreet2(streetEt2.getText().toString());
                                submitInfo.setBarangay(barangayEt.getText().toString());

                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // The calling activity must read the result with this exact key.
                                bundle.putSerializable("dragonpayBank_submitInfo_bundle",submitInfo);
                                intent.putExtras(bundle);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }else {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("dragonpayBank_submitInfo_bundle",submitInfo);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
                if (!promptMessage.isEmpty()){
                    CommonUtils.showToast(this,promptMessage);
                }
                break;
        }
    }

    @Override
    public void getDisburseBanksSuccess(ArrayList<DisburseBanksBean> bindDisburseBanks) {
        hideProgressBar();

        // Names are copied in list order, so a menu position maps straight back into
        // bindDisburseBanks.
        final List<String> bankNames = new ArrayList<>();
        for (int i = 0; i < bindDisburseBanks.size(); i++) {
            bankNames.add(bindDisburseBanks.get(i).getName());
        }
        // A pick updates both the on-screen name, which the confirm check reads, and submitInfo,
        // which confirm returns.
        DialogHelper.createMenuDialog(this,bankNames, (holder, position) -> {
            bankNameText.setText(bindDisburseBanks.get(position).getName());

            String bankCode = bindDisburseBanks.get(position).getCode();
            submitInfo.setBankCode(bankCode);
            submitInfo.setBankName(bindDisburseBanks.get(position).getName());
            if ("CEBUANA_LHUILLIER".equals(bankCode)
                    || "LBC".equals(bankCode)) {
                streetLinearLayout.setVisibility(View.VISIBLE);
            }else {
                // Hiding the block does not clear its fields. They are read only on confirm, and
                // only when the chosen code needs them.
                streetLinearLayout.setVisibility(View.GONE);
            }
        }).show();
    }

    @Override
    public void getDisburseBanksFail(ST_httpError err) {
        hideProgressBar();
        DialogHelper.createMessageDialog(this, err.getMessage()).show();
    }
}
