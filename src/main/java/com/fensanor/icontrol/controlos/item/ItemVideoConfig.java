/*
 * Immutable holder of eight recording settings. Every field is public and final and is set once by
 * the single constructor, so readers take values straight from the fields. Changing a setting
 * means building a new instance.
 */
package com.fensanor.icontrol.controlos.item;

/**
 * Screen-recording settings, read by ControlHelper.getVideoConfig from the "record" preference as
 * Gson JSON, or built in. capture.ScreenRecorder configures its MediaRecorder from them.
 */
public final class ItemVideoConfig {
    /** false for the built-in values; nothing reads it. */
    public final boolean custom;

    /** MediaRecorder.AudioSource, 1 being the microphone. */
    public final int audioSource;

    /** Sound is recorded only when this is set and RECORD_AUDIO is granted. */
    public final boolean recordAudio;

    public final int videoBitrate;

    public final int frameRate;

    public final int audioChannels;

    public final int audioSamplingRate;

    public final int audioBitrate;

    /**
     * Parameters map one to one onto the fields in declaration order. No value is checked, so a
     * zero or negative rate is stored unchanged and reaches whatever reads it.
     */
    public ItemVideoConfig(boolean custom, int audioSource, boolean recordAudio, int videoBitrate, int frameRate,
                           int audioChannels, int audioSamplingRate, int audioBitrate) {
        this.custom = custom;
        this.audioSource = audioSource;
        this.recordAudio = recordAudio;
        this.videoBitrate = videoBitrate;
        this.frameRate = frameRate;
        this.audioChannels = audioChannels;
        this.audioSamplingRate = audioSamplingRate;
        this.audioBitrate = audioBitrate;
    }
}
