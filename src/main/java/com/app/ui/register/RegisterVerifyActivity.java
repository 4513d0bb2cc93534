/*
 * Drives the OTP step after registration. It reads a user id from the launching intent's "DATA"
 * extra and takes a six-digit code, either typed or received by SMS. It sends verify or resend
 * requests through the web request helper, with this activity as the callback.
 * onWebRequestResponse routes each reply by request id. A verified code logs the user in, saves
 * the user to preferences and replaces the task with the dashboard. One CountDownTimer gates the
 * resend link, which stays disabled and dimmed until the count reaches zero, and a successful
 * resend restarts the count.
 */
package com.app.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.R;
import com.app.appbase.AppBaseActivity;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.UserOtpRequestModel;
import com.app.model.webresponsemodel.AppBaseResponseModel;
import com.app.model.webresponsemodel.LoginResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.dashboard.DashboardActivity;
import com.customviews.OtpView;
import com.medy.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

public class RegisterVerifyActivity extends AppBaseActivity {
    ImageView iv_menu, iv_back;
    OtpView otp_view;
    TextView tv_header_name, tv_resend, tv_verify_mobile;
    RelativeLayout rl_notification;
    /**
     * Holds the most recently started resend timer so onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_register_verify;
    }

    /**
     * Returns "" when the intent has no extras at all. With extras but no "DATA" key,
     * Bundle.getString gives null, so callers pass the value through isValidString before using
     * it.
     */
    private String getExtraUserId() {
        return getIntent().getExtras() != null ? getIntent().getExtras().getString("DATA") : "";
    }

    private String getPassword() {
        return getIntent().getExtras() != null ? getIntent().getExtras().getString("DATA1") : "";
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        tv_header_name = findViewById(R.id.tv_header_name);
        iv_back = findViewById(R.id.iv_back);
        rl_notification = findViewById(R.id.rl_notification);
        iv_menu = findViewById(R.id.iv_menu);

        otp_view = findViewById(R.id.otp_view);
        tv_resend = findViewById(R.id.tv_resend);
        tv_verify_mobile = findViewById(R.id.tv_verify_mobile);
        iv_back.setVisibility(View.VISIBLE);
        iv_menu.setVisibility(View.GONE);
        rl_notification.setVisibility(View.GONE);


        tv_header_name.setText("Verify");

        tv_resend.setOnClickListener(this);
        tv_verify_mobile.setOnClickListener(this);

        // Starting the count here clears the resend listener set just above, so resend first
        // becomes clickable only after 60 seconds.
        startCounter(60000L);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_resend:
                callResendOtp();
                break;

            case R.id.tv_verify_mobile:
                callVerifyOtp();
                break;
        }
    }

    @Override
    public void onOTPReceived(String otp) {
        // the six-digit code sits at characters 4..9 of the SMS text
        parseOtp(otp.substring(4, 10));
    }

    @Override
    public void onOTPTimeOut() {
    }

    @Override
    public void onOTPReceivedError(String error) {

    }

    /**
     * Only all-digit text is put into the OTP view; anything else is logged and dropped.
     */
    private void parseOtp(String otpValue) {
        MyApplication.getInstance().printLog("parseOtp: ", otpValue);
        if (TextUtils.isDigitsOnly(otpValue)) {
            otp_view.setOTP(otpValue);
        }
    }

    /**
     * The user id is set only when isValidString accepts it; otherwise the request goes out
     * without one. The progress bar shown here is dismissed in onWebRequestResponse.
     */
    private void callResendOtp() {
        UserOtpRequestModel requestModel = new UserOtpRequestModel();
        if (isValidString(getExtraUserId())) {
            requestModel.user_id = getExtraUserId();
        }
        displayProgressBar(false, "Wait...");
        getWebRequestHelper().UserResendOtp(requestModel, this);
    }

    private void callVerifyOtp() {
        String otp = otp_view.getOTP();
        // Requires exactly six characters after trimming, so "12345" is rejected and "123456"
        // passes. The value sent is the untrimmed one.
        if (otp == null || otp.trim().isEmpty() || otp.trim().length() != 6) {
            showErrorMsg("Please enter valid otp.");
            return;
        }
        UserOtpRequestModel requestModel = new UserOtpRequestModel();
        if (isValidString(getExtraUserId())) {
            requestModel.user_id = getExtraUserId();
        }
        requestModel.otp = otp;
        displayProgressBar(false, "Wait...");
        getWebRequestHelper().UserVerifyOtp(requestModel, this);
    }

    @Override
    public void onWebRequestResponse(WebRequest mRequest) {
        // The progress bar is dismissed for every response, including ids not handled below,
        // before the base class sees it.
        dismissProgressBar();
        super.onWebRequestResponse(mRequest);
        int mId = mRequest.getWebRequestId();
        switch (mId) {
            case WebRequestConstants.ID_OTPVERIFY:
                handleVerifyOtpResponse(mRequest);
                break;

            case WebRequestConstants.ID_OTPRESEND:
                handleResendOtpResponse(mRequest);
                break;
        }
    }

    /**
     * A null response is ignored. On success the 60-second countdown restarts, which disables and
     * dims the resend link again.
     */
    private void handleResendOtpResponse(WebRequest mRequest) {
        AppBaseResponseModel userOtpResponseModel = mRequest.getResponsePojo(AppBaseResponseModel.class);
        if (userOtpResponseModel == null) {
            return;
        }
        if (userOtpResponseModel.isError()) {
            showErrorMsg(userOtpResponseModel.getMessage());
        } else {
            startCounter(60000L);
        }
    }

    private void handleVerifyOtpResponse(WebRequest mRequest) {
        LoginResponseModel userOtpResponseModel = mRequest.getResponsePojo(LoginResponseModel.class);
        if (userOtpResponseModel == null) {
            return;
        }
        // Success needs both no error flag and a user object. Any other case only shows the server
        // message, and only when isValidString accepts it.
        if (!userOtpResponseModel.isError() && userOtpResponseModel.getData() != null) {
            showCustomToast(userOtpResponseModel.getMessage());

            UserModel userModel = userOtpResponseModel.getData();
            MyApplication.getInstance().userLoggedIn(userModel);
            MyApplication.getInstance().getUserPrefs().updateLoggedInUser(userModel);
            // The stored support list is replaced only when the response carries a non-empty one,
            // so an empty or missing list keeps what was saved before.
            if (userOtpResponseModel.getSupport_data() != null && userOtpResponseModel.getSupport_data().size() > 0) {
                MyApplication.getInstance().getUserPrefs().setSupportList(userOtpResponseModel.getSupport_data());
            }

            goToDashboardActivity(null);
        } else {
            String msg = userOtpResponseModel.getMessage();
            if (isValidString(msg)) {
                showErrorMsg(msg);
            }
        }
    }

    private void goToDashboardActivity(Bundle bundle) {
        Intent intent = new Intent(RegisterVerifyActivity.this, DashboardActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        // CLEAR_TASK together with NEW_TASK empties the current task, so the dashboard becomes its
        // root and Back cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }

    public void startCounter(long startTime) {
        // Splits the start time for the first label, shown before any tick. For example, 60000
        // gives 60 seconds, then 1 minute with 0 left over, shown as "01:00".
        long seconds = (startTime / 1000);
        long minutes = (seconds / 60);
        seconds = seconds - (60 * minutes);
        tv_resend.setText(String.format("%02d:%02d", minutes, seconds));
        tv_resend.setOnClickListener(null);
        tv_resend.setAlpha(0.5F);
        // Ticks once a second, and each tick keeps the link disabled and rewrites the label.
        countDownTimer = new CountDownTimer(startTime, 1000) {
            public void onTick(long millisUntilFinished) {
                // onDestroy cancels the timer. These checks stop it touching views while the
                // activity finishes.
                if (isFinishing()) {
                    return;
                }
                tv_resend.setOnClickListener(null);
                tv_resend.setAlpha(0.5F);
                // Whole seconds are truncated, so 59987 ms left shows "00:59" and 75000 ms shows
                // "01:15".
                long seconds = (millisUntilFinished / 1000);
                long minutes = (seconds / 60);
                tv_resend.setText(String.format("%02d:%02d", minutes, (seconds - (60 * minutes))));
            }

            // When the count ends, the link reads "Resend code", becomes clickable again and
            // returns to full opacity.
            public void onFinish() {
                if (isFinishing()) {
                    return;
                }
                tv_resend.setText("Resend code");
                tv_resend.setOnClickListener(RegisterVerifyActivity.this);
                tv_resend.setAlpha(1.0F);
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the SMS listener is started again each time the screen comes
        // back to the foreground.
        startSMSListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
        // The SMS receiver from the base class is unregistered from LocalBroadcastManager only
        // when one exists.
        if (getSmsReceiver() != null)
            LocalBroadcastManager.getInstance(RegisterVerifyActivity.this).unregisterReceiver(getSmsReceiver());
    }
}
