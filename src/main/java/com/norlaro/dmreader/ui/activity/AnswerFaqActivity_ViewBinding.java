/*
 * Binds AnswerFaqActivity's six view fields by resource id and releases them on unbind. The
 * one-argument constructor uses the window's decor view as the search root, so it must run after
 * the content view is set. Each lookup throws, naming the field, when a view is missing or has the
 * wrong type. unbind nulls the target first so that a second call fails.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class AnswerFaqActivity_ViewBinding implements Unbinder {
  private AnswerFaqActivity target;

  @UiThread
  public AnswerFaqActivity_ViewBinding(AnswerFaqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerFaqActivity_ViewBinding(AnswerFaqActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.answer_faq_banner, "field 'imageView'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_answer_faq_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.answer_faq_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.answer_faq_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.answerFapBtn = Utils.findRequiredViewAsType(source, R.id.answer_faq_btn, "field 'answerFapBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerFaqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbind; any later use of
    // them sees null.
    target.backImg = null;
    target.imageView = null;
    target.nestedScrollView = null;
    target.title = null;
    target.recyclerView = null;
    target.answerFapBtn = null;
  }
}
