/*
 * Shows a web page with a bottom button and, when asked, requires the user to scroll near the end
 * of the page before the button or Back will close it. The URL and the read-fully flag arrive as
 * intent extras from NormalStart. A custom scroll listener sets readFinished, and the page and
 * progress clients drive the loading bar. A load error shows the error layout and unlocks the
 * button. Finishing with the button stores a false IS_FiRST_INSTALL preference, returns RESULT_OK
 * and closes the screen.
 */
package com.telreno.jdoline.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.utils.SharedPrefsUtils;
import com.telreno.jdoline.view.weight.ScrollWebView;

import java.util.Locale;

public class WebWithBtnActivity extends BaseActivity {
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.error_layout_ll)
    LinearLayout mErrorLl;
    @BindView(R.id.webview)
    ScrollWebView mWebView;
    @BindView(R.id.bottom_next_bt)
    Button mButton;

    private String url;
    private boolean needReadFull;
    /**
     * Once it becomes true it is never reset, so scrolling back up does not lock the button again.
     */
    private boolean readFinished = false;
    /**
     * Set when a page starts; it lets onPageFinished hide the bar only for a load that started and
     * did not end in an error.
     */
    private boolean pageLoading = false;

    public static void NormalStart(Context context, String url, boolean needReadFull) {
        Intent intent = new Intent(context, WebWithBtnActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("NeedReadFull", needReadFull);
        context.startActivity(intent);
    }

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_sign_agreement_web;
    }

    /**
     * Left empty: nothing is injected into this screen.
     */
    @Override
    public void initInjector(AppDependencies appDependencies) {

    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("URL");
        needReadFull = getIntent().getBooleanExtra("NeedReadFull", false);
    }

    @Override
    public void initView() {

        mWebView.loadUrl(url);

        if (needReadFull) {
            mWebView.setOnCustomScrollChangeListener((x, y, oldX, oldY) -> {
                // Content height is multiplied by the scale to get view pixels. For example,
                // content 2000 at scale 1.5 gives 3000; with a view height of 1200 and scrollY
                // 1750 the distance is 50, which is within 100, so reading counts as finished.
                float contentHeight = mWebView.getContentHeight() * mWebView.getScale();
                float distanceToBottom = contentHeight - (mWebView.getHeight() + mWebView.getScrollY());

                if (distanceToBottom <= 100) {
                    readFinished = true;
                    mButton.setBackground(getResources().getDrawable(R.drawable.bt_bank_submit));
                }
            });

            // Before the end is reached, the button has the default background and clicks are
            // ignored.
            mButton.setOnClickListener(v1 -> {
                if (readFinished) completeReading();
            });

        } else {
            // Without the reading rule, the button is active at once.
            mButton.setBackground(getResources().getDrawable(R.drawable.bt_bank_submit));
            mButton.setOnClickListener(v1 -> completeReading());
        }

        mWebView.setWebViewClient(new PageLoadWebClient());
        mWebView.setWebChromeClient(new ProgressChromeClient());

    }

    private void updateProgress(int progress) {
        // At 100 the bar is only hidden; any lower value shows it and sets its progress.
        if (progress == 100) {
            hideLoadingBar();
        } else {
            showLoadingBar();
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
            }
        }
    }

    private void showError(int errorCode, String description) {
        mErrorLl.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);

        Log.e("WebWithBtnActivity", String.format(Locale.ENGLISH, "(%d) -->\n %s", errorCode, description));
    }

    private void completeReading() {
        // The preference is written as false each time reading completes, before the result is set
        // and the screen closes.
        SharedPrefsUtils.putBoolean("IS_FiRST_INSTALL", false);
        setResult(RESULT_OK);
        closeWebView();
    }

    private void hideLoadingBar() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
    }

    private void showLoadingBar() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
    }

    private void closeWebView() {
        // The clients are detached before finish, so later load or progress callbacks do not
        // update the views of a closing activity.
        mWebView.setWebViewClient(null);
        mWebView.setWebChromeClient(null);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: it closes the screen, or shows a toast while reading is
        // still required and unfinished. All other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (needReadFull) {
                if (readFinished) {
                    closeWebView();
                } else {
                    Toast.makeText(this, "Please complete reading", Toast.LENGTH_SHORT).show();
                }
            } else {
                closeWebView();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            updateProgress(newProgress);
        }
    }

    private class PageLoadWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageLoading = true;
            showLoadingBar();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (pageLoading) {
                pageLoading = false;
                hideLoadingBar();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Clearing the flag keeps the later onPageFinished call from treating the failed load
            // as a normal finish.
            pageLoading = false;

            showError(errorCode, description);

            mButton.setText("Continue");
            mButton.setBackground(getResources().getDrawable(R.drawable.bt_bank_submit));
            // After a load error the button closes the screen without any reading check, even when
            // reading fully was required.
            mButton.setOnClickListener(v1 -> completeReading());

        }

    }
}
