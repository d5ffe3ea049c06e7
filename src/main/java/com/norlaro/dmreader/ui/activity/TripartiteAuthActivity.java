/*
 * Runs a QQ or WeChat sign-in, or binds that account instead when the "isBind" extra is set, with
 * no visible UI of its own. onCreate picks the provider from the "isWeCate" extra. QQ goes through
 * Tencent.login and iUiListener. WeChat first clears the UMShare WeChat authorisation, then sends
 * a SendAuth request whose code comes back as a WeChatLoginRefresh event. Either path posts the
 * token or code to a login or bind endpoint, broadcasts refresh events and finishes, while a
 * FinishHandler timer closes the activity if no result arrives.
 */
package com.norlaro.dmreader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.eventbus.LoginRefreshShelf;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.eventbus.RefreshUserInfo;
import com.norlaro.dmreader.eventbus.TripartiteAuthRefresh;
import com.norlaro.dmreader.eventbus.WeChatLoginRefresh;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TripartiteAuthActivity extends FragmentActivity {

    private Activity activity;
    private FinishHandler finishHandler;
    /**
     * When true, the server calls go to the bind endpoints and success posts profile refresh
     * events instead of handing the reply to LoginUtils.
     */
    private boolean isBind = false;
    private Intent formIntent;
    /**
     * When true, success shows a toast and finishes one second later, and the LoginRefreshShelf
     * event is skipped; the value is also passed on to LoginUtils.handleLoginData.
     */
    private boolean isFromJg = false;
    private LoginUtils loginUtils;
    /**
     * Set in onCreate before a login starts; onNewIntent only starts another login while it is
     * false.
     */
    private boolean isClickLogin = false;
    /**
     * Static, so it is shared by every instance; finish resets it to false, and onResume finishes
     * a WeChat attempt whenever it is false.
     */
    public static boolean isIntoWeCatePage = false;
    /**
     * Lets onResume ignore the first resume that follows onCreate.
     */
    private boolean isFirstInto = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Clears any requested orientation before super.onCreate, and only on API level 26.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        activity = this;
        formIntent = getIntent();
        setContentView(R.layout.activity_transparent);
        StatusBarUtil.setFullScreen(activity, 0);
        EventBus.getDefault().register(this);
        finishHandler = new FinishHandler(this);
        // Starts the timeout: after 10 s FinishHandler decides whether to close the activity, and
        // getQQLogin and getWeiXinLogin cancel it once a token or code is in hand.
        finishHandler.sendEmptyMessageDelayed(0, 10 * 1000);
        loginUtils = new LoginUtils(this);

        isFromJg = formIntent.getBooleanExtra("isFromJg", false);
        isBind = formIntent.getBooleanExtra("isBind", false);

        isClickLogin = true;

        // Any intent without "isWeCate" set to true falls through to QQ.
        boolean myIsWeCate = formIntent.getBooleanExtra("isWeCate", false);
        if (myIsWeCate) {
            weCateLogin();
        } else {
            qqLogin();
        }

    }

    private Tencent tencent;

    private void qqLogin() {

        // The instance is kept in a field so onDestroy can drop it, and its login result reaches
        // iUiListener through onActivityResult.
        tencent = Tencent.createInstance(BWNApplication.applicationContext.getMyResources().getString(R.string.QQ_APPID), BWNApplication.applicationContext);
        tencent.login(activity, "all", iUiListener);

    }


    private IWXAPI iwxapi;

    private void weCateLogin() {

        iwxapi = WXAPIFactory.createWXAPI(this, BWNApplication.applicationContext.getMyResources().getString(R.string.WEIXIN_APPID), true);
        iwxapi.registerApp(BWNApplication.applicationContext.getMyResources().getString(R.string.WEIXIN_APPID));
        // Clearing the WeChat authorisation is only the first step: its onComplete callback sends
        // the SendAuth request, and its error or cancel callbacks finish the activity.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, whether from the timer, an error or success, so the static flag
        // is always reset.
        isIntoWeCatePage = false;

    }


    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Asks WeChat for the user info scope; the returned code is expected back in a
            // WeChatLoginRefresh event handled by isWeChatLogin.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";//应用授权作用域
            req.state = "wechat_sdk_xb_live_state";//用于保持请求和回调的状态
            iwxapi.sendReq(req);

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            finish();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            finish();

        }
    };


    private final IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {

            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                // A reply without access_token does nothing here, which leaves the timeout timer
                // to close the activity.
                if (jsonObject.has("access_token")) {

                    String access_token = jsonObject.getString("access_token");

                    getQQLogin(access_token);

                }

            } catch (JSONException e) {
                finish();
            }

        }

        @Override
        public void onError(UiError e) {
            MyToast.Log("app_login", "qq_onError" + e.errorCode);
            finish();

        }

        @Override
        public void onCancel() {
            MyToast.Log("app_login", "qq_cancel");
            finish();

        }

        @Override
        public void onWarning(int i) {
            MyToast.Log("app_login", "qq_warning");
            finish();

        }
    };


    /**
     * Cancels the pending timeout first, since the network call may outlast it, then posts the
     * token to the QQ login or bind endpoint. On success, a bind posts RefreshMine(3) and
     * RefreshUserInfo, while a login hands the reply to LoginUtils with 2 as the first argument.
     * On error, MyToast.setDelayedFinash is given the activity.
     */
    public void getQQLogin(String access_token) {
        finishHandler.removeMessages(0);
        String url;
        if (!isBind) {
            url = "/user/qq-login";
        } else {
            url = "/user/bind-qq";
        }

        final ReaderParams readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("access_token", access_token);

        HttpUtils.getInstance().sendRequestRequestParams(activity, url, readerParams.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(final String errorMsg) {
                MyToast.setDelayedFinash(activity);
            }

            @Override
            public void onResponse(String response) {

                if (isBind) {
                    EventBus.getDefault().post(new RefreshMine(3));
                    EventBus.getDefault().post(new RefreshUserInfo(true));
                } else {
                    loginUtils.handleLoginData(2, isFromJg, false, true, response);
                    if (!isFromJg) {
                        EventBus.getDefault().post(new LoginRefreshShelf(true));
                    }
                }
                // Jg callers see the success toast for one second before the activity closes;
                // other callers close at once.
                if (isFromJg) {
                    MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.LoginActivity_success));
                    MyToast.setDelayedHandle(1000, new MyToast.DelayedHandle() {
                        @Override
                        public void handle() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }


            }
        });
    }


    /**
     * Follows the same steps as getQQLogin but for WeChat: it sends the code to the WeChat login
     * or bind endpoint and passes 1 rather than 2 to handleLoginData.
     */
    private void getWeiXinLogin(String code) {

        finishHandler.removeMessages(0);
        String url;
        if (!isBind) {
            url = "/user/app-login-wechat";
        } else {
            url = "/user/app-bind-wechat";
        }

        final ReaderParams readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("code", code);

        HttpUtils.getInstance().sendRequestRequestParams(activity, url, readerParams.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(final String errorMsg) {
                MyToast.setDelayedFinash(activity);

            }

            @Override
            public void onResponse(String response) {
                if (isBind) {
                    EventBus.getDefault().post(new RefreshMine(3));
                    EventBus.getDefault().post(new RefreshUserInfo(true));
                } else {
                    loginUtils.handleLoginData(1, isFromJg, false, true, response);
                    if (!isFromJg) {
                        EventBus.getDefault().post(new LoginRefreshShelf(true));
                    }
                }

                if (isFromJg) {
                    MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.LoginActivity_success));
                    MyToast.setDelayedHandle(1000, new MyToast.DelayedHandle() {
                        @Override
                        public void handle() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Updates getIntent, but onResume keeps reading formIntent from onCreate, so its
        // "isWeCate" check follows the first intent.
        setIntent(intent);

        isFromJg = intent.getBooleanExtra("isFromJg", false);
        isBind = intent.getBooleanExtra("isBind", false);

        // Starts a login from the new intent only while isClickLogin is false, so a repeated start
        // cannot launch a second login.
        if (!isClickLogin) {
            isClickLogin = true;
            boolean myIsWeCate = intent.getBooleanExtra("isWeCate", false);
            if (myIsWeCate) {
                weCateLogin();
            } else {
                qqLogin();
            }
        }


    }


    @Override
    protected void onResume() {
        super.onResume();

        if (isFirstInto) {
            isFirstInto = false;
            return;
        }
        if (!isIntoWeCatePage) {
            if (formIntent.getBooleanExtra("isWeCate", false)) {
                finish();
            }
        }
    }


    /**
     * Lets other code close this activity by posting TripartiteAuthRefresh, handled on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(TripartiteAuthRefresh refresh) {
        finish();
    }

    /**
     * Receives the WeChat authorisation code on the main thread and exchanges it with the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isWeChatLogin(WeChatLoginRefresh weChatLoginRefresh) {

        String code = weChatLoginRefresh.code;
        getWeiXinLogin(code);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (finishHandler != null) {
            // Removes the pending timeout so it cannot fire after destruction.
            finishHandler.removeMessages(0);
            finishHandler = null;
        }
        if (iwxapi != null) {
            iwxapi = null;
        }
        if (tencent != null) {
            tencent = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results to UMShareAPI so its auth callbacks, including the one for deleteOauth,
        // can run, and to the QQ SDK, which delivers Tencent.login results only this way.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);

    }


    /**
     * Holds the activity weakly so a queued message does not keep it alive. On message 0 it does
     * nothing if the activity is gone, finishing or destroyed. It finishes the activity when
     * SystemUtil reports both the app and this activity class in the foreground, and otherwise
     * checks again every 5 s. For example, if the activity is not in front at 10 s or 15 s, the
     * next check runs at 20 s.
     */
    private static class FinishHandler extends Handler {
        private final WeakReference<Activity> mActivityReference;

        public FinishHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Activity activity = mActivityReference.get();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {

                } else {
                    boolean isAppForeground = SystemUtil.isAppForeground(activity);
                    boolean isForeground = SystemUtil.isForeground(activity, TripartiteAuthActivity.class.getName());
                    if (isAppForeground && isForeground) {
                        activity.finish();
                    } else {
                        sendEmptyMessageDelayed(0, 5 * 1000);
                    }
                }
            }
        }
    }

}
