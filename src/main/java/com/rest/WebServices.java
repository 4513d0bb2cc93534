/*
 * Supplies endpoint addresses computed in native code. Every method is implemented in the library
 * loaded below, and each returns a string that WebRequestHelper passes to WebRequest as a URL.
 */
package com.rest;

public final class WebServices {

    static {
        // Runs once, on the first use of the class. If the rest library cannot be loaded, class
        // initialization fails with an error and none of the methods below can be called.
        System.loadLibrary("rest");
    }


    public static native String GetDomain();

    public static native String PlayStoreVersionUrl();

    public static native String UserRegisterUrl();

    public static native String UserLoginUrl();

    public static native String userVerifyOtp();

    public static native String UserResendOtpUrl();

    public static native String UserForgetResendOtpUrl();

    public static native String forgotPasswordUpdateUrl();

    public static native String forgotPasswordOtpSendUrl();

    public static native String GetCmsUrl();

    public static native String getmarketListUrl();

    public static native String getWalletHistoryUrl();

    public static native String getBetHistoryUrl();

    public static native String getProfileDetailUrl();

    public static native String getBhavListUrl();

    public static native String PlaceTpBidSingleUrl();

    public static native String PlaceTpBidDoublePattiUrl();

    public static native String PlaceTpBidTriplePattiUrl();

    public static native String PlaceTpBidJodiUrl();

    public static native String PlaceTpBidSinglePattiUrl();

    public static native String changePasswordUrl();

    public static native String GetSettingUrl();

}
