package com.brilabex.driving.notification

import android.app.Notification

/**
 * Supplies the foreground notifications of DrivingService: one while detecting trips, one while a
 * trip is recorded.
 */
interface NotificationProvider {
    fun getTripDetectionNotificationId(): Int
    fun getTripDetectionNotification(): Notification
    fun getTripStartedNotificationId(): Int
    fun getTripStartedNotification(): Notification
}
