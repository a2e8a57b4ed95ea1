/*
 * Forwards key events to a KeyEventServiceImpl built with the context and touch events to a
 * MultiTouchService. Callers therefore hand both kinds of input to one object. The key methods
 * pass back the handler's answer unchanged.
 */
package com.brilabex.aura.events;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brilabex.aura.events.key.KeyEventService;
import com.brilabex.aura.events.key.KeyEventServiceImpl;
import com.brilabex.aura.events.touch.MultiTouchService;
import com.brilabex.aura.events.touch.TouchEventService;

/** Key and touch input of the navigation, passed on to the engine. */
public class EventService implements KeyEventService, TouchEventService {
    private final KeyEventService mKeys;
    private final TouchEventService mTouch = new MultiTouchService();

    public EventService(Context context) {
        // The key handler needs the context, so it is made here, while the touch handler needs
        // none and is made at field initialization.
        mKeys = new KeyEventServiceImpl(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { return mKeys.onKeyDown(keyCode, event); }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) { return mKeys.onKeyUp(keyCode, event); }

    @Override
    public void onTouchEvent(MotionEvent event) { mTouch.onTouchEvent(event); }
}
