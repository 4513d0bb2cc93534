/*
 * Checks what happens at launch: the data the app loads from the server on start, and the splash
 * screen's choice between login and dashboard.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.app.ui.login.LoginActivity;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.splash.SplashActivity;
import com.google.gson.Gson;
import com.app.model.UserModel;

import org.junit.Test;

public class AppStartTest extends BackendTestCase {

    @Test
    public void startKeepsRatesAndSettingsAndOpensLogin() {
        // Rates and settings arrive asynchronously, so the main looper is run until both are
        // stored, and only then are their values checked.
        waitUntil(() -> app().getBhavListData() != null && app().getUserPrefs().getGlobalSettting() != null);
        assertEquals("90", app().getBhavListData().getJodi());
        assertEquals(600, app().getBhavListData().getTriplepatti());
        assertEquals("+91 5550100199", app().getUserPrefs().getGlobalSettting().getContact_no());

        launch(SplashActivity.class, null);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithStoredUserOpensDashboard() {
        // A user with only an id is enough, since the splash screen only checks that a user is
        // stored.
        app().getUserPrefs().saveLoggedInUser(new Gson().fromJson("{\"id\":\"1\"}", UserModel.class));
        launch(SplashActivity.class, null);
        assertEquals(DashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
