/*
 * Shows a centered, non-cancelable teen-mode lock notice whose description depends on the
 * isBeyondTime flag given to the two-argument constructor. When the flag is false, the layout text
 * is replaced with a rest-time message covering 22:00 to 06:00; when it is true, the layout's own
 * text stays. The close button opens TeenagerModelPassWordActivity with isIntoTeenagerModel set to
 * false, and the dialog does not dismiss itself.
 */
package com.norlaro.dmreader.ui.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.ui.activity.TeenagerModelPassWordActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;

/**
 * description：青少年模式锁定提示
 */
public class TeenagerModelLockDialog extends BaseDialogFragment {

    private TextView dialogTeenagerLockDesc, dialogTeenagerLockClose;
    /**
     * Only the two-argument constructor sets this, so an instance built with the no-argument
     * constructor keeps false and shows the rest-time text.
     */
    private boolean isBeyondTime;

    public TeenagerModelLockDialog(FragmentActivity activity, boolean isBeyondTime) {
        super(Gravity.CENTER, activity);
        // Disables back-press and outside-touch dismissal, so leaving goes through the close
        // button's password screen.
        setCancelable(false);
        this.isBeyondTime = isBeyondTime;
    }

    /**
     * Empty constructor for framework re-creation; it sets neither the gravity, the activity nor
     * isBeyondTime here.
     */
    public TeenagerModelLockDialog() {

    }

    @Override
    public int initContentView() {
        return R.layout.dialog_teenager_lock;
    }

    @Override
    public void initInfo(String data) {

    }

    @Override
    public void initView() {
        dialogTeenagerLockDesc = contentView.findViewById(R.id.dialog_teenager_lock_desc);
        dialogTeenagerLockClose = contentView.findViewById(R.id.dialog_teenager_lock_close);
        if (!isBeyondTime)
            dialogTeenagerLockDesc.setText("当前是休息时间(22:00-06:00)，注意休息，明天再来呦！");
        // Rounds the whole content with radius 10, filled with the white or black app background
        // for the current theme.
        contentView.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        // Gives the close button a radius-60, 1-wide stroke in main_color over the same theme
        // background.
        dialogTeenagerLockClose.setBackground(MyShape.setMyshapeStroke(activity, 60, 1, ContextCompat.getColor(activity, R.color.main_color), ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        dialogTeenagerLockClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, so it stays behind the password screen.
                startActivity(new Intent(activity, TeenagerModelPassWordActivity.class).putExtra("isIntoTeenagerModel", false));
            }
        });
    }

    @Override
    public void initData() {

    }
}
