package tts.synth;

import java.util.HashMap;
import java.util.Map;

/**
 * Synthesis settings by name (serverURL, appKey, appSecret, appID, CustomerType, tte, aue, tim,
 * vol, sp, sr, streamMode, tt, ttsModel, connectTimeout, readTimeout); unset names read null.
 */
public class Params {
    private final Map<String, String> values = new HashMap<>();

    public void setParam(String key, String value) {
        values.put(key, value);
    }

    public String getParam(String key) {
        return values.get(key);
    }
}
