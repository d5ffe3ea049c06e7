/*
 * Shows a centered promotional pop-up whose one image comes from either a PublicIntent banner or a
 * RedPacket. Each data constructor stores only one of the two. initView runs once the view fields
 * are bound: it sizes the image, loads it through MyGlide and wires a tap action. The tap either
 * follows the banner's target or opens login. The close icon always dismisses, and back and
 * outside taps are turned off, so the close icon and the image tap are the only ways out.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.model.PublicIntent;
import com.norlaro.dmreader.model.RedPacket;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.view.RoundImageView;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

/**
 * 新活动弹窗
 */
public class NewActivityDialog extends BaseDialogFragment {

    /**
     * Assigned by NewActivityDialog_ViewBinding from the layout returned by initContentView; null
     * before that and after unbind.
     */
    @BindView(R.id.dialog_iv_background_new_activity)
    RoundImageView dialogIvBackgroundNewActivity;
    @BindView(R.id.dialog_iv_close_new_activity)
    ImageView dialogIvCloseNewActivity;
    @BindView(R.id.dialog_constraint_background_new_activity)
    ConstraintLayout dialogConstraintBackgroundNewActivity;
    private PublicIntent popListBean;

    /**
     * Leaves both sources null, so initView neither sizes nor loads anything, and only the close
     * icon gets a handler.
     */
    public NewActivityDialog() {
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_new_activity;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        // Back press and outside taps no longer dismiss the dialog.
        setCancelable(false);
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) dialogIvBackgroundNewActivity.getLayoutParams();
        int screenWidth =
                ScreenSizeUtils.getInstance(activity).getScreenWidth();
        // The banner is checked first; a dialog built with the RedPacket constructor has
        // popListBean null and falls through to the next branch.
        if (popListBean != null) {
            int imageW = screenWidth - screenWidth / 3;
            // The width is two thirds of the screen and the height a fixed multiple of it: for a
            // 1080 px screen, imageW = 1080 - 360 = 720 and imageH = (int)(720 × 1.1666…) = 840.
            int imageH = (int) (imageW * 1.1666666666666667);
            layoutParams.bottomMargin = ImageUtil.dp2px(activity, 10);
            layoutParams.width = imageW;
            layoutParams.height = imageH;
            dialogIvBackgroundNewActivity.setLayoutParams(layoutParams);
            MyGlide.GlideImage(activity, popListBean.getImage(),
                    dialogIvBackgroundNewActivity, imageW, imageH);

            dialogIvBackgroundNewActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popListBean.intentBannerTo(activity);
                    // The state-loss variant does not throw if the host has already saved its
                    // instance state.
                    dismissAllowingStateLoss();
                }
            });

        } else if (redPacket != null) {
            // Square corners for the red packet; the banner branch keeps the view's own radius.
            dialogIvBackgroundNewActivity.setRadius(0);
            layoutParams.width = screenWidth - ImageUtil.dp2px(activity, 60);
            if (redPacket.width != 0 && redPacket.height != 0) {
                // Keeps the packet's aspect ratio, multiplying before dividing so integer division
                // does not lose precision. For example, width 900 with a 600 × 800 packet gives
                // 900 × 800 / 600 = 1200. If either dimension is 0, the layout's height is kept
                // and no division happens.
                layoutParams.height = layoutParams.width * redPacket.height / redPacket.width;
            }
            dialogIvBackgroundNewActivity.setLayoutParams(layoutParams);
            MyGlide.GlideImage(activity, redPacket.packet_img,
                    dialogIvBackgroundNewActivity, layoutParams.width, layoutParams.height);
            dialogIvBackgroundNewActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginUtils.goToLogin(activity);
                    dismissAllowingStateLoss();
                }
            });

        }
        dialogIvCloseNewActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    RedPacket redPacket;

    public NewActivityDialog(FragmentActivity activity, PublicIntent popListBean) {
        super(Gravity.CENTER, activity);
        this.popListBean = popListBean;
    }

    public NewActivityDialog(FragmentActivity activity, RedPacket redPacket) {
        super(Gravity.CENTER, activity);
        this.redPacket = redPacket;
    }

    @Override
    public void initInfo(String s) {

    }


}
