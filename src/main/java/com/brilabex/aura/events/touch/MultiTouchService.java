package com.brilabex.aura.events.touch;

import android.view.MotionEvent;

import com.brilabex.aura.BrilabexMain;

public class MultiTouchService extends SingleTouchService implements TouchEventService {

    private boolean mWasMultiTouch = false;

    @Override
    public void onTouchEvent(MotionEvent event) {
        // The mask strips the pointer index, so the POINTER_DOWN and POINTER_UP comparisons match
        // for any pointer.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (event.getPointerCount() == 1) {
            if (mWasMultiTouch) {
                // restart the state - after multitouch a complete new touch sequence has to occur
                if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP) {
                    mWasMultiTouch = false;
                }
                // don't send single touch events after multitouch and before touch up
                return;
            } else {
                super.onTouchEvent(event);
                return;
            }
        } else {
            mWasMultiTouch = true;
        }

        // Only the first two pointers are reported. Any more are ignored.
        final int x1 = (int) event.getX(0);
        final int y1 = (int) event.getY(0);

        final int x2 = (int) event.getX(1);
        final int y2 = (int) event.getY(1);

        // touch states passed to native code: 1 = down, 2 = move, 3 = up
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            BrilabexMain.getInstance().MultipleTouchMessage(x1, y1, x2, y2, 1);
        }

        // POINTER_DOWN also reaches the else branch, so it sends state 1 and then state 2.
        if (action == MotionEvent.ACTION_POINTER_UP) {
            BrilabexMain.getInstance().MultipleTouchMessage(x1, y1, x2, y2, 3);
        } else {
            BrilabexMain.getInstance().MultipleTouchMessage(x1, y1, x2, y2, 2);
        }

    }
}
