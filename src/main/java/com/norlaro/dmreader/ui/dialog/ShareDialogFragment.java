/*
 * Shows a bottom sheet of share targets and hands the chosen one to the Umeng share SDK, sharing
 * either a web link built from a ShareBean or a ready UMImage. initView creates the item list, the
 * adapter and the click handler. initData then fills the list with WeChat and/or QQ entries,
 * depending on what Constant reports as usable, and sizes each column from the screen width. A tap
 * checks that a matching app is installed, sets the SDK platform, starts the share, reports an
 * analytics event and closes the dialog. The SDK answers through umShareListener, which either
 * asks the server for a share reward or shows a result toast.
 */
package com.norlaro.dmreader.ui.dialog;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.model.BannerBottomItem;
import com.norlaro.dmreader.model.ShareBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.ShareOptionAdapter;
import com.norlaro.dmreader.ui.bwad.EventReportUtils;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.MyShare;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SystemUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 分享弹窗
 */
public class ShareDialogFragment extends BaseDialogFragment {

    @BindView(R.id.dialog_share_layout)
    LinearLayout linearLayout;
    @BindView(R.id.dialog_share_recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter and the list are created together in initView. The adapter holds this same list,
     * so initData fills it in place and then notifies.
     */
    private ShareOptionAdapter shareOptionAdapter;
    private List<BannerBottomItem> bannerBottomItems;

    private ShareBean shareBean;
    private UMImage umImage;
    private long type;

    /**
     * Stays zero when the dialog is built without a comic. The click then reports a "share_app"
     * event instead of "share_comic" and leaves comic_id out of the event params.
     */
    private long comic_id;
    /**
     * Screen width in pixels, read once at construction and used by initData to size each share
     * option.
     */
    private int mWidth;

    public ShareDialogFragment(){}

    /**
     * Sharing a link for a comic; comic_id and type are set only by this constructor.
     */
    public ShareDialogFragment(final FragmentActivity activity, final ShareBean shareBean, long comic_id, int type) {
        super(Gravity.BOTTOM,activity);
        this.activity = activity;
        this.shareBean = shareBean;
        this.comic_id=comic_id;
        this.type = type;
        mWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
    }

    /**
     * Link share without a comic, so comic_id stays 0 and the event is reported as an app share.
     */
    public ShareDialogFragment(final FragmentActivity activity, final ShareBean shareBean) {
        super(Gravity.BOTTOM,activity);
        this.activity = activity;
        this.shareBean = shareBean;
        mWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
    }


    /**
     * Image share: shareBean stays null, so the click handler passes umImage to the SDK as the
     * media and applies the stricter QQ check on Android 11 and later.
     */
    public ShareDialogFragment(final FragmentActivity activity,UMImage image) {
        super(Gravity.BOTTOM,activity);
        this.umImage = image;
        mWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
    }

    /**
     * The close button only dismisses. dismissAllowingStateLoss avoids the exception a normal
     * dismiss would throw once the activity has saved its state.
     */
    @OnClick(R.id.dialog_share_close)
    public void onClickOption(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void initInfo(String dataStr) {

    }

    @Override
    public int initContentView() {
        return R.layout.dialog_share;
    }

    /**
     * Uses the list and adapter built in initView, so initView must run first. Clearing first
     * means a repeated call rebuilds the options instead of appending duplicates.
     */
    @Override
    public void initData() {
        if (!bannerBottomItems.isEmpty()) {
            bannerBottomItems.clear();
        }
        // The WeChat pair goes first when both are usable. With neither, the list stays empty, no
        // width is set and the adapter is still notified.
        if (Constant.isUseWeChat(activity) && Constant.isUseQQ(activity)){
            addWeCate();
            addQQ();
        }else{
            if (Constant.isUseQQ(activity)){
                addQQ();
            }else if (Constant.isUseWeChat(activity)){
                addWeCate();
            }
        }
        if (!bannerBottomItems.isEmpty()) {
            int w;
            // With more than four items, each gets 10/47 of the screen (about 4.7 per screen
            // width), so the list scrolls; e.g. 1080 px gives 10800 / 47 = 229 px.
            if (bannerBottomItems.size() > 4) {
                w = mWidth * 10 / 47;
                recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            } else {
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                lp.leftMargin=lp.rightMargin = ImageUtil.dp2px(activity, 10);
                recyclerView.setLayoutParams(lp);
                w = (mWidth - ImageUtil.dp2px(activity, 20)) / bannerBottomItems.size();
            }
            shareOptionAdapter.setWidth(w);
        }
        shareOptionAdapter.notifyDataSetChanged();
    }
    /**
     * Adds two entries; the third argument is the key the click listener switches on ("weChat",
     * "weChat_friend").
     */
    private void addWeCate(){
        bannerBottomItems.add(new BannerBottomItem(LanguageUtil.getString(activity, R.string.share_wecate), R.mipmap.share_wecate, "weChat"));
        bannerBottomItems.add(new BannerBottomItem(LanguageUtil.getString(activity, R.string.share_wecate_friend), R.mipmap.share_wecate_friend, "weChat_friend"));
    }
    /**
     * Adds two entries keyed "qq" and "qq_friend" for the click listener's switch.
     */
    private void addQQ(){
        bannerBottomItems.add(new BannerBottomItem(LanguageUtil.getString(activity, R.string.share_qq), R.mipmap.share_qq, "qq"));
        bannerBottomItems.add(new BannerBottomItem(LanguageUtil.getString(activity, R.string.share_qq_friend), R.mipmap.share_qq_friend, "qq_friend"));
    }

    @Override
    public void initView() {

        // Without an activity, the list, the adapter and the click listener are not created.
        if (activity == null) {
            return;
        }
        bannerBottomItems = new ArrayList<>();

        // Top corners are rounded by 8 and bottom corners are square, matching a sheet that sits
        // at the bottom edge; the colour follows the app's light or dark background.
        linearLayout.setBackground(MyShape.setMyShapeRadiusWithBg(activity, 8, 8, 0, 0, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        shareOptionAdapter = new ShareOptionAdapter(bannerBottomItems, activity);
        recyclerView.setAdapter(shareOptionAdapter);
        shareOptionAdapter.setOnShareOptionListener(new ShareOptionAdapter.OnShareOptionListener() {
            @Override
            public void onClick(String type) {
                // With neither a link nor an image, nothing is shared or reported, but the dialog
                // still closes.
                if (shareBean != null || umImage != null) {
                    // Platform code sent in the analytics event: 1 for weChat (the initial value),
                    // 2 for weChat_friend, 3 for qq, 4 for qq_friend, and 0 for an unknown key.
                    int platform=1;
                    MyShare.IS_SHARE = true;
                    // The SDK's result comes back through umShareListener.
                    ShareAction shareAction = new ShareAction(activity)
                            .setCallback(umShareListener);

                    switch (type) {
                        case "weChat":
                            if (!SystemUtil.checkAppInstalled(activity,"com.tencent.mm")){
                                MyToast.ToastError(activity,LanguageUtil.getString(activity,R.string.Mine_no_install_wechat));
                                // Returning here skips the dismiss at the end, so the dialog stays
                                // open after the not-installed toast.
                                return;
                            }
                            shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                            break;
                        case "qq":
                            // Image shares on Android 11 (API 30) and later need the main QQ
                            // package itself; otherwise either of the two packages checked below
                            // is enough.
                            if (umImage!=null&& Build.VERSION.SDK_INT >=Build.VERSION_CODES.R&&!SystemUtil.checkAppInstalled(activity,"com.tencent.mobileqq")) {
                                MyToast.ToastError(activity,LanguageUtil.getString(activity,R.string.share_fail_no_qq));
                                return;
                            }
                            if (!SystemUtil.checkAppInstalled(activity,"com.tencent.mobileqq")&&!SystemUtil.checkAppInstalled(activity,"com.tencent.tim") ){
                                MyToast.ToastError(activity,LanguageUtil.getString(activity,R.string.Mine_no_install_qq));
                                return;
                            }
                            shareAction.setPlatform(SHARE_MEDIA.QQ);
                            platform=3;
                            break;
                        case "weChat_friend":
                            if (!SystemUtil.checkAppInstalled(activity,"com.tencent.mm")){
                                MyToast.ToastError(activity,LanguageUtil.getString(activity,R.string.Mine_no_install_wechat));
                                return;
                            }
                            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                            platform=2;
                            break;
                        case "qq_friend":
                            if (umImage!=null&& Build.VERSION.SDK_INT >=Build.VERSION_CODES.R&&!SystemUtil.checkAppInstalled(activity,"com.tencent.mobileqq")) {
                                MyToast.ToastError(activity,LanguageUtil.getString(activity,R.string.share_fail_no_qq));
                                return;
                            }
                            if (!SystemUtil.checkAppInstalled(activity,"com.tencent.mobileqq")&&!SystemUtil.checkAppInstalled(activity,"com.tencent.tim") ){
                                MyToast.ToastError(activity,LanguageUtil.getString(activity,R.string.Mine_no_install_qq));
                                return;
                            }
                            // The "qq_friend" option shares to SHARE_MEDIA.QZONE, not to a QQ
                            // chat.
                            shareAction.setPlatform(SHARE_MEDIA.QZONE);
                            platform=4;
                            break;
                        default:
                            platform=0;
                            break;
                    }

                    // Link share: the web media carries the link, the title, a thumbnail loaded
                    // from imgUrl and the description.
                    if (shareBean != null) {
                        UMWeb web = new UMWeb(shareBean.link);
                        web.setTitle(shareBean.title);//标题
                        web.setThumb(new UMImage(activity, shareBean.imgUrl));  //缩略图
                        web.setDescription(shareBean.desc);//描述
                        shareAction.withMedia(web)
                                .share();
                    }

                    if (umImage != null) {
                        shareAction.withMedia(umImage).share();
                    }

                    // Reported right after share() is called, so the event reflects the tap rather
                    // than a confirmed share.
                    Map<String, Object> param = new HashMap<>();

                    if (comic_id != 0) {
                        param.put("comic_id", comic_id);
                    }
                    param.put("plateform", platform);
                    EventReportUtils.EventReport(activity, comic_id == 0 ? "share_app" : "share_comic", param);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    //分享回调
    private final UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // When Constant.USE_PAY is set, dismissing and the message are left to the share-reward
        // response. Otherwise the dialog closes with a success toast right away.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (Constant.USE_PAY) {
                ShareCompleteToSendHttp();
            } else {
                dismissAllowingStateLoss();
                MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.share_success));
            }
        }

        // Errors and cancels both close the dialog and show their own message; neither asks for a
        // reward.
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismissAllowingStateLoss();
            MyToast.ToastError(activity, LanguageUtil.getString(activity,R.string.share_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismissAllowingStateLoss();
            MyToast.ToastError(activity, LanguageUtil.getString(activity,R.string.share_cancel));
        }
    };

    //分享后，发送分享完成
    private void ShareCompleteToSendHttp() {
        // ReaderParams builds the request body from the activity; this call adds no fields of its
        // own.
        ReaderParams params = new ReaderParams(activity);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/share-reward", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String error) {

            }

            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the dialog closes even if the body is not valid
                // JSON or has no "tip". In that case getString throws, and both the refresh event
                // and the toast are skipped.
                dismissAllowingStateLoss();
                try {
                    JSONObject object = new JSONObject(response);
                    String tip = object.getString("tip");
                    // RefreshMine(3) tells EventBus subscribers to refresh; the toast shows the
                    // server's own tip text.
                    EventBus.getDefault().post(new RefreshMine(3));
                    MyToast.ToastSuccess(activity, tip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
