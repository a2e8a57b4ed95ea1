/*
 * Handles hardware key events for the app. Each raw key code first goes through KeyEventFilter,
 * and a null result leaves the event unhandled. On down, volume keys adjust the configured audio
 * stream, keys with a character go to the keyboard feature, and other keys go to KeyMessage with
 * state 0. On up, keys other than volume and DEL go to KeyMessage with state 1, unless the
 * back-button setting intercepts BACK. m_bWasDown pairs the two, so an up is handled only after a
 * down.
 */
package com.brilabex.aura.events.key;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.settings.SettingsIni;

public class KeyEventServiceImpl implements KeyEventService {

	private Context mContext;
	private AudioManager mAudioManager;
	private boolean m_bWasDown = false;

	private KeyEventFilter keyEventFilter;

	private KeyEventServiceImpl(){
		keyEventFilter = new KeyEventFilter();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Integer kCode = keyEventFilter.filter(keyCode);
		if (kCode == null) return false;

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			m_bWasDown = true;
			if (kCode == KeyEvent.KEYCODE_VOLUME_DOWN || kCode == KeyEvent.KEYCODE_VOLUME_UP) {
				// Without an audio manager the volume key is still consumed, but the volume does
				// not change.
				if (null != mAudioManager) {
					int stream = SettingsIni.getInstance().getAudioStreamType();
					// handle Volume Down/Up keys
					if (kCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
						mAudioManager.adjustStreamVolume(stream,
								AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
					} else {
						mAudioManager.adjustStreamVolume(stream,
								AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
					}
				}
				return true;
			} else {
				int ch = event.getUnicodeChar();
				// ENTER is forced onto the key-code path even when it yields a character. For
				// example, 'a' with char 97 goes to appendChar(97), while ENTER goes to
				// KeyMessage(KEYCODE_ENTER, 0, false).
				boolean unicode = ch != 0 && kCode != KeyEvent.KEYCODE_ENTER;
				if (!unicode) {
					ch = kCode;
				}
				if (unicode) {
					BrilabexMain.getFeature().getKeyboardFeature().appendChar(ch);
				} else {
					BrilabexMain.getInstance().KeyMessage(ch, 0, unicode);
				}

				if (kCode == KeyEvent.KEYCODE_DEL) {
					BrilabexMain.getFeature().getKeyboardFeature().removeLastChar();
				}

				// BACK and SEARCH are consumed; every other key returns false so the system can
				// still act on it.
				if (kCode == KeyEvent.KEYCODE_BACK || kCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Integer kCode = keyEventFilter.filter(keyCode);
		if (kCode == null) return false;

		if (event.getAction() == KeyEvent.ACTION_UP && m_bWasDown) {
			m_bWasDown  = false;
			if (kCode == KeyEvent.KEYCODE_VOLUME_DOWN || kCode == KeyEvent.KEYCODE_VOLUME_UP) {
				return true;
			} else if (kCode == KeyEvent.KEYCODE_DEL) {
				return true;
			} else {
				int ch = event.getUnicodeChar();
				boolean unicode = ch != 0 && kCode != KeyEvent.KEYCODE_ENTER;
				if (!unicode) {
					ch = kCode;
				}

				if (kCode == KeyEvent.KEYCODE_BACK) {
					SettingsIni.OnBackButtonVal onBackButton = SettingsIni.getInstance().getOnBackButton();
					if (onBackButton == SettingsIni.OnBackButtonVal.Disabled) {
						return true;
					} else if (onBackButton == SettingsIni.OnBackButtonVal.Minimize){
						Intent intent = new Intent("com.brilabex.intent.action.minimize_local");
						mContext.sendBroadcast(intent);
						return true;
					}
				}

				BrilabexMain.getInstance().KeyMessage(ch, 1, unicode);

				if (kCode == KeyEvent.KEYCODE_BACK || kCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				}
			}
		}
		return false;
	}

	public KeyEventServiceImpl(Context context){
		this();
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		mContext = context;
	}

}
