/*
 * Shows the user's message list. initData shows the progress bar and asks the presenter for
 * messages; the presenter answers through getAllMessageSuccess or getAllMessageFail, and both hide
 * the bar. The list or the empty panel is shown depending on the result. A failure also shows the
 * error message in a dialog.
 */
package com.telreno.jdoline.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.contract.MessageView;
import com.telreno.jdoline.di.ActivityComponentImpl;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.presenter.MessagePresenter;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.MessageBean;
import com.telreno.jdoline.utils.dialog.DialogHelper;
import com.telreno.jdoline.view.adapter.MsgAct_RvAdapter;

import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageView {

    @BindView(R.id.gr_act_msg_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.gr_act_msg_emptyLl)
    LinearLayout mEmptyLl;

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
        return R.layout.activity_msg;
    }

    @Override
    public void initData() {
        showProgressBar();
        // Each result callback below hides the progress bar shown here.
        presenter.loadMessages();
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
        ActivityComponentImpl.Builder builder = ActivityComponentImpl.builder();
        builder.setAppDependencies(appDependencies);
        builder.build().inject(this);
    }

    @Override
    public void initView() {

    }

    public static void NormalStart(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String setToolbarTitle() {
        return getResources().getString(R.string.my_message);
    }

    //---------------------------------------   Presenter回调   ---------------------------------------//
    @Override
    public void getAllMessageFail(ST_httpError error) {
        hideProgressBar();
        // On failure the empty panel takes the list's place before the dialog shows the error
        // text.
        mRecyclerView.setVisibility(View.GONE);
        mEmptyLl.setVisibility(View.VISIBLE);

        DialogHelper.createMessageDialog(this, error.getMessage()).show();
    }

    @Override
    public void getAllMessageSuccess(List<MessageBean> beans) {
        hideProgressBar();
        // A null or empty list is treated as no messages and shows the empty panel without a
        // dialog.
        if ((beans != null) && (beans.size() != 0)) {
            //配置界面
            mEmptyLl.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            //设置【RecyclerView】LayoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            //填充数据
            MsgAct_RvAdapter messagesRecViewAdapter = new MsgAct_RvAdapter(this, R.layout.view_msg_list_item, beans);
            mRecyclerView.setAdapter(messagesRecViewAdapter);
        } else {
            mEmptyLl.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }
}
