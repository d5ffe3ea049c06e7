package stubserver;

/** An error reply. Codes the app compares: 802 balance too low, 304 message to show; 1 any other. */
public class ApiError extends RuntimeException {

    public static final int FAIL = 1;
    public static final int MESSAGE = 304;
    public static final int BALANCE = 802;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public ApiError(String msg) {
        this(FAIL, msg);
    }
}
