/*
 * Connects the views of one comic list row to the fields of the adapter's view holder, and later
 * clears them again. The constructor looks up each view by id in the inflated row and stores it on
 * the holder. unbind reverses this by nulling the same fields and dropping its holder reference,
 * so it works only once after construction.
 */
package com.norlaro.dmreader.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class ComicRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind runs; a null value marks the bindings as
   * already cleared.
   */
  private ComicRecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public ComicRecyclerViewAdapter$MyViewHolder_ViewBinding(ComicRecyclerViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails, quoting the field name, if the row layout lacks the id. A layout
    // edit that removes one of these ids therefore breaks creation of every row.
    target.item_comic_recyclerview_lay = Utils.findRequiredView(source, R.id.item_comic_recyclerview_lay, "field 'item_comic_recyclerview_lay'");
    target.item_comic_lay = Utils.findRequiredView(source, R.id.item_comic_lay, "field 'item_comic_lay'");
    target.list_ad_view_layout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'list_ad_view_layout'", FrameLayout.class);
    target.item_comic_layout = Utils.findRequiredViewAsType(source, R.id.item_comic_layout, "field 'item_comic_layout'", FrameLayout.class);
    target.activity_comiclook_foot_urge_update = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_foot_urge_update, "field 'activity_comiclook_foot_urge_update'", TextView.class);
    target.activity_comiclook_foot_recommend_label = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_foot_recommend_label, "field 'activity_comiclook_foot_recommend_label'", TextView.class);
    target.activity_comiclook_foot_change = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_foot_change, "field 'activity_comiclook_foot_change'", ImageView.class);
    target.activity_comiclook_foot_recommend_comic = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_foot_recommend_comic, "field 'activity_comiclook_foot_recommend_comic'", RecyclerView.class);
    target.activity_comiclook_foot_recommend_lay = Utils.findRequiredView(source, R.id.activity_comiclook_foot_recommend_lay, "field 'activity_comiclook_foot_recommend_lay'");
    target.activity_comiclook_foot_recommend_comicLay = Utils.findRequiredView(source, R.id.activity_comiclook_foot_recommend_comicLay, "field 'activity_comiclook_foot_recommend_comicLay'");
    // The two page image views are kept in id order. Index 0 is the main page view and index 1 the
    // second view, which the adapter shows only when a tall page is split in two.
    target.comicImage = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.item_comic_recyclerview_photoview, "field 'comicImage'", ImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.item_comic_recyclerview_photoview2, "field 'comicImage'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicRecyclerViewAdapter.MyViewHolder target = this.target;
    // A second unbind call reaches this throw, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder, so they are no longer reachable
    // through it.
    target.item_comic_recyclerview_lay = null;
    target.item_comic_lay = null;
    target.list_ad_view_layout = null;
    target.item_comic_layout = null;
    target.activity_comiclook_foot_urge_update = null;
    target.activity_comiclook_foot_recommend_label = null;
    target.activity_comiclook_foot_change = null;
    target.activity_comiclook_foot_recommend_comic = null;
    target.activity_comiclook_foot_recommend_lay = null;
    target.activity_comiclook_foot_recommend_comicLay = null;
    target.comicImage = null;
  }
}
