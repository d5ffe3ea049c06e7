/*
 * Shows a centered, full-screen invite prompt with an action text and a close button. Tapping the
 * text checks login through LoginUtils.goToLogin on the application's current activity. When that
 * returns true, it opens WelfareInviteActivity and dismisses the dialog. Every tap, logged in or
 * not, also posts a click statistic with pop_type 2 to /stat/popup-click, with no response
 * listener. Closing dismisses the dialog and also finishes the host activity.
 */
package com.norlaro.dmreader.ui.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.WelfareInviteActivity;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyShape;

/**
 * 邀请好友弹框
 */
public class InviteFriendsDialog extends BaseDialogFragment {


    private ImageView dialogInviteFriendsClose;
    private TextView dialogInviteFriendsTv;

    public InviteFriendsDialog(FragmentActivity activity ) {
        //第一个参数为弹框的位置居中为：Gravity.CENTER
        super(Gravity.CENTER, activity );
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_invite_friends;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        dialogInviteFriendsTv = contentView.findViewById(R.id.dialog_invite_friends_tv);
        dialogInviteFriendsClose = contentView.findViewById(R.id.dialog_invite_friends_close);

        // The rounded stroke background uses a 20dp radius converted to pixels, a stroke width of
        // 1, and the white and FEED9B colour resources.
        dialogInviteFriendsTv.setBackground(MyShape.setMyshapeStroke(activity,ImageUtil.dp2px(activity,20),1,activity.getColor(R.color.white),activity.getColor(R.color.FEED9B)));

        dialogInviteFriendsTv.setOnClickListener(v -> {

            // The login check uses the application's foreground activity, not the dialog's own
            // activity. On false, nothing opens and the dialog stays up.
            if (LoginUtils.goToLogin(BWNApplication.applicationContext.getActivity())){
                activity.startActivity(new Intent(activity, WelfareInviteActivity.class));
                dismissAllowingStateLoss();
            }

            // A fresh ReaderParams replaces the inherited params field on each tap, so extra
            // params never pile up across clicks. Because of the null listener, the statistic's
            // response is ignored.
            params = new ReaderParams(activity);
            params.putExtraParams("pop_type", 2);
            HttpUtils.getInstance().sendRequestRequestParams(activity,"/stat/popup-click", params.generateParamsJson(),null);


        });

        dialogInviteFriendsClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // Finishing the host activity means closing the prompt leaves that screen as well.
            activity.finish();
        });


    }

    @Override
    public void initInfo(String json) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the window exists. It clears the decor background so only the layout draws,
        // then widens the window to full screen on both axes.
        Window dialogWindow = getDialog().getWindow();

        dialogWindow.getDecorView().setBackgroundColor(android.graphics.Color.TRANSPARENT);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 宽高充满全屏
        lp.height= lp.MATCH_PARENT;
        lp.width = lp.MATCH_PARENT;

        dialogWindow.setAttributes(lp);

    }

}
