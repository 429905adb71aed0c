/*
 * Shows a form for a user's personal and identity details, pre-fills it from a saved record, and
 * submits the edited record through the presenter. initData builds the local option lists and asks
 * the presenter for the saved info, which getPersonalInfoSuccess writes into the views and into
 * personalInfo. Region, ID type, education, marital status and birthday are chosen from pickers
 * opened in onRlClick; region and ID type first fetch their options through the presenter and open
 * their menus from the success callbacks. The region picker walks province, city, district and
 * area one request at a time, and these rounds share regionText and personalInfo. onBtnClick
 * copies the views into personalInfo, checks that all required fields and a gender are set, and
 * saves; a successful save posts a change event and closes the screen.
 */
package com.telreno.jdoline.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telreno.jdoline.R;
import com.telreno.jdoline.contract.PersonalInfoView;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.di.ActivityComponentImpl;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.presenter.PersonalInfoPresenter;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.CardTypeBean;
import com.telreno.jdoline.model.bean.PersonalInfoBean;
import com.telreno.jdoline.model.bean.RegionBean;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.DropdownOptions;
import com.telreno.jdoline.utils.FormatUtils;
import com.telreno.jdoline.utils.event.NoInfoEvent.Event;
import com.telreno.jdoline.utils.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each presenter request here is preceded by showProgressBar, and each success and fail callback
 * below starts with hideProgressBar, so the bar is up while a request is pending.
 */
public class VerifyPersonalActivity extends BaseActivity<PersonalInfoPresenter> implements PersonalInfoView {

    @BindView(R.id.tv_verify_banner)
    TextView mBannerTv;
    @BindView(R.id.et_verify_first_name)
    EditText mFirstNameEt;
    @BindView(R.id.et_verify_middle_name)
    EditText mMiddleNameEt;
    @BindView(R.id.et_verify_last_name)
    EditText mLastNameEt;
    @BindView(R.id.et_verify_address)
    EditText mAddressEt;
    @BindView(R.id.tv_verify_birthday)
    TextView mBirthdayTv;
    @BindView(R.id.tv_verify_region)
    TextView mRegionTv;
    @BindView(R.id.tv_verify_education)
    TextView mEducationTv;
    @BindView(R.id.tv_verify_id_type)
    TextView mIDTypeTv;
    @BindView(R.id.et_verify_id_number)
    EditText mIDNumberEt;
    @BindView(R.id.tv_verify_marital)
    TextView mMaritalTv;
    @BindView(R.id.rb_verify_male)
    RadioButton mMaleRb;
    @BindView(R.id.rb_verify_female)
    RadioButton mFemaleRb;

    /**
     * The region parts and the credential type are copied into this bean on preload; every other
     * field is read back from the views at submit time.
     */
    private PersonalInfoBean personalInfo;
    /**
     * Collects the names picked so far in one region walk, each followed by a space except the
     * area name; it is shown in mRegionTv only when the walk ends, then emptied.
     */
    private StringBuilder regionText;
    /**
     * Filled from a string resource in initData and used directly as the education menu, so the
     * saved education is the label text itself.
     */
    private List<String> educationOptions;
    private List<String> cardTypeOptions;


    /**
     * Starts the screen with a plain intent and no extras; everything shown is loaded by initData.
     */
    public static void NormalStart(Context context) {
        context.startActivity(new Intent(context, VerifyPersonalActivity.class));
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public String setToolbarTitle() {
        return getResources().getString(R.string.survey_personalTitle);
    }

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
        ActivityComponentImpl.builder()
                .setAppDependencies(appDependencies)
                .build()
                .inject(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_verify_personal;
    }

    @Override
    public void initData() {
        // The bean starts empty; a preload copies the saved credentialType, and picking an ID type
        // replaces it.
        personalInfo = new PersonalInfoBean();
        regionText = new StringBuilder();
        cardTypeOptions = new ArrayList<>();
        cardTypeOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.verify_card_type_options)));
        educationOptions = new ArrayList<>();
        educationOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.verify_education_options)));
        // The progress bar stays up until getPersonalInfoSuccess or getPersonalInfoFail hides it.
        showProgressBar();
        presenter.loadPersonalInfo();

    }

    @Override
    public void initView() {
        String bannerTitle = getResources().getString(R.string.verify_banner_title);
        String bannerSubTitle = getResources().getString(R.string.verify_banner_subtitle);
        // The title and subtitle sit on two lines, and only the title's characters get the 1.5×
        // size; with a 6-character title the span covers indexes 0 to 5, leaving the newline and
        // subtitle at normal size.
        SpannableString spannableString = new SpannableString(bannerTitle + "\n" + bannerSubTitle);
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, bannerTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBannerTv.setText(spannableString);

    }

    @Override
    public void getPersonalInfoSuccess(PersonalInfoBean personalInfoBean) {
        hideProgressBar();
        // A null record means there is nothing to restore: the form stays empty and personalInfo
        // keeps only what initData gave it.
        if (personalInfoBean == null) {
            return;
        }
        //Pre-load info that user added before
        mFirstNameEt.setText(personalInfoBean.getFirstName());
        mMiddleNameEt.setText(personalInfoBean.getMiddleName());
        mLastNameEt.setText(personalInfoBean.getLastName());
        checkGender(personalInfoBean.getGender());
        mBirthdayTv.setText(personalInfoBean.getBirthday());
        mRegionTv.setText(personalInfoBean.getRegion());
        copyRegion(personalInfoBean);
        mAddressEt.setText(personalInfoBean.getAddress());
        mEducationTv.setText(personalInfoBean.getLastEducation());
        // The record holds a marital key; the view shows its label, and onBtnClick maps the label
        // back to a key.
        mMaritalTv.setText(DropdownOptions.getMaritalStatusLabel(this, personalInfoBean.getMaritalStatus()));
        // The same saved value goes into both the view and the bean, so submitting without
        // reopening the ID type menu sends the preloaded type unchanged.
        mIDTypeTv.setText(personalInfoBean.getCredentialType());
        personalInfo.setCredentialType(personalInfoBean.getCredentialType());
        mIDNumberEt.setText(personalInfoBean.getCredentialNo());
    }

    /**
     * Turns each null region part into an empty string, so after a preload none of the four parts
     * in personalInfo is null; the region text shown in the view comes from getRegion instead.
     */
    private void copyRegion(PersonalInfoBean personalInfoBean) {
        if (personalInfoBean.getProvince() != null) {
            personalInfo.setProvince(personalInfoBean.getProvince());
        } else {
            personalInfo.setProvince("");
        }
        if (personalInfoBean.getCity() != null) {
            personalInfo.setCity(personalInfoBean.getCity());
        } else {
            personalInfo.setCity("");
        }
        if (personalInfoBean.getDistrict() != null) {
            personalInfo.setDistrict(personalInfoBean.getDistrict());
        } else {
            personalInfo.setDistrict("");
        }
        if (personalInfoBean.getArea() != null) {
            personalInfo.setArea(personalInfoBean.getArea());
        } else {
            personalInfo.setArea("");
        }
    }

    /**
     * Only the exact strings "MALE" and "FEMALE" check a button; null or any other value leaves
     * both unchecked, and onBtnClick then refuses to save until one is chosen.
     */
    private void checkGender(String gender) {
        if ("MALE".equals(gender)) {
            mMaleRb.setChecked(true);
        } else if ("FEMALE".equals(gender)) {
            mFemaleRb.setChecked(true);
        }
    }

    @Override
    public void getPersonalInfoFail(ST_httpError err) {
        hideProgressBar();
    }


    @Override
    public void updatePersonalInfoSuccess() {
        hideProgressBar();
        // The change event is posted first, then the screen closes.
        CommonUtils.postEvent(Event.EVENT_VERIFY_CHANGED);
        finish();
    }

    @Override
    public void updatePersonalInfoFail(ST_httpError err) {
        hideProgressBar();
        // The form stays open with the user's input, so it can be corrected and submitted again.
        DialogHelper.createMessageDialog(this, err.getMessage()).show();
    }

    @Override
    public void getRegionSuccess(RegionBean regionBean) {
        hideProgressBar();
        List<RegionBean.RegionsBean> regionList = regionBean.getRegions();
        // An empty or missing list means the last pick had no children, so the walk stops; after
        // picks "P" and "C" the view shows "P C " with its trailing space.
        if (regionBean.getRegions() == null || regionBean.getRegions().size() == 0) {
            //If region is last level, then set text
            mRegionTv.setText(regionText.toString());
            regionText.setLength(0);
            return;
        }
        List<String> regionNames = new ArrayList<>();
        for (RegionBean.RegionsBean regionsBean : regionList) {
            regionNames.add(regionsBean.getName());
        }
        // The handler looks up regionList by the tapped position, which works because regionNames
        // was built from it in the same order.
        DialogHelper.createMenuDialog(this, regionNames, (holder, position) -> {
            // Set location text in each level, and load next level
            RegionBean.RegionsBean regionsBean = regionList.get(position);
            // The picked item's own level decides which part is set, and its level is then
            // rewritten to the next one so the load below asks for that level; tapping province
            // "P" with id 5 sets province "P", makes regionText "P " and calls loadRegion("city",
            // 5).
            switch (regionsBean.getLevel()) {
                case "province":
                    personalInfo.setProvince(regionsBean.getName());
                    // A new path starts here, so the lower parts of an earlier one are cleared.
                    personalInfo.setCity("");
                    personalInfo.setDistrict("");
                    personalInfo.setArea("");
                    regionText.append(regionsBean.getName()).append(" ");
                    regionsBean.setLevel("city");
                    break;
                case "city":
                    personalInfo.setCity(regionsBean.getName());
                    regionText.append(regionsBean.getName()).append(" ");
                    regionsBean.setLevel("district");
                    break;
                case "district":
                    personalInfo.setDistrict(regionsBean.getName());
                    regionText.append(regionsBean.getName()).append(" ");
                    regionsBean.setLevel("area");
                    break;
                // Area is the deepest level: no further request is made, the path is shown and the
                // buffer is emptied for the next walk.
                case "area":
                    personalInfo.setArea(regionsBean.getName());
                    regionText.append(regionsBean.getName());
                    mRegionTv.setText(regionText.toString());
                    regionText.setLength(0);
                    return;
                default:

            }
            // Each pick above area starts one more request, for the children of the picked id at
            // the next level.
            showProgressBar();
            presenter.loadRegion(regionsBean.getLevel(), regionsBean.getId());


        }).show();
    }

    @Override
    public void getRegionFail(ST_httpError err) {
        hideProgressBar();
    }

    @Override
    public void getSupportCardTypeSuccess(List<CardTypeBean> cardTypeBeanList) {
        hideProgressBar();
        List<String> nameList = new ArrayList<>();
        for (CardTypeBean bean : cardTypeBeanList) {
            nameList.add(bean.getName());
        }

        DialogHelper.createMenuDialog(this, nameList, (holder, position) -> {
            // Set card type text

            mIDTypeTv.setText(nameList.get(position));
            personalInfo.setCredentialType(cardTypeBeanList.get(position).getCode());
        }).show();
    }

    @Override
    public void getSupportCardTypeFail(ST_httpError err) {
        hideProgressBar();
    }

    @OnClick({R.id.rl_verify_birthday, R.id.rl_verify_region, R.id.rl_verify_id_type, R.id.rl_verify_education, R.id.rl_verify_marital})
    public void onRlClick(View v) {
        switch (v.getId()) {
            case R.id.rl_verify_birthday:
                // The picked date is written with the pattern "yyyy-MM-dd", for example
                // "1990-03-07", and onBtnClick saves that text as it stands.
                CommonUtils.showBirthdayPicker(this, (date, v1) -> {
                    mBirthdayTv.setText(FormatUtils.formatDate(date, "yyyy-MM-dd"));
                });
                break;
            case R.id.rl_verify_education:
                DialogHelper.createMenuDialog(this, educationOptions, (holder, position) -> {
                    mEducationTv.setText(educationOptions.get(position));
                }).show();
                break;
            case R.id.rl_verify_id_type:
                showProgressBar();
                presenter.loadSupportCardTypes();
                break;
            case R.id.rl_verify_marital:
                // Only labels are shown; onBtnClick converts the chosen label back to its key with
                // getMaritalStatusKey.
                List<String> maritalOptions = DropdownOptions.getMaritalStatusOptions(this).getLabels();
                DialogHelper.createMenuDialog(this, maritalOptions, (holder, position) -> {
                    mMaritalTv.setText(maritalOptions.get(position));
                }).show();
                break;
            case R.id.rl_verify_region:
                showProgressBar();
                // A walk cancelled partway leaves names in regionText, so it is cleared before the
                // new walk starts at the province level with parent id 1.
                regionText.setLength(0);
                presenter.loadRegion("province", 1);
                break;
        }
    }

    @OnClick(R.id.btn_verify_submit)
    public void onBtnClick(View v) {
        boolean isAllInputValid = true;
        // The middle name is not in this list, so it may stay empty; gender is checked separately
        // below.
        if (CommonUtils.anyTextEmpty(mFirstNameEt, mLastNameEt, mAddressEt, mBirthdayTv, mRegionTv, mEducationTv, mMaritalTv, mIDTypeTv, mIDNumberEt)) {
            isAllInputValid = false;
        } else {
            //Set data to bean
            personalInfo.setFullName(mFirstNameEt.getText().toString() + "·" + mMiddleNameEt.getText().toString() + "·" + mLastNameEt.getText().toString());
            personalInfo.setFirstName(mFirstNameEt.getText().toString());
            personalInfo.setMiddleName(mMiddleNameEt.getText().toString());
            personalInfo.setLastName(mLastNameEt.getText().toString());
            personalInfo.setAddress(mAddressEt.getText().toString());
            personalInfo.setLastEducation(mEducationTv.getText().toString());
            personalInfo.setMaritalStatus(DropdownOptions.getMaritalStatusKey(this,mMaritalTv.getText().toString()));
            personalInfo.setCredentialNo(mIDNumberEt.getText().toString());
            personalInfo.setBirthday(mBirthdayTv.getText().toString());
        }
        // The gender check runs even when a field is missing, so the bean may get a gender without
        // being saved; a save happens only when both checks pass.
        if (mMaleRb.isChecked()) {
            personalInfo.setGender("MALE");
        } else if (mFemaleRb.isChecked()) {
            personalInfo.setGender("FEMALE");
        } else {
            isAllInputValid = false;
        }
        if (isAllInputValid) {
            showProgressBar();
            presenter.savePersonalInfo(personalInfo);
        } else {
            DialogHelper.createMessageDialog(this, R.string.dialog_all_info_required_msg).show();
        }
    }
}
