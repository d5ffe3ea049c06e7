/*
 * Looks up the comic-download screen's views by resource id under a root view, stores them in
 * fields of the activity, and wires three of them to the activity's getEvent handler. The
 * constructor does all lookups and listener wiring at once, so the layout must already be inflated
 * when it runs. The binding keeps the activity and the three clickable views until unbind, which
 * nulls every bound field on the activity and detaches the listeners. Because the three listeners
 * call the same handler, getEvent receives the clicked view and has to tell them apart itself.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.GridView;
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

public class ComicDownActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a null value means the bindings were already
   * released.
   */
  private ComicDownActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View quanxuanView;

  private View downView;

  private View muluLayoutView;

  @UiThread
  public ComicDownActivity_ViewBinding(ComicDownActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComicDownActivity_ViewBinding(final ComicDownActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong class, and the
    // quoted text names the field in that error.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_zhuangtai_layout, "field 'statusLayout'", RelativeLayout.class);
    target.activity_comicdown_choose_count = Utils.findRequiredViewAsType(source, R.id.activity_comicdown_choose_count, "field 'activity_comicdown_choose_count'", TextView.class);
    target.fragment_comicinfo_mulu_zhuangtai = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_zhuangtai, "field 'fragment_comicinfo_mulu_zhuangtai'", TextView.class);
    // Finding and casting are done as two steps because the same view is needed untyped to hold
    // the listener and typed for the activity's field.
    view = Utils.findRequiredView(source, R.id.activity_comicdown_quanxuan, "field 'activity_comicdown_quanxuan' and method 'getEvent'");
    target.activity_comicdown_quanxuan = Utils.castView(view, R.id.activity_comicdown_quanxuan, "field 'activity_comicdown_quanxuan'", TextView.class);
    quanxuanView = view;
    // The anonymous listener keeps a reference to the final target, which is why unbind must
    // remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views route here, so getEvent has to branch on v, for example by its
        // id.
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_comicdown_down, "field 'activity_comicdown_down' and method 'getEvent'");
    target.activity_comicdown_down = Utils.castView(view, R.id.activity_comicdown_down, "field 'activity_comicdown_down'", TextView.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    target.activity_comicdown_gridview = Utils.findRequiredViewAsType(source, R.id.activity_comicdown_gridview, "field 'activity_comicdown_gridview'", GridView.class);
    target.fragment_bookshelf_noresult = Utils.findRequiredViewAsType(source, R.id.fragment_bookshelf_noresult, "field 'fragment_bookshelf_noresult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_comicinfo_mulu_layout, "field 'fragment_comicinfo_mulu_layout' and method 'getEvent'");
    target.fragment_comicinfo_mulu_layout = Utils.castView(view, R.id.fragment_comicinfo_mulu_layout, "field 'fragment_comicinfo_mulu_layout'", RelativeLayout.class);
    muluLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    target.fragment_comicinfo_mulu_xu = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_xu, "field 'fragment_comicinfo_mulu_xu'", TextView.class);
    target.fragment_comicinfo_mulu_xu_img = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_xu_img, "field 'fragment_comicinfo_mulu_xu_img'", ImageView.class);
    target.activity_comicdown_tips = Utils.findRequiredViewAsType(source, R.id.activity_comicdown_tips, "field 'activity_comicdown_tips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicDownActivity target = this.target;
    // Calling unbind a second time fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.statusLayout = null;
    target.activity_comicdown_choose_count = null;
    target.fragment_comicinfo_mulu_zhuangtai = null;
    target.activity_comicdown_quanxuan = null;
    target.activity_comicdown_down = null;
    target.activity_comicdown_gridview = null;
    target.fragment_bookshelf_noresult = null;
    target.fragment_comicinfo_mulu_layout = null;
    target.fragment_comicinfo_mulu_xu = null;
    target.fragment_comicinfo_mulu_xu_img = null;
    target.activity_comicdown_tips = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    quanxuanView.setOnClickListener(null);
    quanxuanView = null;
    downView.setOnClickListener(null);
    downView = null;
    muluLayoutView.setOnClickListener(null);
    muluLayoutView = null;
  }
}
