/*
 * Wires up ComicLookActivity's views. The constructor looks up each view by resource id under a
 * root view and stores it in a field of the activity. For eighteen of those views it also attaches
 * a click listener that forwards to the activity's getEvent. The binding keeps its own reference
 * to each clickable view so that unbind can later detach the listeners and null the activity's
 * fields. Construction must come after the layout exists, and unbind may run only once after it.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.EditText;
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
import com.norlaro.dmreader.ui.view.comiclookview.SComicRecyclerView;
import com.norlaro.dmreader.ui.view.reward.RewardProgressLayout;
import com.wang.avi.AVLoadingIndicatorView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and call unbind once its
 * views should no longer be reachable through it.
 */
public class ComicLookActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; its being null is how unbind detects a
   * repeated call.
   */
  private ComicLookActivity target;

  /**
   * Each View field below keeps one view that got a click listener, so unbind can remove exactly
   * those listeners without looking the ids up again.
   */
  private View view2131296421;

  private View view2131296400;

  private View view2131296424;

  private View view2131296416;

  private View view2131296399;

  private View view2131296419;

  private View view2131296433;

  private View view2131296403;

  private View viewDanmuImg2;

  private View view2131296401;

  private View view2131296432;

  private View view2131296430;

  private View view2131296431;

  private View view2131296423;

  private View view2131296429;

  private View view2131296418;

  private View view2131296420;

  private View view2131296565;

  /**
   * Convenience entry point that binds against the whole window of the activity.
   */
  @UiThread
  public ComicLookActivity_ViewBinding(ComicLookActivity target) {
    // The decor view is the window's root, so every id in the activity's content is found under
    // it; calling this before the content view is set leaves required ids unresolved and makes the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing required id, or a view of the wrong class, makes the ButterKnife lookup throw, so
   * a layout change that drops or retypes one of these ids fails here instead of leaving a null
   * field.
   */
  @UiThread
  public ComicLookActivity_ViewBinding(final ComicLookActivity target, View source) {
    this.target = target;

    // Reused as scratch for every lookup that needs both a field assignment and a listener, so
    // each view is found only once.
    View view;
    // findRequiredViewAsType combines the lookup and the typed cast; the quoted text only labels
    // the view in the failure message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_RecyclerView, "field 'recyclerView'", SComicRecyclerView.class);
    // When a view is both a field and a click target, it is found untyped first, then cast for the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.fragment_option_noresult, "field 'noneLayout' and method 'getEvent'");
    target.noneLayout = Utils.castView(view, R.id.fragment_option_noresult, "field 'noneLayout'", LinearLayout.class);
    // Stored before the listener is attached so that unbind has the instance to detach from.
    view2131296421 = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind replaces the listener with null. DebouncingOnClickListener drops a repeated
    // click that arrives before the previous one has been released, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to the same getEvent, which must tell the views apart by the
        // View it receives, typically by its id.
        target.getEvent(v);
      }
    });
    target.topMenuLayout = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_head, "field 'topMenuLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_comiclook_danmu_layout, "field 'danmuLayout' and method 'getEvent'");
    target.danmuLayout = Utils.castView(view, R.id.activity_comiclook_danmu_layout, "field 'danmuLayout'", LinearLayout.class);
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_comiclook_tucao_layout, "field 'pinglunLayout' and method 'getEvent'");
    target.pinglunLayout = Utils.castView(view, R.id.activity_comiclook_tucao_layout, "field 'pinglunLayout'", LinearLayout.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    // Kept as a plain View because no cast is requested, so any view class with this id is
    // accepted.
    target.pinglunLayoutView = Utils.findRequiredView(source, R.id.activity_comiclook_tucao_layout_view, "field 'pinglunLayoutView'");
    target.zhiqingLayout = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_dangqian_layout, "field 'zhiqingLayout'", RelativeLayout.class);
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.item_dialog_downadapter_RotationLoadingView, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
    target.activity_comiclook_lording = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_lording, "field 'activity_comiclook_lording'", RelativeLayout.class);
    target.lordingImage = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_lording_img, "field 'lordingImage'", ImageView.class);
    target.rewardProgressLayout = Utils.findRequiredViewAsType(source, R.id.comic_look_progressLayout, "field 'rewardProgressLayout'", RewardProgressLayout.class);
    target.comicLookDanmuView = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_danmakuView, "field 'comicLookDanmuView'", DanmakuView.class);
    view = Utils.findRequiredView(source, R.id.activity_comic_look_danmu_send_layout, "field 'sendDanmuLayout' and method 'getEvent'");
    target.sendDanmuLayout = Utils.castView(view, R.id.activity_comic_look_danmu_send_layout, "field 'sendDanmuLayout'", LinearLayout.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    target.sendDanmuEdit = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_danmu_edit, "field 'sendDanmuEdit'", EditText.class);
    target.item_comic_recyclerview_name = Utils.findRequiredViewAsType(source, R.id.item_comic_recyclerview_name, "field 'item_comic_recyclerview_name'", TextView.class);
    target.item_comic_recyclerview_banner = Utils.findRequiredViewAsType(source, R.id.item_comic_recyclerview_banner, "field 'item_comic_recyclerview_banner'", FrameLayout.class);
    // Also untyped, so any view class with this id is accepted.
    target.item_comic_recyclerview_lay = Utils.findRequiredView(source, R.id.item_comic_recyclerview_lay, "field 'item_comic_recyclerview_lay'");
    view = Utils.findRequiredView(source, R.id.activity_comiclook_foot, "field 'bottomMenuLayout' and method 'getEvent'");
    target.bottomMenuLayout = Utils.castView(view, R.id.activity_comiclook_foot, "field 'bottomMenuLayout'", LinearLayout.class);
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    target.activity_comic_lay = Utils.findRequiredViewAsType(source, R.id.activity_comic_lay, "field 'activity_comic_lay'", RelativeLayout.class);
    // Views bound only for a click get no activity field; the binding field is their sole
    // reference.
    view = Utils.findRequiredView(source, R.id.activity_comiclook_head_back, "method 'getEvent'");
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    // This id is a click target here and also an ImageView in menuImgList below, so both paths
    // must resolve to the same view and its class must stay ImageView.
    view = Utils.findRequiredView(source, R.id.activity_comiclook_shoucang, "method 'getEvent'");
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_comiclook_dingbu, "method 'getEvent'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    // This view also appears in menuTvList as a TextView, so its layout class must stay compatible
    // with TextView.
    view = Utils.findRequiredView(source, R.id.activity_comiclook_danmu_fashe, "method 'getEvent'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_comiclook_xiayihua_layout, "method 'getEvent'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_comiclook_shangyihua_layout, "method 'getEvent'");
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_comiclook_set, "method 'getEvent'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_comiclook_share, "method 'getEvent'");
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_comiclook_xiazai, "method 'getEvent'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_comiclook_quanji, "method 'getEvent'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_comiclook_danmu_dangqianhua, "method 'getEvent'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    // Stored in a field named by id rather than by number, but handled the same way; the view is
    // also the second entry of danmuImg.
    view = Utils.findRequiredView(source, R.id.activity_comiclook_danmu_img2, "method 'getEvent'");
    viewDanmuImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    // The retry view is clickable here and also the second entry of noneTexts.
    view = Utils.findRequiredView(source, R.id.fragment_option_noresult_try, "method 'getEvent'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    // Lists are built in argument order, so index 0 is the no-result text and index 1 the retry
    // view; code indexing these lists depends on this order. Since every lookup is required and
    // throws instead of returning null, the null filter never shortens these lists.
    target.noneTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'noneTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_try, "field 'noneTexts'", TextView.class));
    // Nine images in fixed order, starting with the back image and ending with the catalog image;
    // reordering the arguments changes what each index in menuImgList refers to.
    target.menuImgList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_head_back_img, "field 'menuImgList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_shoucang, "field 'menuImgList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_shangyihua, "field 'menuImgList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_xiayihua, "field 'menuImgList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_tucao_img, "field 'menuImgList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_share_img, "field 'menuImgList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_xiazai_img, "field 'menuImgList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_set_img, "field 'menuImgList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_catalog_img, "field 'menuImgList'", ImageView.class));
    // Eight text views in fixed order, from the head title to the settings text; the send view at
    // index 1 is also a click target.
    target.menuTvList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_head_title, "field 'menuTvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_danmu_fashe, "field 'menuTvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_catalog_txt, "field 'menuTvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_pinglunshu, "field 'menuTvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_tucao_txt, "field 'menuTvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_share_txt, "field 'menuTvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_xiazai_txt, "field 'menuTvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_set_txt, "field 'menuTvList'", TextView.class));
    // Index 0 is the first danmu image and index 1 the second, clickable one.
    target.danmuImg = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_danmu_img, "field 'danmuImg'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_comiclook_danmu_img2, "field 'danmuImg'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the work starts.
    ComicLookActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if one of them throws, a later call is still
    // rejected as already cleared.
    this.target = null;

    // Every field assigned in the constructor, the four lists included, is reset so the activity
    // no longer points at its old views.
    target.recyclerView = null;
    target.noneLayout = null;
    target.topMenuLayout = null;
    target.danmuLayout = null;
    target.pinglunLayout = null;
    target.pinglunLayoutView = null;
    target.zhiqingLayout = null;
    target.avLoadingIndicatorView = null;
    target.activity_comiclook_lording = null;
    target.lordingImage = null;
    target.rewardProgressLayout = null;
    target.comicLookDanmuView = null;
    target.sendDanmuLayout = null;
    target.sendDanmuEdit = null;
    target.item_comic_recyclerview_name = null;
    target.item_comic_recyclerview_banner = null;
    target.item_comic_recyclerview_lay = null;
    target.bottomMenuLayout = null;
    target.activity_comic_lay = null;
    target.noneTexts = null;
    target.menuImgList = null;
    target.menuTvList = null;
    target.danmuImg = null;

    // Replacing each listener with null drops the anonymous listener and the activity it captured;
    // the binding's own reference is then cleared. The pairs may run in any order because each one
    // touches only its own view.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    // Clears the listener on the same view as danmuImg index 1; the list itself was already nulled
    // above.
    viewDanmuImg2.setOnClickListener(null);
    viewDanmuImg2 = null;
    // Last pair; after it the binding holds no views and no activity, so nothing remains to
    // release.
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
  }
}
