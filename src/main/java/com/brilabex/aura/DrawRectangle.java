/*
 * Overlay view that strokes a black 3-pixel rectangle fitted to the shorter side of the activity's
 * preview layout and centred along its longer side.
 */
package com.brilabex.aura;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

class DrawRectangle extends View {
	private Activity m_activity;
	
    public DrawRectangle(Context context) {
        super(context);
        m_activity=(Activity)context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(3);

        int w=((LinearLayout)m_activity.findViewById(R.id.preview)).getWidth();
        int h=((LinearLayout)m_activity.findViewById(R.id.preview)).getHeight();

        int a,b,c,d;

        // For a portrait preview of 400 by 600, this gives a=3, b=103, c=394 and d=497, so the
        // frame is inset 3 pixels and moved down by half of the 200-pixel difference.
        if (w<h) {
        	a=3;
        	b=3+(h-w)/2;
        	c=w-6;
        	d=w+b-6;
        }
        else {
        	a=3+(w-h)/2;
        	b=3;
        	c=a+h-6;
        	d=h-6;
        }

        canvas.drawRect(a, b, c, d, paint);
        super.onDraw(canvas);
    }
}
