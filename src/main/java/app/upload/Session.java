/*
 * Holds one lazily created, process-wide Session whose token UploadClient sends as a request
 * header.
 */
package app.upload;

public class Session {
    private static Session instance;
    private static final Object lock = new Object();
    private String token;

    private Session() {
    }

    /**
     * The static lock ensures that concurrent first calls create only one instance.
     */
    public static Session getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new Session();
            }

            return instance;
        }
    }

    public String getToken() {
        return token;
    }
}
