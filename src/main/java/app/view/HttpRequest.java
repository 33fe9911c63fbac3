/*
 * Holds request settings with defaults: GET, no headers, an empty body and a zero timeout.
 */
package app.view;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    private String method = "GET";
    private Map<String, String> headers = new HashMap<>();
    private byte[] body = new byte[0];
    private long timeoutMillis = 0L;
}
