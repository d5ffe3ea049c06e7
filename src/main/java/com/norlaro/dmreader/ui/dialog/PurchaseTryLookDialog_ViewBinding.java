/*
 * Binds the purchase try-look dialog's views into its fields with ButterKnife and wires three of
 * them to the dialog's shared onHeadClick handler. Construction looks up each required view under
 * a root view, casts it to the field's declared type and keeps the three clickable views in their
 * own fields. unbind later clears the dialog's fields and detaches those three listeners, and it
 * may run only once per binding.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.View;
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
import com.suke.widget.SwitchButton;

public class PurchaseTryLookDialog_ViewBinding implements Unbinder {
    /**
     * Dialog being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private PurchaseTryLookDialog target;

    /**
     * Kept only so unbind can remove the click listener set on this view; the next two fields do
     * the same for their views.
     */
    private View view7f0900b9;
    private View view7f0902be;
    private View view7f0902ac;

    /**
     * Searches the dialog window's decor view, so the dialog's content must already be set when
     * this runs, or the required lookups find nothing and throw.
     */
    @UiThread
    public PurchaseTryLookDialog_ViewBinding(PurchaseTryLookDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id makes ButterKnife throw with the quoted field
     * description in its message, and a view of the wrong class fails the cast the same way. The
     * layout and the dialog's field types must therefore stay in step.
     */
    @UiThread
    public PurchaseTryLookDialog_ViewBinding(final PurchaseTryLookDialog target, View source) {
        this.target = target;

        target.activityComiclookHeadBackImg = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_head_back_img, "field 'activityComiclookHeadBackImg'", ImageView.class);
        View view;
        // Looked up as a plain View first, so the same reference can be cast into the field and
        // also kept for detaching its listener in unbind.
        view = Utils.findRequiredView(source, R.id.activity_comiclook_head_back, "field 'activityComiclookHeadBack' and method 'onHeadClick'");
        target.activityComiclookHeadBack = Utils.castView(view, R.id.activity_comiclook_head_back, "field 'activityComiclookHeadBack'", LinearLayout.class);
        view7f0900b9 = view;
        // The debouncing listener drops rapid repeat taps. The dialog receives the clicked view,
        // which lets one handler tell the three sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHeadClick(p0);
            }
        });
        target.activityComiclookHeadTitle = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_head_title, "field 'activityComiclookHeadTitle'", TextView.class);
        target.activityComiclookQuanji = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_quanji, "field 'activityComiclookQuanji'", ImageView.class);
        target.activityComiclookHead = Utils.findRequiredViewAsType(source, R.id.activity_comiclook_head, "field 'activityComiclookHead'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.dialog_purchase_try_look_vip, "field 'dialogPurchaseTryLookVip' and method 'onHeadClick'");
        target.dialogPurchaseTryLookVip = Utils.castView(view, R.id.dialog_purchase_try_look_vip, "field 'dialogPurchaseTryLookVip'", ImageView.class);
        view7f0902be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHeadClick(p0);
            }
        });
        target.dialogPurchaseSomeXuyao = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_xuyao, "field 'dialogPurchaseSomeXuyao'", TextView.class);
        target.dialogPurchaseSomeUnit = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_unit, "field 'dialogPurchaseSomeUnit'", TextView.class);
        target.dialogPurchaseSomeTryLookRemain = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_try_look_remain, "field 'dialogPurchaseSomeTryLookRemain'", TextView.class);
        target.dialogPurchaseTryLookLayout = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_try_look_layout, "field 'dialogPurchaseTryLookLayout'", LinearLayout.class);
        target.dialogPurchaseSomeAutoTryLookBuy = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_auto_try_look_buy, "field 'dialogPurchaseSomeAutoTryLookBuy'", SwitchButton.class);
        target.dialogPurchaseAuto = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_auto, "field 'dialogPurchaseAuto'", RelativeLayout.class);
        target.dialogPurchaseSomeTotalTryLookPrice = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_total_try_look_price, "field 'dialogPurchaseSomeTotalTryLookPrice'", TextView.class);
        target.dialogPurchaseSomeTryLookBuy = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_try_look_buy, "field 'dialogPurchaseSomeTryLookBuy'", TextView.class);
        // Third view sharing onHeadClick; it is a container layout, so taps on it that no child
        // consumes also reach the handler.
        view = Utils.findRequiredView(source, R.id.dialog_purchase_center_layout, "field 'dialogPurchaseCenterLayout' and method 'onHeadClick'");
        target.dialogPurchaseCenterLayout = Utils.castView(view, R.id.dialog_purchase_center_layout, "field 'dialogPurchaseCenterLayout'", LinearLayout.class);
        view7f0902ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHeadClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseTryLookDialog target = this.target;
        // Fails fast on a second call because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityComiclookHeadBackImg = null;
        target.activityComiclookHeadBack = null;
        target.activityComiclookHeadTitle = null;
        target.activityComiclookQuanji = null;
        target.activityComiclookHead = null;
        target.dialogPurchaseTryLookVip = null;
        target.dialogPurchaseSomeXuyao = null;
        target.dialogPurchaseSomeUnit = null;
        target.dialogPurchaseSomeTryLookRemain = null;
        target.dialogPurchaseTryLookLayout = null;
        target.dialogPurchaseSomeAutoTryLookBuy = null;
        target.dialogPurchaseAuto = null;
        target.dialogPurchaseSomeTotalTryLookPrice = null;
        target.dialogPurchaseSomeTryLookBuy = null;
        target.dialogPurchaseCenterLayout = null;

        // Each anonymous listener captures the dialog, so removing them stops these views from
        // keeping the dialog reachable after unbinding.
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
        view7f0902be.setOnClickListener(null);
        view7f0902be = null;
        view7f0902ac.setOnClickListener(null);
        view7f0902ac = null;
    }
}
