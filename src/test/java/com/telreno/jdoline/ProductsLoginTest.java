package com.telreno.jdoline;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telreno.jdoline.model.bean.CommodityBean;
import com.telreno.jdoline.timer.IntervalTimer;
import com.telreno.jdoline.utils.SharedPrefsUtils;
import com.telreno.jdoline.view.activity.LoginActivity;
import com.telreno.jdoline.view.activity.MainActivity;
import com.telreno.jdoline.view.activity.VerifyPreviewActivity;
import com.telreno.jdoline.view.activity.WebWithBtnActivity;
import com.telreno.jdoline.view.fragment.CommoditiesFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the loan home product carousel and the login screen; screens opened through
 * launch are torn down after each test.
 */
public class ProductsLoginTest extends AppTestBase {
    /**
     * Controllers of every screen opened through launch, in start order; activities built directly
     * with Robolectric are not in here.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Destroys this test's screens, so their EventBus subscribers don't hear later tests. */
    @After
    public void destroyScreens() {
        // Pause, stop, destroy is the reverse of what setup() ran, so each screen leaves through
        // its normal lifecycle callbacks.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
    }

    /**
     * Builds the activity, runs it to resumed with setup(), and records it so destroyScreens tears
     * it down.
     */
    private <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Loan home with its product carousel loaded; cards scrolled away are bound again, as in a longer list. */
    private MainActivity products() {
        MainActivity main = launch(MainActivity.class, null);
        // The products arrive asynchronously, so wait until the carousel is inflated and has its
        // adapter.
        waitFor(() -> carousel(main) != null && carousel(main).getAdapter() != null);
        // With no view cache, a card scrolled out of view goes to the recycled pool, and scrolling
        // back rebinds a holder that another product used.
        carousel(main).setItemViewCacheSize(0);
        return main;
    }

    private static RecyclerView carousel(Activity main) {
        return main.findViewById(R.id.recycler_view_cdoc);
    }

    /** The product card at pos, scrolled into view. */
    private static View card(Activity main, int pos) {
        RecyclerView rv = carousel(main);
        rv.scrollToPosition(pos);
        // scrollToPosition only asks for a layout, so the holder may not exist until a later pass.
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The x of each dot the indicator draws, in drawing order. */
    private static List<Float> dots(View indicator) {
        List<Float> xs = new ArrayList<>();
        // A bitmap-less Canvas that records only the centre x of each circle; every other draw
        // call is ignored.
        indicator.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                xs.add(cx);
            }
        });
        return xs;
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null until some alert has been shown; later calls return the newest alert, even one from
        // an earlier step of the same test.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void loggedOutCarouselShowsProductsChipsAndDotsAndChooseOpensLogin() {
        MainActivity main = products();
        assertEquals(main.getString(R.string.noLoanTip_cfx), text(main.getWindow().getDecorView(), R.id.loanTag_cfx_tv));
        assertEquals(3, carousel(main).getAdapter().getItemCount());
        // One grey dot per product, then the highlighted one, which follows the carousel to the next product.
        View indicator = main.findViewById(R.id.indicator_cdoc);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        List<Float> dots = dots(indicator);
        // Three products give three grey dots, plus the highlighted one.
        assertEquals(4, dots.size());
        assertEquals(dots.get(0), dots.get(3));
        carousel(main).scrollBy(card(main, 0).getWidth(), 0);
        // After scrolling exactly one card width, the highlight sits over the second dot, within
        // one pixel.
        assertEquals(dots.get(1), dots(indicator).get(3), 1);
        String[][] shown = {{"Quick Cash", "PHP 1,000", "PHP 3,000", "7 days", "14 days"},
                {"Payday Loan", "PHP 2,000", "PHP 5,000", "14 days", null},
                {"Business Loan", "PHP 10,000", "PHP 20,000", "30 days", "60 days"}};
        // Back to the first product last: its card comes from the one Payday Loan had, with no max term.
        for (int i : new int[]{0, 1, 2, 0}) {
            View card = card(main, i);
            assertEquals(shown[i][0], text(card, R.id.f_commodity_item_name_tv));
            assertEquals(shown[i][1], text(card, R.id.f_commodity_item_peramount_min_tv));
            assertEquals(shown[i][2], text(card, R.id.f_commodity_item_peramount_max_tv));
            assertEquals(shown[i][3], text(card, R.id.f_commodity_item_perlimit_min_tv));
            View maxPeriod = card.findViewById(R.id.f_commodity_item_perlimit_max_tv);
            // Rebinding must set visibility both ways: GONE for a product without a max term,
            // VISIBLE again for the next one.
            assertEquals(shown[i][4] == null ? View.GONE : View.VISIBLE, maxPeriod.getVisibility());
            if (shown[i][4] != null) assertEquals(shown[i][4], text(card, R.id.f_commodity_item_perlimit_max_tv));
        }

        View card = card(main, 0);
        click(card, R.id.f_commodity_item_peramount_max_tv);
        int black = main.getResources().getColor(R.color.text_black);
        // Tapping the max amount marks it with a black background and leaves the min amount
        // unmarked.
        assertEquals(black, ((ColorDrawable) card.findViewById(R.id.f_commodity_item_peramount_max_tv).getBackground()).getColor());
        assertFalse(card.findViewById(R.id.f_commodity_item_peramount_min_tv).getBackground() instanceof ColorDrawable);
        click(card, R.id.f_commodity_item_choose_btn);
        // While logged out, Choose goes to login instead of the loan preview.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInChooseOpensPreviewWithCheckedValuesAndBusinessLoanOnceVerified() {
        // Logging in before launching makes the home start in the logged-in state.
        login();
        MainActivity main = products();
        assertEquals(main.getString(R.string.loanTip_cfx), text(main.getWindow().getDecorView(), R.id.loanTag_cfx_tv));
        View card = card(main, 0);
        click(card, R.id.f_commodity_item_peramount_max_tv);
        click(card, R.id.f_commodity_item_perlimit_max_tv);
        // The choice outlives scrolling the card away and back.
        card(main, 2);
        card = card(main, 0);
        click(card, R.id.f_commodity_item_choose_btn);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VerifyPreviewActivity.class.getName(), next.getComponent().getClassName());
        CommodityBean chosen = (CommodityBean) next.getSerializableExtra("VerifyPreview_Commodity");
        assertEquals(1, chosen.getId());
        // 3000 and 14 are Quick Cash's max amount and max term, picked at the top of this test;
        // the picks survived the scroll away to card 2.
        assertEquals(3000.0, chosen.getCheckedAmount(), 0);
        assertEquals(14, chosen.getCheckedPeriod());

        click(card(main, 2), R.id.f_commodity_item_choose_btn);
        // Business Loan needs completed verification: the user gets a dialog, and no screen is
        // started.
        assertEquals(main.getString(R.string.uncompleted_info), dialogMessage());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        verifyAll();
        // A fresh loan home is launched after verifying, so it loads the new verification state.
        MainActivity verified = products();
        click(card(verified, 2), R.id.f_commodity_item_choose_btn);
        next = shadowOf(verified).getNextStartedActivity();
        assertEquals(VerifyPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ((CommodityBean) next.getSerializableExtra("VerifyPreview_Commodity")).getId());
    }

    @Test
    public void serverErrorOrNoProductsShowNoLoanTip() throws Exception {
        String baseUrl = System.getProperty("jdoline.baseUrl");
        int port;
        // Port 0 asks for a free port, and the socket is closed again, so nothing listens there
        // and every request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("jdoline.baseUrl", "http://127.0.0.1:" + port);
        try {
            MainActivity main = launch(MainActivity.class, null);
            // The error dialog comes from an asynchronous request, so wait for it.
            waitFor(() -> dialogMessage() != null);
            assertEquals("Network error, please try again.", dialogMessage());
            assertEquals(main.getString(R.string.noloan_cfx_loan_tip), text(main.getWindow().getDecorView(), R.id.loanTag_cfx_tv));
            assertEquals(View.GONE, main.findViewById(R.id.indicator_cdoc).getVisibility());
            // An empty list answers the same way, and the loading spinner goes.
            CommoditiesFragment list = (CommoditiesFragment) main.getSupportFragmentManager().findFragmentByTag("f0")
                    .getChildFragmentManager().findFragmentByTag("CommoditiesFragment");
            list.showProgressBar();
            Dialog spinner = ShadowDialog.getLatestDialog();
            // Showing the spinner first and capturing it checks that an empty product list also
            // dismisses it.
            list.getCommoditiesSuccess(new ArrayList<>());
            assertFalse(spinner.isShowing());
            assertEquals(main.getString(R.string.noloan_cfx_loan_tip), text(main.getWindow().getDecorView(), R.id.loanTag_cfx_tv));
        } finally {
            System.setProperty("jdoline.baseUrl", baseUrl);
        }
    }

    @Test
    public void countdownTimersStopOnlyTheirOwnTicks() {
        List<String> ticks = new ArrayList<>();
        IntervalTimer first = new IntervalTimer(), second = new IntervalTimer();
        // Starting the same timer again replaces its earlier callback, so "restarted" must never
        // be recorded.
        first.start(1, n -> ticks.add("restarted"));
        first.start(1, n -> ticks.add("first"));
        second.start(1, n -> ticks.add("second"));
        // Cancelling the first timer must not stop the second, which keeps ticking until its own
        // cancel.
        first.cancel();
        waitFor(() -> ticks.contains("second"));
        second.cancel();
        assertEquals(Collections.singleton("second"), new HashSet<>(ticks));
    }

    @Test
    public void loginBySmsCodeFromProducts() {
        MainActivity main = products();
        TextView oldTip = main.findViewById(R.id.loanTag_cfx_tv);
        RecyclerView oldCarousel = carousel(main);
        // Choose is tapped only after DISPLAY_BEAN is stored, so the login screen opened next
        // finds it.
        waitFor(() -> SharedPrefsUtils.getString("DISPLAY_BEAN", null) != null);
        click(card(main, 0), R.id.f_commodity_item_choose_btn);
        // The intent loan home fired is launched through launch, so the login screen is also
        // destroyed after the test.
        LoginActivity login = launch(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        View screen = login.getWindow().getDecorView();
        // Opened from products, the login screen shows this section; launched with no intent it is
        // hidden.
        assertEquals(View.VISIBLE, login.findViewById(R.id.gr_act_login_sec_ll).getVisibility());
        assertEquals("COMPANY NAME: Sample Lending Corp.", text(screen, R.id.gr_act_login_companyName_tv));

        // A mobile that is new each run, so the server has no user for it until the correct code
        // is entered.
        String mobile = newMobile();
        ((EditText) login.findViewById(R.id.gr_act_login_enterMobile_et)).setText(mobile);
        click(screen, R.id.gr_act_login_getCode_btn);
        EditText codeEt = login.findViewById(R.id.gr_act_login_enterCode_et);
        waitFor(() -> codeEt.getVisibility() == View.VISIBLE);
        TextView codeBtn = login.findViewById(R.id.gr_act_login_getCode_btn);
        // The countdown starts at 60s on a grey, unclickable button; waiting for 59s shows that it
        // really ticks.
        assertEquals("60s", codeBtn.getText().toString());
        assertFalse(codeBtn.isClickable());
        assertEquals(login.getResources().getColor(R.color.cannot_tap_gray), ((ColorDrawable) codeBtn.getBackground()).getColor());
        waitFor(() -> "59s".equals(codeBtn.getText().toString()));
        String code = server.lastCode(mobile);
        assertNotNull(code);

        ((CheckBox) login.findViewById(R.id.gr_act_login_checkBox)).setChecked(true);
        // One extra digit makes the code wrong. The failure must reset the button to "get code",
        // and the server must not create the user.
        codeEt.setText(code + "9");
        click(screen, R.id.gr_act_login_login_btn);
        waitFor(() -> "Wrong verification code.".equals(dialogMessage()));
        assertEquals(login.getString(R.string.get_code), codeBtn.getText().toString());
        assertTrue(codeBtn.isClickable());
        assertEquals(null, server.user(mobile));

        codeEt.setText(code);
        click(screen, R.id.gr_act_login_login_btn);
        // A correct code finishes the screen with RESULT_OK and stores the mobile and a non-empty
        // token.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(mobile, SharedPrefsUtils.getString("LOGIN_MOBILE", null));
        assertFalse(SharedPrefsUtils.getString("LOGIN_TOKEN", "").isEmpty());
        // EVENT_LOGIN reached the shown products, and loan home reloaded them.
        assertEquals(main.getString(R.string.loanTip_cfx), oldTip.getText().toString());
        // Reloading replaces the carousel with a new RecyclerView, so the old instance no longer
        // matches.
        waitFor(() -> carousel(main) != null && carousel(main) != oldCarousel && carousel(main).getAdapter() != null);
        // The server answers this call only for the token in the Pragma header.
        assertNotNull(api().getVerifyProgress().blockingFirst());
    }

    @Test
    public void loginChecksInputAgreementAndOpensPolicy() {
        LoginActivity login = launch(LoginActivity.class, null);
        View screen = login.getWindow().getDecorView();
        // With no intent, the section shown at the product-launched login stays hidden.
        assertEquals(View.GONE, login.findViewById(R.id.gr_act_login_sec_ll).getVisibility());
        click(screen, R.id.gr_act_login_getCode_btn);
        assertEquals(login.getString(R.string.enter_mobile), dialogMessage());
        assertEquals(View.GONE, login.findViewById(R.id.gr_act_login_enterCode_et).getVisibility());

        click(screen, R.id.gr_act_login_login_btn);
        // The agreement is checked before the empty mobile and code, so this message comes first.
        assertEquals(login.getString(R.string.read_authorization), dialogMessage());

        View loginBtn = login.findViewById(R.id.gr_act_login_login_btn);
        CheckBox box = login.findViewById(R.id.gr_act_login_checkBox);
        box.setChecked(true);
        // The login button's background follows the agreement checkbox in both directions.
        assertEquals(R.drawable.btn_bg_button, shadowOf(loginBtn.getBackground()).getCreatedFromResId());
        ((EditText) login.findViewById(R.id.gr_act_login_enterMobile_et)).setText(newMobile());
        click(screen, R.id.gr_act_login_login_btn);
        assertEquals(login.getString(R.string.mobile_or_code_empty), dialogMessage());
        box.setChecked(false);
        assertEquals(R.drawable.btn_bg_button_disable, shadowOf(loginBtn.getBackground()).getCreatedFromResId());

        click(screen, R.id.gr_act_login_policy_tv);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebWithBtnActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.example/privacy", page.getStringExtra("URL"));
        // The extra defaults to true here, so false proves the screen passed false explicitly.
        assertFalse(page.getBooleanExtra("NeedReadFull", true));
    }
}
