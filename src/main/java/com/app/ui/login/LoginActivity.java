/*
 * Signs a user in with a mobile number and password. initializeComponent binds the views and makes
 * this activity their click listener, so taps arrive in onClick. A login tap runs local checks in
 * callLoginApi, shows the progress bar and sends the request through the base class's web request
 * helper. The reply comes back in onWebRequestResponse, which hides the progress and hands login
 * replies to handelloginuser. On success, handelloginuser stores the user and opens the dashboard
 * as the root of a new task.
 */
package com.app.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseActivity;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.LoginRequestModel;
import com.app.model.webresponsemodel.LoginResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.forgotpassword.ForgotPasswordActivity;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.register.RegisterActivity;
import com.app.ui.register.RegisterVerifyActivity;
import com.app.uitilites.Validate;
import com.fcm.NotificationMessagingService;
import com.fcm.NotificationPrefs;
import com.medy.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.DeviceUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A login screen that offers login via mobile number/password.
 */
public class LoginActivity extends AppBaseActivity {

    /**
     * These view references stay null until initializeComponent binds them, so nothing may read
     * them before that runs.
     */
    EditText et_user_name;
    EditText et_password;
    TextView tv_forget_password;
    LinearLayout cv_facebook;
    LinearLayout cv_google;
    TextView tv_login;
    TextView tv_signup;

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_password = (EditText) findViewById(R.id.et_password);
        cv_facebook = (LinearLayout) findViewById(R.id.cv_facebook);
        cv_google = (LinearLayout) findViewById(R.id.cv_google);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_signup = (TextView) findViewById(R.id.tv_signup);
        // Registering this activity as the listener sends each tap to onClick, which dispatches by
        // view id.
        tv_login.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        cv_google.setOnClickListener(this);
        cv_google.setOnClickListener(this);
        tv_signup.setOnClickListener(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must come after tv_signup is bound, because clickSpan reads its current text.
        clickSpan();
    }

    private void setDemoDetails() {
        et_user_name.setText("5550100100");
        et_password.setText("123456");
    }

    /**
     * Finds the first "Register Now" in the sign-up label and covers that range with a URLSpan
     * whose onClick opens registration instead of following a URL; if the phrase is absent, no
     * span is attached.
     */
    private void clickSpan() {

        // Without LinkMovementMethod the TextView would not pass taps to the span's onClick.
        tv_signup.setMovementMethod(LinkMovementMethod.getInstance());
        Pattern mTransitPattern = Pattern.compile("Register Now");
        Matcher matcher = mTransitPattern.matcher(tv_signup.getText().toString());
        if (matcher.find()) {
            URLSpan clickableSpan = new URLSpan(matcher.group(0)) {
                @Override
                public void onClick(View view) {

                    sendActivity(LoginActivity.this, RegisterActivity.class);
                }

                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    ds.setColor(getResources().getColor(R.color.signup_link_color));
                    ds.setUnderlineText(false);
                }
            };
            // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the match is not
            // covered by the span.
            SpannableString.valueOf(tv_signup.getText()).setSpan(clickableSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and the click does nothing.
        switch (v.getId()) {
            case R.id.tv_forget_password:
                sendActivity(this, ForgotPasswordActivity.class);
                break;
            case R.id.tv_login:
                callLoginApi();
                break;
            case R.id.tv_signup:
                sendActivity(this, RegisterActivity.class);
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The token is requested again on every resume; callLoginApi sends whatever
        // NotificationPrefs holds when login is tapped.
        NotificationMessagingService.generateLatestToken();
    }




    /**
     * The checks run in order and the first failure shows its message and stops; e.g. mobile
     * "12345" passes the empty check, fails length 5 < 10 and shows the 10-digit message. Only
     * length is checked here, not digits.
     */
    private void callLoginApi() {
        Validate validate = getValidate();

        String mobile = et_user_name.getText().toString();
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showErrorMsg("Please enter mobile.");
        } else if (mobile.length() < 10) {
            showErrorMsg("Please enter mobile atleast 10 digit.");
        } else if (TextUtils.isEmpty(password)) {
            showErrorMsg("Please enter password.");

        } else {
            // When Validate rejects the password, the method returns without building or sending a
            // request.
            if (!validate.validPassword(et_password))return;
            LoginRequestModel requestModel = new LoginRequestModel();
            requestModel.mobile = mobile;
            requestModel.password = password;
            requestModel.DeviceID = DeviceUtil.getUniqueDeviceId();
            requestModel.DeviceToken = NotificationPrefs.getInstance(this).getNotificationToken();
            requestModel.DeviceType = "A";
            requestModel.UserType = "U";
            // With no helper, no request is sent and no progress bar is shown, so the screen
            // simply stays as it is.
            if (getWebRequestHelper() != null) {
                // The progress bar shown here is dismissed in onWebRequestResponse when the reply
                // arrives.
                displayProgressBar(false);
                getWebRequestHelper().userLogin(requestModel, LoginActivity.this);
            }
        }
    }

    /**
     * A null bundle is allowed and adds no extras. CLEAR_TASK with NEW_TASK makes the dashboard
     * the only activity in the task, so Back cannot return to login.
     */
    public void goToDashboard(Bundle bundle) {
        Intent intent = new Intent(this, DashboardActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_alpha, R.anim.exit_alpha);
    }


    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Dismissing first hides the progress bar for every reply, including request ids this
        // switch does not handle.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_USER_LOGIN:
                handelloginuser(webRequest);
                break;
        }
    }


    /**
     * An unparsable reply (null model) returns silently. Success needs both status true and
     * non-null data. The stored password is read from the field at reply time, not from the
     * request.
     */
    private void handelloginuser(WebRequest webRequest) {
        LoginResponseModel userModel = webRequest.getResponsePojo(LoginResponseModel.class);
        if (userModel == null) return;

        if (userModel.isStatus() && userModel.getData() != null) {

            showCustomToast(userModel.getMessage());
            UserModel user = userModel.getData();
            user.setPassword(et_password.getText().toString());
            MyApplication.getInstance().userLoggedIn(user);
            MyApplication.getInstance().getUserPrefs().updateLoggedInUser(user);

            // The support list is saved only when it is present and non-empty; otherwise
            // setSupportList is not called.
            if (userModel.getSupport_data() != null && userModel.getSupport_data().size() > 0) {
                MyApplication.getInstance().getUserPrefs().setSupportList(userModel.getSupport_data());
            }

            goToDashboard(null);
        } else {
            String message = userModel.getMessage();
            // A failure reply whose message fails isValidString shows nothing to the user.
            if (isValidString(message)) {
                showErrorMsg(message);
            }
        }


    }


    /**
     * Passes the user id under "DATA" and the typed password under "DATA1" to the verification
     * screen.
     */
    private void goTOVerify(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", userId);
        bundle.putString("DATA1", et_password.getText().toString());
        sendActivitywithArgs(this, RegisterVerifyActivity.class, bundle);
    }
}
