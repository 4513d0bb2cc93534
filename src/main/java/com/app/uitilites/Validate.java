package com.app.uitilites;

import android.widget.EditText;

import com.app.appbase.AppBaseActivity;

import java.util.regex.Pattern;

/**
 * Checks a field's text and shows its own message when the text is refused.
 */
public class Validate {
    private final AppBaseActivity activity;

    public Validate(AppBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Ten digits.
     */
    public boolean validMobileNumber(EditText editText) {
        return check(editText, "\\d{10}", "Please enter valid mobile number.");
    }

    /**
     * 6 to 15 characters, no spaces.
     */
    public boolean validPassword(EditText editText) {
        return check(editText, "[^\\s]{6,15}", "Password should be 6-15 characters long");
    }

    private boolean check(EditText editText, String pattern, String message) {
        if (Pattern.matches(pattern, editText.getText().toString().trim())) {
            return true;
        }
        activity.showErrorMsg(message);
        return false;
    }
}
