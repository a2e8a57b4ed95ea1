/*
 * An image widget holding a path plus position and size, parceled as those five values after the
 * base type id and tag.
 */
package com.brilabex.sidebar.widgets;

import android.os.Parcel;

public class ImageWidget extends Widget 
{
	public static final int EVENT_IMAGE_CLICKED = 1;
	/**
	 * Sentinel sizes for width and height; the setters don't validate, so any int may be stored.
	 */
	public static final int SIZE_FIT = -1;
	public static final int SIZE_DEFAULT = -2;
	
	private String mPath;
	private int mX = 0, mY = 0;
	private int mWidth = SIZE_DEFAULT, mHeight = SIZE_DEFAULT;
	
	public ImageWidget(String tag)
	{
		super(tag);
	}

	public int getHeight() {
		return mHeight;
	}

	public int getLeft() {
		return mX;
	}

	public String getPath() {
		return mPath;
	}

	public int getTop() {
		return mY;
	}

	public int getWidth() {
		return mWidth;
	}

	@Override
	protected void readFromParcel(Parcel src) 
	{
		mPath = src.readString();
		mX = src.readInt();
		mY = src.readInt();
		mWidth = src.readInt();
		mHeight = src.readInt();
	}
	
	public void setPath(String path) 
	{
		mPath = path;
	}
	
	public void setPosition(int x, int y) 
	{
		mX = x;
		mY = y;
	}
	
	/**
	 * Sets position and size together; setPosition and setSize each change only their own pair.
	 */
	public void setRect(int x, int y, int width, int height) 
	{
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
	}
	
	public void setSize(int width, int height) 
	{
		mWidth = width;
		mHeight = height;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		super.writeToParcel(dest, flags);
		
		dest.writeString(mPath);
		dest.writeInt(mX);
		dest.writeInt(mY);
		dest.writeInt(mWidth);
		dest.writeInt(mHeight);
	}

	@Override
	protected int getTypeId() 
	{
		// Must match the case in Widget.CREATOR that builds an ImageWidget.
		return 4;
	}
}
