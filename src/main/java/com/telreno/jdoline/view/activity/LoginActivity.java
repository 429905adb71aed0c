/*
 * Runs the phone-number login screen: the user asks for an SMS code, then submits number and code,
 * and the presenter answers through the LoginView callbacks below. A successful code request locks
 * the "get code" button behind a 60-second countdown kept in countDownHelper. A failed login
 * cancels that countdown and unlocks the button. Login is refused until the agreement checkbox is
 * ticked. Company details are shown from a DisplayBean saved under "DISPLAY_BEAN" when it carries
 * SEC info.
 */
package com.telreno.jdoline.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.telreno.jdoline.R;
import com.telreno.jdoline.contract.LoginView;
import com.telreno.jdoline.di.ActivityComponentImpl;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.timer.IntervalTimer;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.presenter.LoginPresenter;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.AckBean;
import com.telreno.jdoline.model.bean.DisplayBean;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.SharedPrefsUtils;
import com.telreno.jdoline.utils.dialog.DialogHelper;
import com.telreno.jdoline.utils.event.NoInfoEvent;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.gr_act_login_getCode_btn)
    Button mGetCodeBtn;
    @BindView(R.id.gr_act_login_login_btn)
    Button mLoginBtn;
    @BindView(R.id.gr_act_login_enterMobile_et)
    EditText mMobileEt;
    @BindView(R.id.gr_act_login_enterCode_et)
    EditText mCodeEt;
    @BindView(R.id.gr_act_login_policy_tv)
    TextView mPolicyTv;
    @BindView(R.id.gr_act_login_checkBox)
    CheckBox mCheckBox;
    @BindView(R.id.gr_act_login_sec_ll)
    LinearLayout mSecLl;
    @BindView(R.id.gr_act_login_companyName_tv)
    TextView mCompanyNameTv;
    @BindView(R.id.gr_act_login_companyNo_tv)
    TextView mCompanyNoTv;
    @BindView(R.id.gr_act_login_authorityNo_tv)
    TextView mAuthorityNoTv;

    /**
     * Drives the countdown on the "get code" button; it is cancelled on login success, on login
     * failure, when the countdown ends and in onDestroy.
     */
    IntervalTimer countDownHelper;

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
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        countDownHelper = new IntervalTimer();

        //展示SEC数据
        DisplayBean displayBean = SharedPrefsUtils.getObject("DISPLAY_BEAN", DisplayBean.class);
        DisplayBean.SecInfo secInfo = null;
        if (displayBean != null) {
            secInfo = displayBean.getSecInfo();
        }
        if (secInfo != null) {
            mSecLl.setVisibility(View.VISIBLE);
            mCompanyNameTv.setText("COMPANY NAME: " + secInfo.companyName);
            mCompanyNoTv.setText("COMPANY REGISTRATION NO." + secInfo.companyNo);
            mAuthorityNoTv.setText("CERTIFICATE OF AUTHORITY NO." + secInfo.authorityNo);
        }
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
        ActivityComponentImpl.Builder builder = ActivityComponentImpl.builder();
        builder.setAppDependencies(appDependencies);
        builder.build().inject(this);
    }

    @Override
    public void initView() {
        //设置下划线并去掉文字的锯齿
        mPolicyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Anti-aliasing is set on the same Paint so the underlined policy text is drawn smoothly.
        mPolicyTv.getPaint().setAntiAlias(true);

        mPolicyTv.setOnClickListener(v -> {
            // Tapping the underlined policy text opens the policy page in WebWithBtnActivity.
            WebWithBtnActivity.NormalStart(this, "https://app.example/privacy", false);
        });
    }

    public static void NormalStart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    //--------------------------------------- Presenter回调方法区 ---------------------------------------//
    @Override
    public void loginFail(ST_httpError error) {
        hideProgressBar();
        // Stops any running countdown so its next tick cannot overwrite the button text restored
        // below.
        countDownHelper.cancel();
        //重置【获取验证码】按钮
        mGetCodeBtn.setBackgroundColor(getResources().getColor(R.color.enable_blue));
        mGetCodeBtn.setClickable(true);
        mGetCodeBtn.setText(getResources().getString(R.string.get_code));

        DialogHelper.createMessageDialog(this, error.getMessage()).show();
    }

    @Override
    public void loginSuccess() {
        hideProgressBar();
        countDownHelper.cancel();
        // Other screens learn of the login through this event; RESULT_OK tells the caller that the
        // login succeeded before the screen closes.
        CommonUtils.postEvent(NoInfoEvent.Event.EVENT_LOGIN);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void sendSMSSuccess(AckBean ackBean) {
        hideProgressBar();
        // Only the code "SUCCESS" starts the countdown; any other code, including null, falls to
        // the dialog, which shows the server message or a generic error when that is null.
        if ((ackBean.getCode() != null) && ("SUCCESS".equals(ackBean.getCode()))) {
            //关闭【获取验证码】按钮
            mGetCodeBtn.setBackgroundColor(getResources().getColor(R.color.cannot_tap_gray));
            mGetCodeBtn.setClickable(false);
            mCodeEt.setVisibility(View.VISIBLE);
            //更新【获取验证码】按钮上显示的剩余时间
            mGetCodeBtn.setText("60s");
            // With elapsed count e the label reads 59 - e, so after the initial "60s" it shows 59s
            // at e = 0 and 58s at e = 1. At e = 59 it reaches 0s, then the button is re-enabled,
            // relabelled and the timer stopped.
            countDownHelper.start(1, timeElapsed -> {
                long remainingTime = 59 - timeElapsed;
                // The tick can arrive after the views were unbound and the field set to null, so
                // the update is skipped then.
                if (mGetCodeBtn != null) {
                    mGetCodeBtn.setText(remainingTime + "s");
                    if (remainingTime == 0) {
                        mGetCodeBtn.setBackgroundColor(getResources().getColor(R.color.enable_blue));
                        mGetCodeBtn.setClickable(true);
                        mGetCodeBtn.setText(getResources().getString(R.string.get_code));
                        countDownHelper.cancel();
                    }
                }
            });
        } else {
            DialogHelper.createMessageDialog(this, ackBean.getMessage() == null ? getString(R.string.error_unknown) : ackBean.getMessage()).show();
        }
    }

    //---------------------------------------   点击事件区   ---------------------------------------//
    @OnCheckedChanged(R.id.gr_act_login_checkBox)
    public void OnCheckedChanged(boolean isChecked) {
        // Only the button background changes here; the login click still checks the box itself
        // before submitting.
        if (isChecked) {
            mLoginBtn.setBackground(getResources().getDrawable(R.drawable.btn_bg_button));
        } else {
            mLoginBtn.setBackground(getResources().getDrawable(R.drawable.btn_bg_button_disable));
        }
    }

    @OnClick({R.id.gr_act_login_getCode_btn, R.id.gr_act_login_login_btn})
    void btnClick(View view) {
        switch (view.getId()) {
            case R.id.gr_act_login_getCode_btn: {
                String mobile = mMobileEt.getText().toString();
                // An empty number shows a prompt and sends nothing; no format check is done here.
                if (!TextUtils.isEmpty(mobile)) {
                    showProgressBar();
                    presenter.sendSms(mobile);
                } else {
                    DialogHelper.createMessageDialog(this, R.string.enter_mobile).show();
                }
                break;
            }
            case R.id.gr_act_login_login_btn: {
                String mobile = mMobileEt.getText().toString();
                String code = mCodeEt.getText().toString();
                // The agreement check runs first, so an unticked box blocks the login even when
                // both fields are filled.
                if (!mCheckBox.isChecked()) {
                    DialogHelper.createMessageDialog(this, R.string.read_authorization).show();
                    break;
                }
                // Both fields must be non-empty; the presenter answers through loginSuccess or
                // loginFail, which hide the progress bar shown here.
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code)) {
                    showProgressBar();
                    presenter.login(mobile, code);
                } else {
                    DialogHelper.createMessageDialog(this, R.string.mobile_or_code_empty).show();
                }
                break;
            }
        }

    }

    @Override
    public String setToolbarTitle() {
        return getResources().getString(R.string.mobile_login);
    }


    //---------------------------------------   生命周期   ---------------------------------------//
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling here stops further ticks once the screen has been destroyed.
        countDownHelper.cancel();
    }
}
