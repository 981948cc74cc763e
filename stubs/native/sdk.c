/*
 * Stand-in for the player SDK's native library libsdk.so (PlayerSDK.validateLicense).
 * There is no licence to check here: validateLicense always refuses, so PlayerSDK's start-up
 * ends in its "Invalid license!" error.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_branovex_android_PlayerSDK_validateLicense(JNIEnv *env, jclass cls) {
    (void) env;
    (void) cls;
    return JNI_FALSE;
}
