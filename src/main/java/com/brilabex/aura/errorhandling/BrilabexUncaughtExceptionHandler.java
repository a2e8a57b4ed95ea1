/*
 * Installs itself as the process-wide default uncaught-exception handler. When a thread dies from
 * an uncaught throwable, its stack trace overwrites crashlog.txt in the external sandbox
 * directory, and then the handler that was installed before gets the same thread and throwable.
 */
package com.brilabex.aura.errorhandling;

import android.content.Context;

import com.brilabex.aura.BrilabexApplication;
import com.brilabex.aura.utils.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.Thread.UncaughtExceptionHandler;

public class BrilabexUncaughtExceptionHandler implements UncaughtExceptionHandler
{

	private UncaughtExceptionHandler	mDefaultUEH;
	private Context mContext;

	public BrilabexUncaughtExceptionHandler(Context context)
	{
		mContext = context;
		// Read before the replacement on the next line, so that delegation reaches the earlier
		// handler instead of looping back to this object.
		mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	private void saveToFile(Throwable crashException)
	{
		File sandbox = Utils.getExternalSandboxDir(mContext);
		// With no sandbox directory nothing is written, but the delegation in uncaughtException
		// still runs.
		if (sandbox != null)
		{
			File crashLogFile = new File(sandbox, "crashlog.txt");
			try
			{
				if (crashLogFile.exists() || crashLogFile.createNewFile())
				{
					FileWriter fileWriter = new FileWriter(crashLogFile, false);
					PrintWriter printWriter = new PrintWriter(fileWriter);

					crashException.printStackTrace(printWriter);
					printWriter.flush();
				}
			}
			catch (Exception e)
			{
				BrilabexApplication.logException(e);
			}
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		saveToFile(ex);
		mDefaultUEH.uncaughtException(thread, ex);
	}

}
