/*
 * Copies the local Brilabex directory tree into the app's external sandbox directory on a
 * background thread, while a modal horizontal progress dialog counts the copied files. The dialog
 * maximum is the file count of the source tree, and each successfully copied file adds one to the
 * progress. When the copy succeeds, the new path is stored both in Utils and in
 * BrilabexPreferences; on any failure the stored path is left unchanged.
 */
package com.brilabex.aura.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.brilabex.aura.R;
import com.brilabex.aura.BrilabexPreferences;

import java.io.File;

public class CopyBrilabexDirAsyncTask extends AsyncTask<Void, Integer, String> {
	private final static String LOG_TAG = CopyBrilabexDirAsyncTask.class.getCanonicalName();
	private Activity mActivity;
	private ProgressDialog pbDialog;

	public CopyBrilabexDirAsyncTask(Activity activity) {
		mActivity = activity;
		pbDialog = new ProgressDialog(mActivity);
	}
	
	/**
	 * Recurses depth first and stops at the first file that fails to copy, returning false. If
	 * listFiles returns null (not a directory, or an I/O error), that level counts as success with
	 * nothing copied. Entries that are neither files nor directories are skipped.
	 */
	private boolean copyDirs(String srcDir, String dstDir) {
		File[] files = new File(srcDir).listFiles();
		if (files != null) {
			for (File file : files) {
				String dstName = dstDir + "/" + file.getName();
				
				if (file.isFile()) {
					if (FileUtils.copyFile(file.getAbsolutePath(), dstName)) {
						publishProgress(1);
					}
					else {
						return false;
					}
				} else if (file.isDirectory()) {
					if (!copyDirs(file.getAbsolutePath(), dstName)) {
						return false;
					}
				}
			}
		}
		return true;
	}
	
	@Override
	protected void onPreExecute() {
		if(pbDialog != null) {
			pbDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pbDialog.setCancelable(false);
			pbDialog.setMax(FileUtils.getFileCount(new File(Utils.getBrilabexDirPath())));
			pbDialog.setTitle(mActivity.getString(R.string.com_brilabex_title_copying));
			pbDialog.setMessage(mActivity.getString(R.string.com_brilabex_message_pleasewait));
			pbDialog.show();
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		File externalBrilabexDir = Utils.getExternalSandboxDir(mActivity);
		
		if (externalBrilabexDir != null) {
			String externalBrilabexDirPath = externalBrilabexDir.getAbsolutePath() + "/" + Utils.getBrilabexDirName();
			String localBrilabexDirPath = Utils.getBrilabexDirPath();
			long localBrilabexDirSize = FileUtils.getFolderSize(new File(localBrilabexDirPath));
			
			// Compares free space with the total size of the source tree before copying anything.
			// For example, 50 MB of usable space against a 60 MB tree returns null, and no copy is
			// started.
			if (externalBrilabexDir.getUsableSpace() < localBrilabexDirSize) {
				return null;
			}
			
			if (!TextUtils.isEmpty(externalBrilabexDirPath)) {
				if (!copyDirs(localBrilabexDirPath, externalBrilabexDirPath)) {
					// Deletes the whole external sandbox directory, not only the partly copied
					// subdirectory, and the null path tells onPostExecute to keep the old path.
					FileUtils.removeDirectory(externalBrilabexDir);
					externalBrilabexDirPath = null;
				}
			}
			return externalBrilabexDirPath;
		}
		else {
			Log.e(LOG_TAG, "Could not get external files directory.");
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		// Dismissing is skipped when the activity is finishing.
		if (pbDialog != null && pbDialog.isShowing() && !mActivity.isFinishing()) {
			pbDialog.dismiss();
		}

		if (result != null) {
			Utils.setBrilabexDirPath(result);
			BrilabexPreferences.setBrilabexDirPath(mActivity, result);
		}
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		if(pbDialog != null) {
			// Adds to the current progress rather than setting it; copyDirs always publishes 1, so
			// three copied files move the bar from 0 to 3.
			pbDialog.setProgress(pbDialog.getProgress() + values[0]);
		}
	}
}
