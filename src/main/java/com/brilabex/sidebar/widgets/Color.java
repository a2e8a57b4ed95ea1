/*
 * A four-byte RGBA color with no setters, built from RGB bytes, a hex string or a four-byte array,
 * and turned back into such an array for parceling.
 */
package com.brilabex.sidebar.widgets;

import android.util.Log;

import com.brilabex.aura.BrilabexApplication;

public class Color 
{
	private byte mR, mB, mG, mA;
	
	public static final Color RED = rgb((byte)0xFB, (byte)0x03, (byte)0x10);
	public static final Color GREEN = rgb((byte)0x3E, (byte)0xA4, (byte)0x13);
	public static final Color BLUE = rgb((byte)0x00, (byte)0x00, (byte)0xFF);
	public static final Color WHITE = rgb((byte)0xFF, (byte)0xFF, (byte)0xFF);
	public static final Color BLACK = rgb((byte)0x00, (byte)0x00, (byte)0x00);
	public static final Color GREY = rgb((byte)0x80, (byte)0x80, (byte)0x80);
	public static final Color ORANGE = rgb((byte)0xF8, (byte)0x80, (byte)0x07);
	public static final Color BACKGROUND = rgb((byte)0x10, (byte)0x1C,(byte)0x29);
    
	private Color(byte R, byte G, byte B, byte A)
	{
		mR = R;
		mB = B;
		mG = G;
		mA = A;
	}
	
	/**
	 * Expects at least four bytes ordered R, G, B, A, the same order getArray produces.
	 */
	static Color fromArray(byte[] array)
	{
		byte r = array[0];
		byte g = array[1];
		byte b = array[2];
		byte a = array[3];
		return new Color(r, g, b, a);
	}
	
    /**
     * Alpha is always set to 0xFF, fully opaque.
     */
    public static Color rgb(byte R, byte G, byte B)
    {
    	return new Color(R, G, B, (byte)0xFF);
    }

	byte[] getArray() 
	{
		return new byte[] {mR, mG, mB, mA};
	}
    
    public static Color rgb(String rgbValue)
    {
    	// Accepts exactly six hex digits with an optional leading '#', for example "#3EA413" or
    	// "3ea413"; anything else, including null, throws.
    	if ((rgbValue == null) || (!rgbValue.matches("#?[0-9a-fA-F]{6}")))
    	{
    		throw new IllegalArgumentException("Parameter must not be null and must be in format #rrggbb or rrggbb, where rrggbb is 000000..ffffff");
    	}

		if (rgbValue.startsWith("#"))
    		rgbValue = rgbValue.substring(1);
    	
    	try 
    	{
	    	int r = Integer.parseInt(rgbValue.substring(0, 2), 16);
	    	int g = Integer.parseInt(rgbValue.substring(2, 4), 16);
	    	int b = Integer.parseInt(rgbValue.substring(4, 6), 16);
	    	
	    	// Each pair parses to 0..255 and is narrowed to a byte, so 0xFB (251) is stored as -5;
	    	// getArray returns those bits unchanged.
	    	return new Color((byte)r, (byte)g, (byte)b, (byte)0xFF);
    	}
    	catch (Exception e)
    	{
    		Log.e(Color.class.getName(), "Error while parsing RGB value");
    		BrilabexApplication.logException(e);
    	}
    	
    	return null;
    }
}
