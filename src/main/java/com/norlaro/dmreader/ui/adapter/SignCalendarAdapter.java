/*
 * Fills one cell of the sign-in calendar grid from a SignCalendarBean. The base list adapter
 * supplies the view inflated from getViewByRes and calls getOwnView for each position. Each call
 * binds a fresh holder to that view, writes the day and award text, then restyles the cell by
 * sign_status. Colours and backgrounds that depend on the app's dark mode are chosen inside each
 * branch.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseListAdapter;
import com.norlaro.dmreader.model.SignCalendarBean;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

public class SignCalendarAdapter extends BaseListAdapter<SignCalendarBean> {


    public SignCalendarAdapter(Activity ctx, List<SignCalendarBean> list) {
        super(ctx, list);
    }

    @Override
    public int getViewByRes() {
        // The layout returned here must contain the four ids that the ViewHolder binds, or the
        // binding throws.
        return R.layout.item_sign_calendar;
    }

    @Override
    public View getOwnView(int i, SignCalendarBean signCalendarBean, View view, ViewGroup viewGroup) {
        // A holder is bound on every call and not cached on the view, so each call repeats the
        // four id lookups.
        ViewHolder ViewHolder = new ViewHolder(view);
        ViewHolder.itemSignCalendarDay.setText(signCalendarBean.days);

        ViewHolder.itemSignCalendarTv.setText(signCalendarBean.award);

        // Only statuses 0, 1 and 2 are styled. Any other value leaves colours, typeface, image
        // visibility and backgrounds as the reused view last had them.
        if (signCalendarBean.sign_status == 0) {
            ViewHolder.itemSignCalendarDay.setTextColor(ContextCompat.getColor(activity, SystemUtil.isAppDarkMode(activity) ? R.color.white : R.color.black_6));
            // The day background is cleared because a reused view may still carry the button image
            // set for status 2.
            ViewHolder.itemSignCalendarDay.setBackgroundResource(0);
            ViewHolder.itemSignCalendarLayout.setBackground(MyShape.setMyShape(activity, 8, Color.parseColor(SystemUtil.isAppDarkMode(activity) ? "#242231" : "#F1EFFF")));
            ViewHolder.itemSignCalendarDay.setTypeface(Typeface.DEFAULT_BOLD);
            ViewHolder.itemSignCalendarImg.setVisibility(View.GONE);
            ViewHolder.itemSignCalendarTv.setTextColor(ContextCompat.getColor(activity, R.color.color_7367F0));
        } else if (signCalendarBean.sign_status == 1) {
            ViewHolder.itemSignCalendarTv.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
            ViewHolder.itemSignCalendarImg.setVisibility(View.VISIBLE);
            // Status 1 shows the image, a grey tile and grey text. The image differs between dark
            // and light mode.
            ViewHolder.itemSignCalendarImg.setImageResource(SystemUtil.isAppDarkMode(activity) ? R.mipmap.sign_b : R.mipmap.sign_w);
            ViewHolder.itemSignCalendarDay.setTypeface(Typeface.MONOSPACE);
            ViewHolder.itemSignCalendarDay.setBackgroundResource(0);
            ViewHolder.itemSignCalendarLayout.setBackground(MyShape.setMyShape(activity, 8, Color.parseColor(SystemUtil.isAppDarkMode(activity) ? "#3A3A3A" : "#F6F6F6")));
            ViewHolder.itemSignCalendarDay.setTextColor(ContextCompat.getColor(activity, R.color.gray_a9));
        } else if (signCalendarBean.sign_status == 2) {
            ViewHolder.itemSignCalendarTv.setTextColor(ContextCompat.getColor(activity, R.color.color_7367F0));
            ViewHolder.itemSignCalendarImg.setVisibility(View.GONE);
            ViewHolder.itemSignCalendarDay.setTypeface(Typeface.MONOSPACE);
            ViewHolder.itemSignCalendarLayout.setBackground(MyShape.setMyShape(activity, 8, Color.parseColor(SystemUtil.isAppDarkMode(activity) ? "#242231" : "#F1EFFF")));
            ViewHolder.itemSignCalendarDay.setTextColor(ContextCompat.getColor(activity, R.color.white));
            // Only status 2 puts an image resource behind the day text, which is drawn in white
            // over it.
            ViewHolder.itemSignCalendarDay.setBackgroundResource(R.mipmap.sign_tips_button);
        }

        return view;
    }


    @SuppressLint("NonConstantResourceId")
    public class ViewHolder {
        @BindView(R.id.item_sign_calendar_tv)
        TextView itemSignCalendarTv;
        @BindView(R.id.item_sign_calendar_yet)
        ImageView itemSignCalendarImg;
        @BindView(R.id.item_sign_calendar_layout)
        FrameLayout itemSignCalendarLayout;
        @BindView(R.id.item_sign_calendar_day)
        TextView itemSignCalendarDay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
