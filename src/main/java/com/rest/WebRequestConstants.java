/*
 * Shared constants for the networking layer: string keys, the integer ids that WebRequestHelper
 * passes to each WebRequest, CMS page slugs and a few numeric limits. WebRequestHelper implements
 * this interface, so it can use them without qualification.
 */
package com.rest;

public interface WebRequestConstants {
    /**
     * As interface members, every field is implicitly public static final. Because they are
     * compile-time constants, their values are copied into each class that reads them.
     */
    public String DATA = "DATA";
    public String DATA1 = "DATA1";
    public String DATA2 = "DATA2";
    public String DATA3 = "DATA3";
    public String POS_BTN = "pos_btn";
    public String NEG_BTN = "neg_btn";
    public String NOT_BACK_BTN = "notification_back";
    public String OTP = "Otp";
    public String MESSAGE = "message";
    public String MESSAGE_SEC = "message_sec";
    public String VERIFICATION = "newreg";
    public String USERID = "userid";
    public String MOBILENO = "mobileno";
    public String PASSWORD = "password";
    public String REGISTER_MODEL = "RegisterModel";
    public String SOCIAL_MODEL = "SocialModel";
    public String FORGOT_PASSWORD = "forget";
    public String MOBILE_CODE = "+91";
    public String SMS_SENDER = "APP";

    public String DEVICE_TYPE = "A";
    /**
     * Request ids, each handed to a WebRequest constructor in WebRequestHelper; all five
     * bid-placing calls there share ID_SAVE_BAT.
     */
    public int ID_REGISTER = 1;
    public int ID_USER_LOGIN = 2;
    public int ID_OTPVERIFY = 3;
    public int ID_OTPRESEND = 4;
    public int ID_FORGET_PASSOWRD_OTP = 5;
    public int ID_FORGET_PASSWORD_UPDATE = 6;
    public int ID_CMS_PAGE = 7;
    public int ID_MARKET_LIST = 8;
    public int ID_WALLAT_HISTORY = 9;
    public int ID_BET_HISTORY = 10;
    public int ID_PROFILE_DETAILS = 11;
    public int ID_SAVE_BAT = 12;
    public int ID_BHAV_LIST =13;
    public int  ID_CHANGE_PASSWORD = 14;
    public int ID_GET_SETTING = 14;
    /**
     * Slug values of the kind getCmsPage sends as its slug parameter.
     */
    public String CMS_PAGE_FAQ = "faq";
    public String CMS_PAGE_TERMS = "terms-of-use";
    public String CMS_PAGE_PRIVAEY = "privacy-policy";
    public String CMS_PAGE_ABOUT_US = "about-us";
    public int REQUEST_CODE_CHECK_SETTINGS = 1000;
    public int MIN_AMOUNT = 200;
    public int MAX_AMOUNT = 10000;
}
