/*
 * Builds and sends the app's HTTP calls. Each public method creates a WebRequest from an id
 * constant, an endpoint URL read from the native WebServices class and an HTTP verb. It then
 * attaches a request model, a parameter or nothing, and calls send with the Context captured at
 * construction and the caller's listener. Results are not returned from these methods; anything
 * the caller receives comes through that listener. The first URL lookup runs the WebServices
 * static initializer, which loads the native library, so a load failure surfaces in whichever
 * method is called first.
 */
package com.rest;

import android.content.Context;

import com.app.model.webrequestmodel.BatHistoryRequestModel;
import com.app.model.webrequestmodel.ChangesPasswordRequestModel;
import com.app.model.webrequestmodel.ForgotPasswordRequestModel;
import com.app.model.webrequestmodel.LoginRequestModel;
import com.app.model.webrequestmodel.PlaceBidRequestModel;
import com.app.model.webrequestmodel.RegisterRequestModel;
import com.app.model.webrequestmodel.UpdatePasswordRequestModel;
import com.app.model.webrequestmodel.UserOtpRequestModel;
import com.medy.retrofitwrapper.WebRequest;
import com.medy.retrofitwrapper.WebServiceResponseListener;

/**
 * Implements WebRequestConstants only so its ids and keys can be used unqualified.
 */
public class WebRequestHelper implements WebRequestConstants {
    private static final String TAG = WebRequestHelper.class.getSimpleName();
    /**
     * Handed to every send call and held for this helper's lifetime, so the Context stays
     * reachable as long as the helper does.
     */
    private Context context;

    public WebRequestHelper(Context context) {
        this.context = context;
    }

    /**
     * True only when text is non-null and contains a non-whitespace character: null and "  " give
     * false, while " a " gives true.
     */
    public boolean isValidString(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * The login model is used twice: once as the request body through setRequestModel, and once as
     * an extra stored under the DATA key.
     */
    public void userLogin(LoginRequestModel requestModel, WebServiceResponseListener webServiceResponseListener) {
        WebRequest request = new WebRequest(ID_USER_LOGIN, WebServices.UserLoginUrl(), "POST");
        request.setRequestModel(requestModel);
        request.addExtra(DATA, requestModel);
        request.send(context, webServiceResponseListener);
    }

    /**
     * Follows the same pattern as login, but the extra is stored under REGISTER_MODEL instead of
     * DATA.
     */
    public void userRegister(RegisterRequestModel requestModel, WebServiceResponseListener webServiceResponseListener) {
        WebRequest request = new WebRequest(ID_REGISTER, WebServices.UserRegisterUrl(), "POST");
        request.setRequestModel(requestModel);
        request.addExtra(REGISTER_MODEL, requestModel);
        request.send(context, webServiceResponseListener);
    }

    public void UserVerifyOtp(UserOtpRequestModel otpRequestModel, WebServiceResponseListener webServiceResponseListener) {

        WebRequest request = new WebRequest(ID_OTPVERIFY, WebServices.userVerifyOtp(), "POST");
        request.setRequestModel(otpRequestModel);
        request.send(context, webServiceResponseListener);

    }

    /**
     * Shares ID_OTPRESEND with UserForgetResendOtpUrl; only the URL differs between the two calls.
     */
    public void UserResendOtp(UserOtpRequestModel otpRequestModel, WebServiceResponseListener webServiceResponseListener) {

        WebRequest request = new WebRequest(ID_OTPRESEND, WebServices.UserResendOtpUrl(), "POST");
        request.setRequestModel(otpRequestModel);
        request.send(context, webServiceResponseListener);

    }

    public void UserForgetResendOtpUrl(UserOtpRequestModel otpRequestModel, WebServiceResponseListener webServiceResponseListener) {

        WebRequest request = new WebRequest(ID_OTPRESEND, WebServices.UserForgetResendOtpUrl(), "POST");
        request.setRequestModel(otpRequestModel);
        request.send(context, webServiceResponseListener);

    }

    /**
     * The forgot-password calls each take their own model type: ForgotPasswordRequestModel to
     * request the OTP, UserOtpRequestModel to resend it and UpdatePasswordRequestModel to set the
     * new password.
     */
    public void forgotPasswordUpdateUrl(UpdatePasswordRequestModel updatePasswordRequestModel, WebServiceResponseListener webServiceResponseListener) {

        WebRequest request = new WebRequest(ID_FORGET_PASSWORD_UPDATE, WebServices.forgotPasswordUpdateUrl(), "POST");
        request.setRequestModel(updatePasswordRequestModel);
        request.send(context, webServiceResponseListener);

    }

    public void forgotPasswordOtpSendUrl(ForgotPasswordRequestModel forgotPasswordRequestModel, WebServiceResponseListener webServiceResponseListener) {

        WebRequest request = new WebRequest(ID_FORGET_PASSOWRD_OTP, WebServices.forgotPasswordOtpSendUrl(), "POST");
        request.setRequestModel(forgotPasswordRequestModel);
        request.send(context, webServiceResponseListener);

    }

    /**
     * Unlike the other POST calls, this one sets no request model. Its only payload is the slug
     * parameter, for example "about-us" from CMS_PAGE_ABOUT_US.
     */
    public void getCmsPage(String unique_keyString, WebServiceResponseListener webServiceResponseListener) {

        WebRequest request = new WebRequest(ID_CMS_PAGE, WebServices.GetCmsUrl(), "POST");
        request.addParam("slug", unique_keyString);
        request.send(context, webServiceResponseListener);
    }

    /**
     * A GET with no body or parameters, so the endpoint alone selects what is returned.
     */
    public void getmarketListUrl(WebServiceResponseListener webServiceResponseListener) {
        WebRequest request = new WebRequest(ID_MARKET_LIST, WebServices.getmarketListUrl(), "GET");
        request.send(context, webServiceResponseListener);
    }

    /**
     * Wallet history, bet history and profile details all reuse BatHistoryRequestModel as the
     * body; only the id and the URL tell the three requests apart.
     */
    public void getWalletHistoryUrl(BatHistoryRequestModel batHistoryRequestModel, WebServiceResponseListener webServiceResponseListener) {

        WebRequest request = new WebRequest(ID_WALLAT_HISTORY, WebServices.getWalletHistoryUrl(), "POST");
        request.setRequestModel(batHistoryRequestModel);
        request.send(context, webServiceResponseListener);

    }


    public void getBetHistoryUrl(BatHistoryRequestModel batHistoryRequestModel, WebServiceResponseListener webServiceResponseListener) {

        WebRequest request = new WebRequest(ID_BET_HISTORY, WebServices.getBetHistoryUrl(), "POST");
        request.setRequestModel(batHistoryRequestModel);
        request.send(context, webServiceResponseListener);
    }

    public void getProfileDetailUrl(BatHistoryRequestModel batHistoryRequestModel, WebServiceResponseListener webServiceResponseListener) {

        WebRequest request = new WebRequest(ID_PROFILE_DETAILS, WebServices.getProfileDetailUrl(), "POST");
        request.setRequestModel(batHistoryRequestModel);
        request.send(context, webServiceResponseListener);
    }

    public void getBhavListUrl(WebServiceResponseListener webServiceResponseListener) {
        WebRequest request = new WebRequest(ID_BHAV_LIST, WebServices.getBhavListUrl(), "GET");
        request.send(context, webServiceResponseListener);
    }
    /**
     * The five bid-placing calls below differ only in URL. All of them use ID_SAVE_BAT and a
     * PlaceBidRequestModel body, so the id alone does not reveal which bid type a request carried.
     */
    public void PlaceTpBidSingleUrl(PlaceBidRequestModel placeBidRequestModel, WebServiceResponseListener webServiceResponseListener) {
        WebRequest request = new WebRequest(ID_SAVE_BAT, WebServices.PlaceTpBidSingleUrl(), "POST");
        request.setRequestModel(placeBidRequestModel);
        request.send(context, webServiceResponseListener);
    }

    public void PlaceTpBidDoublePattiUrl(PlaceBidRequestModel placeBidRequestModel, WebServiceResponseListener webServiceResponseListener) {
        WebRequest request = new WebRequest(ID_SAVE_BAT, WebServices.PlaceTpBidDoublePattiUrl(), "POST");
        request.setRequestModel(placeBidRequestModel);
        request.send(context, webServiceResponseListener);
    }

    public void PlaceTpBidTriplePattiUrl(PlaceBidRequestModel placeBidRequestModel, WebServiceResponseListener webServiceResponseListener) {
        WebRequest request = new WebRequest(ID_SAVE_BAT, WebServices.PlaceTpBidTriplePattiUrl(), "POST");
        request.setRequestModel(placeBidRequestModel);
        request.send(context, webServiceResponseListener);
    }

    public void PlaceTpBidJodiUrl(PlaceBidRequestModel placeBidRequestModel, WebServiceResponseListener webServiceResponseListener) {
        WebRequest request = new WebRequest(ID_SAVE_BAT, WebServices.PlaceTpBidJodiUrl(), "POST");
        request.setRequestModel(placeBidRequestModel);
        request.send(context, webServiceResponseListener);
    }

    public void PlaceTpBidSinglePattiUrl(PlaceBidRequestModel placeBidRequestModel, WebServiceResponseListener webServiceResponseListener) {
        WebRequest request = new WebRequest(ID_SAVE_BAT, WebServices.PlaceTpBidSinglePattiUrl(), "POST");
        request.setRequestModel(placeBidRequestModel);
        request.send(context, webServiceResponseListener);
    }
    /**
     * Posts a ChangesPasswordRequestModel under ID_CHANGE_PASSWORD, following the same
     * model-as-body pattern as the other POST calls.
     */
    public void changePasswordUrl(ChangesPasswordRequestModel changesPasswordRequestModel, WebServiceResponseListener webServiceResponseListener) {
        WebRequest request = new WebRequest(ID_CHANGE_PASSWORD, WebServices.changePasswordUrl(), "POST");
        request.setRequestModel(changesPasswordRequestModel);
        request.send(context, webServiceResponseListener);
    }
    /**
     * The settings fetch takes no input, so like the market and bhav lists it is sent as a bare
     * GET.
     */
    public void GetSettingUrl(WebServiceResponseListener webServiceResponseListener) {
        WebRequest request = new WebRequest(ID_GET_SETTING, WebServices.GetSettingUrl(), "GET");
        request.send(context, webServiceResponseListener);
    }
}
