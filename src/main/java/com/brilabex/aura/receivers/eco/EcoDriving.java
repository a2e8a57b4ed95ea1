/*
 * Holds one eco-driving snapshot (score, range, refuel flag, fuel consumption in two units, speed,
 * notification and error text) and moves it across process boundaries as a Parcelable.
 * writeToParcel flattens every field into an eight-string array, and the Parcel constructor reads
 * that array back index by index, so the two must change together.
 */
package com.brilabex.aura.receivers.eco;

import android.os.Parcel;
import android.os.Parcelable;

public class EcoDriving implements Parcelable
{
	private int ecoScore;
	private int driveRange;
	private boolean refuel;
	private float fuelConsumEu;
	private float fuelConsumUs;
	private String error;
	private String notification;
	private int currentSpeed;

	public EcoDriving()
	{
		ecoScore = 0;
		driveRange = 0;
		refuel = false;
		fuelConsumEu = 0;
		fuelConsumUs = 0;
		currentSpeed = 0;

		notification = "";
		error = "";
	}

	public int getCurrentSpeed()
	{
		return currentSpeed;
	}

	public int getDriveRange()
	{
		return driveRange;
	}

	public int getEcoScore()
	{
		return ecoScore;
	}

	public String getError()
	{
		return error;
	}

	public float getFuelConsumEu()
	{
		return fuelConsumEu;
	}

	public float getFuelConsumUs()
	{
		return fuelConsumUs;
	}

	public String getNotification()
	{
		return notification;
	}

	public boolean isRefuel()
	{
		return refuel;
	}

	public void setCurrentSpeed(int nCurrentSpeed)
	{
		currentSpeed = nCurrentSpeed;
	}

	public void setDriveRange(int nDriveRangeValue)
	{
		driveRange = nDriveRangeValue;
	}

	/**
	 * Only 1 to 100 is accepted. Zero, negatives, or 101 and above are ignored, and the previous
	 * score stays, which is 0 after construction.
	 */
	public void setEcoScore(int nEcoScoreValue)
	{
		if(nEcoScoreValue > 0 && nEcoScoreValue < 101)
			ecoScore = nEcoScoreValue;
	}

	public void setError(String strErrorValue)
	{
		error = strErrorValue;
	}

	public void setFuelConsumEu(float uFuelConsumEuValue)
	{
		fuelConsumEu = uFuelConsumEuValue;
	}

	public void setFuelConsumUs(float uFuelConsumUsValue)
	{
		fuelConsumUs = uFuelConsumUsValue;
	}

	public void setNotification(String strNotificationValue)
	{
		notification = strNotificationValue;
	}

	public void setRefuel(boolean bRefuelValue)
	{
		refuel = bRefuelValue;
	}


	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		// Numbers and the boolean travel as text and are parsed back with Integer.parseInt,
		// Float.parseFloat and Boolean.parseBoolean at the same positions.
		parcel.writeStringArray(new String[] {Integer.toString(ecoScore), Integer.toString(driveRange), Boolean.toString(refuel), Float.toString(fuelConsumEu),
														Float.toString(fuelConsumUs), notification, error, Integer.toString(currentSpeed)});
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		public EcoDriving createFromParcel(Parcel parcel)
		{
			return new EcoDriving(parcel);
		}

		public EcoDriving[] newArray(int size)
		{
			return new EcoDriving[size];
		}
	};

	/**
	 * Reads the fixed eight-element array written by writeToParcel, from index 0 for the score to
	 * index 7 for the current speed.
	 */
	public EcoDriving(Parcel parcel)
	{
		String[] sParams = new String[8];

		parcel.readStringArray(sParams);

		ecoScore = Integer.parseInt(sParams[0]);
		driveRange = Integer.parseInt(sParams[1]);
		refuel = Boolean.parseBoolean(sParams[2]);
		fuelConsumEu = Float.parseFloat(sParams[3]);
		fuelConsumUs = Float.parseFloat(sParams[4]);
		notification = sParams[5];
		error = sParams[6];
		currentSpeed = Integer.parseInt(sParams[7]);
	}
}
