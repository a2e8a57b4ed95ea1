/*
 * A widget with no state of its own: only the base type id and tag are parceled, so readFromParcel
 * reads nothing.
 */
package com.brilabex.sidebar.widgets;

import android.os.Parcel;

public class NavigationWidget extends Widget 
{
	public NavigationWidget(String tag)
	{
		super(tag);
	}

	@Override
	protected void readFromParcel(Parcel src) 
	{
		
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		super.writeToParcel(dest, flags);
	}

	@Override
	protected int getTypeId() 
	{
		return 2;
	}
}
