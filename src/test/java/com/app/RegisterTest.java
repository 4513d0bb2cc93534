/*
 * Tests sign-up. A new account gets a success dialog whose done button closes the screen, and the
 * account can then log in. A mobile already in use is refused by the server, and empty or short
 * fields are caught before sending. The register helper launches a fresh screen on each call and
 * fills all four fields before pressing register.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.R;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.register.RegisterActivity;

import org.junit.Test;

public class RegisterTest extends BackendTestCase {

    static RegisterActivity register(String name, String username, String mobile, String password) {
        RegisterActivity register = launch(RegisterActivity.class, null);
        type(register, R.id.et_fname, name);
        type(register, R.id.et_username, username);
        type(register, R.id.et_mobile_number, mobile);
        type(register, R.id.et_password, password);
        click(register.findViewById(R.id.tv_register));
        return register;
    }

    @Test
    public void newAccountIsMadeAndCanLogIn() {
        RegisterActivity register = register("Asha", "asha", "5550100200", "secret1");
        // The dialog appears only after the server replies, hence the wait. Logging in afterwards
        // with the same mobile and password proves the account was stored with its username.
        waitUntil(() -> register.getSupportFragmentManager().findFragmentByTag("FeedbackDialog") != null);
        DialogFragment dialog = (DialogFragment) register.getSupportFragmentManager().findFragmentByTag("FeedbackDialog");
        TextView message = dialog.getView().findViewById(R.id.tv_message);
        assertEquals("Register Successfully", message.getText().toString());
        click(dialog.getView().findViewById(R.id.tv_done));
        assertTrue(register.isFinishing());

        LoginTest.logIn("5550100200", "secret1");
        assertEquals(DashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("asha", app().getUserPrefs().getLoggedInUser().getUsername());
    }

    @Test
    public void takenMobileIsRefusedByServer() {
        // 5550100100 is the number the login tests sign in with, so it is already taken.
        register("Other", "other", "5550100100", "secret1");
        waitForToast("Mobile number already registered.");
    }

    @Test
    public void inputErrorsAreShown() {
        register("", "asha", "5550100200", "secret1");
        waitForToast("Please enter name.");
        register("Asha", "asha", "55501", "secret1");
        waitForToast("Please enter valid mobile number.");
        register("Asha", "asha", "5550100200", "");
        waitForToast("Please enter password.");
    }

    @Test
    public void signInClosesTheScreen() {
        RegisterActivity register = launch(RegisterActivity.class, null);
        TextView login = register.findViewById(R.id.tv_login);
        // A plain click on the TextView does not reach a ClickableSpan, so the first span in its
        // text is invoked directly.
        ClickableSpan[] spans = ((Spanned) login.getText()).getSpans(0, login.length(), ClickableSpan.class);
        spans[0].onClick(login);
        assertTrue(register.isFinishing());
    }
}
