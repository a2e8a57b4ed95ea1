/*
 * Builds the navigation's notifications on three channels: a low-importance service channel for
 * the ongoing navigation notification, a low-importance route channel for the guidance
 * notification, and a default-importance channel for push messages. Each builder first calls
 * setupNotificationChannels, so a channel exists before anything is posted to it. The route
 * notification is the one piece of shared state. It is shown, kept and cancelled under the class
 * lock with a fixed ID, so each update replaces the one before. Taps go through launchIntent,
 * which opens this app.
 */
package com.brilabex.aura.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/** Notification channels and notifications of the navigation. */
public final class GuiUtils {
    public static final String CHANNEL_SERVICE = "brilabex_service";
    public static final String CHANNEL_ROUTE = "brilabex_route";
    public static final String CHANNEL_PUSH = "brilabex_push";
    public static final int ROUTE_NOTIFICATION_ID = 4277;

    private static Notification sCurrentRouteNotification;

    private GuiUtils() {}

    public static void setupNotificationChannels(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        // Creating a channel whose ID already exists leaves its importance unchanged and only
        // refreshes its name, so calling this before every notification does no harm.
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_SERVICE, "Navigation", NotificationManager.IMPORTANCE_LOW));
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_ROUTE, "Route", NotificationManager.IMPORTANCE_LOW));
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_PUSH, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
    }

    private static PendingIntent launchIntent(Context context, Uri uri) {
        // With a URI, a VIEW intent restricted to this package opens the link inside the app.
        // Without one, the launcher intent is used, which is null when the app has no launcher
        // activity.
        Intent intent = uri != null ? new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return null;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent instead
        // of keeping stale ones. FLAG_IMMUTABLE stops whoever fires it from altering the intent.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The foreground-service notification shown while navigation runs. */
    public static Notification getDefaultNotification(Context context) {
        setupNotificationChannels(context);
        // Falls back to a system map icon when the application info reports no icon resource (0).
        return new NotificationCompat.Builder(context, CHANNEL_SERVICE)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_map)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentIntent(launchIntent(context, null))
                .setOngoing(true)
                .build();
    }

    /** The last route notification shown, or null. */
    public static synchronized Notification getCurrentRouteNotification() {
        return sCurrentRouteNotification;
    }

    /**
     * Rebuilds the whole notification on each call. setOnlyAlertOnce keeps updates posted under
     * the same ID from alerting again, and the built object is kept for
     * getCurrentRouteNotification.
     */
    public static synchronized void showRouteNotification(Context context, int instructionDrawable, RemoteViews bigView, RemoteViews smallView) {
        setupNotificationChannels(context);
        sCurrentRouteNotification = new NotificationCompat.Builder(context, CHANNEL_ROUTE)
                .setSmallIcon(instructionDrawable != 0 ? instructionDrawable : android.R.drawable.ic_dialog_map)
                .setCustomContentView(smallView)
                .setCustomBigContentView(bigView)
                .setContentIntent(launchIntent(context, null))
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with ROUTE_NOTIFICATION_ID replaces the previous route notification rather than
        // adding another.
        if (nm != null) nm.notify(ROUTE_NOTIFICATION_ID, sCurrentRouteNotification);
    }

    public static synchronized void cancelRouteNotification(Context context) {
        // Cleared before the manager lookup, so getCurrentRouteNotification returns null even when
        // no NotificationManager is available.
        sCurrentRouteNotification = null;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(ROUTE_NOTIFICATION_ID);
    }

    public static Notification getPromoNotification(Context context, String title, String message, String campaignId, String actionUrl) {
        setupNotificationChannels(context);
        // Auto-cancel removes it once tapped; a null actionUrl makes the tap open the app's
        // launcher screen instead of a link.
        return new NotificationCompat.Builder(context, CHANNEL_PUSH)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(launchIntent(context, actionUrl != null ? Uri.parse(actionUrl) : null))
                .setAutoCancel(true)
                .build();
    }

    /** A notification opening the route link, or null without a link. */
    public static Notification getPushRouteNotification(Context context, String title, String dataUrl) {
        // Without a link there is nothing for the tap to open, so no notification is built.
        if (dataUrl == null) return null;
        setupNotificationChannels(context);
        return new NotificationCompat.Builder(context, CHANNEL_PUSH)
                .setSmallIcon(android.R.drawable.ic_dialog_map)
                .setContentTitle(title)
                .setContentIntent(launchIntent(context, Uri.parse(dataUrl)))
                .setAutoCancel(true)
                .build();
    }
}
