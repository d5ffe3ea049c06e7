/*
 * Connects DescriptionDialogFragment to its inflated view tree. It fills the three annotated
 * fields and routes the OK button to movieTicketClick, and unbind reverses both steps. Each lookup
 * uses a required-view call that throws when the id is missing, so the layout and the annotated
 * fields must stay in step.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class DescriptionDialogFragment_ViewBinding implements Unbinder {
  private DescriptionDialogFragment target;

  /**
   * Kept so that unbind can detach the click listener from the OK button.
   */
  private View viewMovieTicketOk;

  @UiThread
  public DescriptionDialogFragment_ViewBinding(final DescriptionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_movie_ticket_layout, "field 'dialogLayout'", RelativeLayout.class);
    target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialog_movie_ticket_title, "field 'dialogText'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_movie_ticket_content, "field 'dialogContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_movie_ticket_ok, "method 'movieTicketClick'");
    viewMovieTicketOk = view;
    // The debouncing listener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.movieTicketClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DescriptionDialogFragment target = this.target;
    // Unbinding is allowed once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogLayout = null;
    target.dialogText = null;
    target.dialogContent = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer holds it.
    viewMovieTicketOk.setOnClickListener(null);
    viewMovieTicketOk = null;
  }
}
