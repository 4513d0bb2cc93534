/*
 * Second step of a password reset. The user enters the four-digit code they received and a new
 * password, and these are sent with the user id passed in the launching intent. On start, resend
 * is locked behind a 60-second countdown, and tapping it afterwards asks the server for a new
 * code. onResume starts an SMS listener whose onOTPReceived fills the code field. A successful
 * update reply shows a toast and restarts LoginActivity with the task cleared.
 */
package com.app.ui.forgotpassword;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.R;
import com.app.appbase.AppBaseActivity;
import com.app.model.webresponsemodel.AppBaseResponseModel;
import com.app.model.webrequestmodel.UpdatePasswordRequestModel;
import com.app.model.webrequestmodel.UserOtpRequestModel;
import com.app.ui.MyApplication;
import com.app.ui.login.LoginActivity;
import com.customviews.OtpView;
import com.fcm.NotificationPrefs;
import com.medy.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.DeviceUtil;

import java.util.regex.Pattern;

public class ForgotPasswordVerifyActivity extends AppBaseActivity {

    TextView tv_mobile_number, tv_resend, tv_verify;
    OtpView otp_view;
    EditText et_password, et_cnfrm_password;
    CountDownTimer countDownTimer;

    /**
     * The email or number typed on the previous screen, from the DATA2 extra; it is "" when the
     * intent has no extras.
     */
    private String getEmailMobile() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            return extra.getString("DATA2", "");
        }
        return "";

    }

    /**
     * The server's user id as a string, from the DATA extra; it is "" when the intent has no
     * extras.
     */
    private String getuserid() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            return extra.getString("DATA", "");
        }
        return "";

    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_forgot_password_verify;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        tv_mobile_number = (TextView) findViewById(R.id.tv_mobile_number);

        otp_view = (OtpView) findViewById(R.id.otp_view);
        tv_resend = (TextView) findViewById(R.id.tv_resend);

        et_password = (EditText) findViewById(R.id.et_password);
        et_cnfrm_password = (EditText) findViewById(R.id.et_cnfrm_password);

        tv_verify = (TextView) findViewById(R.id.tv_verify);

        tv_resend.setOnClickListener(this);
        tv_verify.setOnClickListener(this);

        // 60 000 ms shows "01:00" at first and counts down each second.
        startCounter(60 * 1000);
        tv_mobile_number.setText(getEmailMobile());

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_resend) {
            callForgotPassword();
        } else if (id == R.id.tv_verify) {
            callForgotPasswordVerify();
        }
    }

    // Disables resend and shows a mm:ss countdown until it becomes available again
    public void startCounter(long startMillisecond) {

        // For 90 000 ms, minutes is 1 and seconds is (90 000 − 60 000) / 1000 = 30, giving
        // "01:30".
        long minutes = startMillisecond / 60000;
        long seconds = ((startMillisecond - (minutes * 60 * 1000)) / 1000);

        tv_resend.setText(String.format("%02d:%02d", minutes, seconds));
        // Without a listener, taps do nothing until onFinish attaches this activity again.
        tv_resend.setOnClickListener(null);
        tv_resend.setAlpha(0.5f);
        countDownTimer = new CountDownTimer(startMillisecond, 1000) {
            public void onTick(long millisUntilFinished) {

                // Ticks that arrive while the activity is finishing leave the views alone.
                if (isFinishing()) return;

                tv_resend.setOnClickListener(null);
                tv_resend.setAlpha(0.5f);

                // For example 59 400 ms left gives minutes 0 and seconds 59, shown as "00:59".
                long minutes = millisUntilFinished / 60000;
                long seconds = ((millisUntilFinished - (minutes * 60 * 1000)) / 1000);
                tv_resend.setText(String.format("%02d:%02d", minutes, seconds));
            }

            public void onFinish() {
                if (isFinishing()) return;

                tv_resend.setText("Resend OTP");
                tv_resend.setOnClickListener(ForgotPasswordVerifyActivity.this);
                tv_resend.setAlpha(1);
            }
        }.start();
    }

    private void callForgotPassword() {

        // The check uses the contact passed from the previous screen, not a field here; only the
        // user id and type "F" go into the resend request.
        if (getEmailMobile().isEmpty()) {
            showErrorMsg("Please enter mobile number/email.");
            return;
        }

        UserOtpRequestModel mUserOtpReqModel = new UserOtpRequestModel();
        mUserOtpReqModel.user_id = getuserid();
        mUserOtpReqModel.type = "F";
        displayProgressBar(false);
        getWebRequestHelper().UserForgetResendOtpUrl(mUserOtpReqModel, this);


    }

    private void callForgotPasswordVerify() {

        String fOtp = otp_view.getOTP();
        // The trimmed code must be exactly four characters; the untrimmed value is what gets sent.
        if (fOtp == null || fOtp.trim().isEmpty() || fOtp.trim().length() != 4) {
            showErrorMsg("Please enter valid otp.");
            return;
        }

        String fPassword = et_password.getText().toString();
        String fCnfrmPassword = et_cnfrm_password.getText().toString();

        if (fPassword.isEmpty()) {
            showErrorMsg("Please enter password.");
            return;
        }

        if (fCnfrmPassword.isEmpty()) {
            showErrorMsg("Please re-enter password.");
            return;
        }

        // The whole password must be 6 to 15 characters with no whitespace: "secret1" passes,
        // while "abc def" and "abc" fail. This check runs before the match check, so a mismatch is
        // reported only for a valid password.
        String PASSWORD_PATTERN = "[^\\s]{6,15}";
        if (!Pattern.matches(PASSWORD_PATTERN, fPassword)) {
            showErrorMsg("Password should be 6-15 characters long");
            return;
        }

        if (!fPassword.equals(fCnfrmPassword)) {
            showErrorMsg("Password and confirm password must be same.");
            return;
        }
        UpdatePasswordRequestModel mUpdatePasswordRequestModel = new UpdatePasswordRequestModel();
        mUpdatePasswordRequestModel.user_id = getuserid();
        mUpdatePasswordRequestModel.otp = fOtp;
        mUpdatePasswordRequestModel.Password = fPassword;
        mUpdatePasswordRequestModel.device_id = DeviceUtil.getUniqueDeviceId();
        mUpdatePasswordRequestModel.devicetype = "A";

        mUpdatePasswordRequestModel.devicetoken = NotificationPrefs.getInstance(this).getNotificationToken();


        displayProgressBar(false);
        getWebRequestHelper().forgotPasswordUpdateUrl(mUpdatePasswordRequestModel, this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        // The base class also handles the reply after the progress bar is gone. Only the update
        // request is handled here, so the resend reply goes to the base class alone.
        super.onWebRequestResponse(webRequest);

        int webRequestId = webRequest.getWebRequestId();

        switch (webRequestId) {
            case WebRequestConstants.ID_FORGET_PASSWORD_UPDATE:
                handleForgotPasswordResponse(webRequest);
                break;
        }
    }

    private void handleForgotPasswordVerifyResponse(WebRequest webRequest) {


    }


    private void handleForgotPasswordResponse(WebRequest webRequest) {

        AppBaseResponseModel mResModel = webRequest.getResponsePojo(AppBaseResponseModel.class);

        if (mResModel == null) {
            return;
        }
        if (!mResModel.isError()) {
            // The toast is shown even if the activity is finishing; only the move to login is
            // skipped then.
            showCustomToast(mResModel.getMessage());
            if (isFinishing()) return;
            goToLogin(null);
        } else {
            if (isFinishing()) return;
            String msg = mResModel.getMessage();
            if (isValidString(msg))
                showErrorMsg(msg);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The listener is started on every resume; the receiver is unregistered only in onDestroy.
        startSMSListener();
    }

    @Override
    public void onOTPReceived(String message) {


        // Takes the four characters at indexes 4 to 7, so "abcd1234xy" gives "1234". A message
        // shorter than 8 characters throws StringIndexOutOfBoundsException.
        String parseOtp = message.substring(4, 8);
        MyApplication.getInstance().printLog("parseOtp: ", parseOtp);
        if (TextUtils.isDigitsOnly(parseOtp)) {
            otp_view.setOTP(parseOtp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops tick and finish callbacks from touching views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (getSmsReceiver() != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(getSmsReceiver());
        }
    }

    private void goToLogin(Bundle bundle) {
        Intent intent = new Intent(this, LoginActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // CLEAR_TASK together with NEW_TASK starts login in a fresh task, so Back from login
        // cannot return to the reset screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }


}
