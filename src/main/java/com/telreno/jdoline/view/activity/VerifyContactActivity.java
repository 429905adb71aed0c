/*
 * Lets the user fill in a list of contacts and submit it. initView styles the banner and asks the
 * presenter for the stored contacts. The load callbacks put either the returned list or two
 * placeholder rows into a ContactAct_RvAdapter. The OK button collects the rows, rejects the
 * submit if any row has an empty relation, mobile or name, and otherwise sends the list through
 * the presenter. A successful update posts a verify-changed event and closes the screen.
 */
package com.telreno.jdoline.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.contract.ContactView;
import com.telreno.jdoline.di.ActivityComponentImpl;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.ContactBean;
import com.telreno.jdoline.presenter.ContactPresenter;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.dialog.DialogHelper;
import com.telreno.jdoline.utils.event.NoInfoEvent;
import com.telreno.jdoline.view.adapter.ContactAct_RvAdapter;

import java.util.ArrayList;
import java.util.List;

public class VerifyContactActivity extends BaseActivity<ContactPresenter> implements ContactView {

    /**
     * Stays null until one of the load callbacks runs; onBtnClick reads it.
     */
    ContactAct_RvAdapter contactAdapter;

    @BindView(R.id.textView)
    TextView mBannerTv;
    @BindView(R.id.rv_contact)
    RecyclerView mRecyclerView;

    public static void NormalStart(Context context) {
        Intent intent = new Intent(context, VerifyContactActivity.class);
        context.startActivity(intent);
    }

    /*  ========================== 父类回调做一些设置 ========================== */

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_verify_contact;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public String setToolbarTitle() {
        return getResources().getString(R.string.btn_personal_info_6);
    }

    @Override
    public void initData() {
        // Only the layout manager is set here; the adapter is attached later by the load
        // callbacks.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }


    @Override
    public void initInjector(AppDependencies appDependencies) {
        ActivityComponentImpl.Builder builder = ActivityComponentImpl.builder();
        builder.setAppDependencies(appDependencies);
        builder.build().inject(this);
    }


    @Override
    public void initView() {
        String strBig = getResources().getString(R.string.title_verify_contact);
        String strSmall = getResources().getString(R.string.tip_concacts_4cake);
        String txt = strBig + "\n" + strSmall;

        SpannableString spanString = new SpannableString(txt);
        RelativeSizeSpan bigSpan = new RelativeSizeSpan(1.5f);
        // Only the title before the newline is drawn at 1.5 times the text size; for a
        // 10-character title the span covers indexes 0 to 10, and the tip after it keeps its
        // normal size.
        spanString.setSpan(bigSpan, 0, strBig.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBannerTv.setText(spanString);

        showProgressBar();
        presenter.loadContacts();
    }

    /*  ========================== 实现ContactView ========================== */

    @Override
    public void getContactListSuccess(List<ContactBean> contactBeanList) {
        hideProgressBar();
        // A null or empty list falls back to two placeholder rows, so the screen always shows at
        // least two entries.
        if (contactBeanList != null && contactBeanList.size() >= 1) {
            this.contactAdapter = new ContactAct_RvAdapter(this, R.layout.rv_item_contact, contactBeanList);
        } else {
            List<ContactBean> fakeList = new ArrayList<>();
            // Reads the first two names, so the array must hold at least two entries or this
            // throws ArrayIndexOutOfBoundsException. The other two constructor arguments are empty
            // strings, so these rows, as built, fail the empty check in onBtnClick.
            String[] contactNames = getResources().getStringArray(R.array.contact_names);
            for (int i = 0; i < 2; i++) {
                fakeList.add(new ContactBean("", "", contactNames[i]));
            }
            this.contactAdapter = new ContactAct_RvAdapter(this, R.layout.rv_item_contact, fakeList);
        }

        mRecyclerView.setAdapter(this.contactAdapter);
    }

    @Override
    public void getContactListFail(ST_httpError error) {
        hideProgressBar();

        // A failed load is handled like an empty one: the error is dropped and two placeholder
        // rows are shown.
        List<ContactBean> fakeList = new ArrayList<>();
        String[] contactNames = getResources().getStringArray(R.array.contact_names);
        for (int i = 0; i < 2; i++) {
            fakeList.add(new ContactBean("", "", contactNames[i]));
        }
        this.contactAdapter = new ContactAct_RvAdapter(this, R.layout.rv_item_contact, fakeList);

        mRecyclerView.setAdapter(this.contactAdapter);
    }

    @Override
    public void updateContactListSuccess() {
        hideProgressBar();
        // The event is posted before finish, so listeners learn of the change as this screen
        // closes.
        CommonUtils.postEvent(NoInfoEvent.Event.EVENT_VERIFY_CHANGED);
        finish();
    }

    @Override
    public void updateContactListFail(ST_httpError error) {
        hideProgressBar();
        DialogHelper.createMessageDialog(this, error.getMessage()).show();
    }

    /*  ========================== 绑定控件点击方法 ========================== */

    @OnClick(R.id.btn_ok)
    public void onBtnClick(View v) {
        List<ContactBean> contactList = contactAdapter.collectContacts();

        // Rows are checked in order, and the first row with an empty relation, mobile or name
        // stops the submit with a single message, so nothing reaches the presenter; if every row
        // passes, the whole list goes out in one update.
        for (ContactBean bean : contactList) {
            if (!CommonUtils.anyStringEmpty(
                    bean.getRelation(),
                    bean.getMobile(),
                    bean.getName())) {
                continue;
            }
            DialogHelper.createMessageDialog(this, R.string.tip_concacts_1).show();
            return;
        }

        // Whichever update callback answers hides the progress bar again.
        showProgressBar();
        presenter.updateContactList(contactList);
    }
}
