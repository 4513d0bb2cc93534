/*
 * Tests the login screen against the server. A right password stores the user and starts the
 * dashboard, and a wrong one shows the server's message. Bad input is caught by the screen itself.
 * logIn is shared with other tests, which read its outcome from the next started activity.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.R;
import com.app.ui.login.LoginActivity;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends BackendTestCase {

    static LoginActivity logIn(String mobile, String password) {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.et_user_name, mobile);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    @Test
    public void rightPasswordStoresUserAndOpensDashboard() {
        logIn("5550100100", "123456");
        assertEquals(DashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("Demo Player", app().getUserPrefs().getLoggedInUser().getName());
        assertEquals("1000", app().getUserPrefs().getLoggedInUser().getWallet());
        // The stored user record in prefs_user must not contain the password text.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("prefs_user", 0)
                .getString("logged_in_user", "").contains("123456"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        logIn("5550100100", "654321");
        waitForToast("Invalid mobile number or password.");
        assertNull(app().getUserPrefs().getLoggedInUser());
    }

    @Test
    public void inputErrorsAreShownBeforeAnyRequest() {
        // Each call launches a new login screen, so no state carries from one check to the next.
        // Six digits fail the ten-digit rule.
        logIn("555010", "123456");
        waitForToast("Please enter mobile atleast 10 digit.");
        logIn("5550100100", "");
        waitForToast("Please enter password.");
        // "12 34 56" is eight characters, inside 6-15, yet it gets the length message, so the
        // check refuses the spaces as well.
        logIn("5550100100", "12 34 56");
        waitForToast("Password should be 6-15 characters long");
    }

    @Test
    public void registerNowOpensRegistration() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_signup));
        assertEquals(RegisterActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
