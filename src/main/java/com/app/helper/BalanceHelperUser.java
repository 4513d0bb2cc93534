/*
 * Polls the profile on the main thread and writes each good answer into the prefs. start posts a
 * runnable that requests and then reposts itself; stop removes it. The handler keeps that
 * runnable, and with it this helper and its activity, until stop is called.
 */
package com.app.helper;

import android.os.Handler;
import android.os.Looper;

import com.app.appbase.AppBaseActivity;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.BatHistoryRequestModel;
import com.app.model.webresponsemodel.LoginResponseModel;
import com.medy.retrofitwrapper.WebRequest;
import com.medy.retrofitwrapper.WebServiceResponseListener;
import com.rest.WebRequestConstants;

/**
 * While started, asks the server for the logged-in user's profile at once and then every
 * REFRESH_MILLIS, and stores it with updateLoggedInUser, which the tool bar listens to for the
 * wallet. Every answer is handed on to the listener.
 */
public class BalanceHelperUser implements WebServiceResponseListener {
    /**
     * 30000 ms is 30 seconds between requests.
     */
    public static final long REFRESH_MILLIS = 30000;

    private final AppBaseActivity activity;
    /**
     * Main looper, so requests and answers are handled on the UI thread, as the activity calls
     * expect.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebServiceResponseListener webServiceResponseListener;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            requestBalance();
            // Reposts right after sending, without waiting for the answer, so requests stay 30 s
            // apart even when one fails.
            handler.postDelayed(this, REFRESH_MILLIS);
        }
    };

    public BalanceHelperUser(AppBaseActivity activity) {
        this.activity = activity;
    }

    public void setWebServiceResponseListener(WebServiceResponseListener webServiceResponseListener) {
        this.webServiceResponseListener = webServiceResponseListener;
    }

    public void start() {
        // Removes any running chain first; otherwise calling start twice would leave two chains
        // and double the requests.
        stop();
        // post rather than postDelayed, so the first request goes out at once.
        handler.post(refresh);
    }

    public void stop() {
        handler.removeCallbacks(refresh);
    }

    private void requestBalance() {
        UserModel userModel = activity.getUserModel();
        if (userModel == null) {
            // With no logged-in user nothing is sent, but the runnable still reposts, so polling
            // resumes after log-in.
            return;
        }
        BatHistoryRequestModel model = new BatHistoryRequestModel();
        model.user_id = userModel.getId();
        activity.getWebRequestHelper().getProfileDetailUrl(model, this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        if (webRequest.getWebRequestId() == WebRequestConstants.ID_PROFILE_DETAILS) {
            LoginResponseModel response = webRequest.getResponsePojo(LoginResponseModel.class);
            // A failed, error or empty answer leaves the stored user as it was.
            if (response != null && response.isStatus() && response.getData() != null) {
                activity.getUserPrefs().updateLoggedInUser(response.getData());
            }
        }
        // Forwarded after storing, so the listener already sees the updated prefs; other answers
        // are forwarded unchanged.
        if (webServiceResponseListener != null) {
            webServiceResponseListener.onWebRequestResponse(webRequest);
        }
    }
}
