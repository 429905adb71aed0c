package com.telreno.jdoline;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telreno.jdoline.model.bean.ContactBean;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.event.NoInfoEvent;
import com.telreno.jdoline.view.activity.VerifyContactActivity;
import com.telreno.jdoline.view.activity.VerifyPersonalActivity;
import com.telreno.jdoline.view.activity.VerifyPreviewActivity;
import com.telreno.jdoline.view.activity.VerifyWorkActivity;
import com.telreno.jdoline.view.weight.Dialog.MenuTextDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static java.util.stream.Collectors.joining;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VerifyFormsTest extends AppTestBase {

    /** The texts of the views, joined by "|". */
    private static String text(Activity a, int... ids) {
        // Every id must name a TextView (EditText counts), or the cast throws. The texts come out
        // in the order the ids are given.
        return Arrays.stream(ids).mapToObj(id -> ((TextView) a.findViewById(id)).getText().toString()).collect(joining("|"));
    }

    /** What the server holds in the user's part, the fields joined by "|". */
    private static String held(String mobile, String part, String... fields) {
        // A field missing from the part throws. Fields the form clears are stored as empty strings
        // and come out as nothing between the bars.
        return Arrays.stream(fields).map(f -> server.user(mobile).getAsJsonObject(part).get(f).getAsString()).collect(joining("|"));
    }

    /** Waits until the screen's loading dialog is gone. */
    private static void loaded() {
        // The screen must have shown a dialog already; with none, getLatestDialog is null and the
        // check throws.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The message of the alert dialog showing now (closed after reading), or null. */
    private static String shown() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog closed by an earlier call reads as null, so each message is taken only once.
        if (d == null || !d.isShowing()) return null;
        d.dismiss();
        return shadowOf(d).getMessage().toString();
    }

    /** Waits for the menu dialog, taps the entry with this label and gives all its labels. */
    @SuppressWarnings("unchecked")
    private static List<String> pick(String label) {
        // The latest dialog may still be the loading dialog or a menu already closed, so both its
        // type and its showing state are checked.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MenuTextDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.popup_recycleview);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each entry is bound into a fresh holder rather than read from the laid-out rows, so
            // entries scrolled out of view are listed too.
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
            ((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(h, i);
            labels.add(((TextView) h.itemView.findViewById(R.id.dia_menu_item_label)).getText().toString());
            // The tap goes to this detached holder, so it only works if the adapter sets its click
            // handler while binding.
            if (label.equals(labels.get(i))) h.itemView.findViewById(R.id.dia_menu_item_label).performClick();
        }
        return labels;
    }

    /** Finished marks of the four rows and the next button's visibility, e.g. "0100 8". */
    private static String status(Activity p) {
        // Each finished row gives "1" and the visibility follows (0 shown, 8 gone). "0100 8" means
        // only contacts are done and next is hidden.
        return Arrays.stream(new int[]{R.id.activity_verify_preview_personal_tv, R.id.activity_verify_preview_contact_tv,
                R.id.activity_verify_preview_work_tv, R.id.activity_verify_preview_idPhoto_tv})
                .mapToObj(id -> shadowOf(p.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.bt_verify_finished ? "1" : "0")
                .collect(joining()) + " " + p.findViewById(R.id.activity_verify_preview_next_btn).getVisibility();
    }

    @Test
    public void overviewOpensFormsAndReloads() {
        login();
        // Contacts are saved before the overview opens, so it starts with only the contact row
        // marked.
        api().updateContacts(Arrays.asList(new ContactBean("Ben Cruz", "09170000001", "Parent"),
                new ContactBean("Carl Diaz", "09170000002", "Friend"))).blockingFirst();
        ActivityController<VerifyPreviewActivity> preview = Robolectric.buildActivity(VerifyPreviewActivity.class).setup();
        Activity p = preview.get();
        // The marks load from the server after setup, so they are polled.
        waitFor(() -> status(p).equals("0100 8"));
        int[] rows = {R.id.activity_verify_preview_personal_rl, R.id.activity_verify_preview_contact_rl,
                R.id.activity_verify_preview_work_rl, R.id.activity_verify_preview_idPhoto_rl};
        String[] forms = {"Personal", "Contact", "Work", "IDPhoto"};
        for (int i = 0; i < 4; i++) {
            click(p, rows[i]);
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // activity its own row started.
            assertEquals("com.telreno.jdoline.view.activity.Verify" + forms[i] + "Activity",
                    shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        }
        // Parts saved elsewhere: EVENT_VERIFY_CHANGED reloads the marks, and next shows with all four.
        verifyAll();
        CommonUtils.postEvent(NoInfoEvent.Event.EVENT_VERIFY_CHANGED);
        // All four are marked and next is shown (visibility 0).
        waitFor(() -> status(p).equals("1111 0"));
        preview.destroy();
    }

    @Test
    public void personalForm() {
        String mobile = login();
        Activity a = Robolectric.buildActivity(VerifyPersonalActivity.class).setup().get();
        // The form is filled from the server first; submitting before that finishes would race
        // with the load.
        loaded();
        click(a, R.id.btn_verify_submit);
        assertEquals(a.getString(R.string.dialog_all_info_required_msg), shown());

        type(a, R.id.et_verify_first_name, "Ana");
        type(a, R.id.et_verify_middle_name, "Reyes");
        type(a, R.id.et_verify_last_name, "Cruz");
        type(a, R.id.et_verify_address, "12 Main St");
        type(a, R.id.et_verify_id_number, "33-1234567-8");
        click(a, R.id.rl_verify_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 3 gives April, shown as "1990-04-07".
        date.updateDate(1990, 3, 7);
        click(date.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("1990-04-07", text(a, R.id.tv_verify_birthday));

        // Batanes has no cities: its chain ends after one level.
        click(a, R.id.rl_verify_region);
        assertEquals(Arrays.asList("Metro Manila", "Cebu", "Batanes"), pick("Batanes"));
        // A region picked in the menu ends with a space after its last level.
        waitFor(() -> "Batanes ".equals(text(a, R.id.tv_verify_region)));
        click(a, R.id.rl_verify_region);
        pick("Metro Manila");
        pick("Quezon City");
        pick("District 1");
        pick("Project 6");
        assertEquals("Metro Manila Quezon City District 1 Project 6", text(a, R.id.tv_verify_region));
        click(a, R.id.rl_verify_education);
        pick("College");
        click(a, R.id.rl_verify_id_type);
        assertEquals(Arrays.asList("UMID", "SSS ID", "TIN ID", "Driver's License", "Passport", "PRC ID"), pick("SSS ID"));
        assertEquals("SSS ID", text(a, R.id.tv_verify_id_type));
        click(a, R.id.rl_verify_marital);
        pick("Married");

        // Every field but gender is filled, and that alone still blocks the save.
        click(a, R.id.btn_verify_submit);
        assertEquals(a.getString(R.string.dialog_all_info_required_msg), shown());
        assertFalse(server.user(mobile).has("personal"));
        click(a, R.id.rb_verify_female);
        click(a, R.id.btn_verify_submit);
        waitFor(a::isFinishing);
        // The name parts are joined by "·". Gender, ID type and marital status are stored as codes
        // ("SSS ID" as SSS), while education and region keep their labels.
        assertEquals("Ana·Reyes·Cruz|1990-04-07|FEMALE|SSS|MARRIED|College|Metro Manila|Quezon City|District 1|Project 6",
                held(mobile, "personal", "fullName", "birthday", "gender", "credentialType", "maritalStatus", "lastEducation",
                        "province", "city", "district", "area"));

        Activity b = Robolectric.buildActivity(VerifyPersonalActivity.class).setup().get();
        // The reopened form fills in from the server, so the first field is polled.
        waitFor(() -> "Ana".equals(text(b, R.id.et_verify_first_name)));
        assertTrue(((RadioButton) b.findViewById(R.id.rb_verify_female)).isChecked());
        // A region loaded from the server is joined by two spaces, one picked in the menu by one.
        assertEquals("Reyes|Cruz|1990-04-07|Metro Manila  Quezon City  District 1  Project 6|12 Main St|College|Married|SSS|33-1234567-8",
                text(b, R.id.et_verify_middle_name, R.id.et_verify_last_name, R.id.tv_verify_birthday, R.id.tv_verify_region,
                        R.id.et_verify_address, R.id.tv_verify_education, R.id.tv_verify_marital, R.id.tv_verify_id_type,
                        R.id.et_verify_id_number));
        // Batanes has no cities, so the reopened form's city, district and area go with the old path.
        click(b, R.id.rl_verify_region);
        pick("Batanes");
        waitFor(() -> "Batanes ".equals(text(b, R.id.tv_verify_region)));
        click(b, R.id.btn_verify_submit);
        waitFor(b::isFinishing);
        // The ID type is kept, and city, district and area are stored empty.
        assertEquals("SSS|Batanes|||", held(mobile, "personal", "credentialType", "province", "city", "district", "area"));
    }

    /** A phone-book entry the content resolver answers for. */
    private static Uri phone(Activity a, int id, String name, String number) {
        // Each id gets its own URI, so the cursors set for different picks do not replace one
        // another.
        Uri uri = Uri.withAppendedPath(Phone.CONTENT_URI, "" + id);
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
        cursor.setResults(new Object[][]{{name, number}});
        shadowOf(a.getContentResolver()).setCursor(uri, cursor);
        return uri;
    }

    private static <T extends View> T row(RecyclerView rv, int row, int id) {
        // Rows that are not laid out have no holder, and this throws; callers wait for the row
        // first.
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** Taps the field, which opens the phone book, and answers the pick. */
    private static void pickContact(Activity a, EditText tapped, int result, Uri picked) {
        click(tapped);
        // Taking the started intent also proves the tap opened the phone book; if it did not, the
        // intent is null and this throws.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK + " " + Phone.CONTENT_TYPE, pick.getAction() + " " + pick.getType());
        shadowOf(a).receiveResult(pick, result, new Intent().setData(picked));
    }

    @Test
    public void contactsForm() {
        String mobile = login();
        Activity a = Robolectric.buildActivity(VerifyContactActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_contact);
        // The form shows two rows; the second must be laid out before row(rv, 1, ...) is used.
        waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);
        TextView relation0 = row(rv, 0, R.id.dia_contact_item_relation_tv);
        click(row(rv, 0, R.id.dia_contact_item_relation_layout));
        assertEquals(Arrays.asList(a.getResources().getStringArray(R.array.Juamila)), pick("Spouse"));
        assertEquals("Spouse", relation0.getText().toString());

        EditText name0 = row(rv, 0, R.id.dia_contact_item_name_edit), mobile0 = row(rv, 0, R.id.dia_contact_item_mobile_edit);
        EditText name1 = row(rv, 1, R.id.dia_contact_item_name_edit), mobile1 = row(rv, 1, R.id.dia_contact_item_mobile_edit);
        // One pick fills both the name and the mobile of the row.
        pickContact(a, name0, Activity.RESULT_OK, phone(a, 1, "Ben Cruz", "09171110001"));
        assertEquals("Ben Cruz 09171110001", name0.getText() + " " + mobile0.getText());
        // The same name with another number is refused as a duplicate name.
        pickContact(a, mobile1, Activity.RESULT_OK, phone(a, 2, "Ben Cruz", "09179990000"));
        assertEquals(a.getString(R.string.name_is_duplicate), shown());
        // The same number with another name is refused as a duplicate contact, and neither refused
        // pick fills the row.
        pickContact(a, name1, Activity.RESULT_OK, phone(a, 3, "Dan Reyes", "09171110001"));
        assertEquals(a.getString(R.string.contact_is_duplicate), shown());
        assertEquals("", name1.getText().toString() + mobile1.getText());

        // A cancelled pick opens the rows for typing; taps no longer open the phone book.
        pickContact(a, name1, Activity.RESULT_CANCELED, null);
        assertTrue(name1.isFocusable() && mobile1.isFocusable());
        click(mobile1);
        // Null because the tap started nothing.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        click(a, R.id.btn_ok);
        assertEquals(a.getString(R.string.tip_concacts_1), shown());
        // Nothing was sent: the server's list is still empty.
        assertEquals(0, server.user(mobile).getAsJsonArray("contacts").size());

        // Typed straight in, as the cancelled pick left these rows editable.
        name1.setText("Carl Diaz");
        mobile1.setText("09172220002");
        click(a, R.id.btn_ok);
        waitFor(a::isFinishing);
        assertEquals("[{\"name\":\"Ben Cruz\",\"mobile\":\"09171110001\",\"relation\":\"Spouse\"},{\"name\":\"Carl Diaz\","
                + "\"mobile\":\"09172220002\",\"relation\":\"Friend\"}]", server.user(mobile).get("contacts").toString());

        RecyclerView again = Robolectric.buildActivity(VerifyContactActivity.class).setup().get().findViewById(R.id.rv_contact);
        waitFor(() -> again.findViewHolderForAdapterPosition(1) != null);
        EditText first = row(again, 0, R.id.dia_contact_item_name_edit), second = row(again, 1, R.id.dia_contact_item_name_edit);
        assertEquals("Ben Cruz Carl Diaz", first.getText() + " " + second.getText());

        // A long list: rows scrolled away are bound to other contacts, and each contact keeps its own.
        List<ContactBean> many = new ArrayList<>();
        // Twelve contacts, i from 10 to 21, with mobiles "09170000010" to "09170000021".
        for (int i = 10; i < 22; i++) many.add(new ContactBean("Name " + i, "091700000" + i, "Friend"));
        api().updateContacts(many).blockingFirst();
        // The list is saved unchanged below, so any text a recycled row wrote into another contact
        // would show up as a difference.
        String saved = server.user(mobile).get("contacts").toString();
        Activity c = Robolectric.buildActivity(VerifyContactActivity.class).setup().get();
        RecyclerView list = c.findViewById(R.id.rv_contact);
        // Scrolling to 11 and back to 0 makes the list recycle row views and bind them again.
        for (int row : new int[]{0, 3, 6, 9, 11, 0}) {
            list.scrollToPosition(row);
            waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        }
        click(c, R.id.btn_ok);
        waitFor(c::isFinishing);
        assertEquals(saved, server.user(mobile).get("contacts").toString());
    }

    @Test
    public void workForm() {
        String mobile = login();
        ActivityController<VerifyPreviewActivity> preview = Robolectric.buildActivity(VerifyPreviewActivity.class).setup();
        Activity p = preview.get();
        click(p, R.id.activity_verify_preview_work_rl);
        // It is started from the overview's own intent, and the overview stays alive so its work
        // mark can be checked after the save.
        Activity a = Robolectric.buildActivity(VerifyWorkActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        loaded();
        click(a, R.id.activity_verify_work_save_btn);
        assertEquals(a.getString(R.string.msgInvalidEmpty), shown());
        click(a, R.id.activity_verify_work_job_type_rl);
        assertEquals(Arrays.asList("Employee", "Self-employed", "Government employee", "Student", "Other"), pick("Self-employed"));
        click(a, R.id.activity_verify_work_month_income_rl);
        // Four income brackets are offered.
        assertEquals(4, pick("20,000 - 50,000").size());
        type(a, R.id.activity_verify_work_name_et, "Acme Trading");
        click(a, R.id.activity_verify_work_save_btn);
        // Job type, income and company name are not enough; the company phone is required too.
        assertEquals(a.getString(R.string.msgInvalidEmpty), shown());
        assertFalse(server.user(mobile).has("work"));

        type(a, R.id.activity_verify_work_tel_et, "0281234567");
        click(a, R.id.activity_verify_work_save_btn);
        // The overview reloads its marks once the form has saved, so only the work row is marked
        // and next stays hidden.
        waitFor(() -> a.isFinishing() && status(p).equals("0010 8"));
        preview.destroy();
        // The menu labels are stored as codes: "Self-employed" as SELF_EMPLOYED and "20,000 -
        // 50,000" as 20K_TO_50K.
        assertEquals("SELF_EMPLOYED|20K_TO_50K|Acme Trading|0281234567", held(mobile, "work", "profession", "salary", "companyName", "companyPhone"));

        Activity b = Robolectric.buildActivity(VerifyWorkActivity.class).setup().get();
        waitFor(() -> "Acme Trading".equals(text(b, R.id.activity_verify_work_name_et)));
        assertEquals("Self-employed|20,000 - 50,000|0281234567", text(b, R.id.activity_verify_work_jobType_tv,
                R.id.activity_verify_work_month_income_tv, R.id.activity_verify_work_tel_et));
    }
}
