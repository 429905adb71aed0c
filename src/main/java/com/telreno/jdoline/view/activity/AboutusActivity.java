/*
 * Shows an about screen filled from a DisplayBean read out of shared preferences under the key
 * DISPLAY_BEAN. initView copies the description into the text view. Only when the bean carries
 * SecInfo does it reveal the registration block and fill the company name, registration number and
 * authority number lines. There is no presenter or injection, and NormalStart opens the screen.
 */
package com.telreno.jdoline.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.model.bean.DisplayBean;
import com.telreno.jdoline.utils.SharedPrefsUtils;

public class AboutusActivity extends BaseActivity{

        @BindView(R.id.tv)
        TextView mTv;//descrption

        @BindView(R.id.sec_ll)
        LinearLayout mSecLl;

        @BindView(R.id.company_name_tv)
        TextView mCompanyNameTv;
        @BindView(R.id.company_no_tv)
        TextView mCompanyNoTv;
        @BindView(R.id.authority_no_tv)
        TextView mAuthorityNoTv;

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
            return R.layout.activity_aboutus_layout;
        }

        @Override
        public void initView() {
            // Both later reads are guarded, so a null result leaves the description and the
            // registration block as the layout defines them.
            DisplayBean bean = SharedPrefsUtils.getObject("DISPLAY_BEAN", DisplayBean.class);
            if (bean != null){
                mTv.setText(bean.getDescription());
            }
            DisplayBean.SecInfo secInfo = null;

            if ( bean != null){
                secInfo = bean.getSecInfo();
            }
            // mSecLl is only ever made visible here and never hidden, so its visibility in the
            // layout decides what shows when SecInfo is absent.
            if (secInfo != null){
                mSecLl.setVisibility(View.VISIBLE);
                // The labels are fixed English text, and the two number lines add no space before
                // the value: companyNo 12345 shows as COMPANY REGISTRATION NO.12345.
                mCompanyNameTv.setText("COMPANY NAME: " + secInfo.companyName);
                mCompanyNoTv.setText("COMPANY REGISTRATION NO." + secInfo.companyNo);
                mAuthorityNoTv.setText("CERTIFICATE OF AUTHORITY NO." + secInfo.authorityNo);
            }
        }

        @Override
        public void initInjector(AppDependencies appDependencies) {

        }

        @Override
        public void initData() {

        }

        @Override
        public String setToolbarTitle() {

            return getResources().getString(R.string.action_aboutus);
        }

        /**
         * A bare intent is enough, because all content comes from shared preferences rather than
         * from extras.
         */
        public static void NormalStart(Context context) {
            Intent intent = new Intent(context, AboutusActivity.class);
            context.startActivity(intent);
        }
    }
