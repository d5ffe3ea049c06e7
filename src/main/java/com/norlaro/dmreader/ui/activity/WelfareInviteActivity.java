/*
 * Shows a friend-invite rewards screen. It loads invite data from the server, fills in the
 * balance, friend count, activity text, rules and share payload, and lets the user share an invite
 * image or open the related screens. initView sets up the views and the share-image helper.
 * initData posts the request, and initInfo parses the JSON response into the fields the click
 * handler later reads. Pull-to-refresh and a CashOutRefarsh event both re-run initData. A
 * main-thread Handler cycles the announcement lines until onDestroy clears its queue.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.CashOutRefarsh;
import com.norlaro.dmreader.model.ShareBean;
import com.norlaro.dmreader.model.WelfareInviteBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.dialog.WelfareInviteRuleDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.MyShare;
import com.norlaro.dmreader.utils.MyShareImageUtils;
import com.norlaro.dmreader.utils.SystemUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The click handler switches on R.id values, which lint flags when resource IDs are not final
 * constants; this annotation silences that warning for the whole class.
 */
@SuppressLint("NonConstantResourceId")
public class WelfareInviteActivity extends BaseActivity {

    /**
     * The list order follows the ID order: index 0 is the title, which gets the activity
     * description, and index 1 is the subtitle, which gets valid_date.
     */
    @BindViews({R.id.welfare_invite_activity_title, R.id.welfare_invite_activity_subTitle})
    List<TextView> descTexts;
    @BindView(R.id.welfare_invite_bottom_layout)
    LinearLayout linearLayout;
    @BindView(R.id.welfare_invite_announce)
    TextView announce;
    /**
     * Index 0 is the rules button, drawn with a red shape. Index 1 is the balance card, drawn with
     * a theme-coloured shape.
     */
    @BindViews({R.id.welfare_invite_activity_rules, R.id.welfare_invite_bean_layout})
    List<LinearLayout> linearLayouts;
    /**
     * The code addresses these views by position. 0 is the balance, 1 the cash-out button, 2 the
     * friend count, 3 the look-friends button, and 4 and 5 the two titles. Reordering the IDs
     * changes which view each index touches.
     */
    @BindViews({R.id.welfare_invite_money_balance_tv, R.id.welfare_invite_now_cash_out, R.id.welfare_invite_friends_tv, R.id.welfare_invite_look_friends, R.id.welfare_invite_money_balance_title, R.id.welfare_invite_friends_title})
    List<TextView> topBeanTexts;
    @BindViews({R.id.welfare_invite_bottom_weCate_layout, R.id.welfare_invite_bottom_circle_of_friends_layout, R.id.welfare_invite_bottom_qq_layout, R.id.welfare_invite_bottom_qq_space_layout})
    List<LinearLayout> bottomLayouts;
    @BindView(R.id.activity_invite_carousel_layout)
    LinearLayout inviteCarouselLayout;
    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    /**
     * This view is handed to myShareImageUtils.initSaveImgView and backs the share image that
     * later share calls produce.
     */
    @BindView(R.id.wrlfare_invite_bg_img_layout)
    View wrlfare_invite_bg_img_layout;
    @BindView(R.id.welfare_invite_money_balance_line)
    View topBeanLine;
    @BindView(R.id.welfare_invite_smartRefresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Index of the next announcement to show. The handler resets it to 0 once it passes the end of
     * announceList.
     */
    private int announceCount;
    private WelfareInviteBean.InviteCode inviteCode;
    /**
     * Created in initView and refilled in place by initInfo, so the handler always reads the same
     * list object.
     */
    private List<String> announceList;
    private String myfriends_nums;
    /**
     * Stays null until the first response is parsed. Every share branch and the face-to-face
     * branch check it before use.
     */
    public ShareBean invite_info;
    public MyShareImageUtils myShareImageUtils;
    private String my_code;
    /**
     * Null until a response carries rules. Until then, tapping the rules button does nothing.
     */
    private List<String> rules;

    /**
     * A pull-down reloads the data. The spinner is ended in initInfo through finishRefresh.
     */
    private void initRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    public int initContentView() {
        // Sets base-class flags for the top bar and its title, then returns the layout resource to
        // inflate.
        isLoaded = true;
        showTopBar = true;
        titleResId = R.string.MineNewFragment_friend;
        return R.layout.activity_wrlfare_invite;
    }

    @Override
    public void initData() {
        // Parameters are rebuilt on every call, so each refresh sends freshly generated request
        // data.
        readerParams = new ReaderParams(activity);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/welfare/invite-data-v2", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String response) {
        // The spinner is stopped before the empty check so that a failed or empty reply still ends
        // the pull-to-refresh. This step is skipped when the activity is finishing.
        if (smartRefreshLayout != null && activity != null && !activity.isFinishing()) {
            smartRefreshLayout.finishRefresh();
        }

        // An empty response returns early and leaves the values from any earlier load on screen.
        if (TextUtils.isEmpty(response))
            return;

        WelfareInviteBean inviteBean = gson.fromJson(response, WelfareInviteBean.class);

        // Rotation starts only when at least one announcement arrives. clear and addAll keep the
        // list instance the handler reads.
        if (inviteBean.getAnnounce() != null && !inviteBean.getAnnounce().isEmpty()) {
            announceList.clear();
            announceList.addAll(inviteBean.getAnnounce());

            // Removing pending messages first stops refreshes from stacking rotation chains.
            // Without it, two loads would leave two chains, each advancing the text every 3 s.
            inviteHandler.removeMessages(0);
            inviteHandler.sendEmptyMessageDelayed(0, 1000);
        }

        // 账户余额
        topBeanTexts.get(0).setText(inviteBean.getCash_remain());

        // 邀请的好友数量
        myfriends_nums = inviteBean.getFriends_num();
        // The friend count is also kept in myfriends_nums as well as shown.
        topBeanTexts.get(2).setText(myfriends_nums);

        // The subtitle is only ever made visible here. An empty valid_date leaves its visibility
        // as the layout or an earlier response set it.
        if (!TextUtils.isEmpty(inviteBean.valid_date)) {
            descTexts.get(1).setVisibility(View.VISIBLE);
            descTexts.get(1).setText(inviteBean.valid_date);
        }

        // 活动描述
        descTexts.get(0).setText(inviteBean.activity_desc);

        // 邀请码
        if (inviteBean.getInvite_flow() != null)
            my_code = inviteBean.getInvite_flow().getMy_code();

        // 邀请规则
        if (inviteBean.getActivity_rules() != null)
            rules = inviteBean.getActivity_rules();

        invite_info = inviteBean.invite_info;
        // The share payload's link is replaced with its qr_code value before the share image is
        // built from it.
        invite_info.link = invite_info.qr_code;

        // Fills the share image view bound in initView with this payload, so later taps can share
        // it.
        myShareImageUtils.SaveShareImgView(activity, invite_info, false);
    }

    private void setImage() {
    }

    @Override
    public void initView() {
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        // Must exist before any response arrives, because initInfo and the handler both use it.
        announceList = new ArrayList<>();

        // The helper must be bound to the view here before initInfo calls SaveShareImgView on it.
        myShareImageUtils = MyShareImageUtils.getInstance();
        myShareImageUtils.initSaveImgView(activity, wrlfare_invite_bg_img_layout);

        ClassicsHeader classicsHeader = new ClassicsHeader(activity);
        // Hides the last-updated time in the header. Only pull-down refresh is enabled, since
        // load-more is turned off.
        classicsHeader.setEnableLastTime(false);

        smartRefreshLayout.setRefreshHeader(classicsHeader);
        smartRefreshLayout.setEnableLoadMore(false);

        initRefresh();
        setImage();

        // The cash-out and look-friends buttons get a 15dp-radius outline, stroke 1, in the main
        // colour.
        topBeanTexts.get(1).setBackground(MyShape.setMyshapeStroke(activity, ImageUtil.dp2px(activity, 15), 1, ContextCompat.getColor(activity, R.color.main_color)));
        topBeanTexts.get(3).setBackground(MyShape.setMyshapeStroke(activity, ImageUtil.dp2px(activity, 15), 1, ContextCompat.getColor(activity, R.color.main_color)));
        // The four radii passed are 15dp, 0, 0, 15dp, so two corners are rounded and two stay
        // square.
        linearLayouts.get(0).setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 15), 0, 0, ImageUtil.dp2px(activity, 15), ContextCompat.getColor(activity, R.color.red_f0)));
        linearLayouts.get(1).setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 10), ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the queued message stops the rotation from touching views after destroy. The
        // field is then set to null.
        if (inviteHandler != null) {
            inviteHandler.removeMessages(0);
            inviteHandler = null;
        }
    }

    @Override
    public void onThemeChanged() {
        // Reapplies theme-dependent colours to every themed view, including the backgrounds that
        // initView already set.
        activity.setTheme(SystemUtil.getTheme(this));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        inviteCarouselLayout.setBackgroundColor(ColorsUtil.getInviteCarouselColor(activity));

        linearLayouts.get(1).setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 10), ColorsUtil.getAppBgWhiteOrBlackColor(activity)));

        topBeanTexts.get(0).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        topBeanTexts.get(1).setBackground(MyShape.setMyshapeStroke(activity, ImageUtil.dp2px(activity, 15), 1, ContextCompat.getColor(activity, R.color.main_color)));
        topBeanTexts.get(2).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        topBeanTexts.get(3).setBackground(MyShape.setMyshapeStroke(activity, ImageUtil.dp2px(activity, 15), 1, ContextCompat.getColor(activity, R.color.main_color)));
        topBeanTexts.get(4).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        topBeanTexts.get(5).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));

        topBeanLine.setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        // In light mode the bottom bar gets a shadow drawable. In dark mode it gets only a flat
        // background colour.
        if (!SystemUtil.isAppDarkMode(activity)) {
            ShadowDrawable.setShadowDrawable(linearLayout, ColorsUtil.getAppBgWhiteOrBlackColor(activity), 0, ContextCompat.getColor(activity, R.color.black_alpha_20), 1, 0, -1);
        } else {
            linearLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        }
    }

    /**
     * Delivered on the main thread, so initData runs there. Any CashOutRefarsh event reloads the
     * screen so the balance reflects a cash-out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CashOutRefarsh type) {
        initData();
    }

    @OnClick({R.id.welfare_invite_look_friends, R.id.welfare_invite_now_cash_out, R.id.welfare_invite_money_balance_tv_detail, R.id.welfare_invite_activity_rules, R.id.welfare_invite_image,
            R.id.welfare_invite_bottom_weCate_layout, R.id.welfare_invite_bottom_circle_of_friends_layout, R.id.welfare_invite_bottom_qq_layout, R.id.welfare_invite_bottom_qq_space_layout, R.id.welfare_invite_bottom_face_to_face_layout})
    public void onInviteClick(View v) {
        long timestamp = System.currentTimeMillis();
        // Debounces taps. A tap arriving within Constant.AgainTime ms of the last accepted one is
        // dropped, including one at exactly that gap because of the <= check.
        if (timestamp - lastTimestamp <= Constant.AgainTime) {
            return;
        }
        lastTimestamp = timestamp;
        // One Intent is shared by whichever branch starts an activity.
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.welfare_invite_image:
                if (invite_info == null)
                    break;
                if (MyShare.isEnableShare(activity)) {
                    // The generic share passes an empty channel and a true flag. The app-specific
                    // branches below pass a channel name and false.
                    myShareImageUtils.getShareSaveBitmap(activity, invite_info.my_code, "", true);
                } else {
                    MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.share_fail_no_app));
                }
                break;
            case R.id.welfare_invite_look_friends:
                // invited friends
                intent.setClass(activity, InviteRewardActivity.class);
                // Both this branch and the balance-detail branch open InviteRewardActivity. The
                // isInvite extra is true here and false there, which tells the two apart.
                intent.putExtra("isInvite", true);
                startActivity(intent);

                break;
            case R.id.welfare_invite_activity_rules:
                if (rules != null && !rules.isEmpty()) {
                    new WelfareInviteRuleDialogFragment(activity, rules).show(getSupportFragmentManager(), "WelfareInviteRuleDialogFragment");
                }

                break;

            case R.id.welfare_invite_now_cash_out:
                // cash out
                intent.setClass(activity, BaseOptionActivity.class);
                intent.putExtra("title", LanguageUtil.getString(activity, R.string.CashOut_title));
                // Sends the cash-out title and OPTION 64 as extras to BaseOptionActivity.
                intent.putExtra("OPTION", 64);
                startActivity(intent);

                break;

            case R.id.welfare_invite_money_balance_tv_detail:
                intent.setClass(activity, InviteRewardActivity.class);
                intent.putExtra("isInvite", false);
                startActivity(intent);
                break;

            case R.id.welfare_invite_bottom_weCate_layout:
                if (invite_info == null)
                    break;
                // WeChat sharing needs the com.tencent.mm package installed and
                // Constant.isUseWeChat to pass. Each failure shows its own toast.
                if (SystemUtil.checkAppInstalled(activity, "com.tencent.mm")) {
                    if (Constant.isUseWeChat(activity)) {
                        myShareImageUtils.getShareSaveBitmap(activity, invite_info.my_code, "weChat", false);
                    } else {
                        MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.share_fail_no_weChat));
                    }
                } else {
                    MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.Mine_no_install_wechat));
                }

                break;
            case R.id.welfare_invite_bottom_circle_of_friends_layout:
                if (invite_info == null)
                    break;
                // Same checks as the WeChat branch, but shares with the weChat_friend channel and
                // shows a different toast when WeChat use is off.
                if (SystemUtil.checkAppInstalled(activity, "com.tencent.mm")) {
                    if (Constant.isUseWeChat(activity)) {
                        myShareImageUtils.getShareSaveBitmap(activity, invite_info.my_code, "weChat_friend", false);
                    } else {
                        MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.share_fail_no_weChat_friend));
                    }
                } else {
                    MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.Mine_no_install_wechat));
                }

                break;
            case R.id.welfare_invite_bottom_qq_layout:
                if (invite_info == null)
                    break;
                // Either QQ or TIM passes the first check. On API level R (Android 11) and above,
                // only QQ itself is accepted. The return ends the handler just as break would.
                if (SystemUtil.checkAppInstalled(activity, "com.tencent.mobileqq") || SystemUtil.checkAppInstalled(activity, "com.tencent.tim")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !SystemUtil.checkAppInstalled(activity, "com.tencent.mobileqq")) {
                        MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.share_fail_no_qq));
                        return;
                    }

                    if (Constant.isUseQQ(activity)) {
                        myShareImageUtils.getShareSaveBitmap(activity, invite_info.my_code, "qq", false);
                    } else {
                        MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.share_fail_no_qq));
                    }
                } else {
                    MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.Mine_no_install_qq));
                }

                break;
            case R.id.welfare_invite_bottom_qq_space_layout:
                if (invite_info == null)
                    break;
                // Same install and API checks as the QQ branch, but shares through the qq_friend
                // channel.
                if (SystemUtil.checkAppInstalled(activity, "com.tencent.mobileqq") || SystemUtil.checkAppInstalled(activity, "com.tencent.tim")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !SystemUtil.checkAppInstalled(activity, "com.tencent.mobileqq")) {
                        MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.share_fail_no_qq));
                        return;
                    }

                    if (Constant.isUseQQ(activity)) {
                        myShareImageUtils.getShareSaveBitmap(activity, invite_info.my_code, "qq_friend", false);
                    } else {
                        MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.share_fail_no_qq_friend));
                    }
                } else {
                    MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.Mine_no_install_qq));
                }

                break;
            case R.id.welfare_invite_bottom_face_to_face_layout:
                // invite_info goes as an Intent extra, so ShareBean must be Serializable or
                // Parcelable for putExtra to accept it.
                if (invite_info != null)
                    startActivity(new Intent(activity, FaceToFaceActivity.class)
                            .putExtra("invite_info", invite_info));
                break;
        }
    }

    // Rotates the announcement text every 3 seconds
    @SuppressLint("HandlerLeak")
    private Handler inviteHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                // Wraps the index. With 3 announcements it shows 0, 1 and 2, then 3 > 2 resets it
                // to 0. This also covers a refresh that shrinks the list.
                if (announceCount > announceList.size() - 1)
                    announceCount = 0;

                announce.setText(announceList.get(announceCount));
                announceCount++;

                // Each message queues the next one, so the chain runs until removeMessages(0) in
                // initInfo or onDestroy.
                sendEmptyMessageDelayed(0, 3000);
            }
        }
    };

}
