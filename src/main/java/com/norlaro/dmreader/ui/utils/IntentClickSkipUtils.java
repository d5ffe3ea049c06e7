/*
 * Turns an integer action code, a string value, a store flag and a title into navigation.
 * BannerPushSkip either returns an Intent for the caller to start, or carries out the action
 * itself (dialogs, EventBus posts, external apps, reward videos) and returns null. Every call to
 * BannerPushSkip first passes through a debounce that shares one static timestamp across all
 * callers. Several profile actions report their results through the static userInfoSkipInterface,
 * so it must be set before those codes are dispatched. Login-gated cases return null whenever
 * LoginUtils.goToLogin returns false.
 */
package com.norlaro.dmreader.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.BookEndRecommendRefresh;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.eventbus.ToStore;
import com.norlaro.dmreader.model.UserInfoSkipInterface;
import com.norlaro.dmreader.ui.activity.AboutUsActivity;
import com.norlaro.dmreader.ui.activity.AnnounceActivity;
import com.norlaro.dmreader.ui.activity.AnswerFaqActivity;
import com.norlaro.dmreader.ui.activity.BaseOptionActivity;
import com.norlaro.dmreader.ui.activity.BindPhoneActivity;
import com.norlaro.dmreader.ui.activity.ComicDownActivity;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.activity.CommentInfoActivity;
import com.norlaro.dmreader.ui.activity.CommentRewardActivity;
import com.norlaro.dmreader.ui.activity.FeedBackActivity;
import com.norlaro.dmreader.ui.activity.FeedBackListActivity;
import com.norlaro.dmreader.ui.activity.FeedBackPostActivity;
import com.norlaro.dmreader.ui.activity.MessageActivity;
import com.norlaro.dmreader.ui.activity.MyCommentActivity;
import com.norlaro.dmreader.ui.activity.RechargeActivity;
import com.norlaro.dmreader.ui.activity.SettingActivity;
import com.norlaro.dmreader.ui.activity.UserInfoActivity;
import com.norlaro.dmreader.ui.activity.UserLevelActivity;
import com.norlaro.dmreader.ui.activity.UserOutActivity;
import com.norlaro.dmreader.ui.activity.WebViewActivity;
import com.norlaro.dmreader.ui.activity.WelfareInputCodeActivity;
import com.norlaro.dmreader.ui.activity.WelfareInviteActivity;
import com.norlaro.dmreader.ui.bwad.AdHttp;
import com.norlaro.dmreader.ui.bwad.TTAdShow;
import com.norlaro.dmreader.ui.dialog.BottomMenuDialog;
import com.norlaro.dmreader.ui.dialog.SetCodeDialog;
import com.norlaro.dmreader.ui.dialog.WaitDialogUtils;
import com.norlaro.dmreader.ui.view.screcyclerview.SCOnItemClickListener;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.MyShare;
import com.norlaro.dmreader.utils.RegularUtlis;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SystemUtil;
import com.norlaro.dmreader.utils.webUtils.WebJsEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * intent跳转
 */
public class IntentClickSkipUtils {

    /**
     * Action codes that callers pass as the type argument of BannerPushSkip. The values are not
     * contiguous, so a new code must be checked against every existing one: two equal case labels
     * in the switch would not compile. Codes with no case there, such as ACTION_APP, fall to
     * default and produce null.
     */
    public static final int ACTION_BOOK = 1;

    public static final int ACTION_COMIC = 2;

    public static final int ACTION_BROWSER_IN = 3;
    public static final int ACTION_BROWSER_OUT = 4;
    public static final int ACTION_TAG = 5;
    public static final int ACTION_APP = 6;
    /**
     * Category shares the tag branch through fall-through. It additionally sets an int "cat"
     * extra, but only when the value is numeric.
     */
    public static final int ACTION_CATEGORY = 7;
    public static final int ACTION_RECOMMEND = 8;
    /**
     * No case handles this code in BannerPushSkip, so it hits default and returns null.
     */
    public static final int ACTION_AD_GOOGLE = 12;

    public static final int ACTION_FREE = 10;
    public static final int ACTION_TASK_PAGE = 15;
    public static final int ACTION_RECHARGE = 16;
    public static final int ACTION_VIP = 17;
    public static final int ACTION_FEEDBACK = 18;
    public static final int ACTION_SET = 19;
    public static final int ACTION_MONTH_CARD = 20;



    public static final int ACTION_MESSAGE_LIST = 49;


    public static final int ACTION_READ_HISTORY = 26;
    public static final int ACTION_DOWN_RECORD = 27;
    public static final int ACTION_MINE_COMMENT = 28;

    public static final int ACTION_ABOUT_US = 29;
    public static final int ACTION_USERINFO_AVATAR = 30;          //修改头像
    public static final int ACTION_USERINFO_NICKNAME = 31;        //修改昵称
    public static final int ACTION_USERINFO_GENDER = 32;          //修改性别
    public static final int ACTION_BIND_MOBILE = 33;              //绑定手机号
    /**
     * The WeChat and QQ profile codes open no screen; they only notify userInfoSkipInterface with
     * an empty value.
     */
    public static final int ACTION_USERINFO_WECHAT = 34;
    public static final int ACTION_USERINFO_QQ = 35;

    /**
     * The only case that returns its Intent straight from the switch. Because of that, its title
     * goes into "title1" and never into the shared "title" extra.
     */
    public static final int ACTION_USERINFO_CANCEL_ACCOUNT = 36;  //帐号注销
    public static final int ACTION_FINISH_USERINFO = 37;          //用户信息页
    /**
     * All three of these codes post ToStore(1) and return null.
     */
    public static final int ACTION_GOTO_ADD_BOOKSHELF = 38;
    public static final int ACTION_GOTO_ADD_READ_BOOK = 39;
    public static final int ACTION_GOTO_ADD_COMMENT_BOOK = 41;
    public static final int ACTION_SHARE = 40;

    public static final int ACTION_BIND_INVITE_CODE = 62;      //绑定邀请码


    public static final int ACTION_OPEN_WECHAT = 47;

    public static final int ACTION_OPEN_QQ = 48;
    public static final int ACTION_ABOUT_COPY_EMAIL = 43;
    public static final int ACTION_ABOUT_COPY_PHONE = 44;
    public static final int ACTION_ACTION_GOLD_DETAIL = 45;
    public static final int ACTION_MONEY_DETAIL = 46;


    public static final int ACTION_INVITE = 24;
    public static final int ACTION_MONTHLY_TICKET = 42;
    public static final int ACTION_REWARD_HISTORY = 25;

    /**
     * Starts reward-ad type 4. lordVideoAd shows no success toast for that type.
     */
    public static final int ACTION_WATCH_COMIC_VIDEO = 63;

    public static final int ACTION_WITHDRAWAL = 64;
    public static final int ACTION_WALLET = 65;
    /**
     * None of these codes has a case in BannerPushSkip, so they all return null.
     */
    public static final int ACTION_RECHARGE_RECORD = 166;

    public static final int ACTION_WITHDRAWAL_GOLD = 640;
    public static final int ACTION_WITHDRAWAL_MONEY = 641;
    public static final int ACTION_ANSWER = 66;

    public static final int ACTION_USER_LEVEL = 50;


    public static final int ACTION_COMMENT_LIST = 51;


    public static final int ACTION_COMMENT_INFO = 52;
    public static final int ACTION_FEED_MINE = 53;
    public static final int ACTION_FEED_POST = 54;
    public static final int ACTION_COMMENT_REWARD = 55;
    /**
     * These codes also have no case in BannerPushSkip and fall to default.
     */
    public static final int MY_FRIEND = 103;

    public static final int RECHARGE_LOG = 104;
    public static final int SIGN_CENTER = 107;
    public static final int MY_CASH = 108;
    public static final int MY_COIN = 109;

    public static final int ACTION_ANNOUNCE_TEXT = 76;

    public static final int ACTION_MENUS_FREE = 71;

    public static final int ACTION_MENUS_FINISHED = 72;

    public static final int ACTION_MENUS_RANK = 73;

    public static final int ACTION_MENUS_VIP = 74;
    public static final int ACTION_MENUS_FRESH = 75;
    public static final int ACTION_MENUS_VIP_BOOK_LIST = 77;

    /**
     * Component 三个点
     */
    public static final int COMIC_MORE_BOOKSHELF = 1001;

    /**
     * The comic "more" codes cast context to ComicLookActivity, so they may only be dispatched
     * from that screen.
     */
    public static final int COMIC_MORE_DOWN = 1002;
    public static final int COMIC_MORE_SHARE = 1003;

    public static final int COMIC_LIST_TOPIC = 1004;

    //更多特色推荐
    public static final int SPECIAL_RECOMMEND_MORE = 1005;

    public static final int ACTION_AUDIO = 70;

    /**
     * Starts reward-ad type 5. For this type, lordVideoAd toasts the "title" field of the server
     * reply.
     */
    public static final int ACTION_TYPE_DAILY_VIDEO = 61;


    /**
     * Time in milliseconds of the last accepted click. It is public and static, so all callers
     * share one window. It starts at 0, so the first call always passes.
     */
    public static long ClickTime;


    /**
     * Receives the outcome of the nickname, gender, WeChat and QQ profile actions. Those cases
     * call it without a null check.
     */
    public static UserInfoSkipInterface userInfoSkipInterface;

    /**
     * Returns true, meaning reject, when no more than Constant.AgainTime has passed since the last
     * accepted click. Only accepted clicks move ClickTime, so rapid tapping does not extend the
     * window. If AgainTime were 700: a click at 1000 is accepted, a click at 1500 is rejected and
     * ClickTime stays 1000, and a click at 1701 is accepted.
     */
    private static boolean againClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - ClickTime > Constant.AgainTime) {//两次点击间隔不能少于700ms
            ClickTime = currentTime;
            return false;

        } else {
            return true;
        }

    }


    /**
     * 根据跳转类型生成Intent，直接处理完成或不支持的类型返回null
     *
     * @param context
     * @param type    跳转类型
     * @param value   :数据
     * @param isstore
     * @param title
     */
    public static Intent BannerPushSkip(Context context, int type, String value, int isstore, String title) {
        // A rejected click returns null, exactly like an action handled in place, so callers
        // cannot tell the two apart.
        if (againClick()) {
            return null;
        }
        MyToast.Log("http1BannerPushSkip", type + "  " + value + "  " + isstore + "  " + title);
        // The Intent is built up front. Cases that act directly return null and simply discard it.
        Intent intent = new Intent();
        switch (type) {
            case ACTION_BOOK:
                return null;
            case ACTION_COMIC:
                    // When RegularUtlis.isNumber rejects the value, comic_id is sent as 0. For
                    // example, "123" becomes 123L, while "abc" becomes 0.
                    long id = 0;
                    if (RegularUtlis.isNumber(value)) {
                        id = Long.parseLong(value);
                    }
                    intent.setClass(context, ComicInfoActivity.class);
                    intent.putExtra("comic_id", id);

                break;
            case ACTION_COMMENT_INFO:
                // Unlike comic_id, comment_id is passed on as the raw string.
                intent.setClass(context, CommentInfoActivity.class);
                intent.putExtra("comment_id", value);
                break;
            case ACTION_BROWSER_IN:
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("url", value);
                break;
            case ACTION_BROWSER_OUT:
                // The external browser is opened here, so no Intent goes back to the caller.
                WebJsEvent.openOutWeb(context, value, false);
                return null;
            case ACTION_CATEGORY:
                if (RegularUtlis.isNumber(value)) {
                    // The raw value also goes into "tag_id" further down. OPTION carries the
                    // original type (7 or 5), which lets BaseOptionActivity tell category and tag
                    // apart.
                    intent.putExtra("cat", Integer.parseInt(value));
                }
                // Falls through: category and tag both open the list of BaseOptionActivity by OPTION
            case ACTION_TAG:
                intent.putExtra("tag_id", value);
                intent.setClass(context, BaseOptionActivity.class);
                intent.putExtra("OPTION", type);
                break;
            case ACTION_MINE_COMMENT:
                // Casts context to Activity for the login check. If goToLogin returns false, no
                // screen is opened.
                if (LoginUtils.goToLogin((Activity) context)) {
                    intent.setClass(context, MyCommentActivity.class);
                } else {
                    return null;
                }
                break;
            case ACTION_MESSAGE_LIST:
                intent.setClass(context, MessageActivity.class);
                break;
            case ACTION_RECOMMEND:
            // Both codes send OPTION as ACTION_RECOMMEND. Free lists are told apart only by
            // is_free=true, and isstore is forwarded as productType.
            case ACTION_FREE:
                if (ACTION_FREE == type) {
                    intent.putExtra("is_free", true);
                }
                intent.setClass(context, BaseOptionActivity.class);
                intent.putExtra("OPTION", ACTION_RECOMMEND);
                intent.putExtra("productType", isstore);
                intent.putExtra("recommend_name", title);
                intent.putExtra("recommend_id", value);
                break;
            case ACTION_AUDIO:
                return null;
            case ACTION_REWARD_HISTORY:
            case ACTION_READ_HISTORY:
            case ACTION_DOWN_RECORD:
            case ACTION_MONTHLY_TICKET:
            case ACTION_ACTION_GOLD_DETAIL:
            case ACTION_MONEY_DETAIL:
            case ACTION_WALLET:
            case ACTION_MENUS_FREE:
            case ACTION_MENUS_FRESH:
            case ACTION_MENUS_FINISHED:
            case ACTION_MENUS_VIP:
            case ACTION_MENUS_RANK:
            case ACTION_MENUS_VIP_BOOK_LIST:
                // Extra is true only when isstore equals 1. OPTION forwards the type itself, so
                // one activity serves all these list screens.
                intent.putExtra("Extra", isstore == 1);
                intent.setClass(context, BaseOptionActivity.class);
                intent.putExtra("OPTION", type);
                break;
            case ACTION_INVITE:
                // The login check uses the application's current activity instead of context, so
                // this case does not require context to be an Activity.
                if (LoginUtils.goToLogin(BWNApplication.applicationContext.getActivity())) {
                    intent.setClass(context, WelfareInviteActivity.class);
                } else {
                    return null;
                }
                break;
            case ACTION_FEED_MINE:
                if (LoginUtils.goToLogin((Activity) context)) {
                    intent.setClass(context, FeedBackListActivity.class);
                } else {
                    return null;
                }
                break;
            case ACTION_FEED_POST:
                if (LoginUtils.goToLogin((Activity) context)) {
                    intent.setClass(context, FeedBackPostActivity.class);
                } else {
                    return null;
                }
                break;
            case ACTION_COMMENT_REWARD:
                intent.setClass(context, CommentRewardActivity.class);
                break;
            case ACTION_ANNOUNCE_TEXT:
                intent.setClass(context, AnnounceActivity.class);
                intent.putExtra("skip_content", "" + value);
                break;
            case ACTION_RECHARGE:
                // When the recharge feature switch is off, the action does nothing and returns
                // null.
                if (!Constant.USE_Recharge())
                    return null;
                intent.putExtra("RechargeTitle", title);
                intent.putExtra("RechargeRightTitle", LanguageUtil.getString(context, R.string.BaoyueActivity_chongzhijilu));
                intent.putExtra("RechargeType", "gold");
                intent.setClass(context, RechargeActivity.class);
                break;
            case ACTION_VIP:
                // The VIP screen reuses RechargeActivity. It is distinguished only by RechargeType
                // "vip" and its own title, and the caller's title may overwrite that title
                // afterwards.
                if (!Constant.USE_VIP())
                    return null;
                intent.putExtra("RechargeTitle", LanguageUtil.getString(context, R.string.BaoyueActivity_title));
                intent.putExtra("RechargeType", "vip");
                intent.setClass(context, RechargeActivity.class);
                break;
            case ACTION_FEEDBACK:
                intent.setClass(context, FeedBackActivity.class);
                break;
            case ACTION_SET:
                intent.setClass(context, SettingActivity.class);
                break;
            case ACTION_ABOUT_US:
                intent.setClass(context, AboutUsActivity.class);
                break;
            case ACTION_USERINFO_AVATAR:
                // The three profile-edit cases cast context to FragmentActivity and open dialogs.
                // Their results arrive later through callbacks, not through the return value.
                updateAvatar((FragmentActivity) context);
                return null;
            case ACTION_USERINFO_NICKNAME:
                updateName((FragmentActivity) context, value, userInfoSkipInterface);
                return null;
            case ACTION_USERINFO_GENDER:
                updateGender((FragmentActivity) context, userInfoSkipInterface);
                return null;
            case ACTION_BIND_MOBILE:
                intent.setClass(context, BindPhoneActivity.class);
                break;
            case ACTION_USERINFO_WECHAT:
                // Fails with a NullPointerException if userInfoSkipInterface has not been set.
                userInfoSkipInterface.handleOver(ACTION_USERINFO_WECHAT, "");
                return null;
            case ACTION_USERINFO_QQ:
                userInfoSkipInterface.handleOver(ACTION_USERINFO_QQ, "");
                return null;
            case ACTION_USERINFO_CANCEL_ACCOUNT:
                intent.setClass(context, UserOutActivity.class);
                intent.putExtra("title1", title);
                return intent;
            case ACTION_FINISH_USERINFO:
                intent.setClass(context, UserInfoActivity.class);
                break;
            case ACTION_GOTO_ADD_READ_BOOK:
            case ACTION_GOTO_ADD_BOOKSHELF:
            case ACTION_GOTO_ADD_COMMENT_BOOK:
                // Posts a ToStore(1) EventBus event and returns null.
                EventBus.getDefault().post(new ToStore(1));
                return null;
            case COMIC_MORE_SHARE:
                ComicLookActivity comicLookActivity = (ComicLookActivity) context;
                // When the reading screen has no comic loaded yet, sharing is skipped silently.
                if (comicLookActivity.comic != null) {
                    MyShare.chapterShare(comicLookActivity, comicLookActivity.comic.getComic_id(), comicLookActivity.comic.current_chapter_id, 2);
                }
                return null;
            case COMIC_MORE_DOWN:
                intent.setClass(context, ComicDownActivity.class);
                // Passes the reading screen's current comic object as the "baseComic" extra.
                intent.putExtra("baseComic", ((ComicLookActivity) context).comic);
                break;
            case COMIC_MORE_BOOKSHELF:
                EventBus.getDefault().post(new ToStore(0));
                return null;
            case ACTION_SHARE:
                new MyShare((Activity) context).ShareAPP();
                return null;
            case ACTION_ABOUT_COPY_EMAIL:
                SystemUtil.sendEmail((Activity) context, value, title);
                return null;
            case ACTION_ABOUT_COPY_PHONE:
                ScreenSizeUtils.getInstance(context).copy((Activity) context, value, true);
                return null;
            case ACTION_OPEN_WECHAT:
                openWeChat(context, value);
                return null;
            case ACTION_OPEN_QQ:
                openQQ(context, value);
                return null;
            case ACTION_WATCH_COMIC_VIDEO:
                // lordVideoAd takes care of its own login check and dialog, so nothing is returned
                // here.
                lordVideoAd(4);
                return null;
            case ACTION_ANSWER:
                if (LoginUtils.goToLogin(BWNApplication.applicationContext.getActivity())) {
                    // Both the login check and the target class use the application's current
                    // activity, not the passed context.
                    intent.setClass(BWNApplication.applicationContext.getActivity(), AnswerFaqActivity.class);
                } else {
                    return null;
                }
                break;
            case ACTION_TYPE_DAILY_VIDEO:
                lordVideoAd(5);
                return null;
            case ACTION_WITHDRAWAL:
                if (LoginUtils.goToLogin(BWNApplication.applicationContext.getActivity())) {
                    // The title set here is replaced further down whenever the caller passes a
                    // non-null title.
                    intent.setClass(context, BaseOptionActivity.class)
                            .putExtra("OPTION", ACTION_WITHDRAWAL)
                            .putExtra("title", LanguageUtil.getString(context, R.string.CashOut_title));
                } else {
                    return null;
                }
                break;
            case ACTION_BIND_INVITE_CODE:
                if (LoginUtils.goToLogin(BWNApplication.applicationContext.getActivity())) {
                    intent.setClass(context, WelfareInputCodeActivity.class);
                } else {
                    return null;
                }
                break;
            case ACTION_USER_LEVEL:
                if (LoginUtils.goToLogin((Activity) context)) {
                    intent.setClass(context, UserLevelActivity.class);
                } else {
                    return null;
                }
                break;
            case ACTION_TASK_PAGE:
                // Both events are posted only when USE_QIMAO is on. Either way, the result is
                // null.
                if (Constant.USE_QIMAO()) {
                    EventBus.getDefault().post(new ToStore(3));
                    EventBus.getDefault().post(new BookEndRecommendRefresh(true, true));
                }
                return null;
            default:
                // 未支持的跳转类型
                return null;
        }
        // Every path that reaches here has a non-null intent. The caller's title is added last, so
        // it overrides any "title" a case set earlier.
        if (title != null && intent != null)
            intent.putExtra("title", title);
        return intent;

    }


    private static void receiveCoins(Activity context, int type) {
    }

    /**
     * Runs the reward-video flow: login check, wait dialog, ad load, then a report of trans_id to
     * the server through AdHttp. The type selects the ad slot and decides whether the reply's
     * title is shown as a toast (only for 5 or 6).
     */
    public static void lordVideoAd(final int type) {
        if (LoginUtils.goToLogin(BWNApplication.applicationContext.getActivity())) {


            // The dialog shown here is dismissed in the load callback, whether or not the ad
            // succeeded.
            WaitDialogUtils.showDialog(BWNApplication.applicationContext.getActivity(), 1);
            TTAdShow.loadRewardAd(BWNApplication.applicationContext.getActivity(), type, (isSuccess, trans_id) -> {
                WaitDialogUtils.dismissDialog();
                if (isSuccess) {
                    AdHttp.advertVideoCallback(BWNApplication.applicationContext.getActivity(), trans_id, str -> {
                        try {
                            // RefreshMine(3) is posted before parsing. A reply that is not valid
                            // JSON therefore still refreshes, and only the toast is skipped.
                            EventBus.getDefault().post(new RefreshMine(3));
                            JSONObject jsonObject = new JSONObject(str);
                            if ((type == 5 || type == 6) && jsonObject.has("title")) {
                                MyToast.ToastSuccess(BWNApplication.applicationContext.getActivity(), jsonObject.getString("title"));
                            }
                        } catch (JSONException e) {

                        }
                    });
                }
            });
        }

    }


    /**
     * The toast showing the id always appears. The app then tries the QQ package first and falls
     * back to TIM, and opens each one only if SystemUtil.isValidIntent accepts the Intent. When
     * neither is installed, only the toast is shown.
     */
    private static void openQQ(Context context, String id) {
        Toast.makeText(context, LanguageUtil.getString(context, R.string.copy_qq) + id, Toast.LENGTH_LONG).show();
        if (SystemUtil.checkAppInstalled(context, "com.tencent.mobileqq")) {
            // The id is sent as the uin query parameter without encoding.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + id;//uin是发送过去的qq号码
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (SystemUtil.isValidIntent(context, intent))
                context.startActivity(intent);
        } else if (SystemUtil.checkAppInstalled(context, "com.tencent.tim")) {
            String url = "timwpa://im/chat?chat_type=wpa&uin=" + id;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (SystemUtil.isValidIntent(context, intent))
                context.startActivity(intent);
        }

    }

    /**
     * Opens WeChat only at its root scheme. The id is never passed to the app and appears only in
     * the toast.
     */
    private static void openWeChat(Context context, String id) {
        Toast.makeText(context, LanguageUtil.getString(context, R.string.copy_chat) + id, Toast.LENGTH_LONG).show();
        if (SystemUtil.checkAppInstalled(context, "com.tencent.mm")) {//判断apk是否安装
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"));   //启动微信
            if (SystemUtil.isValidIntent(context, intent))
                context.startActivity(intent);
        }
    }


    /**
     * 修改头像，选择相机或者相册
     *
     * @param activity
     */
    public static void updateAvatar(final FragmentActivity activity) {
        // The order of these strings sets the positions the listener checks: 0 is the camera with
        // request code 1078, and 1 is the album with request code 1077. Reordering them swaps the
        // actions.
        String[] strings = new String[]{LanguageUtil.getString(activity, R.string.MineUserInfo_PaiZhao),
                LanguageUtil.getString(activity, R.string.MineUserInfoXiangCe)};

        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog();
        bottomMenuDialog.showBottomMenuDialog(activity, strings, new SCOnItemClickListener() {
            @Override
            public void OnItemClickListener(int section, int position, Object dataObject) {
                if (position == 0) {
                    MyOpenCameraAlbum.openCamera(activity, 1078);
                } else if (position == 1) {
                    MyOpenCameraAlbum.openPhotoAlbum(activity, 1077);
                }
            }

            @Override
            public void OnItemLongClickListener(int section, int position, Object dataObject) {

            }
        });

    }

    /**
     * 修改性别
     *
     * @param activity
     */
    private static void updateGender(final FragmentActivity activity, UserInfoSkipInterface userInfoSkip) {
        // The listener derives the gender code from the position in this array, so the order
        // matters.
        String[] strings = new String[]{LanguageUtil.getString(activity, R.string.UserInfoActivity_boy),
                LanguageUtil.getString(activity, R.string.UserInfoActivity_gril)};
        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog();
        bottomMenuDialog.showBottomMenuDialog(activity, strings, new SCOnItemClickListener() {
            @Override
            public void OnItemClickListener(int section, int position, Object dataObject) {
                // Sends "2" for position 0 (the first option) and "1" for position 1 (the second
                // option).
                userInfoSkip.handleOver(ACTION_USERINFO_GENDER, "" + (2 - position));
            }

            @Override
            public void OnItemLongClickListener(int section, int position, Object dataObject) {

            }
        });
    }


    private static void updateName(final FragmentActivity activity, String name, final UserInfoSkipInterface userInfoSkip) {
        // An empty name is replaced by a placeholder string. That placeholder also becomes
        // finalOldName, so submitting it unchanged is rejected as "not changed".
        if (TextUtils.isEmpty(name)) {
            name = LanguageUtil.getString(activity, R.string.UserInfoActivity_edit_name);
        }
        final SetCodeDialog dialog = new SetCodeDialog(activity, LanguageUtil.getString(activity, R.string.UserInfoActivity_update_name), name);
        // show方法和ft的add、commit一样，是FragmentDialog的最后调用方法
        dialog.show(activity.getSupportFragmentManager(), "SetCodeDialog");
        // Captured so the callback can compare against the name the dialog started with.
        final String finalOldName = name;
        dialog.setOnVerificationSuccess(new SetCodeDialog.onVerificationSuccess() {
            @Override
            public void success(String verification) {

                if (!TextUtils.isEmpty(verification)) {
                    // Accepts 2 to 12 characters, counted in UTF-16 units. For example, "a" is
                    // rejected, "ab" passes, and a 13-character name is rejected.
                    if (verification.length() < 2 || verification.length() > 12) {
                        MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.UserInfoActivity_namesize));
                        return;
                    }
                    // Compares the dialog's current edit text, not the verification argument, with
                    // the starting name.
                    if (dialog.getmSetEditCode().getText().toString().equals(finalOldName)) {
                        MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.UserInfoActivity_not_change));
                        return;
                    }
                    // The dialog closes before the callback fires. dismissAllowingStateLoss avoids
                    // an exception when the activity has already saved its state.
                    dialog.dismissAllowingStateLoss();
                    userInfoSkip.handleOver(ACTION_USERINFO_NICKNAME, verification);
                } else {
                    MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.UserInfoActivity_namenonull));
                }
            }
        });

    }


}
