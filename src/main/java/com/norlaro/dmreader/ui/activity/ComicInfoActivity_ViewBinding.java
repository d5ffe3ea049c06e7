/*
 * Binds the comic-detail screen's views to fields of the activity by resource id and attaches
 * click handling to eight views, all of it done in the constructor. Views are searched under one
 * root, which defaults to the window's decor view. Some clickable views are also stored on the
 * activity, while four of them (the title-bar back view and the favourite, comment and reward
 * layouts) get only a listener and are kept only inside this binding. Every listener forwards to
 * the activity's single getEvent method. unbind reverses the work in two passes: it first nulls
 * the activity's fields, then removes and forgets each listener.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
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
import com.google.android.material.appbar.AppBarLayout;

public class ComicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; a null value marks the binding as spent.
   */
  private ComicInfoActivity target;

  /**
   * The eight views below are the ones that received a click listener; they are held so unbind can
   * detach those listeners.
   */
  private View topbarDownLayoutView;

  private View topbarShareLayoutView;

  private View goonReadView;

  private View cuiGenImgView;

  private View titlebarBackView;

  private View shouCanLayView;

  private View commentLayView;

  private View rewardLayView;

  @UiThread
  public ComicInfoActivity_ViewBinding(ComicInfoActivity target) {
    // Delegates with the decor view as root, so the activity's layout must be in place before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComicInfoActivity_ViewBinding(final ComicInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not found under source or the view is not of the
    // requested class; the quoted string is used in that message.
    target.activity_comic_info_AppBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_comic_info_AppBarLayout, "field 'activity_comic_info_AppBarLayout'", AppBarLayout.class);
    target.fragment_comicinfo_viewpage = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_viewpage, "field 'fragment_comicinfo_viewpage'", FrameLayout.class);
    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_comic_info_topBar_layout, "field 'topBarLayout'", LinearLayout.class);
    // Found untyped first because the listener goes on the plain view, then cast for the
    // activity's RelativeLayout field.
    view = Utils.findRequiredView(source, R.id.activity_comic_info_topbar_downlayout, "field 'activity_comic_info_topbar_downlayout' and method 'getEvent'");
    target.activity_comic_info_topbar_downlayout = Utils.castView(view, R.id.activity_comic_info_topbar_downlayout, "field 'activity_comic_info_topbar_downlayout'", RelativeLayout.class);
    topbarDownLayoutView = view;
    // Clicks reach target through this captured reference; DebouncingOnClickListener drops rapid
    // repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same method, so getEvent must decide what to do from the
        // view it is given.
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_comic_info_topbar_sharelayout, "field 'activity_comic_info_topbar_sharelayout' and method 'getEvent'");
    target.activity_comic_info_topbar_sharelayout = Utils.castView(view, R.id.activity_comic_info_topbar_sharelayout, "field 'activity_comic_info_topbar_sharelayout'", RelativeLayout.class);
    topbarShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    // The field name differs from the id, so code that uses bottomLayout refers to the
    // fragment_comic_info_current_layout view.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.fragment_comic_info_current_layout, "field 'bottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_comicinfo_current_goonread, "field 'fragment_comicinfo_current_goonread' and method 'getEvent'");
    target.fragment_comicinfo_current_goonread = Utils.castView(view, R.id.fragment_comicinfo_current_goonread, "field 'fragment_comicinfo_current_goonread'", TextView.class);
    goonReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    target.activity_book_info_content_cover = Utils.findRequiredViewAsType(source, R.id.activity_book_info_content_cover, "field 'activity_book_info_content_cover'", ImageView.class);
    target.activity_comic_info_top_bookname = Utils.findRequiredViewAsType(source, R.id.activity_comic_info_top_bookname, "field 'activity_comic_info_top_bookname'", TextView.class);
    target.activity_book_info_content_name = Utils.findRequiredViewAsType(source, R.id.activity_book_info_content_name, "field 'activity_book_info_content_name'", TextView.class);
    target.activity_book_info_content_author = Utils.findRequiredViewAsType(source, R.id.activity_book_info_content_author, "field 'activity_book_info_content_author'", TextView.class);
    target.activity_book_info_content_sort = Utils.findRequiredViewAsType(source, R.id.activity_book_info_content_sort, "field 'activity_book_info_content_sort'", TextView.class);
    target.activity_book_info_content_total_hot = Utils.findRequiredViewAsType(source, R.id.activity_book_info_content_total_hot, "field 'activity_book_info_content_total_hot'", TextView.class);
    target.activity_book_info_content_shoucannum = Utils.findRequiredViewAsType(source, R.id.activity_book_info_content_shoucannum, "field 'activity_book_info_content_shoucannum'", TextView.class);
    target.activity_book_info_content_tag = Utils.findRequiredViewAsType(source, R.id.activity_book_info_content_tag, "field 'activity_book_info_content_tag'", LinearLayout.class);
    target.activity_book_info_content_cover_bg = Utils.findRequiredViewAsType(source, R.id.activity_book_info_content_cover_bg, "field 'activity_book_info_content_cover_bg'", ImageView.class);
    // These two use findRequiredView without a class check, so the activity's fields receive them
    // as plain views.
    target.activity_comic_info_view = Utils.findRequiredView(source, R.id.activity_comic_info_view, "field 'activity_comic_info_view'");
    target.activity_comic_info_topbar = Utils.findRequiredView(source, R.id.activity_comic_info_topbar, "field 'activity_comic_info_topbar'");
    view = Utils.findRequiredView(source, R.id.activity_book_info_content_cuiGen_img, "field 'activity_book_info_content_cuiGen_img' and method 'getEvent'");
    target.activity_book_info_content_cuiGen_img = Utils.castView(view, R.id.activity_book_info_content_cuiGen_img, "field 'activity_book_info_content_cuiGen_img'", ImageView.class);
    cuiGenImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    // The error text mentions only the method, because this view is not stored on the activity;
    // titlebarBackView is its only reference.
    view = Utils.findRequiredView(source, R.id.titlebar_back, "method 'getEvent'");
    titlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    // Like the back view, the favourite, comment and reward layouts exist only to be clickable and
    // are not given fields on the activity.
    view = Utils.findRequiredView(source, R.id.fragment_comic_info_shouCan_lay, "method 'getEvent'");
    shouCanLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_comic_info_comment_lay, "method 'getEvent'");
    commentLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_comic_info_reward_lay, "method 'getEvent'");
    rewardLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicInfoActivity target = this.target;
    // Rejects a second unbind; target is cleared before the fields so that repeated calls fail the
    // same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity's view references be released even if the activity object
    // lives on.
    target.activity_comic_info_AppBarLayout = null;
    target.fragment_comicinfo_viewpage = null;
    target.topBarLayout = null;
    target.activity_comic_info_topbar_downlayout = null;
    target.activity_comic_info_topbar_sharelayout = null;
    target.bottomLayout = null;
    target.fragment_comicinfo_current_goonread = null;
    target.activity_book_info_content_cover = null;
    target.activity_comic_info_top_bookname = null;
    target.activity_book_info_content_name = null;
    target.activity_book_info_content_author = null;
    target.activity_book_info_content_sort = null;
    target.activity_book_info_content_total_hot = null;
    target.activity_book_info_content_shoucannum = null;
    target.activity_book_info_content_tag = null;
    target.activity_book_info_content_cover_bg = null;
    target.activity_comic_info_view = null;
    target.activity_comic_info_topbar = null;
    target.activity_book_info_content_cuiGen_img = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped, for
    // all eight views.
    topbarDownLayoutView.setOnClickListener(null);
    topbarDownLayoutView = null;
    topbarShareLayoutView.setOnClickListener(null);
    topbarShareLayoutView = null;
    goonReadView.setOnClickListener(null);
    goonReadView = null;
    cuiGenImgView.setOnClickListener(null);
    cuiGenImgView = null;
    // The four views without activity fields are reachable only through these binding fields, so
    // this is the one place their listeners are removed.
    titlebarBackView.setOnClickListener(null);
    titlebarBackView = null;
    shouCanLayView.setOnClickListener(null);
    shouCanLayView = null;
    commentLayView.setOnClickListener(null);
    commentLayView = null;
    rewardLayView.setOnClickListener(null);
    rewardLayView = null;
  }
}
