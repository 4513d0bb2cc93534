/*
 * Collects an email address or mobile number and asks the server to send a password-reset code,
 * then opens the verification screen. A text watcher switches the field's length cap between 15
 * for all-digit input and 50 for anything else. Submit runs callForgotPassword, and its reply
 * arrives in onWebRequestResponse. A successful reply passes the returned user id and the entered
 * text to ForgotPasswordVerifyActivity under request code 102. A RESULT_OK from that screen closes
 * this one as well. An SMS-permission path through PermissionHelperNew also ends in
 * callForgotPassword once the permission is granted.
 */
package com.app.ui.forgotpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseActivity;
import com.app.model.webrequestmodel.ForgotPasswordRequestModel;
import com.app.model.webresponsemodel.ForgotPasswordResponseModel;
import com.fcm.NotificationPrefs;
import com.medy.retrofitwrapper.WebRequest;
import com.permissions.PermissionHelperNew;
import com.rest.WebRequestConstants;
import com.utilities.DeviceUtil;

public class ForgotPasswordActivity extends AppBaseActivity implements PermissionHelperNew.OnSpecificPermissionGranted {

    public static final int EMAIL_MAX_LENGTH = 50;
    public static final InputFilter.LengthFilter EMAIL_FILTER_LENGTH = new InputFilter.LengthFilter(EMAIL_MAX_LENGTH);

    public static final int PHONE_MAX_LENGTH = 15;
    public static final InputFilter.LengthFilter PHONE_FILTER_LENGTH = new InputFilter.LengthFilter(PHONE_MAX_LENGTH);

    /**
     * Records which length cap is installed, so setFilters runs only when the input changes
     * between the phone kind and the email kind; it starts at the email value.
     */
    private int lastFilterLength = EMAIL_MAX_LENGTH;

    private boolean isEmail = false;

    EditText et_mobile_number;
    TextView tv_submit;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        et_mobile_number = findViewById(R.id.et_mobile_number);

        tv_submit = findViewById(R.id.tv_submit);

        tv_submit.setOnClickListener(this);
        et_mobile_number.setText("");
        et_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String et_textString = s.toString();

                // Digits-only input is treated as a phone number, anything else as an email
                if (!et_textString.isEmpty()) {

                    if (TextUtils.isDigitsOnly(et_textString)) {

                        if (lastFilterLength != PHONE_MAX_LENGTH) {
                            lastFilterLength = PHONE_MAX_LENGTH;
                            isEmail = false;
                            et_mobile_number.setFilters(new InputFilter[]{PHONE_FILTER_LENGTH});
                        }
                    } else {

                        if (lastFilterLength != EMAIL_MAX_LENGTH) {
                            lastFilterLength = EMAIL_MAX_LENGTH;
                            isEmail = true;
                            et_mobile_number.setFilters(new InputFilter[]{EMAIL_FILTER_LENGTH});
                        }
                    }

                } else {
                    // Clearing the field returns it to the email cap, so the next digits typed
                    // will switch it to the phone cap again.
                    if (lastFilterLength != EMAIL_MAX_LENGTH) {
                        lastFilterLength = EMAIL_MAX_LENGTH;
                        isEmail = false;
                        et_mobile_number.setFilters(new InputFilter[]{EMAIL_FILTER_LENGTH});
                    }
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_submit) {
            callForgotPassword();
        }
    }

    private void goToForward() {
        // When this returns true the method stops, and the request is made later from
        // onPermissionGranted once REQUEST_SMS is granted.
        if (PermissionHelperNew.needSMSPermission(this, this)) {
            return;
        }
        callForgotPassword();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper turns the raw result into a call to onPermissionGranted with the grant and
        // never-ask flags.
        PermissionHelperNew.onSpecificRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(boolean isGrant, boolean isNeverAsk, String permission, int requestcode) {
        switch (requestcode) {
            case PermissionHelperNew.REQUEST_SMS:
                if (isGrant) {
                    callForgotPassword();
                } else {
                    // A never-ask denial gets the never-ask alert; a plain denial gets the deny
                    // alert for that permission.
                    if (isNeverAsk) {
                        PermissionHelperNew.showNeverAskAlert(this, true, requestcode);
                    } else {
                        PermissionHelperNew.showSpecificDenyAlert(this, permission, requestcode, true);
                    }
                }
                break;
        }
    }

    private void callForgotPassword() {

        // The check runs on the untrimmed text, so a field holding only spaces passes it and is
        // sent as an empty User after trimming.
        if (TextUtils.isEmpty(et_mobile_number.getText().toString())) {
            showErrorMsg("Please enter email/mobile number .");
            return;
        }
        String fId = et_mobile_number.getText().toString().trim();

        ForgotPasswordRequestModel mForgotPwdReqModel = new ForgotPasswordRequestModel();
        mForgotPwdReqModel.User = fId;
        mForgotPwdReqModel.atype = "forget";
        mForgotPwdReqModel.device_id = DeviceUtil.getUniqueDeviceId();
        mForgotPwdReqModel.devicetype = "A";
        mForgotPwdReqModel.devicetoken = NotificationPrefs.getInstance(this).getNotificationToken();

        // The progress bar stays up until onWebRequestResponse dismisses it.
        displayProgressBar(false);
        getWebRequestHelper().forgotPasswordOtpSendUrl(mForgotPwdReqModel, this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {

        // Dismissed for every reply before the id is checked, so replies to other requests also
        // clear it.
        dismissProgressBar();
        int webRequestId = webRequest.getWebRequestId();

        switch (webRequestId) {
            case WebRequestConstants.ID_FORGET_PASSOWRD_OTP:
                handleForgotPasswordResponse(webRequest);
                break;
        }
    }

    private void handleForgotPasswordResponse(WebRequest webRequest) {

        ForgotPasswordResponseModel mUserResModel = webRequest.getResponsePojo(ForgotPasswordResponseModel.class);

        // A reply that yields no response object ends here without any message.
        if (mUserResModel == null) {
            return;
        }
        if (!mUserResModel.isError() && mUserResModel.getData() != null) {
            Bundle mBundle = new Bundle();
            // Prefixing "" turns the user id into a string whatever its type. DATA and DATA2 are
            // the keys that ForgotPasswordVerifyActivity reads. DATA2 holds the untrimmed field
            // text.
            mBundle.putString("DATA", "" + mUserResModel.getData().getUser_id());
            mBundle.putString("DATA2", et_mobile_number.getText().toString());
            goToForgotPasswordVerifyActivity(mBundle);
        } else {
            // Skips the error message when the screen is already closing.
            if (isFinishing()) return;
            String msg = mUserResModel.getMessage();
            if (isValidString(msg))
                showErrorMsg(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 matches the request code used in goToForgotPasswordVerifyActivity, so this screen
        // also closes when verification succeeds.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            supportFinishAfterTransition();
        }
    }

    private void goToForgotPasswordVerifyActivity(Bundle bundle) {
        Intent mIntent = new Intent(this, ForgotPasswordVerifyActivity.class);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        startActivityForResult(mIntent, 102);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }
}
