package com.telreno.jdoline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telreno.jdoline.model.Structure.ST_loanSubmitInfo;
import com.telreno.jdoline.view.activity.MainActivity;
import com.telreno.jdoline.view.activity.MyLoansActivity;
import com.telreno.jdoline.view.activity.MyLoans_DetailActivity;
import com.telreno.jdoline.view.activity.RepayDragonpayActivity;
import com.telreno.jdoline.view.activity.RepaySkypayActivity;
import com.telreno.jdoline.view.activity.RepaySkypayHelperActivity;
import com.telreno.jdoline.view.activity.WebWithBtnActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make draw() produce real pixels, which the colour checks and QR decoding need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewRepayTest extends AppTestBase {

    /** The user's loan submitted with the second bank of the channel, then moved on by the back office. */
    private static JsonObject loan(String mobile, String channel, String status, String dueDate) {
        // Each loan is applied for by a fully verified user.
        verifyAll();
        ST_loanSubmitInfo info = new ST_loanSubmitInfo();
        info.setLoanAppId(applyLoan(mobile));
        info.setWithdrawChannel(channel);
        // Uses the second bank the channel offers, so that list needs at least two entries; its
        // name is checked on the loan screens.
        info.setBankNo(api().getDisburseBanks(channel).blockingFirst().get(1).getCode());
        info.setAccountNo("1234567890");
        api().submitLoan(info).blockingFirst();
        // With a null status the loan stays as submitted, that is, in review.
        if (status != null) server.setLoanStatus(info.getLoanAppId(), status, dueDate);
        JsonArray loans = server.user(mobile).getAsJsonArray("loans");
        // The loan just submitted is taken to be the last one in the user's list.
        return loans.get(loans.size() - 1).getAsJsonObject();
    }

    private static MainActivity main(int untilShown) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The named view becoming visible tells which loan state loan home has settled on.
        waitFor(() -> main.findViewById(untilShown) != null && main.findViewById(untilShown).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Loan home of a new user whose loan is being repaid, due in the given days. */
    private static MainActivity repaying(String channel, String status, int dueInDays) {
        loan(login(), channel, status, LocalDate.now().plusDays(dueInDays).toString());
        return main(R.id.dragonpay_repay_btn_repayfra);
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    /** The colour the view draws at the given share of its width, half way down. */
    private static int pixel(Activity a, int id, float x) {
        View v = a.findViewById(id);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // x is scaled by width − 1, so 1 is the last column. For example, a 200-pixel width at
        // 0.65 reads column 129.
        return b.getPixel((int) (x * (v.getWidth() - 1)), v.getHeight() / 2);
    }

    private static String qrText(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /**
     * Returns the question dialog, so callers can wait for a newer dialog after confirming.
     */
    private static AlertDialog confirmCancel(Activity a) {
        assertEquals(View.VISIBLE, a.findViewById(R.id.cancel_btn).getVisibility());
        a.findViewById(R.id.cancel_btn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.cancel_the_loan_q), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return ask;
    }

    @Test
    public void reviewInLoanHomeShowsLoanQrAgreementAndCancels() throws Exception {
        JsonObject loan = loan(login(), "SKYPAY", null, null);
        MainActivity main = main(R.id.loan_id_tv);
        ImageView qr = main.findViewById(R.id.qr_code_iv);
        waitFor(() -> qr.getDrawable() != null);
        assertEquals(loan.get("loanAppId").getAsString(), text(main, R.id.loan_id_tv));
        // Borrowing 2000 with a 200 fee pays out 1800; 70 interest makes 2070 due.
        assertEquals("PHP 2000.0", text(main, R.id.loan_amount_tv));
        assertEquals("PHP 200.0", text(main, R.id.service_fee_tv));
        assertEquals("PHP 1800.0", text(main, R.id.issue_amount_tv));
        assertEquals("PHP 70.0", text(main, R.id.interest_tv));
        assertEquals("PHP 2070.0", text(main, R.id.due_amount_tv));
        // The first ten characters of createTime are its date part.
        assertEquals(loan.get("createTime").getAsString().substring(0, 10), text(main, R.id.apply_time_tv));
        assertEquals("RCBC", text(main, R.id.bank_name_tv));
        assertEquals("1234567890", text(main, R.id.bankcard_no_tv));
        // Robolectric plays an endless animator out to its end: the windmill has turned once around.
        assertEquals(View.VISIBLE, main.findViewById(R.id.windmill).getVisibility());
        assertEquals(-360f, main.findViewById(R.id.windmill).getRotation(), 0);
        assertEquals(View.GONE, main.findViewById(R.id.withdraw_info_ll).getVisibility());
        // The QR code must encode the loan's withdraw code.
        assertEquals(loan.get("withdrawCode").getAsString(), qrText(qr));

        main.findViewById(R.id.agreement_btn).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebWithBtnActivity.class.getName(), page.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebWithBtnActivity.class, page).setup().get();
        assertEquals(server.baseUrl() + "/contract?contractNo=" + loan.get("contractNo").getAsString(),
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        View cancel = main.findViewById(R.id.cancel_btn);
        confirmCancel(main);
        // After the cancel, loan home switches to the product carousel, and the old cancel button
        // is hidden.
        waitFor(() -> main.findViewById(R.id.recycler_view_cdoc) != null);
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals("CANCELED", server.user(loan.get("mobile").getAsString()).getAsJsonArray("loans").get(0)
                .getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void detailOutOfReviewShowsWithdrawInfoWithoutWindmill() {
        String mobile = login();
        api().cancelLoan(loan(mobile, "SKYPAY", null, null).get("loanAppId").getAsString()).blockingFirst();
        JsonObject held = loan(mobile, "DRAGONPAY", "CURRENT", null);
        MyLoansActivity list = Robolectric.buildActivity(MyLoansActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.gr_act_myloans_recyclerview);
        // One canceled and one current loan give two rows; row 0 is the current loan, as checked
        // below.
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        Activity detail = Robolectric.buildActivity(MyLoans_DetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.findViewById(R.id.loan_id_tv) != null);
        assertEquals(held.get("loanAppId").getAsString(), text(detail, R.id.loan_id_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.windmill).getVisibility());
        assertEquals(0f, detail.findViewById(R.id.windmill).getRotation(), 0);
        assertEquals(View.GONE, detail.findViewById(R.id.tip_ll).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.qr_code_iv).getVisibility());
        assertEquals("Bank of the Philippine Islands", text(detail, R.id.merchant_name_tv));
        assertEquals("DRAGONPAY", text(detail, R.id.withdraw_partner_tv));
        assertEquals(held.get("withdrawCode").getAsString(), text(detail, R.id.withdraw_code_tv));
    }

    @Test
    public void payingOutShowsTipAndRefusedCancelShowsCancelFail() {
        String id = loan(login(), "DRAGONPAY", "ISSUING", null).get("loanAppId").getAsString();
        MainActivity issuing = main(R.id.loan_id_tv);
        assertEquals(issuing.getString(R.string.in_withdrawing_money), text(issuing, R.id.tip_tv));
        assertEquals(View.GONE, issuing.findViewById(R.id.cancel_btn).getVisibility());

        // After a failed payout the tip stays the same, but cancelling is offered again.
        server.setLoanStatus(id, "ISSUE_FAILED", null);
        MainActivity failed = main(R.id.cancel_btn);
        assertEquals(failed.getString(R.string.in_withdrawing_money), text(failed, R.id.tip_tv));
        // The server moves the loan on before the confirm, so the cancel is refused and the button
        // stays visible.
        server.setLoanStatus(id, "CURRENT", null);
        AlertDialog ask = confirmCancel(failed);
        // The failure is a second dialog, so wait until the newest dialog is no longer the
        // question.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        ShadowAlertDialog fail = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Cancel Fail", fail.getTitle().toString());
        assertEquals("This loan can no longer be canceled.", fail.getMessage().toString());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.cancel_btn).getVisibility());
    }

    @Test
    public void repaymentShowsDaysBarAmountDueDateAndChannels() {
        MainActivity main = repaying("SKYPAY", "CURRENT", 5);
        assertEquals("5", text(main, R.id.periodNum_repayfra_tv));
        assertEquals("period 7days", text(main, R.id.repayFra_periodTip));
        assertEquals("Amount due: PHP 2070.0", text(main, R.id.repayAmount_repayfra_tv));
        assertEquals(LocalDate.now().plusDays(5).toString(), text(main, R.id.dueTime_repayfra_tv));
        // With 5 of 7 days left, about 0.71 of the bar is filled: primary colour at 0.65 and grey
        // at 0.8.
        assertEquals(color(R.color.check_approve_color), pixel(main, R.id.lattice_left_repayfra, 1));
        assertEquals(color(R.color.checkdue_tip_color), pixel(main, R.id.lattice_right_repayfra, 1));
        assertEquals(color(R.color.colorPrimary), pixel(main, R.id.progressbar_view_repayfra, 0.65f));
        assertEquals(color(R.color.color_BABABA), pixel(main, R.id.progressbar_view_repayfra, 0.8f));
        assertEquals(View.VISIBLE, main.findViewById(R.id.skypay_repay_btn_repayfra).getVisibility());
    }

    @Test
    public void repayScreensShowAmountCardAndHelp() {
        // The loan id without its first character follows the channel prefix in the card numbers:
        // 6600 for Skypay, 8800 for Dragonpay.
        String number = loan(login(), "SKYPAY", "CURRENT", null).get("loanAppId").getAsString().substring(1);
        MainActivity main = main(R.id.dragonpay_repay_btn_repayfra);
        main.findViewById(R.id.skypay_repay_btn_repayfra).performClick();
        Activity skypay = Robolectric.buildActivity(RepaySkypayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The repay screens group thousands and drop decimals, unlike the 2070.0 shown on loan
        // home.
        assertEquals("PHP 2,070", text(skypay, R.id.tv_amount));
        assertEquals("6600" + number, text(skypay, R.id.tv_card_num));
        TextView link = skypay.findViewById(R.id.tv_link);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Intent help = shadowOf(skypay).getNextStartedActivity();
        assertEquals(RepaySkypayHelperActivity.class.getName(), help.getComponent().getClassName());
        Activity helper = Robolectric.buildActivity(RepaySkypayHelperActivity.class, help).setup().get();
        WebView web = helper.findViewById(R.id.web_view);
        waitFor(() -> (server.baseUrl() + "/help").equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Progress reported through the chrome client is mirrored by the progress bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(60, ((ProgressBar) helper.findViewById(R.id.progress_bar)).getProgress());

        main.findViewById(R.id.dragonpay_repay_btn_repayfra).performClick();
        Activity dragonpay = Robolectric.buildActivity(RepayDragonpayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("PHP 2,070", text(dragonpay, R.id.tv_amount));
        assertEquals("8800" + number, text(dragonpay, R.id.tv_card_num));
    }

    @Test
    public void repaymentColourBandsAndMissingChannel() {
        // Two days overdue shows a negative count, and the status, both lattices and the bar use
        // the reject red.
        MainActivity overdue = repaying("SKYPAY", "OVERDUE", -2);
        assertEquals("-2", text(overdue, R.id.periodNum_repayfra_tv));
        assertEquals(overdue.getString(R.string.past_due_loan_status_repayfra), text(overdue, R.id.status_repayfra_tv));
        assertEquals(color(R.color.check_reject_color), ((TextView) overdue.findViewById(R.id.status_repayfra_tv)).getCurrentTextColor());
        assertEquals(color(R.color.check_reject_color), pixel(overdue, R.id.lattice_left_repayfra, 1));
        assertEquals(color(R.color.check_reject_color), pixel(overdue, R.id.lattice_right_repayfra, 1));
        assertEquals(color(R.color.color_EE544A), pixel(overdue, R.id.progressbar_view_repayfra, 0.1f));

        // With two days left, the due colours show. A Dragonpay loan hides the Skypay button.
        MainActivity soon = repaying("DRAGONPAY", "CURRENT", 2);
        assertEquals(color(R.color.check_due_color), ((TextView) soon.findViewById(R.id.periodNum_repayfra_tv)).getCurrentTextColor());
        assertEquals(color(R.color.check_due_color), pixel(soon, R.id.lattice_left_repayfra, 1));
        assertEquals(color(R.color.checkdue_tip_color), pixel(soon, R.id.lattice_right_repayfra, 1));
        assertEquals(color(R.color.color_F2A93B), pixel(soon, R.id.progressbar_view_repayfra, 0.1f));
        assertEquals(View.GONE, soon.findViewById(R.id.skypay_repay_btn_repayfra).getVisibility());

        // With all 7 days left, both lattices show the approve colour, and the bar is primary even
        // at 0.95.
        MainActivity full = repaying("SKYPAY", "CURRENT", 7);
        assertEquals(color(R.color.check_approve_color), pixel(full, R.id.lattice_left_repayfra, 1));
        assertEquals(color(R.color.check_approve_color), pixel(full, R.id.lattice_right_repayfra, 1));
        assertEquals(color(R.color.colorPrimary), pixel(full, R.id.progressbar_view_repayfra, 0.95f));
    }
}
