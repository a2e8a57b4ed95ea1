/*
 * Full-screen camera screen that builds its UI only once camera permission is granted, either
 * straight away in onCreate or later in onRequestPermissionsResult. initUI places a CameraPreview
 * in the preview container and overlays a DrawRectangle frame. The shutter button and every
 * hardware key except Back are forwarded to the preview's onKeyDown.
 */
package com.brilabex.aura;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

public class CameraActivity extends Activity
{
	private final int RC_CAMERA = 1532;
	
	/**
	 * Created only in initUI, so it stays null until camera permission has been granted.
	 */
	private CameraPreview mPreview;
	private ImageButton m_btnShutter;

	private void initUI() {
		setContentView(R.layout.camera);
		mPreview = new CameraPreview(this);
		DrawRectangle draw = new DrawRectangle(this);
		LinearLayout imgPreview = (LinearLayout)findViewById(R.id.preview);
		imgPreview.addView(mPreview);
		// The frame view is added over the whole content rather than inside the preview layout; it
		// reads the preview layout's size when it draws.
		this.addContentView(draw, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		m_btnShutter = (ImageButton)findViewById(R.id.shutter);
		m_btnShutter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// A shutter click becomes a synthetic camera key press, so the preview handles it
            	// the same way as a hardware camera button.
            	KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA);
            	mPreview.onKeyDown(KeyEvent.KEYCODE_CAMERA, event);
            }
    	});
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The title bar has to be removed before any content view is set, and that happens later
		// in initUI.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		int cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
			initUI();
		} else {
			// Without permission the UI is deferred; onRequestPermissionsResult either builds it
			// or finishes the activity.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_CAMERA);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if( event.getAction() == KeyEvent.ACTION_DOWN )
		{
			switch( keyCode )
			{
				// Back closes the activity on key down, and onKeyUp consumes the matching Back
				// key.
				case KeyEvent.KEYCODE_BACK:
					this.finish();
					return true;
				default:
					// Every other key press goes to the preview, and its return value decides
					// whether the event counts as handled.
					return mPreview.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if( event.getAction() == KeyEvent.ACTION_DOWN )
		{
			switch( keyCode )
			{
				case KeyEvent.KEYCODE_BACK:
					return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Any denied result closes the activity. An empty result array means the request was
		// cancelled, so the activity is closed as well.
		if (grantResults.length == 0) {
			this.finish();
			return;
		}
		for (int res : grantResults) {
			if (res != PackageManager.PERMISSION_GRANTED) {
				this.finish();
				return;
			}
		}
		initUI();
	}
}
