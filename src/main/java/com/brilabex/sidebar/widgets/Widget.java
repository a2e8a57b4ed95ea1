/*
 * Base for sidebar widgets that travel as Parcelables. writeToParcel writes a type id and the tag;
 * CREATOR reads those two, picks the subclass by id, then lets it read its own fields. Each widget
 * can report events to one registered listener, which is not written to the parcel, so a widget
 * rebuilt by CREATOR starts with none.
 */
package com.brilabex.sidebar.widgets;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public abstract class Widget implements Parcelable
{
	protected static final String LOG_TAG = "com.brilabex.sidebar.widgets.Widget";
	
	protected String mTag;
	protected OnSidebarActionListener mListener = null;
	
	public Widget(String tag)
	{
		// Null and empty tags are rejected, so every widget has a non-empty tag.
		if ((tag == null) || (tag.compareTo("") == 0))
			throw new IllegalArgumentException("Parameter 'tag' must not be null or empty");
		
		mTag = tag;
	}
	
	public String getTag() 
	{
		return mTag;
	}
	
	public void invokeOnSidebarActionCallback(int event, Bundle eventData) 
	{
		// With no listener set, events are dropped silently.
		if (mListener != null)
			mListener.onSidebarAction(this, event, eventData);
	}
	
	protected abstract void readFromParcel(Parcel src);
	
	public void setOnSidebarActionListener(OnSidebarActionListener listener) 
	{
		mListener = listener;
	}

	@Override
	public int describeContents() 
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		dest.writeInt(getTypeId());
		dest.writeString(mTag);
	}

	protected abstract int getTypeId();
	
	public static final Parcelable.Creator<Widget> CREATOR = new Parcelable.Creator<Widget>() 
	{
	    @Override
	    public Widget createFromParcel(Parcel src) 
	    {
	    	Widget result = null;
	    	int typeId = src.readInt();
	    	String tag = src.readString();
	    	
	    	switch (typeId)
	    	{
	    	case 1:
	    		result = new ButtonWidget(tag);
	    		break;
	    	case 2:
	    		result = new NavigationWidget(tag);
	    		break;
	    	case 3:
	    		result = new TextWidget(tag);
	    		break;
	    	case 4:
	    		result = new ImageWidget(tag);
	    		break;
	    	// For an unknown id the result stays null and the rest of that widget's data is left
	    	// unread in the parcel.
	    	default:
	    		Log.e(LOG_TAG, "Error creating widget from parcel: Unknown type id: " + typeId);
	    	}
	    	
	    	if (result != null)	    	
	    		result.readFromParcel(src);
	    	
	        return result;
	    }

	    @Override
	    public Widget[] newArray(int size) 
	    {
	        return new Widget[size];
	    }
	};
}
