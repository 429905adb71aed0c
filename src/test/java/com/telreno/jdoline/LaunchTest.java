package com.telreno.jdoline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.telreno.jdoline.utils.SharedPrefsUtils;
import com.telreno.jdoline.view.activity.MainActivity;
import com.telreno.jdoline.view.activity.SplashActivity;
import com.telreno.jdoline.view.activity.WebWithBtnActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make Path.computeBounds report real bounds.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestBase {

    /** The privacy page as the page engine would measure it once loaded: 2000 px of content. */
    @Implements(WebView.class)
    public static class LongPage extends ShadowWebView {
        @Implementation
        protected int getContentHeight() {
            return 2000;
        }

        @Implementation
        protected float getScale() {
            return 1f;
        }
    }

    @Test
    public void launcherShowsSplashPathsThenPrivacyPage() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry must be the splash screen.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        long start = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNotNull(splash.findViewById(R.id.left));
        Intent next = next(splash);
        // The splash holds for at least 1800 ms before it starts the next screen.
        assertTrue(System.currentTimeMillis() - start >= 1800);
        assertEquals(WebWithBtnActivity.class.getName(), next.getComponent().getClassName());
        // On a first start the privacy page must be read to the end.
        assertEquals(true, next.getBooleanExtra("NeedReadFull", false));
        // The left path runs down the left third, the right one mirrors it; both strokes run.
        assertPathAndStroke(splash.findViewById(R.id.left), 0, 1 / 3f);
        assertPathAndStroke(splash.findViewById(R.id.right), 2 / 3f, 1);
    }

    @Test
    @Config(shadows = LongPage.class)
    public void privacyPageReadToTheEndOpensMain() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent page = next(splash);
        WebWithBtnActivity web = Robolectric.buildActivity(WebWithBtnActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.webview);
        Button button = web.findViewById(R.id.bottom_next_bt);
        // Before any scroll, neither the button nor back leaves the page; back shows the toast.
        button.performClick();
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Please complete reading", ShadowToast.getTextOfLatestToast());
        // 500 px is short of the end, so the button still does nothing and the first-install flag
        // stays set.
        view.scrollTo(0, 500);
        button.performClick();
        assertFalse(web.isFinishing());
        // Default true, so an absent key reads as a first install.
        assertTrue(SharedPrefsUtils.getBoolean("IS_FiRST_INSTALL", true));

        // The very bottom: content height minus the visible height.
        view.scrollTo(0, 2000 - view.getHeight());
        button.performClick();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertFalse(SharedPrefsUtils.getBoolean("IS_FiRST_INSTALL", true));
        // The splash moves on to main only after the page returns RESULT_OK.
        shadowOf(splash).receiveResult(page, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pageThatFailsToLoadOffersContinue() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebWithBtnActivity.class)
                .putExtra("URL", "https://app.example/privacy").putExtra("NeedReadFull", true);
        WebWithBtnActivity web = Robolectric.buildActivity(WebWithBtnActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.webview);
        // The client is called directly to act as a failed load.
        shadowOf(view).getWebViewClient().onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "Host not found", "https://app.example/privacy");
        assertEquals(View.VISIBLE, web.findViewById(R.id.error_layout_ll).getVisibility());
        assertEquals(View.GONE, view.getVisibility());
        Button button = web.findViewById(R.id.bottom_next_bt);
        // After a load error the button reads Continue and leaves without any reading; it also
        // clears first install.
        assertEquals("Continue", button.getText().toString());
        button.performClick();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertFalse(SharedPrefsUtils.getBoolean("IS_FiRST_INSTALL", true));
    }

    @Test
    public void secondStartOpensMainAndNoReferrerIsStored() {
        // false skips the privacy page.
        SharedPrefsUtils.putBoolean("IS_FiRST_INSTALL", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // No store service runs here: the referrer client reports it unavailable.
        assertNull(SharedPrefsUtils.getString("INSTALL_REFERRER", null));
    }

    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so it is kept in the array; a
        // lambda cannot assign a local.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The view draws the path between x fractions from and to, top to bottom, and a moving stroke on it. */
    private static void assertPathAndStroke(View view, float from, float to) {
        // Moves the animation 500 ms on so the stroke has a length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<RectF> drawn = new ArrayList<>();
        // Records the bounds of each path in draw order: first the path, then the stroke.
        view.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                RectF bounds = new RectF();
                // true asks for the bounds of the curve itself rather than of its control points.
                path.computeBounds(bounds, true);
                drawn.add(bounds);
            }
        });
        // With width 300 the left path spans 0 to 100 and the right one 200 to 300.
        assertEquals(new RectF(view.getWidth() * from, 0, view.getWidth() * to, view.getHeight()), drawn.get(0));
        assertFalse(drawn.get(1).isEmpty());
    }
}
