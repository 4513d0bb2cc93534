/*
 * Collects a name, username, mobile number and password, validates them in order, and sends a
 * registration request with device details through the web request helper. On success the reply
 * shows the server message and an info dialog, and that dialog's done button finishes the
 * activity. On failure it shows the server message as an error. Tapping "Sign In" inside tv_login
 * also finishes the activity.
 */
package com.app.ui.register;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseActivity;
import com.app.model.webrequestmodel.RegisterRequestModel;
import com.app.model.webresponsemodel.RegisterResponseModel;
import com.app.ui.dialogs.InfoDialog;
import com.app.uitilites.Validate;
import com.fcm.NotificationPrefs;
import com.medy.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.DeviceUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends AppBaseActivity implements RadioGroup.OnCheckedChangeListener {

    EditText et_fname, et_mobile_number, et_password, et_username;
    TextView tv_register, tv_login;


    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_signup_activiy;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        et_fname = (EditText) findViewById(R.id.et_fname);
        et_username = (EditText) findViewById(R.id.et_username);
        et_mobile_number = (EditText) findViewById(R.id.et_mobile_number);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_login = (TextView) findViewById(R.id.tv_login);
        // Only the register button uses this activity as its click listener, and onClick handles
        // no other id.
        tv_register.setOnClickListener(this);
        clickSpan();

    }

    private void clickSpan() {
        // A TextView must have LinkMovementMethod before it will pass taps on to a ClickableSpan.
        tv_login.setMovementMethod(LinkMovementMethod.getInstance());
        // Matches only the first occurrence of the exact text "Sign In". If the label does not
        // contain it, no span is added.
        Pattern pattern = Pattern.compile("Sign In");
        Matcher matcher = pattern.matcher(tv_login.getText().toString());
        if (matcher.find()) {
            // The URLSpan takes its link text from the match, but onClick is overridden so a tap
            // finishes the activity instead of opening a URL.
            ClickableSpan clickableSpan = new URLSpan(matcher.group(0)) {

                @Override
                public void onClick(View widget) {
                    finish();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the link in signup_link_color and without an underline, replacing the
                    // default link style.
                    ds.setColor(getResources().getColor(R.color.signup_link_color));
                    ds.setUnderlineText(false);
                }
            };
            Spannable spannable = SpannableString.valueOf(tv_login.getText());
            spannable.setSpan(clickableSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                callRegisterApi();
                break;
        }
    }

    private void goToLoginActivity(Bundle bundle) {
        finish();
    }

    private void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void callRegisterApi() {
        // Checks run in a fixed order and stop at the first failure, so only one error is shown at
        // a time. For example, an empty name together with an empty password reports only the
        // name.
        final Validate validate = getValidate();
        String name = et_fname.getText().toString();
        String username = et_username.getText().toString();
        String phoneNumber = et_mobile_number.getText().toString();
        String password = et_password.getText().toString();


        // TextUtils.isEmpty rejects only zero-length text, so a value made only of spaces passes
        // these checks.
        if (TextUtils.isEmpty(name)) {
            showErrorMsg("Please enter name.");
            return;
        }

        if (TextUtils.isEmpty(username)) {
            showErrorMsg("Please enter username.");
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            showErrorMsg("Please enter phone number.");
            return;
        }
        // When this returns false, the method stops without showing a message of its own.
        if (!validate.validMobileNumber(et_mobile_number)) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showErrorMsg("Please enter password.");
            return;
        }


        RegisterRequestModel registerRequestModel = new RegisterRequestModel();
        registerRequestModel.name = name;
        registerRequestModel.username = username;
        registerRequestModel.password = password;
        // Only the mobile number is trimmed; the name, username and password are sent exactly as
        // typed.
        registerRequestModel.mobile = et_mobile_number.getText().toString().trim();
        // Every request also carries the fixed codes "A" for DeviceType and "U" for UserType,
        // along with the device id and the stored push token.
        registerRequestModel.DeviceID = DeviceUtil.getUniqueDeviceId();
        registerRequestModel.DeviceToken = NotificationPrefs.getInstance(this).getNotificationToken();
        registerRequestModel.DeviceType = "A";
        registerRequestModel.UserType = "U";

        // With no web request helper, the validated form is not sent and no progress bar appears.
        if (getWebRequestHelper() != null) {
            displayProgressBar(false);
            getWebRequestHelper().userRegister(registerRequestModel, this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        int requestId = webRequest.getWebRequestId();
        switch (requestId) {
            // register request
            case WebRequestConstants.ID_REGISTER:
                handelregisteruser(webRequest);
                break;
        }
    }

    private void handelregisteruser(WebRequest webRequest) {
        RegisterResponseModel responseModel = webRequest.getResponsePojo(RegisterResponseModel.class);
        if (responseModel == null) {
            return;
        }
        // Success needs a true status and non-null data, so a true status with null data falls
        // through to the error branch.
        if (responseModel.isStatus() && responseModel.getData() != null) {
            // Both branches stop early if the activity is finishing, so no toast, dialog or error
            // appears for a screen that is already closing.
            if (isFinishing()) return;
            showCustomToast(responseModel.getMessage());
            ShowDialog();
        } else {
            if (isFinishing()) return;
            String msg = responseModel.getMessage();
            if (isValidString(msg)) {

                showErrorMsg(msg);
            }
        }
    }

    /**
     * Shows the info dialog through the support fragment manager under the tag "FeedbackDialog".
     * Tapping tv_done dismisses the dialog and then finishes the activity through
     * goToLoginActivity.
     */
    private void ShowDialog() {
        Bundle bundle = new Bundle();
        final InfoDialog dialog = InfoDialog.getInstance(bundle);
        dialog.setdata("Register Successfully");
        dialog.setOnClickListener(new InfoDialog.OnClickListener() {
            @Override
            public void OnclickButton(View view) {
                if(view.getId()==R.id.tv_done){
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    goToLoginActivity(null);

                }
            }
        });


        dialog.show(getSupportFragmentManager(), "FeedbackDialog");
    }

}
