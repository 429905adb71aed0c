package com.telreno.jdoline.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseFragment;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.SharedPrefsUtils;
import com.telreno.jdoline.utils.event.NoInfoEvent;
import com.telreno.jdoline.view.activity.AboutusActivity;
import com.telreno.jdoline.view.activity.MessageActivity;
import com.telreno.jdoline.view.activity.MyLoansActivity;
import com.telreno.jdoline.view.activity.WebWithBtnActivity;

/**
 * The "me" tab: the logged-in mobile and one row each for the privacy policy, about us, the hot
 * line, my loans, messages and log out. It has no presenter.
 */
public class MeFragment extends BaseFragment {

    @BindView(R.id.aboutMe_user_mobie)
    TextView mUserMobileTv;
    @BindView(R.id.aboutMe_policy)
    LinearLayout policyLl;
    @BindView(R.id.aboutMe_aboutUs)
    LinearLayout aboutUsLl;
    @BindView(R.id.aboutMe_hot_line)
    LinearLayout hotLineLl;
    @BindView(R.id.aboutMe_myLoans)
    LinearLayout myLoansLl;
    @BindView(R.id.aboutMe_message)
    LinearLayout messageLl;
    @BindView(R.id.aboutMe_exit)
    LinearLayout exitLl;

    @Override
    protected boolean needsEventBus() {
        // This screen posts the logout event but does not subscribe; onResume picks up login state
        // instead.
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    /**
     * Reads the mobile on every resume, so it follows a login or logout made elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Logout writes an empty string rather than removing the key, so the empty check covers
        // both the absent and the logged-out case.
        String mobile = SharedPrefsUtils.getString("LOGIN_MOBILE", "");
        mUserMobileTv.setText(TextUtils.isEmpty(mobile) ? getString(R.string.not_logged_in) : mobile);
    }

    @OnClick({R.id.aboutMe_policy, R.id.aboutMe_aboutUs, R.id.aboutMe_hot_line, R.id.aboutMe_myLoans,
            R.id.aboutMe_message, R.id.aboutMe_exit})
    void onClick(View view) {
        // A switch on view ids needs the R ids to be compile-time constants.
        switch (view.getId()) {
            case R.id.aboutMe_policy:
                // Here the page need not be read to the end.
                WebWithBtnActivity.NormalStart(context, "https://app.example/privacy", false);
                break;
            case R.id.aboutMe_aboutUs:
                AboutusActivity.NormalStart(context);
                break;
            case R.id.aboutMe_hot_line:
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call,
                // so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.hot_line_number))));
                break;
            case R.id.aboutMe_myLoans:
                MyLoansActivity.NormalStart(context);
                break;
            case R.id.aboutMe_message:
                MessageActivity.NormalStart(context);
                break;
            case R.id.aboutMe_exit:
                // Logging out clears the token and mobile that login stored.
                SharedPrefsUtils.putString("LOGIN_TOKEN", "");
                SharedPrefsUtils.putString("LOGIN_MOBILE", "");
                // The prefs are cleared before the event is posted, so a subscriber that reads
                // them on delivery finds them empty.
                CommonUtils.postEvent(NoInfoEvent.Event.EVENT_LOGOUT);
                // Set here as well, because a tap on a visible screen brings no onResume to
                // refresh the label.
                mUserMobileTv.setText(R.string.not_logged_in);
                break;
        }
    }
}
