/*
 * Tests the code screen shown after sign-up. openAndResend waits out the 59-second countdown,
 * presses resend, and waits until a new text has been sent and the countdown has restarted. The
 * tests then fill the code from that text or enter wrong ones.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.R;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.register.RegisterVerifyActivity;
import com.customviews.OtpView;

import org.junit.Test;

import java.time.Duration;

public class RegisterVerifyTest extends BackendTestCase {

    private RegisterVerifyActivity openAndResend() {
        Bundle extras = new Bundle();
        extras.putString("DATA", "1");
        RegisterVerifyActivity verify = launch(RegisterVerifyActivity.class, extras);
        TextView resend = verify.findViewById(R.id.tv_resend);
        assertEquals("00:59", resend.getText().toString());
        // Idling 61 s of main-looper time runs the whole countdown, after which the button offers
        // a resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Resend code", resend.getText().toString());
        click(resend);
        waitUntil(() -> backend.lastSmsTo("5550100100") != null && "00:59".equals(resend.getText().toString()));
        return verify;
    }

    @Test
    public void smsFillsTheCodeAndVerifyingLogsIn() {
        RegisterVerifyActivity verify = openAndResend();
        String sms = backend.lastSmsTo("5550100100");
        Intent broadcast = new Intent("Otp").putExtra("message", sms);
        // Delivers the text as a local broadcast with action Otp and extra message. After idling,
        // characters 4 to 9 of the text, six in all, must be in the code view.
        LocalBroadcastManager.getInstance(verify).sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sms.substring(4, 10), ((OtpView) verify.findViewById(R.id.otp_view)).getOTP());

        click(verify.findViewById(R.id.tv_verify_mobile));
        assertEquals(DashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("5550100100", app().getUserPrefs().getLoggedInUser().getMobile());
    }

    @Test
    public void wrongOrShortCodeIsRefused() {
        RegisterVerifyActivity verify = openAndResend();
        OtpView otp = verify.findViewById(R.id.otp_view);
        // Three digits are refused by the screen itself, before any check of the code's value.
        otp.setOTP("123");
        click(verify.findViewById(R.id.tv_verify_mobile));
        waitForToast("Please enter valid otp.");
        String code = backend.lastSmsTo("5550100100").substring(4, 10);
        // The wrong code is chosen so it always differs from the real one: 000000, or 111111 if
        // the real code is 000000.
        otp.setOTP(code.equals("000000") ? "111111" : "000000");
        click(verify.findViewById(R.id.tv_verify_mobile));
        waitForToast("Invalid otp.");
    }
}
