/*
 * Wires a RepairSignDialogFragment to its inflated layout. The constructor stores four required
 * views in the fragment's fields and routes clicks on the close view to repairSignClick. unbind
 * undoes all of this and may run only once after construction, leaving neither the fragment nor
 * the binding holding a view.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

/**
 * Binds RepairSignDialogFragment's views and routes the close button to repairSignClick.
 */
public class RepairSignDialogFragment_ViewBinding implements Unbinder {
  private RepairSignDialogFragment target;

  /**
   * Kept so that unbind can detach the close listener from the same view later.
   */
  private View view_repair_sign_dialog_close;

  @UiThread
  public RepairSignDialogFragment_ViewBinding(final RepairSignDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so the layout must contain all of these views.
    target.repairTitle = Utils.findRequiredViewAsType(source, R.id.repair_sign_dialog_title, "field 'repairTitle'", TextView.class);
    target.repairContent = Utils.findRequiredViewAsType(source, R.id.repair_sign_dialog_content, "field 'repairContent'", TextView.class);
    target.repairBtnLayout = Utils.findRequiredViewAsType(source, R.id.repair_sign_dialog_content_btn_layout, "field 'repairBtnLayout'", LinearLayout.class);
    target.repairLayout = Utils.findRequiredViewAsType(source, R.id.repair_sign_dialog_layout, "field 'repairLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.repair_sign_dialog_close, "method 'repairSignClick'");
    view_repair_sign_dialog_close = view;
    // The debouncing listener keeps a quick double tap from calling repairSignClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repairSignClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairSignDialogFragment target = this.target;
    // A second call throws here, because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repairTitle = null;
    target.repairContent = null;
    target.repairBtnLayout = null;
    target.repairLayout = null;

    view_repair_sign_dialog_close.setOnClickListener(null);
    view_repair_sign_dialog_close = null;
  }
}
