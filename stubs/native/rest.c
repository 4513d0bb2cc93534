/*
 * Stand-in for librest, the native library behind com.rest.WebServices. The product keeps its
 * endpoint addresses in its own library; this one holds none of them. Each method answers the
 * base address of the stand-in server on this machine (the system property rest.base.url, set by
 * whoever starts that server) followed by the method's own name.
 */
#include <jni.h>
#include <stdio.h>

static jstring address(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring base = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "rest.base.url"));
    if (base == NULL) {
        return (*env)->NewStringUTF(env, name);
    }
    const char *text = (*env)->GetStringUTFChars(env, base, NULL);
    char url[1024];
    snprintf(url, sizeof url, "%s%s", text, name);
    (*env)->ReleaseStringUTFChars(env, base, text);
    return (*env)->NewStringUTF(env, url);
}

#define ENDPOINT(name) \
    JNIEXPORT jstring JNICALL Java_com_rest_WebServices_##name(JNIEnv *env, jclass type) { \
        return address(env, #name); \
    }

ENDPOINT(GetDomain)
ENDPOINT(PlayStoreVersionUrl)
ENDPOINT(UserRegisterUrl)
ENDPOINT(UserLoginUrl)
ENDPOINT(userVerifyOtp)
ENDPOINT(UserResendOtpUrl)
ENDPOINT(UserForgetResendOtpUrl)
ENDPOINT(forgotPasswordUpdateUrl)
ENDPOINT(forgotPasswordOtpSendUrl)
ENDPOINT(GetCmsUrl)
ENDPOINT(getmarketListUrl)
ENDPOINT(getWalletHistoryUrl)
ENDPOINT(getBetHistoryUrl)
ENDPOINT(getProfileDetailUrl)
ENDPOINT(getBhavListUrl)
ENDPOINT(PlaceTpBidSingleUrl)
ENDPOINT(PlaceTpBidDoublePattiUrl)
ENDPOINT(PlaceTpBidTriplePattiUrl)
ENDPOINT(PlaceTpBidJodiUrl)
ENDPOINT(PlaceTpBidSinglePattiUrl)
ENDPOINT(changePasswordUrl)
ENDPOINT(GetSettingUrl)
