package com.brilabex.aura.events.key;

import android.view.KeyEvent;

/** Passes key events to the navigation; true when a key was handled. */
public interface KeyEventService {
    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);
}
