/*
 * Looks up each child view of a gold recharge item by resource id and stores it in the matching
 * field of a RechargeGoldAdapter.ViewHolder. unbind later drops those references again. The
 * constructor must run before the holder's fields are read, and unbind may run only once per
 * binding.
 */
package com.norlaro.dmreader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class RechargeGoldAdapter$ViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder whose fields are filled here. unbind sets it to null, which is how a second unbind is
    * detected.
    */
   private RechargeGoldAdapter.ViewHolder target;

   @UiThread
   public RechargeGoldAdapter$ViewHolder_ViewBinding(RechargeGoldAdapter.ViewHolder target, View view) {
      this.target = target;
      // findRequiredViewAsType throws when the id is absent from the view tree or the view is not
      // of the given class. The quoted string names the field in that error message.
      target.pay_item_origin_price = Utils.findRequiredViewAsType(view, R.id.pay_item_origin_price, "field 'pay_item_origin_price'", TextView.class);
      target.itemPayGoldDetailArticle = Utils.findRequiredViewAsType(view, R.id.item_pay_gold_detail_article, "field 'itemPayGoldDetailArticle'", TextView.class);
      target.itemPayGoldDetailDate = Utils.findRequiredViewAsType(view, R.id.item_pay_gold_detail_date, "field 'itemPayGoldDetailDate'", TextView.class);
      target.itemPayGoldDetailDetail = Utils.findRequiredViewAsType(view, R.id.item_pay_gold_detail_detail, "field 'itemPayGoldDetailDetail'", TextView.class);
      target.itemPayGoldDetailDetail1 = Utils.findRequiredViewAsType(view, R.id.item_pay_gold_detail_detail_1, "field 'itemPayGoldDetailDetail1'", TextView.class);
      target.itemPayGoldTv = Utils.findRequiredViewAsType(view, R.id.item_pay_gold_tv, "field 'itemPayGoldTv'", ImageView.class);
      target.item_pay_gold_detail_LAY = Utils.findRequiredViewAsType(view, R.id.item_pay_gold_detail_LAY, "field 'item_pay_gold_detail_LAY'", LinearLayout.class);
      // These two are looked up as plain View, so no type check is made on them.
      target.item_recharge_layout = Utils.findRequiredView(view, R.id.item_recharge_layout, "field 'item_recharge_layout'");
      target.item_pay_gold_view1 = Utils.findRequiredView(view, R.id.item_pay_gold_view1, "field 'item_pay_gold_view1'");
   }

   @CallSuper
   public void unbind() {
      RechargeGoldAdapter.ViewHolder target = this.target;
      // A null target means unbind has already run, so a second call throws rather than clearing
      // nothing.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.pay_item_origin_price = null;
         target.itemPayGoldDetailArticle = null;
         target.itemPayGoldDetailDate = null;
         target.itemPayGoldDetailDetail = null;
         target.itemPayGoldDetailDetail1 = null;
         target.itemPayGoldTv = null;
         target.item_pay_gold_detail_LAY = null;
         target.item_recharge_layout = null;
         target.item_pay_gold_view1 = null;
      }
   }
}
