/*
 * Stand-in for the navigation SDK's native engine, library "ApplicationAPI" (the engine can't be had): the JNI
 * functions of com.brilabex.aura.BrilabexMain's native methods. It draws nothing: every input but GPS (keys, touches,
 * surface, commands) is taken and dropped. HelperWinMain, the engine's main loop, tells the API's listeners (through
 * the API stand-in, com.brilabex.sdk.api.Engine) that the engine has started and shows its main screen, as the engine
 * does once its loop runs, then follows the device along the route until Quit. While the loop runs it has the app's
 * GPS feed going (aura's LocationService, whose location listeners call GpsSetData and GpsSetStatus): it keeps the fix
 * the app passes (dropped when the app says the GPS is off) in the API stand-in, and follows that fix. Built by
 * app/pom.xml with gcc for the machine at hand.
 */
#include <jni.h>
#include <pthread.h>
#include <time.h>

#define M(name, ...) JNIEXPORT void JNICALL Java_com_brilabex_aura_BrilabexMain_##name(JNIEnv *e, jobject o, ##__VA_ARGS__) {}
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

/* The fix the app passes (aura's LocationInfo) is kept in the API stand-in (Engine.gps), as the engine keeps its own. */
JNIEXPORT void JNICALL Java_com_brilabex_aura_BrilabexMain_GpsSetData(JNIEnv *e, jobject o, jobject info) {
    jclass c = (*e)->GetObjectClass(e, info), engine = (*e)->FindClass(e, "com/brilabex/sdk/api/Engine");
    jmethodID gps = engine ? (*e)->GetStaticMethodID(e, engine, "gps", "(DDDDJ)V") : NULL;
#define D(name) (*e)->GetDoubleField(e, info, (*e)->GetFieldID(e, c, name, "D"))
    if (gps) (*e)->CallStaticVoidMethod(e, engine, gps, D("dLat"), D("dLng"), D("dCourse"), D("dSpd"),
        (*e)->GetLongField(e, info, (*e)->GetFieldID(e, c, "lTime", "J")));
#undef D
    if ((*e)->ExceptionCheck(e)) (*e)->ExceptionDescribe(e);
}

/* GPS off (0): the kept fix is dropped until the app passes a new one. */
JNIEXPORT void JNICALL Java_com_brilabex_aura_BrilabexMain_GpsSetStatus(JNIEnv *e, jobject o, jint s) {
    jclass engine = (*e)->FindClass(e, "com/brilabex/sdk/api/Engine");
    jfieldID fix = engine ? (*e)->GetStaticFieldID(e, engine, "fix", "Lcom/brilabex/sdk/api/model/GpsPosition;") : NULL;
    if (fix && !s) (*e)->SetStaticObjectField(e, engine, fix, NULL);
    if ((*e)->ExceptionCheck(e)) (*e)->ExceptionDescribe(e);
}

/* Starts or stops ("startService", "stopService") the app's GPS feed for the engine: aura's LocationService. */
static void feed(JNIEnv *e, const char *call) {
    jclass service = (*e)->FindClass(e, "com/brilabex/aura/feature/gps/LocationService");
    jclass main = (*e)->FindClass(e, "com/brilabex/aura/BrilabexMain");
    jmethodID activity = main ? (*e)->GetStaticMethodID(e, main, "getActivity", "()Landroid/app/Activity;") : NULL;
    jmethodID method = service ? (*e)->GetStaticMethodID(e, service, call, "(Landroid/content/Context;)V") : NULL;
    jobject context = activity ? (*e)->CallStaticObjectMethod(e, main, activity) : NULL;
    if (method && context) (*e)->CallStaticVoidMethod(e, service, method, context);
    if ((*e)->ExceptionCheck(e)) (*e)->ExceptionDescribe(e);
}

/* Each second the loop follows the kept fix along the loaded route (the API stand-in's route status, which
   announces a route computed since the last turn and sends "route finished" at its end). */
JNIEXPORT void JNICALL Java_com_brilabex_aura_BrilabexMain_HelperWinMain(JNIEnv *e, jobject o, jstring args) {
    fire(e, 1010);
    fire(e, 1150);
    feed(e, "startService");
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
    feed(e, "stopService");
}

JNIEXPORT void JNICALL Java_com_brilabex_aura_BrilabexMain_Quit(JNIEnv *e, jobject o, jboolean fromOutside) {
    pthread_mutex_lock(&lock);
    quit = 1;
    pthread_cond_broadcast(&quitted);
    pthread_mutex_unlock(&lock);
}
