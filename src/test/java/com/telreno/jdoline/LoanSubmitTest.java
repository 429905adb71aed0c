package com.telreno.jdoline;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telreno.jdoline.model.Structure.ST_dragonpayBankSubmitInfo;
import com.telreno.jdoline.view.activity.BankDragonpayInfoActivity;
import com.telreno.jdoline.view.activity.BankSkypayInfoActivity;
import com.telreno.jdoline.view.activity.MainActivity;
import com.telreno.jdoline.view.weight.Dialog.MenuTextDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives a loan in SUBMITTED state through the Dragonpay and Skypay bank forms to IN_REVIEW,
 * checking both the screens and what the test server stored.
 */
public class LoanSubmitTest extends AppTestBase {

    /** The rows of the menu dialog now showing, laid out. */
    private static List<TextView> menuRows() {
        // pick runs straight after a click, so the menu dialog may not be the latest dialog yet or
        // may not be showing; reading it earlier would find the wrong dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MenuTextDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.popup_recycleview);
        // Robolectric does not lay out this dialog's list, so the RecyclerView has no child rows
        // until it is measured and laid out here. It gets 480 px of width and up to 4000 px of
        // height so every row is bound; rows past 4000 px would be left out of the list.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, 4000);
        List<TextView> rows = new ArrayList<>();
        // Each row is cast straight to TextView, so a row layout with a wrapper view would fail
        // here.
        for (int i = 0; i < rv.getChildCount(); i++) rows.add((TextView) rv.getChildAt(i));
        return rows;
    }

    private static List<String> menu() {
        List<String> labels = new ArrayList<>();
        for (TextView row : menuRows()) labels.add(row.getText().toString());
        return labels;
    }

    private static void pick(String label) {
        for (TextView row : menuRows()) {
            if (row.getText().toString().equals(label)) {
                row.performClick();
                // Runs the click's posted work, such as closing the dialog and updating the label,
                // before the caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing label fails the test instead of leaving the form unchanged.
        fail("no menu row " + label);
    }

    /** Main screen of a user whose loan is SUBMITTED, once the loan home shows the submitted loan. */
    private static Activity submittedLoanHome(String mobile) {
        // Verification runs before the loan is applied, in that order.
        verifyAll();
        applyLoan(mobile);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loan home loads asynchronously, and the amount view exists only once the
        // submitted-loan layout is shown.
        waitFor(() -> main.findViewById(R.id.loan_submitted_amount_tv) != null);
        return main;
    }

    /** Taps a channel button and returns the form request it starts. */
    private static Intent openForm(Activity main, int button, Class<?> form, String code) {
        click(main, button);
        // getNextStartedActivity consumes the intent, so each tap must be read once, in order.
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(form.getName(), start.getComponent().getClassName());
        // The code extra tells the form which withdraw channel it serves.
        assertEquals(code, start.getStringExtra("WITHDRAW_INFO_CODE"));
        return start;
    }

    /** Fills the Dragonpay form with a bank that needs no street and returns its result. */
    private static Intent dragonpayForm(Intent start, String bank, String email) {
        // The form is built from the intent main started, so it sees the same extras as on a
        // device.
        Activity form = Robolectric.buildActivity(BankDragonpayInfoActivity.class, start).setup().get();
        click(form, R.id.activity_setting_name_linearLayout);
        pick(bank);
        type(form, R.id.email_edit_text, email);
        click(form, R.id.activity_setting_dragonpay_sure_tv);
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        return shadowOf(form).getResultIntent();
    }

    /** Submit, then accept the confirmation. */
    private static void submitAndConfirm(Activity main) {
        click(main, R.id.loan_submitted_submit_btn);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.confirm_submit_loan), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
    }

    private static JsonObject lastLoan(String mobile) {
        JsonObject user = server.user(mobile);
        // The newest loan is the last element. An empty loans array makes get(-1) throw.
        return user.getAsJsonArray("loans").get(user.getAsJsonArray("loans").size() - 1).getAsJsonObject();
    }

    private static String field(JsonObject o, String name) {
        // Throws on a missing field, so the tests check absence with has() or get() instead.
        return o.get(name).getAsString();
    }

    @Test
    public void dragonpayDetailsSubmitTheLoanIntoReview() {
        String mobile = login();
        Activity main = submittedLoanHome(mobile);
        // The amount is shown as a double with a currency prefix: 2000 becomes "PHP2000.0".
        assertEquals("PHP2000.0", text(main, R.id.loan_submitted_amount_tv));
        assertEquals("7 days", text(main, R.id.loan_submitted_period_tv));

        Intent start = openForm(main, R.id.loan_submitted_dragonpay_btn, BankDragonpayInfoActivity.class, "DRAGONPAY");
        shadowOf(main).receiveResult(start, Activity.RESULT_OK, dragonpayForm(start, "BDO Unibank", "ana.cruz@mail.ph"));
        // The bank label is "name (CHANNEL)".
        assertEquals("BDO Unibank (DRAGONPAY)", text(main, R.id.loan_submitted_bank_tv));

        submitAndConfirm(main);
        // Submission is asynchronous: the status moves from SUBMITTED to IN_REVIEW only after the
        // request completes.
        waitFor(() -> field(lastLoan(mobile), "status").equals("IN_REVIEW"));
        JsonObject sent = lastLoan(mobile).getAsJsonObject("submitInfo");
        assertEquals(field(lastLoan(mobile), "loanAppId"), field(sent, "loanAppId"));
        assertEquals("DRAGONPAY", field(sent, "withdrawChannel"));
        // The bank code is sent, not the display name: "BDO Unibank" is sent as "BDO".
        assertEquals("BDO", field(sent, "bankNo"));
        assertEquals("ana.cruz@mail.ph", field(sent, "email"));
        // deviceInfo is a JSON string nested inside the JSON field, so it is parsed a second time.
        JsonObject device = JsonParser.parseString(field(sent, "deviceInfo")).getAsJsonObject();
        assertFalse(field(device, "brand").isEmpty());
        // The installed-app list includes this app's own package.
        assertTrue(field(sent, "installApps").contains("\"packageName\":\"" + main.getPackageName() + "\""));
        // EVENT_LOAN_SUBMITTED: loan home reloads and shows the review screen
        waitFor(() -> main.findViewById(R.id.loan_id_tv) != null && main.findViewById(R.id.loan_submitted_amount_tv) == null);
    }

    @Test
    public void submitNeedsBankFormAndShowsServerRefusal() {
        String mobile = login();
        Activity main = submittedLoanHome(mobile);
        // Submitting before any bank form has been filled shows a dialog and sends nothing, so the
        // loan stays SUBMITTED with no submitInfo.
        click(main, R.id.loan_submitted_submit_btn);
        assertEquals(main.getString(R.string.choose_withdraw_channel_first),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("SUBMITTED", field(lastLoan(mobile), "status"));
        assertFalse(lastLoan(mobile).has("submitInfo"));

        Intent start = openForm(main, R.id.loan_submitted_dragonpay_btn, BankDragonpayInfoActivity.class, "DRAGONPAY");
        shadowOf(main).receiveResult(start, Activity.RESULT_OK, dragonpayForm(start, "Metrobank", "ana@mail.com"));
        // the loan was canceled meanwhile, so the server refuses it
        api().cancelLoan(field(lastLoan(mobile), "loanAppId")).blockingFirst();
        submitAndConfirm(main);
        // String.valueOf turns a null message into "null" instead of throwing while another dialog
        // is still the latest.
        waitFor(() -> "This loan has already been submitted.".equals(String.valueOf(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // After the refusal nothing is stored, and the chosen bank stays on screen for another
        // try.
        assertFalse(lastLoan(mobile).has("submitInfo"));
        assertEquals("Metrobank (DRAGONPAY)", text(main, R.id.loan_submitted_bank_tv));
    }

    @Test
    public void dragonpayFormChecksEmailAndStreetForCashPickup() {
        login();
        // The form is opened on its own, with only the channel code extra.
        Intent start = new Intent().putExtra("WITHDRAW_INFO_CODE", "DRAGONPAY");
        Activity form = Robolectric.buildActivity(BankDragonpayInfoActivity.class, start).setup().get();
        View street = form.findViewById(R.id.street_linearLayout);
        click(form, R.id.activity_setting_name_linearLayout);
        // The bank list appears in this order; the last two entries need a street address.
        assertEquals(Arrays.asList("BDO Unibank", "Bank of the Philippine Islands", "Metrobank", "Cebuana Lhuillier",
                "LBC Express"), menu());
        pick("BDO Unibank");
        assertEquals(View.GONE, street.getVisibility());
        click(form, R.id.activity_setting_dragonpay_sure_tv);
        // An empty email fails the completeness check before the email format is checked.
        assertEquals(form.getString(R.string.toast_notice_complete_data), ShadowToast.getTextOfLatestToast());
        // An address with no dot after the @ is rejected.
        type(form, R.id.email_edit_text, "ana.cruz@mail");
        click(form, R.id.activity_setting_dragonpay_sure_tv);
        assertEquals(form.getString(R.string.toast_invalid_email), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        click(form, R.id.activity_setting_name_linearLayout);
        pick("LBC Express");
        assertEquals(View.VISIBLE, street.getVisibility());
        // A mixed-case domain with a four-letter ending is accepted.
        type(form, R.id.email_edit_text, "ana.cruz@Mail.info");
        type(form, R.id.activity_setting_street1_et, "12 Rizal St");
        click(form, R.id.activity_setting_dragonpay_sure_tv);
        assertEquals(form.getString(R.string.toast_notice_complete_data), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        type(form, R.id.activity_setting_street2_et, "Unit 3");
        type(form, R.id.barangay_et, "San Roque");
        click(form, R.id.activity_setting_dragonpay_sure_tv);

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        ST_dragonpayBankSubmitInfo info = (ST_dragonpayBankSubmitInfo)
                shadowOf(form).getResultIntent().getSerializableExtra("dragonpayBank_submitInfo_bundle");
        assertEquals("LBC", info.getBankCode());
        assertEquals("LBC Express", info.getBankName());
        assertEquals("ana.cruz@Mail.info", info.getEmail());
        assertEquals("12 Rizal St", info.getStreet1());
        assertEquals("Unit 3", info.getStreet2());
        assertEquals("San Roque", info.getBarangay());
    }

    private static void pickDate(int year, int month, int day) {
        // DatePickerDialog months start at 0, so updateDate(2021, 2, 5) is sent as "2021-03-05".
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePickerDialog) dialog).updateDate(year, month, day);
        ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void skypayFormFillsAndSubmitsTheLoan() {
        String mobile = login();
        Activity main = submittedLoanHome(mobile);
        Intent start = openForm(main, R.id.loan_submitted_skypay_btn, BankSkypayInfoActivity.class, "SKYPAY");
        Activity form = Robolectric.buildActivity(BankSkypayInfoActivity.class, start).setup().get();

        click(form, R.id.activity_setting_bank_name_linearlayout);
        // The Skypay form offers its own bank list, separate from the Dragonpay one.
        assertEquals(Arrays.asList("Philippine National Bank", "RCBC", "UnionBank"), menu());
        pick("UnionBank");
        click(form, R.id.activity_setting_province_linearLayout);
        assertEquals(Arrays.asList("Metro Manila", "Cebu", "Davao del Sur"), menu());
        pick("Metro Manila");
        // The city row appears only after a province is chosen.
        assertEquals(View.VISIBLE, form.findViewById(R.id.activity_setting_city_linearLayout).getVisibility());
        click(form, R.id.activity_setting_city_linearLayout);
        assertEquals(Arrays.asList("Manila", "Pasig"), menu());
        pick("Pasig");
        // another province clears the city
        click(form, R.id.activity_setting_province_linearLayout);
        pick("Cebu");
        // Changing the province clears the city, so submitting now fails the completeness check.
        assertEquals("", text(form, R.id.activity_setting_city_tv));
        click(form, R.id.activity_setting_issue_date_linearLayout);
        pickDate(2021, 2, 5);
        click(form, R.id.activity_setting_expiry_date_linearLayout);
        pickDate(2031, 2, 4);
        type(form, R.id.activity_setting_mother_name_et, "Reyes");
        type(form, R.id.activity_setting_birth_place_et, "Cebu City");
        click(form, R.id.activity_setting_sure_tv);
        assertEquals(form.getString(R.string.toast_notice_complete_data), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        click(form, R.id.activity_setting_city_linearLayout);
        // The city list follows the province: Cebu offers Cebu City and Lapu-Lapu.
        assertEquals(Arrays.asList("Cebu City", "Lapu-Lapu"), menu());
        pick("Lapu-Lapu");
        click(form, R.id.activity_setting_sure_tv);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Intent result = shadowOf(form).getResultIntent();

        shadowOf(main).receiveResult(start, Activity.RESULT_OK, result);
        assertEquals("UnionBank (SKYPAY)", text(main, R.id.loan_submitted_bank_tv));
        submitAndConfirm(main);
        waitFor(() -> field(lastLoan(mobile), "status").equals("IN_REVIEW"));
        JsonObject sent = lastLoan(mobile).getAsJsonObject("submitInfo");
        assertEquals("SKYPAY", field(sent, "withdrawChannel"));
        assertEquals("UBP", field(sent, "bankNo"));
        // Province and city are sent as ids, not names.
        assertEquals("2", field(sent, "provinceId"));
        assertEquals("202", field(sent, "cityId"));
        assertEquals("2021-03-05", field(sent, "issueDate"));
        assertEquals("2031-03-04", field(sent, "expiryDate"));
        assertEquals("Reyes", field(sent, "motherMaidenName"));
        assertEquals("Cebu City", field(sent, "birthPlace"));
        // A Skypay submission carries no email field at all.
        assertNull(sent.get("email"));
    }
}
