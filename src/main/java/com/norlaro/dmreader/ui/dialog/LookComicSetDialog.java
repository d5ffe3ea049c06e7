/*
 * Builds, shows and returns a bottom-anchored settings dialog for the comic viewer with two
 * switches. The page-turn switch reads and writes the shared boolean "fanye_ToggleButton", which
 * defaults to true. The night switch starts from the application's night-mode flag and calls
 * setUseNightMode on each change. Each call inflates a new layout and a new Dialog.
 */
package com.norlaro.dmreader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SharedUtils;
import com.suke.widget.SwitchButton;

public class LookComicSetDialog {
    /**
     * The width override must come after setContentView. The inflated view has no parent before
     * that, so getLayoutParams would return null. Once the view is attached to the window's
     * content frame, its params are margin layout params.
     */
    public static Dialog getLookComicSetDialog(Activity activity) {
        //创建dialog控件  参数二：指定Style样式
        Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        //加载布局
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.dialog_lookcomicset, null);//设置布局
        RelativeLayout night = contentView.findViewById(R.id.dialog_lookcomicset_night);
        SwitchButton fanyeToggleButton = contentView.findViewById(R.id.dialog_lookcomicset_fanye_ToggleButton);
        SwitchButton yejianToggleButton = contentView.findViewById(R.id.dialog_lookcomicset_yejian_ToggleButton);

        // With the default of true, page-turn animation counts as on until the user first changes
        // the switch.
        fanyeToggleButton.setChecked(SharedUtils.getBoolean(activity, "fanye_ToggleButton", true));
        yejianToggleButton.setChecked(BWNApplication.applicationContext.isUseNightMode());



        //翻页动画切换
        fanyeToggleButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SharedUtils.putBoolean(activity, "fanye_ToggleButton", isChecked);
            }
        });
        //夜间模式
        yejianToggleButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // isChecked is not passed on. The application's own method decides the new
                // night-mode state.
                BWNApplication.applicationContext.setUseNightMode();
            }
        });



        //将布局设置给dialog
        dialog.setContentView(contentView);
        //获取布局参数
        ViewGroup.MarginLayoutParams cordLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        //宽度设为屏幕宽度
        cordLayoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        //将参数设置给布局

        contentView.setLayoutParams(cordLayoutParams);
        // Anchors the window to the bottom edge, so the screen-wide content reads as a bottom
        // sheet.
        dialog.getWindow().setGravity(Gravity.BOTTOM);//设置弹出位置
        dialog.getWindow().setWindowAnimations(R.style.TranslateDialogFragment);//弹出动画
        //显示
        dialog.show();
        dialog.onWindowFocusChanged(false);
        // This is set after show and still applies to later touches outside the content.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }




}
