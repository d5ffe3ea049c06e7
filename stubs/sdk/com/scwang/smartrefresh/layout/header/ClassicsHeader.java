// Stand-in for SmartRefreshLayout v1's ClassicsHeader: a text header that shows the pull state and,
// if enabled, the time of the last refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The library's ClassicsHeader is a layout with arrow and progress images and keeps the last
 * refresh time in SharedPreferences; this TextView keeps it in memory only.
 */
public class ClassicsHeader extends TextView {

    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_FINISHED = 3;

    private boolean enableLastTime = true;
    private long lastTime;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(0xff666666);
        onStateChanged(STATE_PULL);
    }

    public void setEnableLastTime(boolean enable) {
        enableLastTime = enable;
    }

    /** Called by SmartRefreshLayout as the pull moves on. */
    public void onStateChanged(int state) {
        String text;
        switch (state) {
            case STATE_RELEASE:
                text = "释放立即刷新";
                break;
            case STATE_REFRESHING:
                text = "正在刷新...";
                break;
            case STATE_FINISHED:
                lastTime = System.currentTimeMillis();
                text = "刷新完成";
                break;
            default:
                text = "下拉可以刷新";
                break;
        }
        if (enableLastTime && lastTime != 0) {
            text += "\n上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(lastTime));
        }
        setText(text);
    }
}
