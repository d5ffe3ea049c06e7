/*
 * Binds views from a FeedBackPostActivity layout to the activity's fields and sends clicks on four
 * of those views to the activity's onClick method. The constructor looks up each required view
 * under the given root and keeps the four clickable views in their own fields. unbind clears the
 * activity's fields and those listeners, and may run only once.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.GridViewForScrollView;

public class FeedBackPostActivity_ViewBinding implements Unbinder {
  private FeedBackPostActivity target;

  private View view7f0900ff;

  private View view7f0900ef;

  private View view7f0900fc;

  private View view7f090649;

  @UiThread
  public FeedBackPostActivity_ViewBinding(FeedBackPostActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackPostActivity_ViewBinding(final FeedBackPostActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing or the view has the wrong type, and the quoted
    // text names the field in the error.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.activity_feedback_content_layout, "field 'contentLayout'", LinearLayout.class);
    // The view is fetched untyped first because it serves both as a field and as a click target;
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.activity_feedback_content, "field 'activityFeedbackContent' and method 'onClick'");
    target.activityFeedbackContent = Utils.castView(view, R.id.activity_feedback_content, "field 'activityFeedbackContent'", EditText.class);
    view7f0900ff = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.percentage = Utils.findRequiredViewAsType(source, R.id.activity_feedback_percentage, "field 'percentage'", TextView.class);
    target.activityFeedbackPhoto = Utils.findRequiredViewAsType(source, R.id.activity_feedback_photo, "field 'activityFeedbackPhoto'", GridViewForScrollView.class);
    target.activityEditPhotoNumberLayout = Utils.findRequiredViewAsType(source, R.id.activity_edit_photoNumber_layout, "field 'activityEditPhotoNumberLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_edit_photoNumber, "field 'activityEditPhotoNumber' and method 'onClick'");
    target.activityEditPhotoNumber = Utils.castView(view, R.id.activity_edit_photoNumber, "field 'activityEditPhotoNumber'", EditText.class);
    view7f0900ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit and back have no field on the activity, so view7f0900fc and view7f090649 are the only
    // references kept for clearing their listeners later.
    view = Utils.findRequiredView(source, R.id.activity_feed_back_submit, "method 'onClick'");
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_back, "method 'onClick'");
    view7f090649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackPostActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.contentLayout = null;
    target.activityFeedbackContent = null;
    target.percentage = null;
    target.activityFeedbackPhoto = null;
    target.activityEditPhotoNumberLayout = null;
    target.activityEditPhotoNumber = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f090649.setOnClickListener(null);
    view7f090649 = null;
  }
}
