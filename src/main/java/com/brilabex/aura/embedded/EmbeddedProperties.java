package com.brilabex.aura.embedded;

import android.app.Notification;

/**
 * Properties the embedding application sets for the navigation: the id and notification its
 * foreground services show.
 */
public class EmbeddedProperties {
    private static final EmbeddedProperties sInstance = new EmbeddedProperties();

    private int mServiceId;
    private Notification mServiceNotification;

    public static EmbeddedProperties getInstance() {
        return sInstance;
    }

    public synchronized void setServiceProperties(int serviceId, Notification notification) {
        mServiceId = serviceId;
        mServiceNotification = notification;
    }

    public synchronized int getServiceId() {
        return mServiceId;
    }

    public synchronized Notification getServiceNotification() {
        return mServiceNotification;
    }
}
