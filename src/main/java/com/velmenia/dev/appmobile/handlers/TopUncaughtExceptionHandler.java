/*
 * Replaces the thread's crash handling. On an uncaught exception it builds a CrashReport, logs it,
 * and saves it as JSON in the default shared preferences. It then queues an upload, waits half a
 * second, and passes the exception to the handler that was the default when this one was
 * constructed. The report's stack text comes from getErrorStack.
 */
package com.velmenia.dev.appmobile.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.velmenia.dev.appmobile.R;
import com.velmenia.dev.appmobile.callbacks.requestCallbacks.CountAutoRetryCallback;
import com.velmenia.dev.appmobile.clients.RetrofitClient;
import com.velmenia.dev.appmobile.utils.DateUtil;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.UUID;

import kotlin.Unit;

public class TopUncaughtExceptionHandler implements UncaughtExceptionHandler {

    private static final String TAG = "UncaughtException";

    /**
     * Captured in the constructor and called last, so the previous crash behavior still runs after
     * the report is stored.
     */
    private final UncaughtExceptionHandler defaultUncaughtExceptionHandler;
    private final Context context;

    /**
     * An inner class because its constructor reads the outer handler's context; Gson serializes
     * its fields under their names.
     */
    public class CrashReport {
        String crashId;
        String deviceId;
        protected String errorStack;
        Long crashTime;
        AppState savedAppSate;

        class AppState {
            int appVersionCode;
            String appVersionName;

            /**
             * The version code and name are fixed values here, not read from the installed
             * package.
             */
            AppState() {
                this.appVersionCode = 102;
                this.appVersionName = "6.2.0.0";
            }
        }

        CrashReport(String errorStack) {
            crashId = UUID.randomUUID().toString();
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            this.errorStack = errorStack;

            crashTime = DateUtil.now();
            savedAppSate = new AppState();
        }
    }

    public TopUncaughtExceptionHandler(Context context) {
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        CrashReport report = new CrashReport(getErrorStack(exception));
        Log.e(TAG, report.errorStack);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPref.edit();
        // Stored under a single key, so each crash overwrites the previous saved report.
        edit.putString(context.getString(R.string.crash_report_shared_pref_key), new Gson().toJson(report));
        // commit, unlike apply, writes synchronously, so the report is on disk before the process
        // goes on to terminate.
        edit.commit();

        // The success and failure lambdas do nothing; the saved preference copy is kept either
        // way.
        RetrofitClient.INSTANCE.getUnicoApi().postCrashReport(report).enqueue(new CountAutoRetryCallback<>(0, response -> {
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE));


        try {
            // The upload is not awaited; after 500 ms the handler continues whether or not the
            // upload finished.
            Thread.sleep(500); // Let the crash report upload
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        defaultUncaughtExceptionHandler.uncaughtException(thread, exception);
    }

    /**
     * Builds the throwable's toString line, then the frames each indented four spaces between
     * dashed rules, then a cause section. For example, with a cause, the output is "X: msg", the
     * frames, "--------- Cause ---------", "Y: inner", and the cause's frames.
     */
    public static String getErrorStack(Throwable throwable) {
        StringBuilder builder = new StringBuilder(throwable.toString() + "\n\n");

        StackTraceElement[] stackTraceElements = throwable.getStackTrace();

        builder.append("--------- Stack trace ---------\n\n");
        for (StackTraceElement stackTraceElement : stackTraceElements)
            builder.append("    ").append(stackTraceElement.toString()).append("\n");

        builder.append("-------------------------------\n\n");

        // The cause section header is written even when there is no cause
        builder.append("--------- Cause ---------\n\n");
        Throwable cause = throwable.getCause();
        if (cause != null) {
            builder.append(cause.toString()).append("\n\n");

            // Only one level of cause is written; deeper causes are not followed.
            stackTraceElements = cause.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTraceElements)
                builder.append("    ").append(stackTraceElement.toString()).append("\n");
        }

        builder.append("-------------------------------\n\n");

        return builder.toString();
    }
}
