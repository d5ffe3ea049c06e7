/*
 * Connects the piblic_recycleview_layout field of InviteRewardActivity to its view in the layout,
 * and sets it back to null on unbind. The first unbind clears target, so a second call throws.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class InviteRewardActivity_ViewBinding implements Unbinder {
    private InviteRewardActivity target;

    @UiThread
    public InviteRewardActivity_ViewBinding(InviteRewardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteRewardActivity_ViewBinding(InviteRewardActivity target, View source) {
        this.target = target;

        // This is a required lookup that throws if the id is absent. InviteRewardActivity.initView
        // sets this view's background, so binding must be done before initView runs.
        target.piblic_recycleview_layout = Utils.findRequiredView(source, R.id.piblic_recycleview_layout, "field 'piblic_recycleview_layout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteRewardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.piblic_recycleview_layout = null;
    }
}
