/*
 * A widget carrying one text string, which may be null, parceled after the base type id and tag
 * and read back as the only remaining value.
 */
package com.brilabex.sidebar.widgets;

import android.os.Parcel;

public class TextWidget extends Widget 
{
	public static final int EVENT_CLICKED = 1;
	
	private String mText = null;
	
	public TextWidget(String tag)
	{
		super(tag);
	}

	public String getText() 
	{
		return mText;
	}

	@Override
	protected void readFromParcel(Parcel src) 
	{
		mText = src.readString();
	}

	public void setText(String text) 
	{
		mText = text;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		super.writeToParcel(dest, flags);
		
		dest.writeString(mText);
	}

	@Override
	protected int getTypeId() 
	{
		return 3;
	}
}
