/*
 * Connects DownLoadTipDialog to its inflated view tree. It fills five fields and routes cancel,
 * confirm and the finish control to onclick, and unbind clears all of them. Each lookup throws
 * when its id is missing from the layout.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class DownLoadTipDialog_ViewBinding implements Unbinder {
  private DownLoadTipDialog target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View viewCancel;

  private View viewConfirm;

  private View viewAddShelfFinish;

  @UiThread
  public DownLoadTipDialog_ViewBinding(final DownLoadTipDialog target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    // One lookup serves both the tvCancel field and the click target. castView checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'tvCancel' and method 'onclick'");
    target.tvCancel = Utils.castView(view, R.id.cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'tvConfirm' and method 'onclick'");
    target.tvConfirm = Utils.castView(view, R.id.confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.dialog_downtip_layout, "field 'linearLayout'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvContent'", TextView.class);
    // The finish control has no field. It is bound only for clicks, so onclick sees its id.
    view = Utils.findRequiredView(source, R.id.dialog_add_shelf_finish, "method 'onclick'");
    viewAddShelfFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadTipDialog target = this.target;
    // Unbinding is allowed once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.linearLayout = null;
    target.tvContent = null;

    // Removing each listener drops its reference to the dialog. The held views are then released
    // as well.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAddShelfFinish.setOnClickListener(null);
    viewAddShelfFinish = null;
  }
}
