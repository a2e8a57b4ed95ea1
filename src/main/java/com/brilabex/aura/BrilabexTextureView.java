/*
 * A TextureView that passes a key press or release to its BrilabexActivityCore when the activity
 * claims that key through isKeyDown or isKeyUp. Other keys get the normal view handling.
 */
package com.brilabex.aura;

import android.content.Context;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.ViewGroup;

public class BrilabexTextureView extends TextureView
{
	private BrilabexActivityCore mActivity;

	public BrilabexTextureView(Context context, BrilabexActivityCore activity)
	{
		super(context);
		ViewGroup.LayoutParams lyParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(lyParams);
		mActivity = activity;
	}

	public void cleanup()
	{
		// Drops the activity reference. The key handlers below dereference it, so they expect
		// events only before this call.
		mActivity = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e)
	{
		if (mActivity.isKeyDown(keyCode, e)) {
			return mActivity.onKeyDown(keyCode, e);
		} else {
			return super.onKeyDown(keyCode, e);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent e)
	{
		if (mActivity.isKeyUp(keyCode, e)) {
			return mActivity.onKeyUp(keyCode, e);
		} else {
			return super.onKeyUp(keyCode, e);
		}
	}
}
