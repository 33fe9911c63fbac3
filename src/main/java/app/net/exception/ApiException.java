package app.net.exception;

/**
 * A failed request as the observers see it: the server's ret code (or a local code from
 * ExceptionConverter) and the message to show to the user.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
