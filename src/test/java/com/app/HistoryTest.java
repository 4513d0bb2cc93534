/*
 * Checks that a placed bet shows up in both history screens. Before each test, a 25-point single
 * digit bet on number 3 is placed in the close session of the row 1 market. The tests then read
 * the first row of each history list.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.R;
import com.app.ui.main.sidemenu.wallate.bathistory.BatHistoryFargment;
import com.app.ui.main.sidemenu.wallate.wallatehistory.WallateHistoryFargment;

import org.junit.Before;
import org.junit.Test;

public class HistoryTest extends DashboardTestCase {

    @Before
    public void placeBet() {
        openDashboard();
        openBetScreen(1, R.id.ll_single_digit, "Close");
        add("3", "25");
        click(view(R.id.tv_submit));
        // Waiting for the success toast makes sure the bet is placed before either history screen
        // loads.
        waitForToast("Bet placed successfully.");
    }

    @Test
    public void walletHistoryShowsTheDebit() {
        menu(R.id.ll_wallate);
        assertTrue(top() instanceof WallateHistoryFargment);
        waitUntil(() -> rows(R.id.recycler_view) >= 2);
        assertEquals("Debit", rowText(0, R.id.tv_status));
        assertEquals("25", rowText(0, R.id.tv_amount_history));
        assertEquals("Single Digit bet on DAY LINE (Close)", rowText(0, R.id.tv_message));
    }

    @Test
    public void betHistoryShowsTheBet() {
        menu(R.id.ll_history);
        assertTrue(top() instanceof BatHistoryFargment);
        waitUntil(() -> rows(R.id.recycler_view) >= 1);
        assertEquals("DAY LINE", rowText(0, R.id.tv_market_name));
        assertEquals("Single Digit \n ( Close )", rowText(0, R.id.tv_markte_close_open));
        assertEquals("3", rowText(0, R.id.tv_market_number));
        assertEquals("25", rowText(0, R.id.tv_amount));
    }
}
