package com.brilabex.aura.feature.sound;

import com.brilabex.aura.settings.SettingsShared;

/** Sound output of the navigation: tells a listener when it takes or releases the audio. */
public class LowSoundFeature {
    public interface OnSoundEventListener {
        void onSoundEvent(boolean soundOn);
    }

    private volatile OnSoundEventListener mListener;

    public void setOnSoundEventListener(OnSoundEventListener listener) { mListener = listener; }

    /** Called when navigation sound starts (true) or stops (false). */
    public void notifySound(boolean soundOn) {
        OnSoundEventListener l = mListener;
        if (l != null) l.onSoundEvent(soundOn);
    }

    public boolean getPlayOverBluetooth() {
        SettingsShared settings = SettingsShared.getInstance();
        return settings != null && settings.getBoolean(SettingsShared.KeyName.PLAY_OVER_BLUETOOTH);
    }
}
