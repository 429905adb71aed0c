/*
 * Shows the repayment help page in a WebView. At the end of initView the injected
 * HelpCenterPresenter is asked for the page address, and the answer comes back through
 * getHelpCenterUrlSuccess, which loads it. A chrome client mirrors the load progress into the
 * progress bar. The views are looked up before the request is made, so webView exists when the
 * callback runs. onDestroy removes the WebView from the layout and tears it down before the base
 * class cleanup.
 */
package com.telreno.jdoline.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.contract.HelpCenterView;
import com.telreno.jdoline.di.ActivityComponentImpl;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.model.bean.SkypayHelpCenterBean;
import com.telreno.jdoline.presenter.HelpCenterPresenter;

public class RepaySkypayHelperActivity extends BaseActivity<HelpCenterPresenter> implements HelpCenterView {

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Starts the screen with no extras, because the page address comes from the presenter.
     */
    public static void NormalStart(Context context) {
        Intent intent = new Intent(context, RepaySkypayHelperActivity.class);
        context.startActivity(intent);
    }

    /*  ========================== 父类回调做一些设置 ========================== */

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_repay_skypay_helper;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public String setToolbarTitle() {
        return getResources().getString(R.string.btn_about_repayment);
    }

    @Override
    public void initData() {

    }

    @Override
    public void getHelpCenterUrlSuccess(SkypayHelpCenterBean skypayHelpCenterBean) {
        // Loads whatever address the bean carries; on API 21 and above the WebView then fetches it
        // with mixed content blocked.
        webView.loadUrl(skypayHelpCenterBean.getHelpCenterUrl());
    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
        // Builds the component that fills in the presenter field that initView later uses to
        // request the address.
        ActivityComponentImpl.Builder builder = ActivityComponentImpl.builder();
        builder.setAppDependencies(appDependencies);
        builder.build().inject(this);
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);
        // The layout's own progress_bar. If the layout has no view with this id,
        // progressBar stays null and the progress callback throws.
        progressBar = findViewById(R.id.progress_bar);

        // setMixedContentMode exists only from API 21, so the guard keeps older devices from
        // calling it. This setting keeps http subresources off https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebChromeClient(new ProgressChromeClient());

        presenter.loadHelpCenterUrl();
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // WebChromeClient reports newProgress from 0 to 100, which matches the progress bar's
            // default maximum of 100.
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            if (webView != null) {
                // The WebView is detached from its parent first, so it is no longer part of the
                // layout when destroy is called.
                ViewParent parent = webView.getParent();
                if (parent != null && (parent instanceof ViewGroup)) {
                    ((ViewGroup) parent).removeView(webView);
                }
                // Loading a blank page and then stopping drops the current page's content and any
                // load still in flight, before the history and child views are cleared and the
                // WebView is destroyed.
                webView.loadUrl("about:blank");
                webView.stopLoading();
                webView.clearHistory();
                webView.removeAllViews();
                webView.destroy();
            }
        }
        super.onDestroy();
    }

}
