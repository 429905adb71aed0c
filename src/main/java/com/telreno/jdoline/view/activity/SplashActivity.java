/*
 * Splash screen that plays two line animations while it asks the Play install referrer service for
 * the install referrer and saves it to shared preferences. initView starts a 1800 ms DelayTimer
 * whose callback decides where the user goes. On a first install, a web page must be accepted
 * before MainActivity opens; otherwise MainActivity opens directly. Either way the splash
 * finishes. initData looks up the two PathViews and waits until they are laid out before drawing.
 */
package com.telreno.jdoline.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseActivity;
import com.telreno.jdoline.di.AppDependencies;
import com.telreno.jdoline.timer.DelayTimer;
import com.telreno.jdoline.utils.SharedPrefsUtils;
import com.wuyr.pathview.PathView;

import rx_activity_result2.RxActivityResult;

public class SplashActivity extends BaseActivity {

    private PathView leftPathView;
    private PathView rightPathView;


    /**
     * The connection is asynchronous, and the result arrives in onInstallReferrerSetupFinished.
     * The connection is ended once the setup result has been handled, whatever it is.
     */
    private void recordInstallReferrer() {
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerServiceDisconnected() {

            }

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {

                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    ReferrerDetails response = null;
                    try {
                        response = referrerClient.getInstallReferrer();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // If getInstallReferrer threw, this returns without storing anything.
                    if (response == null) {
                        referrerClient.endConnection();
                        return;
                    }
                    // Only the referrer string is kept, under "INSTALL_REFERRER"; a response code
                    // other than OK stores nothing.
                    SharedPrefsUtils.putString("INSTALL_REFERRER", response.getInstallReferrer());
                    response.getReferrerClickTimestampSeconds();
                    response.getInstallBeginTimestampSeconds();
                }
                referrerClient.endConnection();

            }
        });
    }

    /**
     * Draws a wedge against the left edge: from the top-left corner to a point a third of the way
     * in and a third of the way down, straight down to two thirds, then back to the bottom-left
     * corner. For a 300 by 900 view the points are (0,0), (100,300), (100,600) and (0,900). It
     * plays once over 1300 ms.
     */
    private void startLeftPath() {
        leftPathView.setLineWidth(15f);
        leftPathView.setDuration(1300L);
        leftPathView.setMode(0);
        leftPathView.setDarkLineColor(Color.WHITE);
        leftPathView.setLightLineColor(getResources().getColor(R.color.d1));

        Path path1 = new Path();
        path1.moveTo(0, 0);
        path1.lineTo(leftPathView.getWidth() * (1f / 3), leftPathView.getHeight() * (1f / 3));
        path1.lineTo(leftPathView.getWidth() * (1f / 3), leftPathView.getHeight() * (2f / 3));
        path1.lineTo(0, leftPathView.getHeight());
        leftPathView.setPath(path1);
        leftPathView.start();
    }

    /**
     * Mirrors the left path against the right edge, so the same 300 by 900 view gives (300,0),
     * (200,300), (200,600) and (300,900); unlike the left path, this one repeats.
     */
    private void startRightPath() {
        rightPathView.setLineWidth(15f);
        rightPathView.setDuration(1300L);
        rightPathView.setMode(0);
        rightPathView.setDarkLineColor(Color.WHITE);
        rightPathView.setLightLineColor(getResources().getColor(R.color.d1));

        Path path2 = new Path();
        path2.moveTo(rightPathView.getWidth(), 0);
        path2.lineTo(rightPathView.getWidth() * (2f / 3), rightPathView.getHeight() * (1f / 3));
        path2.lineTo(rightPathView.getWidth() * (2f / 3), rightPathView.getHeight() * (2f / 3));
        path2.lineTo(rightPathView.getWidth(), rightPathView.getHeight());
        rightPathView.setPath(path2);
        rightPathView.setRepeat(true);
        rightPathView.start();
    }


    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        recordInstallReferrer();

        leftPathView = findViewById(R.id.left);
        rightPathView = findViewById(R.id.right);

        // post runs after the views have been measured, so getWidth and getHeight return real
        // sizes; called directly here they may still be zero, and both paths would collapse to a
        // point.
        leftPathView.post(() -> {
            startLeftPath();
            startRightPath();
        });

    }

    @Override
    public void initInjector(AppDependencies appDependencies) {
    }


    @Override
    public void initView() {

        DelayTimer timer = new DelayTimer();

        timer.start(1800, new DelayTimer.Listener() {
            @Override
            public void onTick(long millisUntilFinished) {

                // The flag defaults to true, so a missing entry counts as a first install.
                if (SharedPrefsUtils.getBoolean("IS_FiRST_INSTALL",true)){
                    Intent intent = new Intent(SplashActivity.this, WebWithBtnActivity.class);
                    intent.putExtra("URL", "https://app.example/privacy");
                    intent.putExtra("NeedReadFull", true);
                    // The result code comes back from WebWithBtnActivity; only RESULT_OK leads on
                    // to MainActivity, and any other code just closes the splash.
                    RxActivityResult.on(SplashActivity.this).startIntent(intent).map(result1 ->result1.resultCode()).subscribe(result -> {
                        if (result == Activity.RESULT_OK){
                            finish();
                            MainActivity.NormalStart(SplashActivity.this);
                        }else {
                            finish();
                        }
                    }).isDisposed();
                }else {
                    MainActivity.NormalStart(SplashActivity.this);
                    finish();
                }

            }
        });
    }


}
