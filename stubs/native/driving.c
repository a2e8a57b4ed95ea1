/*
 * Stand-in for the telematics SDK's native library "Driving" (its engine can't be had). Only what the licence
 * check reaches is here: LicenseProvider.nativeGetKey. It holds no public key, so every licence signature fails
 * to verify and Driving.initialize ends in InvalidLicense. Built by app/pom.xml with gcc for the machine at hand.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_brilabex_driving_licensing_LicenseProvider_nativeGetKey(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}
