package com.brilabex.aura.events.touch;

import android.view.MotionEvent;

/** Passes touch events to the navigation. */
public interface TouchEventService {
    void onTouchEvent(MotionEvent event);
}
