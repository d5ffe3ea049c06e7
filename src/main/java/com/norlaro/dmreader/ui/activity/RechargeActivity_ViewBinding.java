/*
 * Connects RechargeActivity's annotated fields and click handler to its views. The constructor
 * looks up each required view by id and casts it into the matching field. It gives the four
 * clickable views a debouncing listener that forwards to target.onClick, and keeps those views in
 * fields so unbind can detach the listeners. unbind clears every bound field and listener, and it
 * may run only once per binding.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a second unbind call is detected.
     */
    private RechargeActivity target;

    /**
     * Held only so that unbind can remove the listener set on this view.
     */
    private View viewRightLayout;

    private View viewBottomLayout;

    private View viewPayTv;

    private View viewBackLayout;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Without an explicit source, views are searched in the window's decor view, which covers
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type makes binding fail at this point with the quoted field
        // description, rather than leaving a null field.
        target.public_sns_topbar_right_img = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_img, "field 'public_sns_topbar_right_img'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_viewpager, "field 'viewPager'", ViewPager.class);
        target.pay_recharge_tv = Utils.findRequiredViewAsType(source, R.id.pay_recharge_tv, "field 'pay_recharge_tv'", TextView.class);
        target.activity_recharge_back_IMG = Utils.findRequiredViewAsType(source, R.id.activity_recharge_back_IMG, "field 'activity_recharge_back_IMG'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.activity_recharge_title, "field 'title'", TextView.class);
        // Clickable views are found once and reused: the same view fills the field, gets the
        // listener and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.activity_recharge_right_layout, "field 'rightLayout' and method 'onClick'");
        target.rightLayout = Utils.castView(view, R.id.activity_recharge_right_layout, "field 'rightLayout'", RelativeLayout.class);
        viewRightLayout = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread has handled
        // the current one. This works on top of the time check in RechargeActivity.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.activity_recharge_right_tv, "field 'rightTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_recharge_tv_layout, "field 'bottomLayout' and method 'onClick'");
        target.bottomLayout = Utils.castView(view, R.id.pay_recharge_tv_layout, "field 'bottomLayout'", LinearLayout.class);
        viewBottomLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.bottomTitle = Utils.findRequiredViewAsType(source, R.id.pay_recharge_tv_layout_tv, "field 'bottomTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_pay_tv, "field 'activity_pay_tv' and method 'onClick'");
        target.activity_pay_tv = Utils.castView(view, R.id.activity_pay_tv, "field 'activity_pay_tv'", TextView.class);
        viewPayTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.recharge_lay = Utils.findRequiredViewAsType(source, R.id.recharge_lay, "field 'recharge_lay'", LinearLayout.class);
        // The back layout has no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.activity_recharge_back_layout, "method 'onClick'");
        viewBackLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // A second call fails here instead of touching a target that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.public_sns_topbar_right_img = null;
        target.viewPager = null;
        target.pay_recharge_tv = null;
        target.activity_recharge_back_IMG = null;
        target.title = null;
        target.rightLayout = null;
        target.rightTv = null;
        target.bottomLayout = null;
        target.bottomTitle = null;
        target.activity_pay_tv = null;
        target.recharge_lay = null;

        // Removing the listeners stops these views from holding the activity through the
        // forwarding callback.
        viewRightLayout.setOnClickListener(null);
        viewRightLayout = null;
        viewBottomLayout.setOnClickListener(null);
        viewBottomLayout = null;
        viewPayTv.setOnClickListener(null);
        viewPayTv = null;
        viewBackLayout.setOnClickListener(null);
        viewBackLayout = null;
    }
}
