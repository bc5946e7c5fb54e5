/* Stand-in for the native game layer (the game's C++ side, outside code): each native method of
   the Java code prints one line naming the class, the method and its arguments, through Java's
   System.out (which flushes each line), so that the console and the tests see it. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *format, ...)
{
    char line[512];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system, (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_common_android_social_1network_SocialNetworkCenter_nativeInit(JNIEnv *env, jobject self)
{ say(env, "native SocialNetworkCenter.nativeInit"); }

JNIEXPORT void JNICALL Java_com_common_android_social_1network_SocialNetworkCenter_nativeNetworkResult(JNIEnv *env, jobject self, jint result)
{ say(env, "native SocialNetworkCenter.nativeNetworkResult %d", (int) result); }

JNIEXPORT void JNICALL Java_com_common_android_systemfunction_PPSystemFunction_nativeInit(JNIEnv *env, jobject self)
{ say(env, "native PPSystemFunction.nativeInit"); }

JNIEXPORT void JNICALL Java_com_common_android_systemfunction_PPSystemFunction_nativeDestroy(JNIEnv *env, jobject self)
{ say(env, "native PPSystemFunction.nativeDestroy"); }

JNIEXPORT void JNICALL Java_com_common_android_systemfunction_PPSystemFunction_nativeOnRatingResult(JNIEnv *env, jobject self)
{ say(env, "native PPSystemFunction.nativeOnRatingResult"); }

JNIEXPORT jboolean JNICALL Java_com_garlavel_library_ares_ads_IFAdsManager_navtiveInit(JNIEnv *env, jobject self)
{ say(env, "native IFAdsManager.navtiveInit"); return JNI_TRUE; }

JNIEXPORT void JNICALL Java_com_garlavel_library_ares_ads_IFAdsManager_onAdsLoaded(JNIEnv *env, jobject self, jint type)
{ say(env, "native IFAdsManager.onAdsLoaded %d", (int) type); }

JNIEXPORT void JNICALL Java_com_garlavel_library_ares_ads_IFAdsManager_onAdsExpanded(JNIEnv *env, jobject self, jint type)
{ say(env, "native IFAdsManager.onAdsExpanded %d", (int) type); }

JNIEXPORT void JNICALL Java_com_garlavel_library_ares_ads_IFAdsManager_onAdsCollapsed(JNIEnv *env, jobject self, jint type)
{ say(env, "native IFAdsManager.onAdsCollapsed %d", (int) type); }

JNIEXPORT void JNICALL Java_com_garlavel_library_ares_ads_IFAdsManager_onAdsFailed(JNIEnv *env, jobject self, jint type, jstring msg)
{
    const char *text = msg ? (*env)->GetStringUTFChars(env, msg, NULL) : NULL;
    say(env, "native IFAdsManager.onAdsFailed %d \"%s\"", (int) type, text ? text : "");
    if (text) (*env)->ReleaseStringUTFChars(env, msg, text);
}

JNIEXPORT void JNICALL Java_com_garlavel_library_ares_ads_IFAdsManager_onAdsClicked(JNIEnv *env, jobject self, jint type)
{ say(env, "native IFAdsManager.onAdsClicked %d", (int) type); }

JNIEXPORT void JNICALL Java_com_garlavel_library_ares_ads_IFAdsManager_onAdsRewarded(JNIEnv *env, jobject self, jstring name, jint count, jboolean finished)
{
    const char *text = name ? (*env)->GetStringUTFChars(env, name, NULL) : NULL;
    say(env, "native IFAdsManager.onAdsRewarded \"%s\" %d %s", text ? text : "", (int) count, finished ? "true" : "false");
    if (text) (*env)->ReleaseStringUTFChars(env, name, text);
}
