/*
 * Subclasses AnalyticsLogger and adds static init, log and setUserId entry points, but every
 * method body is empty, so each call, static or instance, returns at once without recording
 * anything.
 */
package com.brilabex.aura.helpers;

import android.content.Context;

import com.brilabex.aura.analytics.AnalyticsLogger;

import java.util.Map;

public class CrashlyticsHelper extends AnalyticsLogger {

    public static void init(Context context) {
    }

    public static void log(String msg) {
    }

    public static void setUserId(String identifier) {
    }


    /**
     * Only forwards the context to AnalyticsLogger; nothing is stored here.
     */
    public CrashlyticsHelper(Context context) {
        super(context);
    }

    @Override
    public void onStartSession() {

    }

    @Override
    public void onEndSession() {

    }

    @Override
    public void setCustomKey(String key, String value) {

    }

    @Override
    public void logException(Throwable throwable) {

    }

    @Override
    public void logEvent(String eventName, Map<String, String> args, EventType eventType) {

    }
}
