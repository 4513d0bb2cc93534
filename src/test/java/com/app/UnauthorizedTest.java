/*
 * Checks that a signed-in user the backend no longer knows is signed out: opening the dashboard
 * must start the login screen and clear the saved user.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.model.UserModel;
import com.app.ui.login.LoginActivity;
import com.app.ui.main.dashboard.DashboardActivity;
import com.google.gson.Gson;

import org.junit.Test;

public class UnauthorizedTest extends BackendTestCase {

    @Test
    public void unknownUserAnswered401IsSignedOut() {
        // The backend numbers its users from 1 and answers HTTP 401 to any user_id it does not
        // hold, such as 999 here.
        app().getUserPrefs().saveLoggedInUser(new Gson().fromJson("{\"id\":\"999\",\"name\":\"Gone\"}", UserModel.class));
        launch(DashboardActivity.class, null);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertNull(app().getUserPrefs().getLoggedInUser());
    }
}
