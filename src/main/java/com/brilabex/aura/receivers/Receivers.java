/*
 * Registers two broadcast receivers on one Context and removes both again: the eco-driving
 * receiver for a custom action and the battery receiver for battery-change broadcasts. A flag
 * makes unregister do nothing unless register ran first.
 */
package com.brilabex.aura.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.brilabex.aura.receivers.battery.BatteryReceiver;
import com.brilabex.aura.receivers.eco.EcoDrivingReceiver;

public class Receivers
{
	private Context mContext;

	private EcoDrivingReceiver eco;
	private BatteryReceiver battery;


	private boolean bRegistered;

	public Receivers(Context context)
	{
		mContext = context;
		eco = new EcoDrivingReceiver();
		battery = new BatteryReceiver();
		bRegistered = false;
	}

	public void register()
	{
		register(eco, "com.brilabex.intent.action.ECO_DRIVING");
		register(battery, Intent.ACTION_BATTERY_CHANGED);
		bRegistered = true;
	}

	public void unregister()
	{
		if(bRegistered)
		{
			mContext.unregisterReceiver(eco);
			mContext.unregisterReceiver(battery);
			bRegistered = false;
		}
	}

	private void register(BroadcastReceiver receiver, String strFilterAction)
	{
		final IntentFilter	iFilter = new IntentFilter();

		iFilter.addAction(strFilterAction);
		// Exported so that broadcasts sent by other apps, such as the custom eco-driving action,
		// can reach the receiver.
		ContextCompat.registerReceiver(mContext, receiver, iFilter, ContextCompat.RECEIVER_EXPORTED);
	}
}
