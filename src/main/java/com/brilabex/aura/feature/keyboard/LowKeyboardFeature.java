package com.brilabex.aura.feature.keyboard;

import android.view.TextureView;

/** Keyboard input of the navigation: the text being typed and whether the soft keyboard shows. */
public class LowKeyboardFeature {
    private TextureView mSurface;
    private KbEditText mEditText;
    private KbEditText mEditNumber;
    private final StringBuilder mText = new StringBuilder();
    private volatile boolean mShown;

    public synchronized void appendChar(int ch) { mText.appendCodePoint(ch); }

    public synchronized void removeLastChar() {
        if (mText.length() > 0) mText.setLength(mText.offsetByCodePoints(mText.length(), -1));
    }

    public synchronized String getText() { return mText.toString(); }

    public synchronized void clear() { mText.setLength(0); }

    public void setSurface(TextureView surface) { mSurface = surface; }

    /** The hidden fields receiving text and number input. */
    public void setEditText(KbEditText editText) { mEditText = editText; }

    public void setEditNumber(KbEditText editNumber) { mEditNumber = editNumber; }

    public void showKeyboard(boolean show) { mShown = show; }

    public boolean isKeyboardShown() { return mShown; }
}
