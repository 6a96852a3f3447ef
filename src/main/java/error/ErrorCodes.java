/*
 * Builds a new code-and-message pair on each forCode call.
 */
package error;

/** The error codes of the location network layer and their messages. */
public final class ErrorCodes {
    public final int code;
    public final String message;

    private ErrorCodes(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ErrorCodes forCode(int code) {
        // Only 10307 has its own message; every other code, zero and negatives included, gets
        // "unknown error" but keeps its number.
        switch (code) {
            case 10307:
                return new ErrorCodes(code, "response is null");
            default:
                return new ErrorCodes(code, "unknown error");
        }
    }

    @Override
    public String toString() {
        // e.g. forCode(10307) prints as "10307: response is null".
        return code + ": " + message;
    }
}
