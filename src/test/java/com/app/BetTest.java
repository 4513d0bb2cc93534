/*
 * Places bets through each bet screen of the first market. It checks the validation toasts, the
 * rows in the pending list, the server's answer and the wallet shown on the dashboard. Each test
 * logs in first, and balance checks wait for the wallet to refresh after a submit.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;


import com.R;
import com.app.ui.main.sidemenu.market.doublepatti.DoublePannaFragment;
import com.app.ui.main.sidemenu.market.jodi.JodiDigitFragment;
import com.app.ui.main.sidemenu.market.single.SingleDigitFragment;
import com.app.ui.main.sidemenu.market.singlepanna.SinglePannaFragment;
import com.app.ui.main.sidemenu.market.triplepatti.TriplePannaFragment;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

/**
 * The five bet screens of the market that is open in both sessions.
 */
public class BetTest extends DashboardTestCase {

    @Before
    public void logIn() {
        openDashboard();
    }

    /**
     * Parses the dashboard's wallet text, which has to be a plain integer.
     */
    private int wallet() {
        return Integer.parseInt(((TextView) dashboard.findViewById(R.id.tv_wallet_amount)).getText().toString());
    }

    /** Submits, waits for the server's answer, and lets the balance helper's next poll run. */
    private void submit(String answer) {
        click(view(R.id.tv_submit));
        waitForToast(answer);
        // Moves the main looper's clock 30 seconds ahead, so tasks delayed by up to that long run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    @Test
    public void singleDigitRowsAreAddedDeletedAndSentAndWalletIsDebited() {
        assertTrue(openBetScreen(0, R.id.ll_single_digit, "Open") instanceof SingleDigitFragment);
        int before = wallet();
        // Submitting an empty list is refused before anything is sent.
        click(view(R.id.tv_submit));
        waitForToast("Please Place bet ");
        add("5", "100");
        add("7", "30");
        add("9", "20");
        assertEquals(3, rows(R.id.recycler_view));
        // Deleting row 0 (digit 5, 100 points) leaves 7 and 9, so the list shifts up and digit 7
        // becomes row 0.
        click(list(R.id.recycler_view).getChildAt(0).findViewById(R.id.tv_delete));
        assertEquals(2, rows(R.id.recycler_view));
        assertEquals("7", rowText(0, R.id.tv_digit));
        submit("Bet placed successfully.");
        assertEquals(0, rows(R.id.recycler_view));
        // Only the 30 and 20 rows were sent, so the wallet drops by 50; waitUntil polls because
        // the wallet refreshes later.
        waitUntil(() -> wallet() == before - 50);
    }

    @Test
    public void jodiTakesTwoDigitNumbers() {
        assertTrue(openBetScreen(0, R.id.ll_jodi, "Open") instanceof JodiDigitFragment);
        // A single digit is refused as a jodi, and then a valid jodi with empty points is refused.
        add("7", "10");
        waitForToast("Please enter valid jodi");
        add("07", "");
        waitForToast("Please enter point");
        int before = wallet();
        add("07", "10");
        submit("Bet placed successfully.");
        waitUntil(() -> wallet() == before - 10);
    }

    @Test
    public void singlePannaPastTheBalanceIsRefused() {
        assertTrue(openBetScreen(0, R.id.ll_single_patti, "Close") instanceof SinglePannaFragment);
        add("", "10");
        waitForToast("Please enter valid digit");
        // 999999 points is more than the wallet holds, so the server refuses and the row stays in
        // the list.
        add("128", "999999");
        submit("Insufficient balance.");
        assertEquals(1, rows(R.id.recycler_view));
    }

    @Test
    public void doublePannaRefusesOtherNumbers() {
        assertTrue(openBetScreen(0, R.id.ll_double_patti, "Close") instanceof DoublePannaFragment);
        // 123, with all digits different, is refused, while 112, with one digit twice, is
        // accepted.
        add("123", "10");
        waitForToast("Please enter valid panna");
        assertEquals(0, rows(R.id.recycler_view));
        add("112", "10");
        submit("Bet placed successfully.");
    }

    @Test
    public void triplePannaTakesOnlyRepeatedDigits() {
        assertTrue(openBetScreen(0, R.id.ll_triple_patti, "Open") instanceof TriplePannaFragment);
        // 778 is refused; only one digit three times, such as 777, is accepted.
        add("778", "10");
        waitForToast("Please enter valid panna");
        add("777", "10");
        submit("Bet placed successfully.");
        assertEquals(0, rows(R.id.recycler_view));
    }
}
