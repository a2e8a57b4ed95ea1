/*
 * Turns each battery-change broadcast into one packed integer of percentage and charging state,
 * and passes it to the main singleton when that exists. The not-charging status is reported as
 * discharging.
 */
package com.brilabex.aura.receivers.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.brilabex.aura.BrilabexMain;

public class BatteryReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if(intent != null)
		{
			String strAction = intent.getAction();
			if(strAction.equals(Intent.ACTION_BATTERY_CHANGED))
			{
				// With the defaults of 0 and 100, a broadcast without a level reads as 0 percent.
				int nLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				int nStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
				int nScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

				int nChargingState;
				switch (nStatus)
				{
					case BatteryManager.BATTERY_STATUS_CHARGING:
						{
							nChargingState = BatteryManager.BATTERY_STATUS_CHARGING;
						} break;
					case BatteryManager.BATTERY_STATUS_DISCHARGING:
					case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
						{
							nChargingState = BatteryManager.BATTERY_STATUS_DISCHARGING;
						} break;
					case BatteryManager.BATTERY_STATUS_FULL:
						{
							nChargingState = BatteryManager.BATTERY_STATUS_FULL;
						} break;
					default:
						{
							nChargingState = BatteryManager.BATTERY_STATUS_UNKNOWN;
						}
				}

				// percentage in the upper bits, charging state in the low byte
				int nInfo = (nChargingState & 0xFF) | ((int)((float)nLevel / (float) nScale * 100) << 8);
				// Example: level 45 of scale 50 gives 45/50*100 = 90, shifted to 90 << 8 = 23040,
				// with the state code ORed into the low byte. The float product is truncated, so
				// level 1 of scale 3 yields 33.
				if(BrilabexMain.exists())
				{
					BrilabexMain.getInstance().SetBatteryInfo(nInfo);
				}
			}
		}
	}
}
