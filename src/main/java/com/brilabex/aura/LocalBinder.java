package com.brilabex.aura;

import android.app.Service;
import android.os.Binder;

import java.lang.ref.WeakReference;

/** Binder handing a same-process client its service (held weakly, so the binder does not leak it). */
public class LocalBinder<S extends Service> extends Binder {
    private final WeakReference<S> mService;

    public LocalBinder(S service) {
        mService = new WeakReference<>(service);
    }

    public S getService() {
        return mService.get();
    }
}
