/*
 * Tests the forgot-password request. The login screen's link opens it, and a known user is sent on
 * to the code screen with "1" and the user in its extras. Unknown or empty input gets a toast
 * instead. askCode is also used by ResetPasswordTest.
 */
package com.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.R;
import com.app.ui.forgotpassword.ForgotPasswordActivity;
import com.app.ui.forgotpassword.ForgotPasswordVerifyActivity;
import com.app.ui.login.LoginActivity;

import org.junit.Test;

public class ForgotPasswordTest extends BackendTestCase {

    /**
     * Launches a fresh request screen on each call, types the user and submits. Callers read the
     * outcome from the next started activity or from a toast.
     */
    static void askCode(String user) {
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class, null);
        type(forgot, R.id.et_mobile_number, user);
        click(forgot.findViewById(R.id.tv_submit));
    }

    @Test
    public void knownUserGetsCodeAndVerifyScreen() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_forget_password));
        assertEquals(ForgotPasswordActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        askCode("demo@example.com");
        Intent verify = nextStartedActivity();
        assertEquals(ForgotPasswordVerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("1", verify.getStringExtra("DATA"));
        assertEquals("demo@example.com", verify.getStringExtra("DATA2"));
    }

    @Test
    public void unknownOrEmptyUserIsRefused() {
        askCode("5559999999");
        waitForToast("No account found for this mobile number/email.");
        askCode("");
        waitForToast("Please enter email/mobile number .");
    }
}
