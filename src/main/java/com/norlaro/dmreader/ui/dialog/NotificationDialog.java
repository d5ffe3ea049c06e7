/*
 * Shows a centered dialog with an OK button that opens the permission screen through XXPermissions
 * with the notification-service permission string. initView first finds the views by hand through
 * bindView, which also applies the theme via onThemeChanged. It then sizes the header image from
 * the screen width and places the close icon and the white content panel relative to that image.
 * The OK button opens the permission screen and dismisses; the close icon only dismisses.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.UiUtils;
import com.norlaro.dmreader.ui.view.DrawableTextView;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SystemUtil;
import com.hjq.permissions.XXPermissions;

/**
 * 消息通知权限
 */
public class NotificationDialog extends BaseDialogFragment {

    private DrawableTextView dialogTvTitleNotication;
    private DrawableTextView dialogTvContentNotication;
    private TextView dialogTvOkNotication;
    private ImageView dialogIvTopNotication;
    private LinearLayout dialogLayoutNotication;
    private ImageView dialogIvCloseNotication;
    /**
     * Must run before any other view access, because every field here is null until it does. It
     * ends with onThemeChanged, which needs the title and header views found just above.
     */
    public void bindView(View view){
        dialogTvTitleNotication = view.findViewById(R.id.dialog_tv_title_notication);
        dialogTvContentNotication = view.findViewById(R.id.dialog_tv_content_notication);
        dialogTvOkNotication = view.findViewById(R.id.dialog_tv_ok_notication);
        dialogIvTopNotication = view.findViewById(R.id.dialog_iv_top_notication);
        dialogLayoutNotication = view.findViewById(R.id.dialog_layout_notication);
        dialogIvCloseNotication = view.findViewById(R.id.dialog_iv_close_notication);
        onThemeChanged();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_notication;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        bindView(contentView);
        // The header keeps a fixed width-to-height ratio. If the screen is 1080 px and dp2px(80)
        // returns 240, then imageW = 840 and imageH = 840 × 468 / 1164 = 337 after integer
        // division.
        int imageW = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 80);
        int imageH = imageW * 468 / 1164;

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialogIvTopNotication.getLayoutParams();
        layoutParams.height = imageH;
        layoutParams.width = imageW;
        dialogIvTopNotication.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) dialogIvCloseNotication.getLayoutParams();
        // The close icon is pinned to the header's top and the panel's right edge, then pushed
        // down one and a half header heights plus 4 dp. With imageH = 337 that is 505 px plus the
        // 4 dp.
        layoutParams2.topMargin= (int) (1.5 * imageH) + ImageUtil.dp2px(activity, 4);
        layoutParams2.topToTop = R.id.dialog_iv_top_notication;
        layoutParams2.rightToRight = R.id.dialog_layout_notication;
        dialogIvCloseNotication.setLayoutParams(layoutParams2);

        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) dialogLayoutNotication.getLayoutParams();
        // Gives the panel the header's width so the two line up as one column.
        layoutParams1.width = imageW;
        dialogLayoutNotication.setLayoutParams(layoutParams1);
        dialogLayoutNotication.setBackground(MyShape.setMyShapeRadiusWithBg(activity, 0,0,8,8,
                ContextCompat.getColor(activity, R.color.white)));
        UiUtils.setMainDrawable(dialogTvOkNotication, 40);
        dialogIvCloseNotication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        dialogTvOkNotication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission screen is opened before the dialog closes; both happen on the
                // same tap.
                XXPermissions.startPermissionActivity(activity, new String[]{"android.permission.NOTIFICATION_SERVICE"});
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void initInfo(String resultStr) {

    }

    public NotificationDialog(FragmentActivity context) {
        super(Gravity.CENTER, context);
    }

    /**
     * Reads the dark-mode flag on every call, so calling it again re-applies the title color and
     * picks the matching header image. It needs bindView to have filled the fields first.
     */
    public void onThemeChanged() {
        boolean appDarkMode = SystemUtil.isAppDarkMode(activity);
        dialogTvTitleNotication.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        if(appDarkMode){
            dialogIvTopNotication.setImageResource(R.mipmap.icon_notication_dark);
        }else{
            dialogIvTopNotication.setImageResource(R.mipmap.icon_notication);
        }
    }
}
