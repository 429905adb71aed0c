/*
 * Base screen for activities that hosts every subclass layout inside a common frame. onCreate
 * first swaps the content view for a vertical LinearLayout holding activity_base, then inflates
 * the subclass layout into that same layout and finds the toolbar and title there. Once the views
 * exist, it runs subclass injection through initInjector, attaches the presenter and builds a
 * progress dialog. It then registers with EventBus if asked, sets up the toolbar, and finally
 * calls initData and then initView. onDestroy unbinds the views, unregisters from EventBus and
 * detaches the presenter.
 */
package com.telreno.jdoline.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.telreno.jdoline.R;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.view.weight.Dialog.ProgressBarDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePalApplication;

import rx_activity_result2.RxActivityResult;

public abstract class BaseActivity<T extends Presenter> extends RxAppCompatActivity
    implements LayoutInjectable, LifecycleView, BaseMarker, ScreenMarker {

    /**
     * Set during initInjector in onCreate; if it stays null, attachPresenter and onDestroy skip
     * it.
     */
    @Inject
    protected T presenter;
    private TextView titleView;

    private Toolbar toolbar;

    private Unbinder unbinder;

    /**
     * Assigned by setContentView; inflating with attachToRoot true returns the parent, so this
     * holds container rather than the subclass layout's own root.
     */
    protected View rootView;

    private LinearLayout container;

    private ProgressBarDialog progressDialog;

    /**
     * Needs toolbar and titleView from createView; when hasToolbar() is false, which is the
     * default, the toolbar is only hidden.
     */
    private void setupToolbar() {
        if (!hasToolbar()) {
            toolbar.setVisibility(View.GONE);
            return;
        }

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationIcon(setToolbarIcon(R.drawable.ic_back_white));

        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap does not call onBackPressed twice.
        toolbar.setNavigationOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        //确保TextView能够滚动,不用设置android:focusable = true和android:ellipsize = marquee_forever
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without limit.
        titleView.setMarqueeRepeatLimit(-1);
        titleView.setSingleLine(true);
        titleView.setSelected(true);
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);

        // Subclasses supply the text by overriding setToolbarTitle.
        titleView.setText(setToolbarTitle());
    }

    /**
     * Clears whatever the framework placed in android.R.id.content, so it must run before
     * createView, whose setContentView inflates into the container built here.
     */
    private void setupContainer() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        viewGroup.removeAllViews();

        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        viewGroup.addView(container);

        getLayoutInflater().inflate(R.layout.activity_base, container, true);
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

    /**
     * Runs before onCreate, so this activity reads its resources through the context
     * CommonUtils.applyLanguage returns for "en".
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CommonUtils.applyLanguage(newBase, "en"));
    }

    /**
     * bindToLifecycle ends a stream at the lifecycle event that matches the one it was subscribed
     * in, e.g. subscribed in onCreate, disposed in onDestroy.
     */
    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    /**
     * Inflates through setContentView into container, then finds the toolbar views and binds
     * ButterKnife against rootView, which covers both activity_base and the subclass layout.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(getRootLayoutId());

        toolbar = rootView.findViewById(R.id.toolbar_view);
        titleView = rootView.findViewById(R.id.tv_toolbar_title);

        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    abstract protected boolean needsEventBus();

    protected void attachPresenter() {
        if (null != presenter) {
            presenter.attachView(this);
        }
    }

    protected boolean hasToolbar() {
        return false;
    }

    /**
     * Returns the application context held by LitePal, not this activity; use the activity itself
     * for anything tied to its window or theme.
     */
    public Context getThisContext() {
        return LitePalApplication.getContext();
    }

    public View getRootView() {
        return this.rootView;
    }

    /**
     * Works only between onCreate and onDestroy; before the dialog is built and after onDestroy
     * clears it, progressDialog is null.
     */
    public void hideProgressBar() {
        progressDialog.dismiss();
    }

    public boolean isShowToolbarIcon() {
        return true;
    }
    /**
     * Order matters: the container must exist before createView, views before injection and
     * attachPresenter, and setupToolbar needs the toolbar found in createView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupContainer();
        createView(null, null, savedInstanceState);

        initInjector(BaseApplication.getInstance().getApplicationComponent());
        attachPresenter();

        RxActivityResult.register(BaseApplication.getInstance());

        // Non-cancellable dialog with 45000 passed to show_period; it is built once per activity
        // and reused by showProgressBar and hideProgressBar.
        progressDialog = ProgressBarDialog.builder(this).isCancel(false).show_period(1000 * 45L).build();

        registerEventBus();
        setupToolbar();

        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
        // Checks registration itself, so it runs even when needsEventBus() returned false.
        unregisterEventBus();

        if (null != presenter) {
            presenter.detachView();
        }

        // Dismissed if still showing so its window does not outlive the activity, then dropped.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            progressDialog = null;
        }
    }

    /**
     * Overridden so subclass layouts go into container below activity_base instead of replacing
     * the content view.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        rootView = getLayoutInflater().inflate(layoutResID, container, true);
    }

    /**
     * Hook for the navigation icon; setupToolbar passes the white back arrow.
     */
    public Drawable setToolbarIcon(@DrawableRes int identifier) {
        return getResources().getDrawable(identifier);
    }

    /**
     * Default text; screens with a toolbar override it.
     */
    public String setToolbarTitle() {
        return "title";
    }

    public void showProgressBar() {
        progressDialog.show();
    }
}
