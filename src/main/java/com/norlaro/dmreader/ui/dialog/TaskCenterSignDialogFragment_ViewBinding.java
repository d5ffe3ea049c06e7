/*
 * Binds a TaskCenterSignDialogFragment's layout, two award texts and grid to its fields, and
 * routes taps on the no and add views through debouncing listeners to signClick. The two click
 * views are kept so unbind can detach their listeners. unbind also nulls the four view fields and
 * may run only once.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class TaskCenterSignDialogFragment_ViewBinding implements Unbinder {
  private TaskCenterSignDialogFragment target;

  private View view7f0902e3;

  private View view7f0902de;

  @UiThread
  public TaskCenterSignDialogFragment_ViewBinding(final TaskCenterSignDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, so the four fields
    // are non-null after construction.
    target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_sign_layout, "field 'dialogLayout'", LinearLayout.class);
    target.signGolds = Utils.findRequiredViewAsType(source, R.id.dialog_sign_golds, "field 'signGolds'", TextView.class);
    target.signGoldsTomorrow = Utils.findRequiredViewAsType(source, R.id.dialog_sign_golds_tomorrow, "field 'signGoldsTomorrow'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.dialog_sign_gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.dialog_sign_no, "method 'signClick'");
    view7f0902e3 = view;
    // Debouncing collapses rapid repeated taps, so a quick double tap runs signClick once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sign_add, "method 'signClick'");
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterSignDialogFragment target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogLayout = null;
    target.signGolds = null;
    target.signGoldsTomorrow = null;
    target.gridView = null;

    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
  }
}
