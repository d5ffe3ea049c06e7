/*
 * Runs the app's login-related server calls: a device login, a login with a mobile number and an
 * SMS code, a one-tap login with a token from the verification SDK, binding a mobile number,
 * sending an SMS code and setting the gender. Each builds a parameter JSON with ReaderParams and
 * posts it to a server path through HttpUtils. Successful login responses go through
 * handleLoginData. It first calls putToken to parse a LoginUserModel, store the session values and
 * start the post-login dialogs, and then posts EventBus refresh events and reports a login event.
 * The loginUserModel field is shared state: putToken sets it, and loginShowDialog and its dismiss
 * callbacks read it. The timeCount countdown is created lazily by getMessage or setTimeCount and
 * stopped after a successful phone or one-tap login.
 */
package com.norlaro.dmreader.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.LoginRefreshShelf;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.eventbus.RefreshRechargeDialog;
import com.norlaro.dmreader.eventbus.RefreshShelf;
import com.norlaro.dmreader.eventbus.RefreshUserInfo;
import com.norlaro.dmreader.eventbus.RefreshVipStatus;
import com.norlaro.dmreader.model.DialogDismissInterface;
import com.norlaro.dmreader.model.LoginUserModel;
import com.norlaro.dmreader.model.PreferentialPackage;
import com.norlaro.dmreader.model.StaticPreferentialPackage;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.SetAvatarNameActivity;
import com.norlaro.dmreader.ui.bwad.EventReportUtils;
import com.norlaro.dmreader.ui.dialog.NewActivityDialog;
import com.norlaro.dmreader.ui.dialog.SevenDayRechargeDialog;
import com.norlaro.dmreader.ui.dialog.SignRewardDialogFragment;
import com.norlaro.dmreader.ui.dialog.WaitDialogUtils;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.RegularUtlis;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginUtils {
    private final Activity activity;
    /**
     * Last parsed login response. It stays null until putToken runs, and loginShowDialog
     * dereferences it without a check, so the dialogs can only start after a parse.
     */
    private LoginUserModel loginUserModel;
    /**
     * Countdown for the SMS code button, taken from the TimeCount singleton. It is bound to a
     * TextView only when first created, so later calls that pass a different view keep the first
     * binding.
     */
    private TimeCount timeCount;

    /**
     * Static host for the post-login dialogs, cast to FragmentActivity when used. When it is null
     * the whole dialog chain is skipped, but the preferential package is still cached and posted.
     */
    public static Activity popActivity;

    public LoginUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the current login state. When the user is not logged in, it also opens the login
     * flow through LoginTypeJudge and returns false, so a caller should go on only on true.
     */
    public static boolean goToLogin(Activity activity) {
        boolean login = UserUtils.isLogin(activity);
        if (!login) {
            new LoginTypeJudge().gotoLogin(activity);
        }
        return login;
    }


    /**
     * Shows at most one of the sign-reward and red-packet dialogs. Sign reward wins when both have
     * need_pop == 1. The seven-day recharge dialog follows when that dialog is dismissed, or is
     * shown at once if neither pops.
     */
    private void loginShowDialog() {
        if (popActivity != null) {
            if (loginUserModel.getSign_pop() != null && loginUserModel.getSign_pop().need_pop == 1) {
                new SignRewardDialogFragment((FragmentActivity) popActivity, loginUserModel.getSign_pop()).showAllowingStateLoss(new DialogDismissInterface() {
                    @Override
                    public void dialogDismiss() {
                        showSevenDayRechargeDialog(loginUserModel.getPreferential_package());
                    }
                });
            } else {
                if (loginUserModel.getRed_packet() != null && loginUserModel.getRed_packet().need_pop == 1) {
                    new NewActivityDialog((FragmentActivity) popActivity, loginUserModel.getRed_packet()).showAllowingStateLoss(new DialogDismissInterface() {
                        @Override
                        public void dialogDismiss() {
                            showSevenDayRechargeDialog(loginUserModel.getPreferential_package());
                        }
                    });
                } else {
                    showSevenDayRechargeDialog(loginUserModel.getPreferential_package());
                }
            }
        }

        // Runs whether or not popActivity is set: a package with a head title is cached in
        // StaticPreferentialPackage and broadcast to subscribers.
        if (loginUserModel.getPreferential_package() != null && loginUserModel.getPreferential_package().getHead_title() != null) {
            StaticPreferentialPackage.getInstance(loginUserModel.getPreferential_package());
            EventBus.getDefault().post(loginUserModel.getPreferential_package());
        }
    }


    /**
     * The argument is null after a device login or on failure, the raw response after a one-tap
     * login, and an empty string after a successful bind.
     */
    public interface SignSuccess {
        void success(String response);
    }

    public interface LoginResultCallback {
        void getResult(String response);
    }

    /**
     * When onlySignIn is true, it returns at once and sends no request or callback. Otherwise the
     * callback gets null on both success and error, so it signals only that the call has finished.
     */
    public void deviceUserLogin(boolean onlySignIn, boolean isLogin, SignSuccess signSuccess) {
        if (onlySignIn) {
            return;
        }
        String jsonObject = new ReaderParams(activity).generateParamsJson();
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/device-login", jsonObject, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                if (!onlySignIn) {
                    handleLoginData(5, isLogin, true, false, response);
                } else {
                    putToken(response);
                }
                if (signSuccess != null) {
                    signSuccess.success(null);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                if (signSuccess != null) {
                    signSuccess.success(null);
                }
            }
        });
    }

    public void getMessage(String mobile, TextView getMessageTextView, boolean login, LoginResultCallback resultCallback) {
        // Spaces are stripped before validation, so a number typed in groups still passes
        // isMobile.
        mobile = mobile.replaceAll(" ", "");
        if (RegularUtlis.isMobile(mobile)) {
            if (timeCount == null) {
                timeCount = TimeCount.getInstance();
                timeCount.setActivity(activity, getMessageTextView);
            }
            // The 60-second countdown starts before the request is sent, so it runs even if
            // sending the SMS fails.
            timeCount.startCountTimer(60000);
            ReaderParams readerParams = new ReaderParams(activity);
            readerParams.putExtraParams("mobile", mobile);
            String jsonObject = readerParams.generateParamsJson();
            HttpUtils.getInstance().sendRequestRequestParams(activity, "/message/send", jsonObject, new HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String response) {
                    MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.edit_Invitation_getcode));
                    if (resultCallback != null) {
                        resultCallback.getResult(response);
                    }
                }

                @Override
                public void onErrorResponse(String error) {

                }
            });
        } else {
            // An invalid number shows an error toast and starts neither the countdown nor a
            // request.
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.LoginActivity_phoneerrpr));

        }
    }

    public void handleLoginData(int type, boolean isLogin, boolean isToast, boolean needUpdateShelf, String response) {
        // putToken must run first: it sets loginUserModel and stores the token before any refresh
        // event is posted.
        boolean isNeedSetNickName = putToken(response);
        EventBus.getDefault().post(new RefreshRechargeDialog());
        if (isNeedSetNickName) {
            activity.startActivity(new Intent(activity, SetAvatarNameActivity.class));
        }
        // Phone, one-tap and device logins all pass false here, so the shelf refresh is posted,
        // carrying whether the nickname step was skipped.
        if (!needUpdateShelf) {
            EventBus.getDefault().post(new LoginRefreshShelf(!isNeedSetNickName));
        }
        // Closes the one-tap authorization page whatever the login type, so it does not stay open
        // after a phone or device login.
        JVerificationInterface.dismissLoginAuthActivity();
        // Phone login passes isLogin false, so only one-tap and device logins reach the delayed
        // success toast.
        if (isLogin && isToast) {
            //延迟弹出吐司
            MyToast.setDelayedHandle(500, new MyToast.DelayedHandle() {
                @Override
                public void handle() {
                    // The toast uses the activity the application reports 500 ms later, not the
                    // captured activity.
                    MyToast.ToastSuccess(BWNApplication.applicationContext.getActivity(),
                            isNeedSetNickName ? "给自己取一个昵称吧" : LanguageUtil.getString(BWNApplication.applicationContext.getActivity(), R.string.LoginActivity_success));
                }
            });
        }

        // Posted after every login, even when the nickname screen was just opened.
        EventBus.getDefault().post(new RefreshMine(1));
        EventBus.getDefault().post(new RefreshShelf(1, null));

        Map<String, Object> logMap = new HashMap<>();
        logMap.put("plateform", type);//登录方式：极光一键登录=3、手机号登录=4、匿名登录=5
        EventReportUtils.EventReport(activity, "login", logMap);
    }

    /**
     * Sends the SDK token as auth_code. On success it closes the wait dialog, handles the login as
     * type 3, stops the countdown and passes the response on. On error it reopens the login page
     * and never calls the callback.
     */
    public void jPhoneLogin(String loginToken, SignSuccess signSuccess) {
        ReaderParams readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("auth_code", loginToken);
        String jsonObject = readerParams.generateParamsJson();
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/auth-mobile-login", jsonObject, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                WaitDialogUtils.dismissDialog();
                handleLoginData(3, true, true, false, response);
                if (timeCount != null) {
                    timeCount.stopCountTimer();
                }
                if (signSuccess != null) {
                    signSuccess.success(response);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                new LoginTypeJudge().openLogin(activity);
            }
        });
    }

    /**
     * Parses the response with Gson and stores the token, uid, mobile, VIP flag and auto-buy flag.
     * Returns true when the server sets set_nickname to 1.
     */
    private boolean putToken(String response) {
        loginUserModel = HttpUtils.getGson().fromJson(response, LoginUserModel.class);
        UserUtils.putToken(activity, loginUserModel.getUser_token());
        UserUtils.putUID(activity, loginUserModel.getUid());
        SharedUtils.putString(activity, "UserMobile", loginUserModel.getMobile());
        Constant.USER_IS_VIP = loginUserModel.getIs_vip() == 1;
        // Only a VIP result posts RefreshVipStatus. A non-VIP login updates the static flag but
        // sends no event.
        if (Constant.USER_IS_VIP) {
            EventBus.getDefault().post(new RefreshVipStatus(true));
        }
        SharedUtils.putSetBoolean(activity, "AUTOBUY", loginUserModel.getAuto_sub() == 1);
        // Called only after loginUserModel is assigned above, because the dialog chain reads it.
        loginShowDialog();
        BWNApplication application = BWNApplication.applicationContext;
        // The device ID sync is skipped when the application instance is not yet set.
        if (application != null) {
            application.syncDeviceID(null);
        }
        return loginUserModel.getSet_nickname() == 1;
    }

    /**
     * Sends the given int as the gender string. With a null listener the result is ignored.
     */
    public void modifyNickname(int sex) {
        ReaderParams readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("gender", sex + "");
        String jsonObject = readerParams.generateParamsJson();
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/set-gender", jsonObject, null);
    }


    /**
     * Validates the number, then checks that the code is non-empty, showing a distinct error toast
     * for each failure. A success is handled as type 4 and stops the countdown.
     */
    public void phoneUserLogin(String phone, String code, SignSuccess signSuccess) {
        if (RegularUtlis.isMobile(phone)) {
            if (!TextUtils.isEmpty(code)) {
                ReaderParams readerParams = new ReaderParams(activity);
                readerParams.putExtraParams("mobile", phone);
                readerParams.putExtraParams("code", code);
                String jsonObject = readerParams.generateParamsJson();

                HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/mobile-login", jsonObject, new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        handleLoginData(4, false, true, false, response);
                        if (timeCount != null) {
                            timeCount.stopCountTimer();
                        }
                    }

                    @Override
                    public void onErrorResponse(String error) {

                    }
                });
            } else {
                MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.LoginActivity_codenull));
            }
        } else {
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.LoginActivity_phoneerrpr));
        }
    }

    /**
     * Binds the countdown to the button without starting it. Does nothing once a countdown exists.
     */
    public void setTimeCount(TextView getMessageTextView) {
        if (timeCount == null) {
            timeCount = TimeCount.getInstance();
            timeCount.setActivity(activity, getMessageTextView);
        }
    }

    /**
     * The callback must be non-null: it gets an empty string on success and null on every failure,
     * including both validation errors, so callers can tell the cases apart by null.
     */
    public void phoneUserBind(String phone, String code, SignSuccess callback) {
        if (RegularUtlis.isMobile(phone)) {
            if (!TextUtils.isEmpty(code)) {
                ReaderParams readerParams = new ReaderParams(activity);
                readerParams.putExtraParams("mobile", phone);
                readerParams.putExtraParams("code", code);
                String jsonObject = readerParams.generateParamsJson();

                HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/bind-mobile", jsonObject, new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        // A successful bind refreshes the mine page with code 3 and the user info.
                        // Unlike a login, it stores no token.
                        EventBus.getDefault().post(new RefreshMine(3));
                        EventBus.getDefault().post(new RefreshUserInfo(Boolean.TRUE));
                        callback.success("");
                        if (timeCount != null) {
                            timeCount.stopCountTimer();
                        }
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        callback.success(null);
                    }
                });
            } else {
                MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.LoginActivity_codenull));
                callback.success(null);
            }
        } else {
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.LoginActivity_phoneerrpr));
            callback.success(null);
        }
    }

    /**
     * Needs a non-null package with a head title. It is called only from branches where
     * popActivity was non-null, which the cast requires.
     */
    private void showSevenDayRechargeDialog(PreferentialPackage preferentialPackage) {
        if (preferentialPackage != null && preferentialPackage.getHead_title() != null) {
            new SevenDayRechargeDialog((FragmentActivity) popActivity, preferentialPackage).showAllowingStateLoss();
        }
    }

}
