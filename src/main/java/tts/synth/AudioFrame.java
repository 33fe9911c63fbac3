/*
 * Holds one chunk of synthesized audio bytes together with its duration, as a plain mutable holder
 * filled through setters.
 */
package tts.synth;

public class AudioFrame  {
    private byte[] audioData;
    private double duration;
    public void setAudioData(byte[] audioData)
    {
        this.audioData = audioData;
    }

    public void setDuration(double duration)
    {
        this.duration = duration;
    }

    public AudioFrame()
    {

    }

    public double getDuration()
    {
        return duration;
    }

    /**
     * Returns the stored array itself, so the caller shares it with whoever set it.
     */
    public byte[] getAudioData()
    {
        return audioData;
    }

    public void setSampleRate(int sampleRate)
    {

    }


};
