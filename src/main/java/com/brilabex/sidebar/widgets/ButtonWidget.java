/*
 * A widget holding one or two buttons, each with its own text, background color, text color and
 * font, selected by BUTTON_1 or BUTTON_2. Every per-button getter and setter throws
 * IllegalArgumentException for any other id, and the color setters also reject null. writeToParcel
 * appends this state after the type id and tag that Widget writes. readFromParcel is called by
 * Widget.CREATOR after it has consumed those two values, so both methods must handle the fields in
 * the same order.
 */
package com.brilabex.sidebar.widgets;

import android.os.Parcel;

public class ButtonWidget extends Widget 
{
	/**
	 * Event codes passed to invokeOnSidebarActionCallback; they are not the BUTTON_ ids, so button
	 * 1 has id 0 but event code 1.
	 */
	public static final int EVENT_BUTTON_1_CLICKED = 1;
	public static final int EVENT_BUTTON_2_CLICKED = 2;
	public static final int BUTTON_1 = 0;
	public static final int BUTTON_2 = 1;
	
	/**
	 * Number of buttons shown; setCount keeps it at 1 or 2, but readFromParcel stores whatever int
	 * the parcel holds.
	 */
	private int mCount = 1;
	private String mText1 = null, mText2 = null;
	private Color mBgColor1 = Color.GREY, mBgColor2 = Color.GREY;
	private Color mTextColor1 = Color.WHITE, mTextColor2 = Color.WHITE;
	private int mFont1 = 0, mFont2 = 0;
	
	public ButtonWidget(String tag) 
	{
		super(tag);
	}
	
	public Color getBgColor(int buttonId) 
	{
		if (buttonId == BUTTON_1)
			return mBgColor1;
		else if (buttonId == BUTTON_2)
			return mBgColor2;
		else
			throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
	}
	
	public int getCount() 
	{
		return mCount;
	}

	public int getFont(int buttonId) 
	{
		if (buttonId == BUTTON_1)
			return mFont1;
		else if (buttonId == BUTTON_2)
			return mFont2;
		else
			throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
	}

	public String getText(int buttonId) 
	{
		if (buttonId == BUTTON_1)
			return mText1;
		else if (buttonId == BUTTON_2)
			return mText2;
		else
			throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
	}
	
	public Color getTextColor(int buttonId) 
	{
		if (buttonId == BUTTON_1)
			return mTextColor1;
		else if (buttonId == BUTTON_2)
			return mTextColor2;
		else
			throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
	}
	
	@Override
	protected void readFromParcel(Parcel src) 
	{
		// One buffer serves all four colors: fromArray copies the bytes into a new Color, so
		// refilling the buffer doesn't change colors already built. Its length matches the
		// four-byte arrays that getArray produces on the writing side.
		byte[] colorBytes = new byte[4];
		
		mCount = src.readInt();
		mText1 = src.readString();
		mText2 = src.readString();
		
		src.readByteArray(colorBytes);
		mBgColor1 = Color.fromArray(colorBytes);
		src.readByteArray(colorBytes);
		mBgColor2 = Color.fromArray(colorBytes);
		
		src.readByteArray(colorBytes);
		mTextColor1 = Color.fromArray(colorBytes);
		src.readByteArray(colorBytes);
		mTextColor2 = Color.fromArray(colorBytes);
		
		mFont1 = src.readInt();
		mFont2 = src.readInt();
	}
	
	public void setBgColor(int buttonId, Color bgColor) 
	{
		if (bgColor == null)
			throw new IllegalArgumentException("bgColor must not be null");
		
		if (buttonId == BUTTON_1)
			mBgColor1 = bgColor;
		else if (buttonId == BUTTON_2)
			mBgColor2 = bgColor;
		else
			throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
	}
	
	public void setCount(int count) 
	{
		if (count == 1 || count == 2)
			mCount = count;
		else
			throw new IllegalArgumentException("Only 1 and 2 is allowed.");
	}

	public void setFont(int buttonId, int font) 
	{
		if (buttonId == BUTTON_1)
			mFont1 = font;
		else if (buttonId == BUTTON_2)
			mFont2 = font;
		else
			throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
	}
	
	public void setText(int buttonId, String text) 
	{
		if (buttonId == BUTTON_1)
			mText1 = text;
		else if (buttonId == BUTTON_2)
			mText2 = text;
		else
			throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
	}
	
	public void setTextColor(int buttonId, Color textColor) 
	{
		if (textColor == null)
			throw new IllegalArgumentException("textColor must not be null");
		
		if (buttonId == BUTTON_1)
			mTextColor1 = textColor;
		else if (buttonId == BUTTON_2)
			mTextColor2 = textColor;
		else
			throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		// The base class writes the type id and tag first; the fields below must follow in the
		// order readFromParcel reads them.
		super.writeToParcel(dest, flags);
		
		dest.writeInt(mCount);
		dest.writeString(mText1);
		dest.writeString(mText2);
		
		dest.writeByteArray(mBgColor1.getArray());
		dest.writeByteArray(mBgColor2.getArray());
		
		dest.writeByteArray(mTextColor1.getArray());
		dest.writeByteArray(mTextColor2.getArray());
		
		dest.writeInt(mFont1);
		dest.writeInt(mFont2);
	}

	@Override
	protected int getTypeId() 
	{
		// Must match the case in Widget.CREATOR that builds a ButtonWidget.
		return 1;
	}
}
