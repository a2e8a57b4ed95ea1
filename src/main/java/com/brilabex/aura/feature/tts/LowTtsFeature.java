package com.brilabex.aura.feature.tts;

/** Text-to-speech output of the navigation, handed to a listener (the embedding client). */
public class LowTtsFeature {
    public interface OnTtsListener {
        void onTtsData(String ttsData);
    }

    private volatile OnTtsListener mListener;

    public void setOnTtsListener(OnTtsListener listener) { mListener = listener; }

    /** Passes a text to speak to the listener; false without one. */
    public boolean speak(String text) {
        OnTtsListener l = mListener;
        if (l == null) return false;
        l.onTtsData(text);
        return true;
    }
}
