/*
 * ButterKnife binding for ToastDialog that fills its five @BindView fields by id from a root view
 * and clears them on unbind. The one-argument constructor uses the dialog window's decor view as
 * that root.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class ToastDialog_ViewBinding implements Unbinder {
    private ToastDialog target;

    @UiThread
    public ToastDialog_ViewBinding(ToastDialog target) {
        // The decor view only holds the toast layout after setContentView, so binding must follow
        // it, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToastDialog_ViewBinding(ToastDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.toast_layout = Utils.findRequiredViewAsType(source, 
                R.id.dialog_toast_layout, "field 'toast_layout'", RelativeLayout.class);
        target.toast_icon = Utils.findRequiredViewAsType(source,
                R.id.iv_icon, "field 'toast_icon'", ImageView.class);
        target.toast_content = Utils.findRequiredViewAsType(source, 
                R.id.tv_content, "field 'toast_content'", TextView.class);
        // These two are bound as plain Views, so no type check is made.
        target.dialog_toast_lay = Utils.findRequiredView(source, 
                R.id.dialog_toast_lay, "field 'dialog_toast_lay'");
        target.dialog_toast = Utils.findRequiredView(source, 
                R.id.dialog_toast, "field 'dialog_toast'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ToastDialog target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clears the reference before nulling fields so the binding no longer holds the
            // dialog.
            this.target = null;
            target.toast_layout = null;
            target.toast_icon = null;
            target.toast_content = null;
            target.dialog_toast_lay = null;
            target.dialog_toast = null;
        }
    }
}
