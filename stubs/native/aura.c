/*
 * Stand-in for the navigation SDK's native engine, library "ApplicationAPI" (the engine can't be had): the JNI
 * functions of com.brilabex.aura.BrilabexMain's native methods. It keeps no state and draws nothing: every input
 * (GPS, keys, touches, surface, commands) is taken and dropped, and HelperWinMain, the engine's main loop,
 * returns at once. Built by app/pom.xml with gcc for the machine at hand.
 */
#include <jni.h>

#define M(name, ...) JNIEXPORT void JNICALL Java_com_brilabex_aura_BrilabexMain_##name(JNIEnv *e, jobject o, ##__VA_ARGS__) {}
M(GpsSetStatus, jint s)
M(GpsSetData, jobject info)
M(GpsSetSatellites, jobject sats)
M(GpsSetCompassHeading, jfloat h, jint acc)
M(AccSetData, jfloat x, jfloat y, jfloat z)
M(KeyMessage, jint code, jint state, jboolean unicode)
M(TouchMessage, jint x, jint y, jint state)
M(MultipleTouchMessage, jint x1, jint y1, jint x2, jint y2, jint state)
M(PostCommand, jint cmd, jshort p1, jshort p2)
M(OpenMyBrilabex, jstring url, jint mode)
M(SysSetRunningBackground, jboolean bg)
M(SurfaceRotate, jint w, jint h, jint orientation)
M(RequestSurfaceReset)
M(SetSwRenderer, jboolean sw)
M(SetEcoDriving, jobject eco)
M(SetDPI, jfloat dpi)
M(SetBatteryInfo, jint info)
M(InitJavaObjects)
M(HelperWinMain, jstring args)
M(Force3DBlit)
M(Quit, jboolean fromOutside)
M(NotifyMdmSerialNumberObtained, jstring serial)
M(delegateResult, jint request, jint result, jobject data)
