package com.brilabex.aura.feature.http;

import android.content.Context;
import android.util.SparseArray;

import com.brilabex.aura.clazz.UploadData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the navigation's HTTP requests, asynchronously on a pool or synchronously, and cancels them. */
public class LowHttpFeature {
    /** Receives a request's progress, data and result; a request id identifies it. */
    public interface IHttpCallback {
        void updateState(int id, int state, int reason) throws RequestCancelledException;
        void onReceive(int id, byte[] data, int length) throws RequestCancelledException;
        boolean getUploadData(int id, UploadData data);
        void setResultCode(int id, int resultCode);
        void setEtag(int id, String etag);
        void onRequestFinished(int id);
    }

    private final Context mContext;
    private final IHttpCallback mCallback;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final SparseArray<HttpRequestRunnable> mRunning = new SparseArray<>();

    public LowHttpFeature(Context context, IHttpCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    /** Runs a request; a synchronous one returns its response body, an asynchronous one null. */
    public String sendRequest(HttpRequestHelper request) {
        HttpRequestRunnable runnable = new HttpRequestRunnable(request, mCallback, mContext);
        synchronized (mRunning) {
            mRunning.put(request.getId(), runnable);
        }
        if (!request.isSynchronous()) {
            mExecutor.execute(() -> {
                try {
                    runnable.run();
                } finally {
                    remove(request.getId());
                }
            });
            return null;
        }
        try {
            runnable.run();
            return runnable.getResponse();
        } finally {
            remove(request.getId());
        }
    }

    private void remove(int id) {
        synchronized (mRunning) {
            mRunning.remove(id);
        }
    }

    public void cancelRequest(int id) {
        synchronized (mRunning) {
            HttpRequestRunnable runnable = mRunning.get(id);
            if (runnable != null) runnable.cancelRequest();
        }
    }

    /** Cancels the running requests and stops the pool. */
    public void shutdown() {
        synchronized (mRunning) {
            for (int i = 0; i < mRunning.size(); i++) mRunning.valueAt(i).cancelRequest();
            mRunning.clear();
        }
        mExecutor.shutdownNow();
    }
}
