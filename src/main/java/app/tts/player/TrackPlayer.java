/*
 * Base for an audio player: builds a streaming AudioTrack on the music stream and keeps the id and
 * listener that subclasses report playback events with.
 */
package app.tts.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class TrackPlayer {

    protected String trackId;

    protected PlayerListener listener = null;

    protected int bufferSize = 0;

    protected AudioTrack track;

    protected PlayerState state = PlayerState.Idle;

    private int channelConfig = AudioFormat.CHANNEL_OUT_MONO;

    public TrackPlayer(int sampleRate, int audioFormat, int channelConfig) {
        this.channelConfig = channelConfig;
        // the minimum buffer size is computed for the requested channel configuration
        this.bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // The buffer passed here is exactly the minimum reported for these settings.
        track = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRate,
                channelConfig,
                audioFormat,
                bufferSize,
                AudioTrack.MODE_STREAM);
    }


    /**
     * Until this is called the listener is null and subclasses skip every callback.
     */
    public void attach(String trackId, PlayerListener forwarder) {
        this.listener = forwarder;
        this.trackId = trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

}
