/*
 * Base fragment that keeps one inflated view across view recreation. onCreateView registers with
 * EventBus when asked. On the first call it inflates getRootLayoutId and binds ButterKnife; on
 * later calls it reuses the stored rootView after detaching it from its old parent. It also builds
 * a fresh progress dialog each time. onViewCreated then runs subclass injection, attaches the
 * presenter and calls initView before initData. onDestroy unbinds the views, unregisters from
 * EventBus and detaches the presenter.
 */
package com.telreno.jdoline.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telreno.jdoline.view.weight.Dialog.ProgressBarDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.annotations.Nullable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends Presenter> extends RxFragment implements LayoutInjectable, LifecycleView, BaseMarker {

    @Inject
    protected T presenter;

    protected Context context;

    private Unbinder unbinder;
    /**
     * Never cleared on view destruction, so a fragment whose view is recreated gets back the same
     * view and its state instead of a fresh inflation.
     */
    private View rootView;
    private ProgressBarDialog progressDialog;

    abstract protected boolean needsEventBus();

    private void attachPresenter() {
        if (null != presenter) {
            presenter.attachView(this);
        }
    }

    private void registerEventBus() {
        if (!needsEventBus()) {
            return;
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getRootLayoutId(), container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    public View getRootView() {
        return this.rootView;
    }

    /**
     * Works only after onCreateView has built progressDialog and before onDestroy clears it.
     */
    public void hideProgressBar() {
        progressDialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation; the isRegistered check stops a second registration.
        registerEventBus();// 注册事件

        if (rootView != null) {
            // A reused view may still sit in its previous parent, and a view can have only one
            // parent, so it is removed before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = createView(inflater, container, savedInstanceState);
        }

        context = getContext();

        // Rebuilt on every onCreateView from the current context, replacing any earlier dialog.
        progressDialog = ProgressBarDialog.builder(context).isCancel(false).show_period(1000 * 45L).build();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null if no view was ever created.
        if (unbinder != null) {
            unbinder.unbind();
        }

        unregisterEventBus();

        if (null != presenter) {
            presenter.detachView();
        }

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            progressDialog = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection waits until the view exists, so presenter is still null while createView runs.
        initInjector(BaseApplication.getInstance().getApplicationComponent());
        attachPresenter();
        initView();
        initData();
    }

    public void showProgressBar() {
        progressDialog.show();
    }
}
