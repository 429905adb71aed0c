package com.telreno.jdoline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telreno.jdoline.model.bean.DisplayBean;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.SharedPrefsUtils;
import com.telreno.jdoline.view.activity.AboutusActivity;
import com.telreno.jdoline.view.activity.MainActivity;
import com.telreno.jdoline.view.activity.MessageActivity;
import com.telreno.jdoline.view.activity.MyLoansActivity;
import com.telreno.jdoline.view.activity.MyLoans_DetailActivity;
import com.telreno.jdoline.view.activity.WebWithBtnActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me tab rows, logout, and the My Loans and Messages lists, as served by the test server.
 */
public class MeTabTest extends AppTestBase {

    private static <T extends Activity> T open(Class<T> type) {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static RecyclerView listed(Activity activity, int listId, int count) {
        RecyclerView list = activity.findViewById(listId);
        // Waits until the adapter holds exactly count items and the last row is bound, so every
        // earlier position can be read afterwards. A count of 0 never passes; use empty() for that
        // case.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(count - 1) != null);
        return list;
    }

    /** Waits for the empty view; with a refusal, also for its message dialog. */
    private static void empty(Activity activity, int listId, int emptyId, String refusal) {
        waitFor(() -> activity.findViewById(emptyId).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(listId).getVisibility());
        // With a null refusal the dialog is not checked, because a dialog left over from an
        // earlier screen could still be the latest.
        if (refusal != null) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(refusal, shadowOf(dialog).getMessage().toString());
        }
    }

    @Test
    public void meTabRowsAndLogout() {
        String mobile = login();
        MainActivity main = open(MainActivity.class);
        // The profile data must be saved before switching tabs, otherwise the Me tab shows no
        // mobile.
        waitFor(() -> main.findViewById(R.id.loanTag_cfx_tv) != null
                && SharedPrefsUtils.getObject("DISPLAY_BEAN", DisplayBean.class) != null);
        ((TabLayout) main.findViewById(R.id.gr_act_main_tabLayout)).getTabAt(1).select();
        waitFor(() -> main.findViewById(R.id.aboutMe_user_mobie) != null && text(main, R.id.aboutMe_user_mobie).equals(mobile));

        click(main, R.id.aboutMe_policy);
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(WebWithBtnActivity.class.getName(), policy.getComponent().getClassName());
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(policy.getBooleanExtra("NeedReadFull", true));

        click(main, R.id.aboutMe_aboutUs);
        Intent about = shadowOf(main).getNextStartedActivity();
        // About Us is built from the intent the row started.
        Activity aboutUs = Robolectric.buildActivity(AboutusActivity.class, about).setup().get();
        assertTrue(text(aboutUs, R.id.tv).contains("small cash loans"));
        assertEquals(View.VISIBLE, aboutUs.findViewById(R.id.sec_ll).getVisibility());
        assertEquals("COMPANY NAME: Sample Lending Corp.", text(aboutUs, R.id.company_name_tv));
        assertEquals("COMPANY REGISTRATION NO.CS201912345", text(aboutUs, R.id.company_no_tv));

        click(main, R.id.aboutMe_hot_line);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // For a tel: URI the scheme-specific part is the number itself.
        assertEquals(main.getString(R.string.hot_line_number), dial.getData().getSchemeSpecificPart());
        click(main, R.id.aboutMe_myLoans);
        assertEquals(MyLoansActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.aboutMe_message);
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logged in, the products tip asks to apply; exit turns it back and reloads the loan home.
        Fragment loanHome = main.getSupportFragmentManager().findFragmentByTag("f0");
        // The products list is a child of the loan home fragment, which is tagged "f0" as the
        // first page.
        Fragment products = loanHome.getChildFragmentManager().findFragmentByTag("CommoditiesFragment");
        TextView tip = products.getView().findViewById(R.id.loanTag_cfx_tv);
        assertEquals(main.getString(R.string.loanTip_cfx), tip.getText().toString());
        click(main, R.id.aboutMe_exit);
        // Logout stores empty strings for the token and the mobile.
        assertEquals("", CommonUtils.getLoginToken());
        assertEquals("", SharedPrefsUtils.getString("LOGIN_MOBILE", ""));
        assertEquals(main.getString(R.string.not_logged_in), text(main, R.id.aboutMe_user_mobie));
        // The old fragment's tip changes at once. The fragment is then replaced, and its
        // replacement shows the same tip.
        assertEquals(main.getString(R.string.noLoanTip_cfx), tip.getText().toString());
        waitFor(() -> loanHome.getChildFragmentManager().findFragmentByTag("CommoditiesFragment") != products);
        assertEquals(main.getString(R.string.noLoanTip_cfx), text(main, R.id.loanTag_cfx_tv));
    }

    @Test
    public void myLoansListsServerLoansAndRowOpensDetail() {
        String mobile = login();
        verifyAll();
        // The first loan is cancelled, because the server refuses a new application while one is
        // in progress.
        api().cancelLoan(applyLoan(mobile)).blockingFirst();
        String second = applyLoan(mobile);
        JsonArray loans = server.user(mobile).getAsJsonArray("loans");

        MyLoansActivity activity = open(MyLoansActivity.class);
        RecyclerView list = listed(activity, R.id.gr_act_myloans_recyclerview, 2);
        assertEquals(View.GONE, activity.findViewById(R.id.gr_act_myloans_emptyLl).getVisibility());
        String[] statuses = {"SUBMITTED", "CANCELED"};
        for (int i = 0; i < 2; i++) {
            // The list shows the newest loan first, so row i matches loans[1 - i].
            JsonObject loan = loans.get(1 - i).getAsJsonObject();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The row shows only the date part of createTime, which is its first 10 characters.
            assertEquals(loan.get("createTime").getAsString().substring(0, 10), text(row, R.id.act_myloans_item_createtime_tv));
            assertEquals("PHP2000.0", text(row, R.id.act_myloans_item_amount_tv));
            // This row shows the period as "7days", with no space, unlike the loan home.
            assertEquals("7days", text(row, R.id.act_myloans_item_period_tv));
            assertEquals(statuses[i], text(row, R.id.act_myloans_item_status_tv));
        }

        // Row 0 is the newest loan, so the detail shows the second loan's id.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyLoans_DetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity detailActivity = Robolectric.buildActivity(MyLoans_DetailActivity.class, detail).setup().get();
        waitFor(() -> detailActivity.findViewById(R.id.loan_id_tv) != null);
        assertEquals(second, text(detailActivity, R.id.loan_id_tv));
    }

    @Test
    public void messagesListServerMessages() {
        String mobile = login();
        verifyAll();
        api().cancelLoan(applyLoan(mobile)).blockingFirst();
        JsonArray messages = server.user(mobile).getAsJsonArray("messages");
        // Applying and then cancelling leaves exactly two messages.
        assertEquals(2, messages.size());

        MessageActivity activity = open(MessageActivity.class);
        RecyclerView list = listed(activity, R.id.gr_act_msg_recyclerview, 2);
        for (int i = 0; i < 2; i++) {
            JsonObject message = messages.get(1 - i).getAsJsonObject();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String date = text(row, R.id.act_messages_item_time_tv);
            assertTrue(date.matches("\\d{4}-\\d{2}-\\d{2}"));
            assertEquals(message.get("createTime").getAsString().substring(0, 10), date);
            assertEquals(message.get("msgBody").getAsString(), text(row, R.id.act_messages_item_body_tv));
        }
        // The newest message, shown first, is the cancellation notice.
        assertTrue(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.act_messages_item_body_tv).endsWith("canceled."));
    }

    @Test
    public void emptyAndRefusedListsShowEmptyView() {
        login();
        empty(open(MyLoansActivity.class), R.id.gr_act_myloans_recyclerview, R.id.gr_act_myloans_emptyLl, null);
        empty(open(MessageActivity.class), R.id.gr_act_msg_recyclerview, R.id.gr_act_msg_emptyLl, null);

        // With an empty token the server refuses, and the list shows its empty view and a dialog
        // with the server's message.
        SharedPrefsUtils.putString("LOGIN_TOKEN", "");
        empty(open(MyLoansActivity.class), R.id.gr_act_myloans_recyclerview, R.id.gr_act_myloans_emptyLl, "Please log in first.");
        empty(open(MessageActivity.class), R.id.gr_act_msg_recyclerview, R.id.gr_act_msg_emptyLl, "Please log in first.");
    }
}
