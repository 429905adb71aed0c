package com.telreno.jdoline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telreno.jdoline.view.activity.SplashActivity;
import com.telreno.jdoline.view.activity.WebWithBtnActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherShowsSplashPathsThenPrivacyPage() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNotNull(splash.findViewById(R.id.left));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(WebWithBtnActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(true, next[0].getBooleanExtra("NeedReadFull", false));
    }

    @Test
    public void baseReachesServer() {
        String mobile = login();
        verifyAll();
        String loan = applyLoan(mobile);
        assertEquals("SUBMITTED", server.user(mobile).getAsJsonArray("loans").get(0).getAsJsonObject().get("status").getAsString());
        assertNotNull(loan);
    }

    @Test
    public void mainShowsProducts() {
        Activity main = Robolectric.buildActivity(com.telreno.jdoline.view.activity.MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.recycler_view_cdoc) != null
                && ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recycler_view_cdoc)).getAdapter() != null
                && ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recycler_view_cdoc)).getAdapter().getItemCount() == 3);
    }
}
