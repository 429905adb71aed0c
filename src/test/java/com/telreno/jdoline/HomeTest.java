package com.telreno.jdoline;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telreno.jdoline.model.bean.DisplayBean;
import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.SharedPrefsUtils;
import com.telreno.jdoline.utils.event.NoInfoEvent;
import com.telreno.jdoline.view.activity.MainActivity;
import com.telreno.jdoline.view.fragment.CommoditiesFragment;
import com.telreno.jdoline.view.fragment.LoanHomeFragment;
import com.telreno.jdoline.view.fragment.LoanRepaymentFragment;
import com.telreno.jdoline.view.fragment.LoanReviewAndDetailFragment;
import com.telreno.jdoline.view.fragment.LoanSubmittedFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    @Test
    public void mainHasTwoWordedTabsCachesDisplayAndExitsOnQuickSecondBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.gr_act_main_tabLayout);
        ViewPager2 pager = main.findViewById(R.id.gr_act_main_viewpage2);
        assertEquals(2, tabs.getTabCount());
        assertShows(tabs.getTabAt(0), main.getString(R.string.loan_home));
        assertShows(tabs.getTabAt(1), main.getString(R.string.me));
        // Swiping is off; pages change only through the tabs.
        assertFalse(pager.isUserInputEnabled());
        int white = main.getResources().getColor(R.color.white), grey = main.getResources().getColor(R.color.gray_e5);
        assertEquals(white, background(tabs.getTabAt(0)));
        // The click is followed by idle so the tab selection handler runs before the checks.
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(white, background(tabs.getTabAt(1)));
        assertEquals(grey, background(tabs.getTabAt(0)));

        // Main fetches and caches the display data in the background.
        waitFor(() -> SharedPrefsUtils.getObject("DISPLAY_BEAN", DisplayBean.class) != null);

        main.onBackPressed();
        // The first back press only shows the toast.
        assertEquals(main.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        // Waits past the window between presses, so the next press counts as a first one again.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // A press right after the previous one finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loanHomeFollowsTheLatestLoanOnEachEvent() {
        String mobile = login();
        verifyAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView products = shows(main, CommoditiesFragment.class).getView().findViewById(R.id.recycler_view_cdoc);
        // The product list must load before a loan is applied for.
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3);

        String loan = applyLoan(mobile);
        // Each status step posts a different event, to show that any of them makes the loan home
        // reload the latest loan.
        CommonUtils.postEvent(NoInfoEvent.Event.EVENT_LOAN_SUBMITTED);
        assertEquals("PHP2000.0", text(shows(main, LoanSubmittedFragment.class), R.id.loan_submitted_amount_tv));

        // Only the server changes here; nothing on screen moves until the next event.
        server.setLoanStatus(loan, "APPROVED", null);
        CommonUtils.postEvent(NoInfoEvent.Event.EVENT_START_TO_SUBMIT);
        Fragment review = shows(main, LoanReviewAndDetailFragment.class);
        assertEquals(loan, text(review, R.id.loan_id_tv));
        assertEquals(View.VISIBLE, review.getView().findViewById(R.id.windmill).getVisibility());

        server.setLoanStatus(loan, "OVERDUE", null);
        CommonUtils.postEvent(NoInfoEvent.Event.EVENT_LOGIN);
        shows(main, LoanRepaymentFragment.class);

        server.setLoanStatus(loan, "CLOSED", null);
        CommonUtils.postEvent(NoInfoEvent.Event.EVENT_LOAN_CANCEL);
        shows(main, CommoditiesFragment.class);
        // A closed loan goes back to the product list and shows the repay tip.
        assertEquals(main.getString(R.string.view_repay_tip), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void rejectedLoanShowsItsDialog() {
        String mobile = login();
        verifyAll();
        // Rejected before main is built, so its first load already sees the status.
        server.setLoanStatus(applyLoan(mobile), "REJECTED", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shows(main, CommoditiesFragment.class);
        assertEquals(main.getString(R.string.view_refuse_tip), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** The tab shows the word in one visible text view. */
    private static void assertShows(TabLayout.Tab tab, String word) {
        ArrayList<View> found = new ArrayList<>();
        tab.view.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match, so the word is not shown twice in one tab.
        assertEquals(1, found.size());
    }

    private static int background(TabLayout.Tab tab) {
        // Assumes the tab background is a plain ColorDrawable.
        return ((ColorDrawable) tab.view.getBackground()).getColor();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The child screen the loan home shows now. */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoanHomeFragment) {
                // The loan home's current child is whatever sits in its frame layout; null until
                // the loan home has been added.
                return fragment.getChildFragmentManager().findFragmentById(R.id.loan_home_frame_layout);
            }
        }
        return null;
    }

    private static Fragment shows(MainActivity main, Class<? extends Fragment> type) {
        // Also waits for the view, so callers can search it at once.
        waitFor(() -> type.isInstance(shown(main)) && shown(main).getView() != null);
        return shown(main);
    }
}
