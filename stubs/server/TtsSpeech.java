/*
 * Stands in for the online speech-synthesis server (TtsManager's serverURL, TtsHttpClient's
 * ttsUrl), which can't be had here; the app reaches it through the system property app.tts.url
 * (NewsServer.ttsUrl()). It speaks the protocol of tts.net.TtsHttpClient: each POST carries the
 * whole text as its body, the query appkey/timestamp/sign, the headers Sequence-Id and Property
 * (JSON, "parameters.sr" = sample rate). The answer is {"code":"10000","result":{"status":0,
 * "index":i,"progress":p,"audio":Base64}}: Sequence-Id n returns the n-th chunk, index n while
 * more follow and -n for the last one (progress n/total, so 1.0 at the end); Sequence-Id -1 (no
 * streaming) returns all audio at once. The audio is computed from the text: 16-bit mono
 * little-endian PCM at the requested rate, a short tone per character whose pitch follows the
 * character, silence for punctuation and spaces.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

final class TtsSpeech {

    static final int CHARS_PER_CHUNK = 4;
    static final double SECONDS_PER_CHAR = 0.08;

    private TtsSpeech() {
    }

    /** The answer to one synthesis request. */
    static JsonObject answer(Map<String, String> query, Map<String, String> headers, byte[] body) {
        JsonObject out = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8);
        if (isEmpty(query.get("appkey")) || isEmpty(query.get("sign")) || isEmpty(query.get("timestamp"))) {
            out.addProperty("code", "10001");
            out.addProperty("message", "appkey, timestamp and sign are required");
            return out;
        }
        if (text.isEmpty()) {
            out.addProperty("code", "10002");
            out.addProperty("message", "text is empty");
            return out;
        }
        int sampleRate = 24000;
        String property = headers.get("property");
        if (!isEmpty(property)) {
            JsonObject parameters = JsonParser.parseString(property).getAsJsonObject().getAsJsonObject("parameters");
            if (parameters != null && parameters.has("sr")) {
                sampleRate = Integer.parseInt(parameters.get("sr").getAsString());
            }
        }
        int seq;
        try {
            seq = Integer.parseInt(headers.getOrDefault("sequence-id", "1").trim());
        } catch (NumberFormatException e) {
            seq = 0;
        }
        int total = (text.length() + CHARS_PER_CHUNK - 1) / CHARS_PER_CHUNK;
        JsonObject result = new JsonObject();
        out.addProperty("code", "10000");
        out.add("result", result);
        if (seq == -1) {
            result.addProperty("status", 0);
            result.addProperty("index", -1);
            result.addProperty("progress", 1.0);
            result.addProperty("audio", Base64.getEncoder().encodeToString(pcm(text, sampleRate)));
        } else if (seq >= 1 && seq <= total) {
            String part = text.substring((seq - 1) * CHARS_PER_CHUNK, Math.min(text.length(), seq * CHARS_PER_CHUNK));
            result.addProperty("status", 0);
            result.addProperty("index", seq < total ? seq : -seq);
            result.addProperty("progress", seq / (double) total);
            result.addProperty("audio", Base64.getEncoder().encodeToString(pcm(part, sampleRate)));
        } else {
            result.addProperty("status", 1);
            result.addProperty("message", "no chunk " + seq + " of " + total);
        }
        return out;
    }

    /** The samples for the text: SECONDS_PER_CHAR of tone (or silence) per character. */
    static byte[] pcm(String text, int sampleRate) {
        int perChar = (int) (sampleRate * SECONDS_PER_CHAR);
        byte[] data = new byte[text.length() * perChar * 2];
        for (int c = 0; c < text.length(); c++) {
            char ch = text.charAt(c);
            boolean silent = Character.isWhitespace(ch) || !Character.isLetterOrDigit(ch);
            double freq = 220 + (ch % 48) * 10;
            for (int i = 0; i < perChar; i++) {
                // a short fade in and out keeps the tones from clicking
                double envelope = Math.min(1.0, Math.min(i, perChar - i) / (perChar * 0.1));
                short v = silent ? 0 : (short) (8000 * envelope * Math.sin(2 * Math.PI * freq * i / sampleRate));
                int at = (c * perChar + i) * 2;
                data[at] = (byte) v;
                data[at + 1] = (byte) (v >> 8);
            }
        }
        return data;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
