/*
 * Wraps one Android AudioTrack that plays 16-bit PCM speech for navigation guidance in streaming
 * mode. Init stores the sample rate and channel count and builds the track once. setStreamType
 * later rebuilds it from those stored values, and deInit releases it and clears the reference so
 * the next Init builds a new one. Callers route output with setupSoundOutput, start playback with
 * play, and push PCM bytes with write, which pads each chunk to the buffer size and blocks for
 * half a second. play, stop, setVolume, setupSoundOutput and write do nothing while no track
 * exists.
 */
package com.brilabex.aura.feature.sound;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.brilabex.aura.BrilabexApplication;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.settings.SettingsShared;

import timber.log.Timber;

/**
 * Class that initializes and uninitializes the sound system and delivers sound samples to hardware.
 */

public class Sound {


    /**
     * Table of possible return values for sound system initialization
     */
    private static final int INIT_ERROR     = -2;
    private static final int INIT_OK        = 0;

    /**
     * Used both as the AudioTrack buffer size in bytes and as the length each write call is padded
     * up to; at 16-bit stereo 44100 Hz, 32768 bytes is about 0.19 s of audio.
     */
    public static final int DEFAULT_BUFFER_SIZE = 32768;

    /**
     * Null until Init or setStreamType builds it, and again after deInit; the methods below check
     * for null instead of throwing.
     */
    private AudioTrack m_AudioTrack;

    /**
     * These stay -1 until Init stores them, which is how setStreamType refuses to rebuild before
     * any Init.
     */
    private int mSampleRate = -1;
    private int mChannels = -1;

    /**
     * Initializes Android audio play back.
     *
     * @param sampleRate      Sample rate of audio data
     * @param channels        Number of channels in audio stream
     * @param streamType      Stream type which will be used
     *
     * @return                'INIT_OK' if initialized successfully, 'INIT_ERROR' otherwise
     */
    public int Init(long sampleRate, int channels, int streamType) {

        Timber.d("Init: %d, %d, %d", sampleRate, channels, streamType);

        mSampleRate = (int)sampleRate;
        mChannels = channels;

        int channelCfg;

        // Any count other than 1 or 2 falls back to CHANNEL_OUT_DEFAULT; for example, 6 channels
        // gives the default mask, not a 5.1 layout.
        switch(channels) {
            case 1:
                channelCfg = AudioFormat.CHANNEL_OUT_MONO ;
                break;
            case 2:
                channelCfg = AudioFormat.CHANNEL_OUT_STEREO;
                break;
            default:
                channelCfg = AudioFormat.CHANNEL_OUT_DEFAULT;
                break;
        }

        try {

            // An existing track is kept as is, so a second Init with another rate only updates the
            // stored fields, and the new values take effect after deInit and a further Init.
            if (m_AudioTrack == null) {
                initAudioTrack(mSampleRate, channelCfg, streamType);
            }

            return INIT_OK;

        } catch (Exception e)  {
            // Builder failures, such as an unsupported format, are logged and reported as
            // INIT_ERROR rather than thrown.
            BrilabexApplication.logException(e);

            return INIT_ERROR;
        }
    }

    /**
     * Deinitializing currently playing sound, freeing audio buffers.
     */
    public void deInit() {
        Timber.d("Deinit");

        if (m_AudioTrack == null)
            return;

        // Pausing first lets flush discard data still queued in the buffer. release then frees the
        // native resources, and the null lets Init build a fresh track.
        m_AudioTrack.pause();
        m_AudioTrack.flush();
        m_AudioTrack.stop();
        m_AudioTrack.setPreferredDevice(null);
        m_AudioTrack.release();
        m_AudioTrack = null;
    }

    /**
     * Starts audio playback
     */
    public void play() {
        Timber.d("Play");
        if(m_AudioTrack != null)
            m_AudioTrack.play();
    }

    /**
     * Recreates the audio track with selected stream type.
     *
     * @param streamType Stream type for current playback
     */
    public void setStreamType(int streamType)
    {
        Timber.d("setStreamType: %d", streamType);

        // A prior Init is required, since the format is rebuilt from the stored rate and channels.
        if (mSampleRate <= 0 || mChannels <= 0)
            return;

        // Asking for the stream type already in use leaves the track and its playback state
        // untouched.
        if ((m_AudioTrack != null) && (m_AudioTrack.getStreamType() == streamType))
            return;

        // After the rebuild the track is stopped and has no preferred device, so play and
        // setupSoundOutput must be called again; a build failure is logged and leaves m_AudioTrack
        // null.
        deInit();

        int channelCfg;

        switch(mChannels) {
            case 1:
                channelCfg = AudioFormat.CHANNEL_OUT_MONO ;
                break;
            case 2:
                channelCfg = AudioFormat.CHANNEL_OUT_STEREO;
                break;
            default:
                channelCfg = AudioFormat.CHANNEL_OUT_DEFAULT;
                break;
        }

        try {
            initAudioTrack(mSampleRate, channelCfg, streamType);
        } catch (Exception e) {
            BrilabexApplication.logException(e);
        }
    }

    /**
     * Sets volume of current playback
     * @param volume volume in tenths of full gain
     */
    public void setVolume(int volume) {
        Timber.d("SetVolume: %d", volume);

        // The argument is divided by ten, so 7 becomes a gain of 0.7 and 10 becomes full gain.
        if (m_AudioTrack != null)
            m_AudioTrack.setVolume(volume/10.0f);
    }

    /**
     * Picks an output device for the track from the current outputs; in Android Auto it clears any
     * preference instead. Otherwise the priority is dock, then USB headset (each only when no
     * Bluetooth device qualified), then Bluetooth, then the built-in speaker, keeping the first
     * device of each type. Bluetooth qualifies only when Bluetooth playback is on, with the shared
     * setting choosing SCO over A2DP. The speaker counts only when Bluetooth playback is off. For
     * example, a dock plus a qualifying A2DP device yields the A2DP device.
     */
    public void setupSoundOutput(AudioManager audioManager) {
        SettingsShared settingsShared = SettingsShared.getInstance();
        if (m_AudioTrack == null || audioManager == null || settingsShared == null) {
            return;
        }
        boolean inAndroidAuto = BrilabexMain.getFeature().getSystemFeature().isInAndroidAuto();
        if (inAndroidAuto) {
            m_AudioTrack.setPreferredDevice(null);
            return;
        }
        boolean playOverBluetooth = BrilabexMain.getFeature().getSoundFeature().getPlayOverBluetooth();
        boolean useBluetoothSco = settingsShared.getBoolean(6);
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        AudioDeviceInfo preferredDevice = null;
        AudioDeviceInfo dockDevice = null;
        AudioDeviceInfo bluetoothDevice = null;
        AudioDeviceInfo usbDevice = null;
        AudioDeviceInfo speakerDevice = null;
        for (AudioDeviceInfo device : devices) {
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    if (bluetoothDevice == null && playOverBluetooth && useBluetoothSco) {
                        bluetoothDevice = device;
                    }
                    break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                    if (bluetoothDevice == null && playOverBluetooth && !useBluetoothSco) {
                        bluetoothDevice = device;
                    }
                    break;
                case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                    if (speakerDevice == null && !playOverBluetooth) {
                        speakerDevice = device;
                    }
                    break;
                case AudioDeviceInfo.TYPE_DOCK:
                    if (dockDevice == null) {
                        dockDevice = device;
                    }
                    break;
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    if (usbDevice == null) {
                        usbDevice = device;
                    }
                    break;
                default:
                    break;
            }
        }
        if (dockDevice != null && bluetoothDevice == null) {
            // this is the best device if there is no Bluetooth device available
            preferredDevice = dockDevice;
        } else if (usbDevice != null && bluetoothDevice == null) {
            // this is not Bluetooth but at least it's in high quality
            preferredDevice = usbDevice;
        } else if (bluetoothDevice != null) {
            // the best device in case there is a Bluetooth device available
            preferredDevice = bluetoothDevice;
        } else if (speakerDevice != null) {
            // built-in speaker if nothing else is available
            preferredDevice = speakerDevice;
        }

        Timber.d("preferredDevice: %s", (preferredDevice == null) ? "null" : preferredDevice.toString());

        // A null preference hands routing back to the system default.
        m_AudioTrack.setPreferredDevice(preferredDevice);
    }

    public void stop() {
        Timber.d("Stop");

        // In streaming mode, stop lets data already written finish playing before the track halts.
        if(m_AudioTrack != null)
            m_AudioTrack.stop();
    }

    /**
     * Writes sound sample to hardware.
     *
     * @param array Array of sound samples
     * @param lenght number of bytes to write
     */
    public void write(final byte[] array, int lenght) {
        if (m_AudioTrack == null) {
            return;
        }
        int bytesWritten = 0;
        int offset = 0;
        // Each pass writes from the start of array, then shifts the unwritten remainder to the
        // front. For example, with lenght 1000 and 600 bytes accepted, the next pass writes 400
        // bytes from index 0. A zero or negative return, including error codes, ends the call with
        // no padding and no sleep.
        while (bytesWritten < lenght) {
            final int written = m_AudioTrack.write(array, 0, lenght - offset);
            if (written <= 0)
                return;
            bytesWritten += written;
            offset += written;
            System.arraycopy(array, offset, array, 0, lenght - offset);
        }
        // pad the rest of the buffer with silence
        if (bytesWritten < DEFAULT_BUFFER_SIZE) {
            int length = DEFAULT_BUFFER_SIZE - bytesWritten;
            byte[] tempField = new byte[length];
            m_AudioTrack.write(tempField, 0, length);
        }
        try {
            // This blocks the caller for half a second after every chunk; an interrupt is printed
            // and not rethrown.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a streaming 16-bit PCM track tagged as navigation speech on the given legacy stream
     * type; the builder throws on unsupported parameters, and both callers catch that.
     */
    private void initAudioTrack(int sampleRate, int channelCfg, int streamType) {
        AudioFormat audioFormat = new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(channelCfg)
                .setSampleRate(sampleRate)
                .build();
        AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setLegacyStreamType(streamType);
        m_AudioTrack = new AudioTrack.Builder()
                    .setAudioFormat(audioFormat)
                    .setAudioAttributes(audioAttributesBuilder
                            .build())
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .setBufferSizeInBytes(Sound.DEFAULT_BUFFER_SIZE)
                    .build();
    }
}
