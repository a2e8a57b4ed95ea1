/*
 * Base service that moves itself into the foreground under one notification id, which comes from
 * EmbeddedProperties or a fixed default. Subclasses choose either the configured or default
 * notification, or the current route notification. Both paths drop the previous foreground
 * notification first and log any failure instead of throwing.
 */
package com.brilabex.aura;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.ServiceCompat;

import com.brilabex.aura.embedded.EmbeddedProperties;
import com.brilabex.aura.utils.GuiUtils;

public class HelperService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	private int getServiceId() {
		int id = EmbeddedProperties.getInstance().getServiceId();
		// A zero id from the properties falls back to the built-in default, because Android
		// rejects zero as a foreground notification id.
		return id == 0 ? 4275 : id;
	}

	protected void startForegroundDefault(int serviceType) {
		Notification notification = EmbeddedProperties.getInstance().getServiceNotification();
		if(notification == null) {
			notification = GuiUtils.getDefaultNotification(this);
		}
		try {
			stopForeground(true);
			ServiceCompat.startForeground(this, getServiceId(), notification, serviceType);
		} catch (Throwable throwable) {
			BrilabexApplication.logException(throwable);
		}
	}

	protected void startForegroundRoute(int serviceType) {
		Notification notification = GuiUtils.getCurrentRouteNotification();
		// When no route notification is available, the service's foreground state is left
		// unchanged.
		if (notification != null) {
			try {
				stopForeground(true);
				startForeground(getServiceId(), notification, serviceType);
			} catch (Throwable throwable) {
				BrilabexApplication.logException(throwable);
			}
		}
	}

}
