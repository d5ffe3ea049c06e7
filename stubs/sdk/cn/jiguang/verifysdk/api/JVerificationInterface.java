// Stand-in for JVerification SDK's JVerificationInterface. Init works; one-click login needs an
// operator's mobile network, which this host lacks, so it never signs anyone in.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JVerificationInterface {

    /** Result codes as the SDK reports them. */
    private static final int CODE_INIT_SUCCESS = 8000;
    private static final int CODE_LOGIN_FAILED = 6001;

    private static final String TAG = "JVerification";

    private static boolean initSuccess;
    private static boolean debugMode;

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        initSuccess = true;
        if (debugMode) {
            Log.d(TAG, "init success");
        }
        callback.onResult(CODE_INIT_SUCCESS, "init success");
    }

    /** Whether one-click login can run here: it needs a SIM's mobile data network. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    /** Reports a failed login: no operator token can be fetched on this host. */
    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_LOGIN_FAILED, "fetch loginToken failed: no mobile network", "");
            }
        });
    }

    /**
     * Closes the one-click login page. loginAuth never opens one here, so there is nothing to
     * close.
     */
    public static void dismissLoginAuthActivity() {
    }
}
