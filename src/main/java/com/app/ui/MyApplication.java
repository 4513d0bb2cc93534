/*
 * Acts as the application object. On start it builds the two social login handlers, logs the app
 * signature hash in debug builds and sends the bhav-list and settings requests. Their replies come
 * back through onWebRequestResponse, which first treats 401 or 412 as logout (it clears the saved
 * user and restarts at the login screen) and then routes by request id. Bhav data is cached in
 * memory only, while settings are saved to UserPrefs. Screens share market, market type and
 * location through plain getters and setters on the single instance.
 */
package com.app.ui;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.app.appbase.AppBaseApplication;
import com.app.model.MarketModel;
import com.app.model.webresponsemodel.AppBaseResponseModel;
import com.app.model.webresponsemodel.AppsettingResponeModel;
import com.app.model.webresponsemodel.BhavListResponseModel;
import com.app.ui.login.LoginActivity;
import com.app.ui.splash.SplashActivity;
import com.google.gson.Gson;
import com.medy.retrofitwrapper.WebRequest;
import com.medy.retrofitwrapper.WebServiceBaseResponseModel;
import com.rest.WebRequestConstants;
import com.smsreceiver.AppSignatureHashHelper;
import com.sociallogin.FacebookLoginHandler;
import com.sociallogin.GplusLoginHandler;

public class MyApplication extends AppBaseApplication {
    /**
     * Holds the last bhav data from a successful reply. It stays null until the request sent in
     * onCreate succeeds.
     */
    BhavListResponseModel.DataBean dataBean;
    MarketModel marketModel;
    FacebookLoginHandler facebookLoginHandler;
    GplusLoginHandler gplusLoginHandler;
    Location location;
    private Handler handler;
    private Runnable runnable;
    private final Object lock = new Object();
    String marketType="";

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public MarketModel getMarketModel() {
        return marketModel;
    }

    public void setMarketModel(MarketModel marketModel) {
        this.marketModel = marketModel;
    }



    public BhavListResponseModel.DataBean getBhavListData() {
        return dataBean;
    }

    public static MyApplication getInstance() {
        return (MyApplication) instance;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public FacebookLoginHandler getFacebookLoginHandler() {
        return facebookLoginHandler;
    }

    public GplusLoginHandler getGplusLoginHandler() {
        return gplusLoginHandler;
    }

    /**
     * Clears the saved user first, so listeners get loggedInUserClear before the login screen
     * starts, then passes the response on.
     */
    public void unAuthorizedResponse(AppBaseResponseModel unAuthPojo) {
        getUserPrefs().clearLoggedInUser();
        moveToLoginActivity(unAuthPojo);
    }

    /**
     * A non-null response travels as JSON under the extra key unAuth, and the receiving screen
     * must read that same key.
     */
    public void moveToLoginActivity(AppBaseResponseModel pojo) {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        if (pojo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("unAuth", new Gson().toJson(pojo));
            intent.putExtras(bundle);
        }
        // NEW_TASK is needed to start an activity from the application context. With CLEAR_TASK it
        // drops existing activities, so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }



    public void moveToSplashActivity(AppBaseResponseModel pojo) {
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        if (pojo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("unAuth", new Gson().toJson(pojo));
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Silently does nothing when the helper is null. Then no bhav data loads and dataBean stays
     * null.
     */
    private void getBhaveList() {
        if (getWebRequestHelper() != null) {
            getWebRequestHelper().getBhavListUrl(this);
        }
    }
    private void GetSettingUrl() {
        if (getWebRequestHelper() != null) {
            getWebRequestHelper().GetSettingUrl(this);
        }
    }


    /**
     * Every response passes the 401/412 check before routing. A bhav or settings reply is still
     * handled after an auth failure.
     */
    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);

        checkUnAuthCode(webRequest);

        // A 401 has already gone through checkUnAuthCode above, so the user is cleared and login
        // opened a second time here. A 412 is handled only there.
        if (webRequest.getResponseCode() == 401) {
            unAuthorizedResponse(null);
        }
        // 13: bhav list request, 14: global setting request
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_BHAV_LIST:
                handelbahvresposemodel(webRequest);
                break;
            case WebRequestConstants.ID_GET_SETTING:
                handelglobelsetting(webRequest);

        }
    }

    /**
     * Replaces dataBean only when the status is true and data is non-null. A null parse or a
     * failed status keeps the previous cached value.
     */
    private void handelbahvresposemodel(WebRequest webRequest) {
        BhavListResponseModel bhavListResponseModel = webRequest.getResponsePojo(BhavListResponseModel.class);
        if (bhavListResponseModel == null) {
            return;
        }
        if (bhavListResponseModel.isStatus() && bhavListResponseModel.getData() != null) {
            dataBean = bhavListResponseModel.getData();

        } else {
            String message = bhavListResponseModel.getMessage();

        }
    }

    /**
     * Saves settings only when the status is true and data is present. A failed reply leaves the
     * last saved settings in use.
     */
    private void handelglobelsetting(WebRequest webRequest) {
        AppsettingResponeModel appsettingResponeModel = webRequest.getResponsePojo(AppsettingResponeModel.class);
        if (appsettingResponeModel == null) {
            return;
        }
        if (appsettingResponeModel.isStatus() && appsettingResponeModel.getData() != null) {
            getUserPrefs().saveGlobelSetting(appsettingResponeModel.getData());

        } else {
            String message = appsettingResponeModel.getMessage();

        }
    }




    public void showOtp(String msg) {
        if (msg != null && msg.trim().length() > 0)
            Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }




    @Override
    public void onCreate() {
        super.onCreate();
        facebookLoginHandler = new FacebookLoginHandler(this);
        gplusLoginHandler = new GplusLoginHandler(this);
        // The hash is computed in every build, because printLog tests for debug only after its
        // arguments are evaluated. get(0) requires at least one signature.
        printLog("SMS Hash Key: ", new AppSignatureHashHelper(this).getAppSignatures().get(0));
        getBhaveList();
        GetSettingUrl();
    }


    public void printLog(String tag, String msg) {
        if (isDebugBuild() && tag != null && msg != null) {
            Log.e(tag, msg);
        }
    }

    public boolean isValidResponseCode(WebRequest webRequest) {
        return webRequest.getResponseCode() != 401 && webRequest.getResponseCode() != 412;
    }

    /**
     * For 401 or 412, returns true after logging out and opening login with the base response. Any
     * other code returns false with no effect.
     */
    public boolean checkUnAuthCode(WebRequest webRequest) {
        if (webRequest.getResponseCode() == 401 || webRequest.getResponseCode() == 412) {
            unAuthorizedResponse(webRequest.getBaseResponsePojo());
            return true;
        }

        return false;
    }

    /**
     * Unlike the AppBaseResponseModel overload, this one passes null to moveToLoginActivity, so
     * the login intent carries no unAuth extra.
     */
    public void unAuthorizedResponse(WebServiceBaseResponseModel unAuthPojo) {
        getUserPrefs().clearLoggedInUser();
        moveToLoginActivity(null);
    }
}
