/*
 * Maps a MotionEvent's masked action to a state number and sends it, with x and y truncated to
 * int, to the main engine object when one exists.
 */
package com.brilabex.aura.events.touch;

import android.view.MotionEvent;

import com.brilabex.aura.BrilabexMain;

/** Sends one-finger touches to the navigation: state 1 = down, 2 = move, 3 = up. */
public class SingleTouchService implements TouchEventService {
    @Override
    public void onTouchEvent(MotionEvent event) {
        int state;
        // Masking strips the pointer index, so extra-finger actions such as ACTION_POINTER_DOWN
        // fall to default and are dropped. ACTION_CANCEL is sent as 3, so a cancelled gesture
        // still ends with an up.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: state = 1; break;
            case MotionEvent.ACTION_MOVE: state = 2; break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: state = 3; break;
            default: return;
        }
        if (BrilabexMain.exists()) BrilabexMain.getInstance().TouchMessage((int) event.getX(), (int) event.getY(), state);
    }
}
