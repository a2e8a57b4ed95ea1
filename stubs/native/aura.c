/*
 * Stand-in for the navigation SDK's native engine, library "ApplicationAPI" (the engine can't be had): the JNI
 * functions of com.brilabex.aura.BrilabexMain's native methods. It draws nothing: every input (GPS, keys, touches,
 * surface, commands) is taken and dropped. HelperWinMain, the engine's main loop, tells the API's listeners (through
 * the API stand-in, com.brilabex.sdk.api.Engine) that the engine has started and shows its main screen, as the engine
 * does once its loop runs, then follows the device along the route until Quit. Built by app/pom.xml with gcc for the
 * machine at hand.
 */
#include <jni.h>
#include <pthread.h>
#include <time.h>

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
M(Force3DBlit)
M(NotifyMdmSerialNumberObtained, jstring serial)
M(delegateResult, jint request, jint result, jobject data)

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t quitted = PTHREAD_COND_INITIALIZER;
static int quit;

/* Called before the main loop's thread starts: a Quit from now on ends that loop. */
JNIEXPORT void JNICALL Java_com_brilabex_aura_BrilabexMain_InitJavaObjects(JNIEnv *e, jobject o) {
    pthread_mutex_lock(&lock);
    quit = 0;
    pthread_mutex_unlock(&lock);
}

/* Sends an engine event (1010 started, 1150 main menu...) to the listeners the API holds. */
static void fire(JNIEnv *e, jint event) {
    jclass engine = (*e)->FindClass(e, "com/brilabex/sdk/api/Engine");
    jmethodID method = engine ? (*e)->GetStaticMethodID(e, engine, "fire", "(ILjava/lang/String;)V") : NULL;
    if (method) (*e)->CallStaticVoidMethod(e, engine, method, event, NULL);
    if ((*e)->ExceptionCheck(e)) (*e)->ExceptionDescribe(e); /* a listener's failure is printed and cleared */
}

/* Each second the loop follows the device's position along the loaded route (the API stand-in's route status, which
   sends "route finished" at its end). */
JNIEXPORT void JNICALL Java_com_brilabex_aura_BrilabexMain_HelperWinMain(JNIEnv *e, jobject o, jstring args) {
    fire(e, 1010);
    fire(e, 1150);
    jclass navigation = (*e)->FindClass(e, "com/brilabex/sdk/api/ApiNavigation");
    jmethodID status = navigation ? (*e)->GetStaticMethodID(e, navigation, "getRouteStatus", "(I)Ljava/lang/String;") : NULL;
    pthread_mutex_lock(&lock);
    while (!quit) {
        struct timespec tick;
        clock_gettime(CLOCK_REALTIME, &tick);
        tick.tv_sec += 1;
        pthread_cond_timedwait(&quitted, &lock, &tick);
        if (quit || !status) continue;
        pthread_mutex_unlock(&lock);
        (*e)->DeleteLocalRef(e, (*e)->CallStaticObjectMethod(e, navigation, status, 0));
        if ((*e)->ExceptionCheck(e)) (*e)->ExceptionClear(e); /* not running yet, or no fix */
        pthread_mutex_lock(&lock);
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_brilabex_aura_BrilabexMain_Quit(JNIEnv *e, jobject o, jboolean fromOutside) {
    pthread_mutex_lock(&lock);
    quit = 1;
    pthread_cond_broadcast(&quitted);
    pthread_mutex_unlock(&lock);
}
