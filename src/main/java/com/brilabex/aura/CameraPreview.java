/*
 * Shows the back camera on this surface and saves one photo on request. surfaceCreated opens the
 * camera and attaches the holder, surfaceChanged starts the preview, and surfaceDestroyed releases
 * the camera, so mCamera is set only between a successful open and the surface going away.
 * onKeyDown, for the camera key or the D-pad center, starts takePicture once. The callback writes
 * photo.jpg into the Brilabex directory, or the activity's files directory when there is none. It
 * then sets RESULT_OK with the file URI, or RESULT_CANCELED on a write failure, and finishes the
 * activity.
 */
package com.brilabex.aura;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Live preview of the back camera in CameraActivity. The camera key (or the shutter button, which
 * sends it) takes a JPEG into the Brilabex directory and closes the activity with the file's URI.
 */
@SuppressWarnings("deprecation")
class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG = "CameraPreview";
	private final Activity mActivity;
	private Camera mCamera;
	private boolean mTaking = false;

	CameraPreview(Context context) {
		super(context);
		// The cast requires an Activity as context; that activity receives the result.
		mActivity = (Activity) context;
		getHolder().addCallback(this);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Camera.open returns null when there is no back camera, which leaves the view without
			// preview.
			mCamera = Camera.open();
			if (mCamera != null) mCamera.setPreviewDisplay(holder);
		} catch (IOException | RuntimeException e) {
			Log.e(TAG, "Camera not available", e);
			// Releasing here covers setPreviewDisplay failing after the camera opened.
			release();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Runs on every size or format change, and startPreview is called each time.
		if (mCamera != null) mCamera.startPreview();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		release();
	}

	private void release() {
		if (mCamera != null) {
			// The preview stops before release, and the field is nulled so later key presses and
			// surface callbacks see no camera.
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys return false so the activity can handle them.
		if (keyCode != KeyEvent.KEYCODE_CAMERA && keyCode != KeyEvent.KEYCODE_DPAD_CENTER)
			return false;
		// mTaking is set only once and never cleared, because the activity finishes after the
		// first picture; repeat presses are consumed.
		if (mCamera == null || mTaking)
			return true;
		mTaking = true;
		mCamera.takePicture(null, null, new Camera.PictureCallback() {
			public void onPictureTaken(byte[] data, Camera camera) {
				String dir = com.brilabex.aura.utils.Utils.getBrilabexDirPath();
				// An existing photo.jpg at that place is overwritten.
				File photo = new File(dir != null ? dir : mActivity.getFilesDir().getPath(), "photo.jpg");
				try (FileOutputStream out = new FileOutputStream(photo)) {
					out.write(data);
					mActivity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
				} catch (IOException e) {
					Log.e(TAG, "Photo not saved", e);
					mActivity.setResult(Activity.RESULT_CANCELED);
				}
				// Finishes on both paths, so the caller gets a result once the picture callback
				// runs.
				mActivity.finish();
			}
		});
		return true;
	}
}
