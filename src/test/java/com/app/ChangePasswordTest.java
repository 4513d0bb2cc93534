/*
 * Changes the logged-in user's password from the profile screen, checking each refusal in order,
 * then logs in again with the new password.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.R;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.main.sidemenu.myaccount.changepassword.ChangePasswordFragment;
import com.app.ui.main.sidemenu.myaccount.profile.ProfileFargment;

import org.junit.Test;

public class ChangePasswordTest extends DashboardTestCase {

    /**
     * Fills the old, new and confirm fields, then submits.
     */
    private void changePassword(String old, String password, String confirm) {
        ((TextView) view(R.id.et_password)).setText(old);
        ((TextView) view(R.id.et_newpassword)).setText(password);
        ((TextView) view(R.id.et_cnewpassword)).setText(confirm);
        click(view(R.id.tv_submit));
    }

    @Test
    public void changePasswordChecksOldOneAndNewOneLogsIn() {
        openDashboard();
        menu(R.id.ll_profile);
        click(view(R.id.tv_change_password));
        assertTrue(top() instanceof ChangePasswordFragment);
        // Each attempt checks one refusal in turn: an empty new password, a confirmation that does
        // not match, then a wrong old password.
        changePassword("123456", "", "");
        waitForToast("Please enter new password");
        changePassword("123456", "abcdef", "abcdeg");
        waitForToast("New password and confirm password must be same");
        changePassword("000000", "abcdef", "abcdef");
        waitForToast("Old password is incorrect.");
        changePassword("123456", "abcdef", "abcdef");
        waitForToast("Password changed successfully.");
        // On success the screen goes back to the profile.
        assertTrue(top() instanceof ProfileFargment);

        // Reaching the dashboard by logging in with the new password shows that the server stored
        // the change.
        LoginTest.logIn("5550100100", "abcdef");
        assertEquals(DashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
