/*
 * Shows a full-screen, untitled dialog over the comic reading screen that stops further reading
 * until the user watches a reward ad, opens the VIP recharge screen, or leaves. onCreate sets the
 * layout and window, then initView looks up the views and wires every button. The dialog shares
 * state with its host ComicLookActivity: when an ad is fully watched it resets the activity's
 * ad_free_read_numTemp counter and the stored value under the same key. Any key press or the close
 * button makes the host refresh and finish, and outside touches are swallowed, so within this
 * class only a successful ad view dismisses the dialog while keeping the reader open.
 */
package com.norlaro.dmreader.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.ComicChapter;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.activity.RechargeActivity;
import com.norlaro.dmreader.ui.bwad.TTAdShow;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SharedUtils;

import org.jetbrains.annotations.NotNull;

public class WatchVideoForFreeChapterDialog extends Dialog {
    private ComicChapter comicChapter;
    private ComicLookActivity activity;
    private Comic comic;
    private RelativeLayout dialogWatchVideoLay;
    private ImageView dialogWatchVideoBg;
    private TextView dialogWatchVipTips;
    private TextView dialogWatchVideoTips;
    private ImageView dialogWatchVideoClose;


    /**
     * Only keeps the host activity and comic; no views are looked up here because the content view
     * is set later, in onCreate.
     */
    public WatchVideoForFreeChapterDialog(ComicLookActivity act, Comic comic) {
        super(act);
        this.activity = act;
        this.comic = comic;
    }

    /**
     * Must run after setContentView, since every findViewById below depends on that layout;
     * onCreate calls it as its last step.
     */
    private void initView() {
        //任意按键都直接退出阅读页
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // The listener fires for every key event, including both the down and up events of
                // the back key; returning true consumes it, so the dialog's default back-key
                // cancel never runs and the host refreshes and closes instead.
                activity.backRefresh();
                activity.Finish();
                return true;
            }
        });
        dialogWatchVideoLay = findViewById(R.id.dialog_watch_video_lay);
        dialogWatchVideoBg = findViewById(R.id.dialog_watch_video_bg);
        dialogWatchVipTips = findViewById(R.id.dialog_watch_vip_tips);
        dialogWatchVideoTips = findViewById(R.id.dialog_watch_video_tips);
        dialogWatchVideoClose = findViewById(R.id.dialog_watch_video_close);

        // Rounds only the top two corners by 16dp and leaves the bottom square, filled with the
        // app's light or dark background colour.
        findViewById(R.id.dialog_watch_bg).setBackground(MyShape.setMyshape(ImageUtil.dp2px(16), ImageUtil.dp2px(16), 0, 0, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));

        dialogWatchVipTips.setBackground(MyShape.setGradient(Color.parseColor("#FEE79B"),Color.parseColor("#FFB83C"),ImageUtil.dp2px(activity,23),0));
        dialogWatchVideoTips.setBackground(MyShape.setMyShape(activity,23, ContextCompat.getColor(activity,R.color.main_color_a10)));

        dialogWatchVipTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, RechargeActivity.class);
                // RechargeActivity receives its title and the "vip" type as extras; this dialog is
                // not dismissed and stays underneath.
                intent.putExtra("RechargeTitle", LanguageUtil.getString(activity, R.string.BaoyueActivity_title));
                intent.putExtra("RechargeType", "vip");
                activity.startActivity(intent);
            }
        });
        dialogWatchVideoTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad flow starts only when LoginUtils.goToLogin returns true for the current
                // foreground activity taken from the application context.
                if(LoginUtils.goToLogin(BWNApplication.applicationContext.getActivity()))
                {
                    // The waiting spinner is shown before the ad loads, and the callback dismisses
                    // it whether or not the ad was watched.
                    WaitDialogUtils.showDialog(BWNApplication.applicationContext.getActivity(), 1);
                    TTAdShow.loadRewardAd(BWNApplication.applicationContext.getActivity(), 4, (isLookAd, action) -> {
                        WaitDialogUtils.dismissDialog();
                        if(isLookAd) {
                            // Resetting both the in-memory field and its persisted copy keeps them
                            // equal; only after this is the dialog dismissed, so a skipped or
                            // failed ad leaves it showing.
                            activity.ad_free_read_numTemp = 0;
                            SharedUtils.putInt(activity, "ad_free_read_numTemp", 0);
                            dismiss();
                        }
                    });
                }
            }
        });

        dialogWatchVideoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.backRefresh();
                activity.Finish();
            }
        });


    }

    /**
     * Returns the same instance so creation and display can be chained, e.g. new
     * WatchVideoForFreeChapterDialog(act, comic).Show().
     */
    public WatchVideoForFreeChapterDialog Show() {
        super.show();
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_watch_video_for_free_chapter);
        Window window = getWindow();
        if (null != window) {
            // Filling the screen with a transparent window lets the layout draw its own rounded
            // sheet and dimmed area.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(false);//设置点击空白处是否关闭对话框
        initView();
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_OUTSIDE:
                //拦截对话框外部的触摸
                return true;
        }
        // Every other touch action gets the default Dialog handling.
        return super.onTouchEvent(event);
    }



}
