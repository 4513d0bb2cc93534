/*
 * Robolectric tests of the dashboard that is reached by logging in the seeded account. Each test
 * starts from openDashboard, which leaves the home list holding three market rows. The tests drive
 * the screen through the DashboardTestCase helpers, which idle the main looper and look up views
 * in the fragment on top of the container. They then check list rows, dialogs, toasts, started
 * intents and the stored user.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.R;
import com.app.model.UserModel;
import com.app.ui.login.LoginActivity;
import com.app.ui.main.sidemenu.cms.CmsFragment;
import com.app.ui.main.sidemenu.market.MarketFragment;
import com.app.ui.main.sidemenu.market.single.SingleDigitFragment;
import com.app.ui.main.sidemenu.myaccount.profile.ProfileFargment;
import com.app.ui.main.sidemenu.rules.RulesFragment;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class DashboardTest extends DashboardTestCase {

    /**
     * Runs before each test, so each one begins on the home screen with its three rows already
     * loaded.
     */
    @Before
    public void logIn() {
        openDashboard();
    }

    @Test
    public void marketListShowsServerRowsAndRefreshes() {
        assertEquals("HOME", title());
        assertEquals("MORNING STAR", rowText(0, R.id.tv_market_name));
        assertEquals("456-5", rowText(2, R.id.tv_market_number));
        assertEquals("OPEN-BID :-00:00", rowText(1, R.id.tv_market_open_time));
        TextView name = list(R.id.recycler_view).getChildAt(0).findViewById(R.id.tv_market_name);
        name.setText("");
        dashboard.findViewById(R.id.ll_refersh).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> rows(R.id.recycler_view) == 3 && "MORNING STAR".equals(rowText(0, R.id.tv_market_name)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void whatsappOpensChatWithSettingsNumber() {
        // The shown number keeps its plus sign and space, while the chat link built from it
        // carries only the digits.
        assertEquals("+91 5550100199", ((TextView) view(R.id.tv_number)).getText().toString());
        click(view(R.id.ll_whatsapp));
        Intent chat = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=915550100199", chat.getDataString());
    }

    @Test
    public void openSessionOfOpenMarketOpensBetScreen() {
        // Row 0 is a market whose session dialog offers both the open and the close choice.
        // Picking open records the session in the app and names it in the header title.
        clickRow(0);
        assertTrue(top() instanceof MarketFragment);
        click(view(R.id.ll_single_digit));
        DialogFragment dialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("MarketDialog");
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.tv_close_market).getVisibility());
        click(dialog.getView().findViewById(R.id.tv_open_market));
        assertEquals("Open", app().getMarketType());
        assertTrue(top() instanceof SingleDigitFragment);
        assertEquals("MORNING STAR (Open)", title());
    }

    @Test
    public void closedSessionsAreRefused() {
        // Row 1 refuses jodi outright with a toast and offers only its close session for single
        // patti. Row 2 refuses triple patti as well.
        clickRow(1);
        click(view(R.id.ll_jodi));
        assertEquals("Market closed.", ShadowToast.getTextOfLatestToast());
        click(view(R.id.ll_single_patti));
        DialogFragment dialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("MarketDialog");
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.tv_open_market).getVisibility());
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.tv_close_market).getVisibility());
        dialog.dismiss();
        // Back leaves the market screen. Waiting for three rows again covers the home list being
        // rebuilt before a row can be clicked.
        dashboard.onBackPressed();
        waitUntil(() -> isHome() && rows(R.id.recycler_view) == 3);
        clickRow(2);
        click(view(R.id.ll_triple_patti));
        assertEquals("Market closed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameRulesShowTheFiveRates() {
        // Each of the five rate views must read exactly as shown, from the single digit game up to
        // triple panna.
        menu(R.id.ll_game_rules);
        assertTrue(top() instanceof RulesFragment);
        assertEquals("1 - 9", ((TextView) view(R.id.tv_single_digit_bhav)).getText().toString());
        assertEquals("1 - 90", ((TextView) view(R.id.tv_jodi_digit_bhav)).getText().toString());
        assertEquals("1 - 140", ((TextView) view(R.id.tv_single_panna_bhav)).getText().toString());
        assertEquals("1 - 280", ((TextView) view(R.id.tv_double_panna_bhav)).getText().toString());
        assertEquals("1 - 600", ((TextView) view(R.id.tv_triple_panna_bhav)).getText().toString());
    }

    @Test
    public void contentPageShowsServerTitleAndHtml() {
        // Collects every text the header takes, in order, so the test can tell which title came
        // first.
        List<String> titles = new ArrayList<>();
        ((TextView) dashboard.findViewById(R.id.tv_header_name)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                titles.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Opens the content page by its faq type, then waits until the web view has been handed
        // its HTML, which only happens after the server reply.
        dashboard.getSideMenuHelper().addAboutFragment("faq");
        assertTrue(top() instanceof CmsFragment);
        WebView page = view(R.id.wv_web_view);
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // the type's title first, then the server's
        assertTrue(titles.indexOf("Frequently asked questions") > titles.indexOf("FAQ's"));
        // Without this check, a missing FAQ's would give index -1, and the check above would pass
        // whenever the other title was set.
        assertTrue(titles.indexOf("FAQ's") >= 0);
        // The loaded HTML must include the server text styled with that colour, and the back arrow
        // must show on this inner page.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("#1a237e\">Bets close at each market"));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.iv_back).getVisibility());
    }

    @Test
    public void shareOffersTheAppLink() {
        // Sharing starts a chooser, and the send intent wrapped inside it must carry text holding
        // the app's package name.
        menu(R.id.ll_share);
        Intent chooser = nextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(dashboard.getPackageName()));
    }

    @Test
    public void logoutAsksAndCancelKeepsUser() {
        // Cancel must leave the stored user in place. Opening the dialog again and pressing OK
        // clears the user and starts the login screen.
        menu(R.id.ll_logout);
        DialogFragment confirm = (DialogFragment) dashboard.getFm().findFragmentByTag("Confirm Logout");
        click(confirm.getView().findViewById(R.id.tv_cancel));
        assertNotNull(app().getUserPrefs().getLoggedInUser());
        menu(R.id.ll_logout);
        confirm = (DialogFragment) dashboard.getFm().findFragmentByTag("Confirm Logout");
        click(confirm.getView().findViewById(R.id.tv_ok));
        assertNull(app().getUserPrefs().getLoggedInUser());
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /**
     * Steps the main looper 60 times by 16 ms, about one second in all, and calls computeScroll
     * after each step so the drawer's slide animation advances without real drawing. The open or
     * closed check then sees the settled state.
     */
    private void settle(DrawerLayout drawer) {
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerOpensWithUserAndCloses() {
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        click(dashboard.findViewById(R.id.iv_menu));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(dashboard.findViewById(R.id.navigation_view_left)));
        assertEquals("Demo Player", ((TextView) dashboard.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("5550100100", ((TextView) dashboard.findViewById(R.id.tv_user_email)).getText().toString());
        click(dashboard.findViewById(R.id.img_close));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(dashboard.findViewById(R.id.navigation_view_left)));
        click(dashboard.findViewById(R.id.iv_menu));
        settle(drawer);
        dashboard.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(dashboard.findViewById(R.id.navigation_view_left)));
        assertTrue(isHome());
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void profileIsRefreshedFromServer() {
        // Stores a user holding only an id and a stale name first, so the profile fields can only
        // show the full values if the screen fetched them from the server.
        app().getUserPrefs().updateLoggedInUser(new Gson().fromJson("{\"id\":\"1\",\"name\":\"Stale\"}", UserModel.class));
        menu(R.id.ll_profile);
        assertTrue(top() instanceof ProfileFargment);
        waitUntil(() -> "Demo Player".equals(text(R.id.tv_name)));
        assertEquals("5550100100", text(R.id.tv_mobile_number));
        assertEquals("demo", text(R.id.tv_username));
    }
}
