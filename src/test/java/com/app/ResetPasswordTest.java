/*
 * Tests resetting a password with a texted code. askCode requests a code for the seeded mobile and
 * starts the verify screen from the intent the request screen sent. reset fills the code, password
 * and confirmation, then submits. Reaching the login screen, and then logging in with the new
 * password, shows the change took effect.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.R;
import com.app.ui.forgotpassword.ForgotPasswordVerifyActivity;
import com.app.ui.login.LoginActivity;
import com.app.ui.main.dashboard.DashboardActivity;
import com.customviews.OtpView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class ResetPasswordTest extends BackendTestCase {

    private ForgotPasswordVerifyActivity askCode() {
        ForgotPasswordTest.askCode("5550100100");
        Intent intent = nextStartedActivity();
        // Building the screen from the captured intent, rather than launching it anew, keeps that
        // intent's extras, from which the screen shows the mobile.
        ForgotPasswordVerifyActivity verify = Robolectric.buildActivity(ForgotPasswordVerifyActivity.class, intent).setup().get();
        assertEquals("5550100100", ((TextView) verify.findViewById(R.id.tv_mobile_number)).getText().toString());
        return verify;
    }

    private static void reset(ForgotPasswordVerifyActivity verify, String code, String password, String confirm) {
        ((OtpView) verify.findViewById(R.id.otp_view)).setOTP(code);
        type(verify, R.id.et_password, password);
        type(verify, R.id.et_cnfrm_password, confirm);
        click(verify.findViewById(R.id.tv_verify));
    }

    @Test
    public void codeAndNewPasswordResetItAndItLogsIn() {
        ForgotPasswordVerifyActivity verify = askCode();
        // The local checks run in this order: a two-digit code, then a three-character password,
        // then mismatched passwords, each with its own toast.
        reset(verify, "12", "newpass1", "newpass1");
        waitForToast("Please enter valid otp.");
        reset(verify, "1234", "new", "new");
        waitForToast("Password should be 6-15 characters long");
        reset(verify, "1234", "newpass1", "newpass2");
        waitForToast("Password and confirm password must be same.");

        String sms = backend.lastSmsTo("5550100100");
        LocalBroadcastManager.getInstance(verify).sendBroadcast(new Intent("Otp").putExtra("message", sms));
        shadowOf(Looper.getMainLooper()).idle();
        String code = ((OtpView) verify.findViewById(R.id.otp_view)).getOTP();
        // Here the code is four characters, positions 4 to 7 of the text, unlike the six taken on
        // the sign-up code screen.
        assertEquals(sms.substring(4, 8), code);
        reset(verify, code, "newpass1", "newpass1");
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        LoginTest.logIn("5550100100", "newpass1");
        assertEquals(DashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefusedAndResendAfterTheCountSendsANewOne() {
        ForgotPasswordVerifyActivity verify = askCode();
        String code = backend.lastSmsTo("5550100100").substring(4, 8);
        // The wrong code is 0000, or 1111 if the real code happens to be 0000.
        reset(verify, code.equals("0000") ? "1111" : "0000", "newpass1", "newpass1");
        waitForToast("Invalid otp.");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView resend = verify.findViewById(R.id.tv_resend);
        assertEquals("Resend OTP", resend.getText().toString());
        click(resend);
        // Resend shows a progress dialog. Once the dialog closes, the new text has been sent, and
        // the code from that new text is the one used to reset.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        reset(verify, backend.lastSmsTo("5550100100").substring(4, 8), "newpass2", "newpass2");
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
