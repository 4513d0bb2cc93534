package com.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.R;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.main.sidemenu.Home.HomeFragment;

/**
 * Logs in the seeded account through the login screen, then opens the dashboard.
 */
public abstract class DashboardTestCase extends BackendTestCase {
    protected DashboardActivity dashboard;

    protected void openDashboard() {
        waitUntil(() -> app().getBhavListData() != null && app().getUserPrefs().getGlobalSettting() != null);
        LoginTest.logIn("5550100100", "123456");
        assertEquals(DashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        dashboard = launch(DashboardActivity.class, null);
        waitUntil(() -> rows(R.id.recycler_view) == 3);
    }

    protected Fragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected <T extends View> T view(int id) {
        return top().getView().findViewById(id);
    }

    protected int rows(int recyclerId) {
        Fragment top = top();
        if (top == null || top.getView() == null) {
            return -1;
        }
        return list(recyclerId).getChildCount();
    }

    /**
     * The top screen's list, laid out on a full-size screen so that every row has its view. A
     * layout pass of the activity's smaller window, run by any looper idle, may have left fewer.
     */
    protected RecyclerView list(int recyclerId) {
        RecyclerView list = view(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The text of view id in row position of the top screen's list. */
    protected String rowText(int position, int id) {
        return ((TextView) list(R.id.recycler_view).getChildAt(position).findViewById(id)).getText().toString();
    }

    protected void clickRow(int position) {
        click(list(R.id.recycler_view).getChildAt(position));
    }

    /** Opens the game's bet screen in that session of the market in that row. */
    protected Fragment openBetScreen(int market, int game, String session) {
        clickRow(market);
        click(view(game));
        DialogFragment dialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("MarketDialog");
        click(dialog.getView().findViewById("Open".equals(session) ? R.id.tv_open_market : R.id.tv_close_market));
        return top();
    }

    /** Adds a row to the open bet screen's list. */
    protected void add(String number, String points) {
        ((TextView) view(R.id.et_single_panna)).setText(number);
        ((TextView) view(R.id.et_points)).setText(points);
        click(view(R.id.tv_add));
    }

    protected void menu(int id) {
        click(dashboard.findViewById(id));
    }

    protected String title() {
        return ((TextView) dashboard.findViewById(R.id.tv_header_name)).getText().toString();
    }

    protected boolean isHome() {
        return top() instanceof HomeFragment;
    }
}
