package com.brilabex.aura.downloader;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.brilabex.aura.ResourceManager;
import com.brilabex.aura.utils.Utils;

import java.io.File;

/**
 * Brings the navigation's resources in the Brilabex directory up to this build's version (they are
 * unpacked from the assets) and answers RESULT_OK, or RESULT_CANCELED when that fails.
 */
public class DownloaderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));

        String dirPath = Utils.getBrilabexDirPath();
        File parent = dirPath == null ? null : new File(dirPath).getParentFile();
        try {
            new ResourceManager(this, parent).updateResources(new ResourceManager.OnResultListener() {
                @Override
                public void onSuccess() { finishWith(RESULT_OK); }

                @Override
                public void onError(int errorCode, String errorMessage) { finishWith(RESULT_CANCELED); }
            });
        } catch (IllegalArgumentException e) {
            finishWith(RESULT_CANCELED);
        }
    }

    private void finishWith(int result) {
        setResult(result);
        finish();
    }
}
