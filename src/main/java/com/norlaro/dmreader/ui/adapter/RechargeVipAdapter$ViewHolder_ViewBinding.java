/*
 * Looks up each child view of a vip recharge item by id and stores it in the matching field of a
 * RechargeVipAdapter.ViewHolder. unbind later clears those fields and may run only once.
 */
package com.norlaro.dmreader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class RechargeVipAdapter$ViewHolder_ViewBinding implements Unbinder {
   /**
    * Null after unbind, and that null is what makes a second unbind throw.
    */
   private RechargeVipAdapter.ViewHolder target;

   @UiThread
   public RechargeVipAdapter$ViewHolder_ViewBinding(RechargeVipAdapter.ViewHolder target, View view) {
      this.target = target;
      target.payItemDate = Utils.findRequiredViewAsType(view, R.id.pay_item_date, "field 'payItemDate'", TextView.class);
      target.payItemTitle = Utils.findRequiredViewAsType(view, R.id.pay_item_title, "field 'payItemTitle'", TextView.class);
      target.payItemDesc = Utils.findRequiredViewAsType(view, R.id.pay_item_desc, "field 'payItemDesc'", TextView.class);
      // The field itemPayGoldTv is filled from the item_pay_head_tv id, so the field name and the
      // id differ.
      target.itemPayGoldTv = Utils.findRequiredViewAsType(view, R.id.item_pay_head_tv, "field 'itemPayGoldTv'", ImageView.class);
      // Every lookup here is typed, so a view of the wrong class under the id fails at once, with
      // the quoted field name in the message.
      target.item_recharge_BG = Utils.findRequiredViewAsType(view, R.id.item_recharge_BG, "field 'item_recharge_BG'", ImageView.class);
      target.pay_item_origin_price = Utils.findRequiredViewAsType(view, R.id.pay_item_origin_price, "field 'pay_item_origin_price'", TextView.class);
      target.pay_item_title_1 = Utils.findRequiredViewAsType(view, R.id.pay_item_title_1, "field 'pay_item_title_1'", TextView.class);
      target.pay_item_title_2 = Utils.findRequiredViewAsType(view, R.id.pay_item_title_2, "field 'pay_item_title_2'", TextView.class);
   }

   @CallSuper
   public void unbind() {
      RechargeVipAdapter.ViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The holder reference is dropped before the fields are cleared, so this binding no
         // longer reaches the holder even while the holder itself stays alive.
         this.target = null;
         target.payItemDate = null;
         target.payItemTitle = null;
         target.payItemDesc = null;
         target.itemPayGoldTv = null;
         target.item_recharge_BG = null;
         target.pay_item_origin_price = null;
         target.pay_item_title_1 = null;
         target.pay_item_title_2 = null;
      }
   }
}
