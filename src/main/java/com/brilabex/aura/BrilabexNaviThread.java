/*
 * Runs the native navigation main loop on its own thread, then signals exit and broadcasts a
 * finish intent once that loop returns. Before entering the loop, run turns on software rendering
 * when a marker file is present. It then builds a command-line string from the working directory
 * given to setPath, the web-link and bound-service flags, and the surface size.
 */
package com.brilabex.aura;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.brilabex.aura.errorhandling.StartupErrorChecker;
import com.brilabex.aura.utils.FileUtils;
import com.brilabex.aura.utils.Utils;

public class BrilabexNaviThread extends Thread
{
    private BrilabexNaviService mService;
    /**
     * Argument string for HelperWinMain. setPath starts it, and run appends the optional flags and
     * the resolution.
     */
    private String m_strArgs;
    private boolean mWebLink = false;

    public BrilabexNaviThread(BrilabexNaviService service)
    {
        mService = service;
        this.setName("BrilabexNaviThread");
    }

    /**
     * True only when the current activity's intent carries the background_start extra set to true;
     * it is false when there is no activity or no intent.
     */
    private boolean shouldGoToBackground()
    {
        final Activity activity = BrilabexMain.getActivity();
        if (activity != null) {
            final Intent intent = activity.getIntent();
            if (intent != null) {
                return intent.getBooleanExtra("intent.extra.background_start", false);
            }
        }
        return false;
    }

    @Override
    public void run()
    {

        if (!BrilabexMain.isAuraLoaded()) {
            Log.e("BrilabexNaviThread", "Brilabex Aura is not loaded!");
            return;
        }

        StartupErrorChecker.deleteSettingsDatIfNeeded();

        // The sw3d.file marker in the ini directory switches the native side to software
        // rendering.
        if (FileUtils.fileExists(Utils.getBrilabexDirPath() + '/' + Utils.getIniFilesDir() + "/sw3d.file")) {
            BrilabexMain.getInstance().SetSwRenderer(true);
        }

        // Example: path "/data/my-nav", ini dir "cfg", web link on, service bound and a 1080x1920
        // surface give " -cwd=/data/my<nav/cfg -i -s -r1080x1920".
        if (mWebLink)
            m_strArgs += " -i";

        if (BrilabexService.isBound())
            m_strArgs += " -s";


        BrilabexService.sAppExitCalled = false;

        // The surface size is read before setStarted and setupSurface, and that size is the one
        // passed as -r.
        View surface = (View) BrilabexMain.getInstance().getDisplayManager().getDefaultDisplay().getGlFeature().getSurface(true);
        if (shouldGoToBackground()) {
            BrilabexMain.getActivity().moveTaskToBack(true);
        }

        m_strArgs += " -r" + surface.getWidth() + "x" + surface.getHeight();

        BrilabexMain.getInstance().getDisplayManager().getDefaultDisplay().getGlFeature().setStarted();
        BrilabexMain.getInstance().getDisplayManager().getActiveDisplay().getGlFeature().setupSurface(true);
        BrilabexMain.getInstance().HelperWinMain(m_strArgs);

        // Everything after HelperWinMain returns is teardown: the exit event, the GL finish if
        // BrilabexMain still exists, and then the finish broadcast.
        BrilabexService.sendEventAppExit();

        if (BrilabexMain.exists())
            BrilabexMain.getInstance().getDisplayManager().getDefaultDisplay().getGlFeature().finish();

        mService.sendBroadcast(new Intent("com.brilabex.intent.action.finish"));
    }

    /**
     * Every '-' in the path becomes '<' before the ini directory is appended. The result replaces
     * any earlier arguments, so it must be called before run appends to them.
     */
    public void setPath(String path)
    {
        m_strArgs = " -cwd=" + path.replaceAll("-", "<") + '/' + Utils.getIniFilesDir();
    }

    void setWebLink() {
        mWebLink = true;
    }

}
