package tts.synth;

/**
 * Error reported to SynthListener/SynthCallback.onEvent: a code and its description.
 * TtsManager moves on to the next segment for -102 and -114 and retries later for -112; any
 * other code ends playback.
 */
public enum ErrorCode {
    ERR_SRV_Error(-113, "Speech server error.");

    private final int code;
    private final String description;

    ErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
