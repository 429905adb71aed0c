package com.telreno.jdoline;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.base.BaseApplication;
import com.telreno.jdoline.model.Structure.ST_idHandle;
import com.telreno.jdoline.model.bean.ContactBean;
import com.telreno.jdoline.utils.SharedPrefsUtils;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import loanserver.LoanServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the loan server stand-in once and points the app at it; helpers for what a test needs
 * before the screen it checks (a logged-in user, finished verification, a loan in some status).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so every test class in the same run shares one server.
     */
    protected static LoanServer server;
    private static int users;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port; baseUrl carries the chosen one.
            server = LoanServer.start(0);
        }
        // Set for each test class, before any activity it builds reads it.
        System.setProperty("jdoline.baseUrl", server.baseUrl());
    }

    /** Runs the main looper until the condition holds: the app's requests answer from other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 s and fails the test instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs what the app has posted to the main thread, such as callbacks after a response.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                // Gives the request threads time between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    protected static String text(View root, int id) {
        // Throws if the id is absent or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view; ButterKnife ignores a tap until the looper has run, so it runs before and after. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static LoanApi api() {
        return BaseApplication.getInstance().getApplicationComponent().getAppDependency();
    }

    protected static String newMobile() {
        // users=1 and nanoTime%1000=37 give 1 + 37000, so "09170037001"; the time part spreads
        // numbers apart between runs that share a server.
        return String.format("0917%07d", ++users + 1000 * (System.nanoTime() % 1000));
    }

    /** Logs a new user in through the app's API and keeps the token where the app keeps it. */
    protected static String login() {
        String mobile = newMobile();
        api().sendSms(mobile).blockingFirst();
        // The code is taken from the server, so sendSms must come first.
        String token = api().login(mobile, server.lastCode(mobile)).blockingFirst().getToken();
        // The same keys MeFragment reads and clears on logout.
        SharedPrefsUtils.putString("LOGIN_TOKEN", token);
        SharedPrefsUtils.putString("LOGIN_MOBILE", mobile);
        return mobile;
    }

    protected static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 40 x 30 bitmap, compressed so the upload carries real JPEG bytes.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static MultipartBody.Part part(String name) {
        // The file name follows the part name, e.g. "file.jpg".
        return MultipartBody.Part.createFormData(name, name + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg()));
    }

    /** Fills in all four verification parts for the logged-in user. */
    protected static void verifyAll() {
        // blockingFirst waits for each answer, so every step is stored before the next begins.
        api().updatePersonalInfo("Ana Cruz", "Ana", "M", "Cruz", "ID-123", "UMID", "1990-05-01", "", "F",
                "Metro Manila", "Quezon City", "Diliman", "UP Campus", "12 Main St", "College", "SINGLE", "0", "2", null).blockingFirst();
        api().updateContacts(Arrays.asList(new ContactBean("Ben Cruz", "09170000001", "Parent"),
                new ContactBean("Carl Diaz", "09170000002", "Friend"))).blockingFirst();
        api().updateEmployment("Acme", "", "", "", "", "", "0281234567", "EMPLOYEE", "BELOW_10K").blockingFirst();
        api().uploadFile("KTP_PHOTO", part("file")).blockingFirst();
        api().uploadFile("EMPLOYMENT_PHOTO", part("file")).blockingFirst();
    }

    /** Applies for product 1 as the handheld photo step does and returns the new loan's id. */
    protected static String applyLoan(String mobile) {
        ST_idHandle idHandle = new ST_idHandle();
        // HomeTest expects this amount back as "PHP2000.0".
        idHandle.setAmount(2000);
        idHandle.setPeriod(7);
        idHandle.setProductId(1);
        api().submitHandHeldVerify(idHandle, part("photo")).blockingFirst();
        JsonObject user = server.user(mobile);
        // The newest loan is taken as the last one in the user's list.
        return user.getAsJsonArray("loans").get(user.getAsJsonArray("loans").size() - 1)
                .getAsJsonObject().get("loanAppId").getAsString();
    }
}
