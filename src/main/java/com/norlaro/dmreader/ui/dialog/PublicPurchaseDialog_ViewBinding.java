/*
 * Binds the views of a PublicPurchaseDialog layout into the dialog's fields and sends clicks on
 * four views to the dialog's onHeadClick, then undoes both in unbind. The constructor looks up
 * each view by id under the given root, so the dialog's layout must already be in place. Each
 * lookup throws with the quoted description if a view is missing or has the wrong type. References
 * to the four clickable views are kept here so that unbind can detach their listeners. unbind
 * works once per binding, and a second call throws.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.suke.widget.SwitchButton;

public class PublicPurchaseDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; null afterwards marks the bindings as cleared.
   */
  private PublicPurchaseDialog target;

  /**
   * Only the head and quanji views also have dialog fields; the head-back and center views exist
   * only here, so these four references are the way to remove their listeners later.
   */
  private View headView;

  private View quanjiView;

  private View headBackView;

  private View centerLayoutView;

  @UiThread
  public PublicPurchaseDialog_ViewBinding(PublicPurchaseDialog target) {
    // Searches the whole window's view tree, so setContentView must have run before this, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicPurchaseDialog_ViewBinding(final PublicPurchaseDialog target, View source) {
    this.target = target;

    // Reused for each clickable lookup so the same object gets both the field and the listener.
    View view;
    // The quoted description only feeds the exception message when the view is missing or of
    // another type.
    target.dialog_purchase_some_remain = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_remain, "field 'dialog_purchase_some_remain'", TextView.class);
    target.dialog_purchase_some_auto_buy = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_auto_buy, "field 'dialog_purchase_some_auto_buy'", SwitchButton.class);
    target.dialog_purchase_some_total_price = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_total_price, "field 'dialog_purchase_some_total_price'", TextView.class);
    target.dialog_purchase_some_original_price = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_original_price, "field 'dialog_purchase_some_original_price'", TextView.class);
    target.dialog_purchase_some_buy = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_buy, "field 'dialog_purchase_some_buy'", TextView.class);
    target.dialog_purchase_some_tite = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_tite, "field 'dialog_purchase_some_tite'", TextView.class);
    target.activity_comicdown_tips = Utils.findRequiredViewAsType(source, R.id.activity_comicdown_tips, "field 'activity_comicdown_tips'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_comiclook_head, "field 'activity_comiclook_head' and method 'onHeadClick'");
    target.activity_comiclook_head = view;
    headView = view;
    // A debouncing listener drops further clicks until the current one has been posted through, so
    // a fast double tap calls onHeadClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
    target.activity_comiclook_head_back_img = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_head_back_img, "field 'activity_comiclook_head_back_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_comiclook_quanji, "field 'activity_comiclook_quanji' and method 'onHeadClick'");
    // The view found just above is cast to ImageView for the field; the listener goes on that same
    // view object.
    target.activity_comiclook_quanji = Utils.castView(view, R.id.activity_comiclook_quanji, "field 'activity_comiclook_quanji'", ImageView.class);
    quanjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
    target.purchaseAutoLayout = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_auto, "field 'purchaseAutoLayout'", RelativeLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_HorizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_select_rgs, "field 'radioGroup'", RadioGroup.class);
    target.dialog_discount_tv = Utils.findRequiredViewAsType(source, R.id.dialog_discount_tv, "field 'dialog_discount_tv'", TextView.class);
    target.dialog_purchase_some_original_price_layout = Utils.findRequiredView(source, R.id.dialog_purchase_some_original_price_layout, "field 'dialog_purchase_some_original_price_layout'");
    // No dialog field is set here; the click wiring is the only binding for this view.
    view = Utils.findRequiredView(source, R.id.activity_comiclook_head_back, "method 'onHeadClick'");
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_purchase_center_layout, "method 'onHeadClick'");
    centerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
    // Both lines are required lookups, so the null filtering keeps both, in the order line2 then
    // line3.
    target.lines = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.dialog_purchase_line2, "field 'lines'"), 
        Utils.findRequiredView(source, R.id.dialog_purchase_line3, "field 'lines'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicPurchaseDialog target = this.target;
    // Reading target into a local first lets the null check reject a second unbind before anything
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's fields drops its references to the views of the old layout.
    target.dialog_purchase_some_remain = null;
    target.dialog_purchase_some_auto_buy = null;
    target.dialog_purchase_some_total_price = null;
    target.dialog_purchase_some_original_price = null;
    target.dialog_purchase_some_buy = null;
    target.dialog_purchase_some_tite = null;
    target.activity_comicdown_tips = null;
    target.activity_comiclook_head = null;
    target.activity_comiclook_head_back_img = null;
    target.activity_comiclook_quanji = null;
    target.purchaseAutoLayout = null;
    target.horizontalScrollView = null;
    target.radioGroup = null;
    target.dialog_discount_tv = null;
    target.dialog_purchase_some_original_price_layout = null;
    target.lines = null;

    // Listeners are removed through the references kept here, because the dialog's own fields were
    // just set to null and two of these views never had one.
    headView.setOnClickListener(null);
    headView = null;
    quanjiView.setOnClickListener(null);
    quanjiView = null;
    headBackView.setOnClickListener(null);
    headBackView = null;
    centerLayoutView.setOnClickListener(null);
    centerLayoutView = null;
  }
}
