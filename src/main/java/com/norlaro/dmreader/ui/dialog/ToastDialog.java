/*
 * Shows a Dialog styled as a top-anchored toast with an optional icon and a message. Callers chain
 * setIcon and setMsg, then call show(Activity, dialog). That method checks the activity,
 * initialises ImmersionBar and shows the dialog, and dismiss(Activity, dialog) mirrors it with
 * ImmersionBar.destroy. onCreate binds views through ButterKnife and styles them. onStart sizes
 * the window to 280dp wide with wrapped height at the top. Each show() refills the icon and text
 * after the superclass show, so the values set beforehand appear once views exist.
 */
package com.norlaro.dmreader.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.SystemUtil;
import com.gyf.immersionbar.ImmersionBar;

@SuppressLint("NonConstantResourceId")
public class ToastDialog extends Dialog {
    /**
     * A value of 0 means no icon; initView then hides the ImageView.
     */
    private int icon;
    private String msg;
    @BindView(R.id.dialog_toast_layout)
    RelativeLayout toast_layout;
    @BindView(R.id.iv_icon)
    ImageView toast_icon;
    @BindView(R.id.tv_content)
    TextView toast_content;
    @BindView(R.id.dialog_toast_lay)
    View dialog_toast_lay;
    @BindView(R.id.dialog_toast)
    View dialog_toast;

    public ToastDialog(@NonNull Context context) {
        super(context, R.style.ToastDialog);
    }

    /**
     * Reads views bound in onCreate, so it must run after the dialog is created; show() ensures
     * that by calling it after super.show().
     */
    private void initView() {
        if (this.icon != 0) {
            this.toast_icon.setVisibility(View.VISIBLE);
            this.toast_icon.setImageResource(this.icon);
        } else {
            this.toast_icon.setVisibility(View.GONE);
        }
        this.toast_content.setText(this.msg);
    }

    /**
     * Does nothing when the activity is null or finishing, so the dialog then stays up; any
     * exception from teardown is swallowed.
     */
    public void dismiss(Activity context, ToastDialog dialog) {
        try {
            if (context != null && !context.isFinishing()) {
                ImmersionBar.destroy(context, dialog);
                dismiss();
            }
        } catch (Exception e) {
        }
    }

    public int getIcon() {
        return this.icon;
    }

    public String getMsg() {
        return this.msg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast_black);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        // Height is 60dp converted by ImageUtil.dp2px plus Constant.NotchHeight, added on top of
        // the fixed part.
        ViewGroup.LayoutParams layoutparams = toast_layout.getLayoutParams();
        layoutparams.height = ImageUtil.dp2px(getContext(), 60F) + Constant.NotchHeight;
        toast_layout.setLayoutParams(layoutparams);
        dialog_toast.setBackgroundColor(Color.TRANSPARENT);
        // Corner radius 40, filled with black_1b in dark mode or gray_line otherwise.
        dialog_toast_lay.setBackground(
                MyShape.setMyShape(getContext(), 40, ContextCompat.getColor(getContext(),
                        SystemUtil.isAppDarkMode(getContext()) ?
                                R.color.black_1b : R.color.gray_line)));
        // Tapping the toast area closes it; outside touches were disabled above.
        toast_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ImageUtil.dp2px(getContext(), 280F);
            // -2 is WRAP_CONTENT.
            lp.height = -2;
            lp.gravity = Gravity.TOP;
        }
    }

    public ToastDialog setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public ToastDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    /**
     * Returns this even when the activity is null or finishing and nothing was shown.
     */
    public ToastDialog show(Activity context, ToastDialog dialog) {
        if (context != null && !context.isFinishing()) {
            ImmersionBar.with(context, dialog).init();
            try {
                // Exceptions from showing, such as a window token that is no longer valid, are
                // swallowed.
                show();
            } catch (Exception e) {
            }
        }
        return this;
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, which binds the views initView then fills.
        super.show();
        initView();
    }
}
