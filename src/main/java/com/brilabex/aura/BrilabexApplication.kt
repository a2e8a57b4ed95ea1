/*
 * Counts created-but-not-destroyed activities through lifecycle callbacks registered in onCreate.
 * It also gates the remaining startup work on whether this is the main app process. Only the main
 * process creates the crash handler and initializes the traffic counter. WorkManager gets its
 * configuration from FcdHelper, read lazily once. The companion's logException lets any code print
 * a throwable and forward it to the system feature.
 */
package com.brilabex.aura

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.multidex.MultiDexApplication
import androidx.work.Configuration

import com.brilabex.aura.errorhandling.BrilabexUncaughtExceptionHandler
import com.brilabex.aura.feature.http.TrafficCounter
import com.brilabex.aura.helpers.FcdHelper

import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.JvmStatic

import timber.log.Timber

open class BrilabexApplication : MultiDexApplication(), Configuration.Provider {

    @Volatile
    private var isActivityExist: Boolean = false

    var mExcHandler: BrilabexUncaughtExceptionHandler? = null
    /**
     * Incremented in onActivityCreated and decremented in onActivityDestroyed, so paused and
     * stopped activities still count; atomic updates keep the count consistent for readers on any
     * thread.
     */
    @Volatile private var activityCount = AtomicInteger(0)

    /**
     * True while at least one activity is alive; for example, two created and one destroyed gives
     * 1, which is true.
     */
    fun isActivityExist() = activityCount.get() > 0

    private val activityLifecycleCallback: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityDestroyed(activity: Activity) {activityCount.decrementAndGet()}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {activityCount.incrementAndGet()}
    }

    /**
     * Finds the running-process entry whose pid equals this process's pid and compares its name
     * with the package name. A missing ActivityManager, a null process list or no matching pid
     * yields null, which never equals packageName, so the result is false.
     */
    protected fun isMainAppProcess(): Boolean {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Select current process info from all running ActivityManager.RunningAppProcessInfo.
        // Then compare it with current package name.
        return packageName == activityManager
                ?.runningAppProcesses
                ?.firstOrNull { it.pid == android.os.Process.myPid() }
                ?.processName
    }

    override fun onCreate() {
        super.onCreate()

        // Registered before the process check, so activities are counted in every process, not
        // only the main one.
        registerActivityLifecycleCallbacks(activityLifecycleCallback)

        val isMainAppProcess = isMainAppProcess()
        Timber.i("BrilabexApplication.onCreate($this) isMainProcess=$isMainAppProcess")

        // The remaining initialization runs only in the main app process.
        if (!isMainAppProcess) {
            return
        }

        // Prepare Crash handler.
        mExcHandler = BrilabexUncaughtExceptionHandler(applicationContext)

        // Reached only in the main process, so secondary processes never initialize the traffic
        // counter.
        TrafficCounter.getInstance().init()
    }

    /**
     * Resolved on first access and then reused, so FcdHelper's configuration is read only once
     * however often WorkManager asks.
     */
    private val workManagerConfigLazy: Configuration by lazy {
        return@lazy FcdHelper.workManagerConfiguration
    }

    override val workManagerConfiguration: Configuration get() = workManagerConfigLazy

    companion object {
        @JvmStatic
        fun logException(e: Throwable) {
            e.printStackTrace()
            BrilabexMain.getFeature()?.systemFeature?.logException(e)
        }
    }
}
