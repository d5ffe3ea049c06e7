/*
 * Assigns NewActivityDialog's three view fields from an inflated view tree, and clears them again
 * on unbind.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.RoundImageView;

public class NewActivityDialog_ViewBinding implements Unbinder {
    private NewActivityDialog target;

    @UiThread
    public NewActivityDialog_ViewBinding(NewActivityDialog target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type,
        // so a layout change fails here instead of as a later null.
        target.dialogIvBackgroundNewActivity = Utils.findRequiredViewAsType(source, R.id.dialog_iv_background_new_activity, "field 'dialogIvBackgroundNewActivity'", RoundImageView.class);
        target.dialogIvCloseNewActivity = Utils.findRequiredViewAsType(source, R.id.dialog_iv_close_new_activity, "field 'dialogIvCloseNewActivity'", ImageView.class);
        target.dialogConstraintBackgroundNewActivity = Utils.findRequiredViewAsType(source, R.id.dialog_constraint_background_new_activity, "field 'dialogConstraintBackgroundNewActivity'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewActivityDialog target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the dialog's references to the view tree.
        target.dialogIvBackgroundNewActivity = null;
        target.dialogIvCloseNewActivity = null;
        target.dialogConstraintBackgroundNewActivity = null;
    }
}
