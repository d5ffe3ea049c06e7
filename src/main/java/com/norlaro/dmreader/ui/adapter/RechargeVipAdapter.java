/*
 * Binds vip membership plans to list items and tracks the one the user picked. onHolder fills the
 * title, price, optional badge, struck-through original price and subtitle. It then colours the
 * texts and picks the background image from whether the row is the selected currentPosition, and
 * for unselected rows also from the app's dark mode. A tap records the position, rebinds all rows
 * so only one stays highlighted, and passes the position to onRechargeClick. Unlike the gold
 * adapter, item size is left to the layout.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

/**
 * 会员列表
 */
public class RechargeVipAdapter extends BaseRecAdapter<PayBeen.ItemsBean, RechargeVipAdapter.ViewHolder> {

   public List<PayBeen.ItemsBean> list;

   /**
    * @param list     数据
    * @param activity
    */
   public RechargeVipAdapter(List<PayBeen.ItemsBean> list, Activity activity) {
      super(list, activity);
      this.list = list;
      // -1 is no valid position, so nothing is selected until the first tap.
      currentPosition = -1;
   }


   @Override
   public ViewHolder onCreateHolder() {
      return new ViewHolder(
              getViewByRes(R.layout.item_recharge_vip)
      );
   }


   @Override
   public void onHolder(final ViewHolder holder, PayBeen.ItemsBean itemsBean, final int position) {
      holder.payItemDate.setText(itemsBean.title);
      holder.payItemTitle.setText(itemsBean.getPrice());
      // The badge shows only when its type is positive and it has a URL. Any other case hides it,
      // so a recycled row drops an older badge.
      if (itemsBean.getIcon_type() > 0 && !TextUtils.isEmpty(itemsBean.getIcon_url())) {
         holder.itemPayGoldTv.setVisibility(View.VISIBLE);
         MyGlide.GlideImageNoSize(activity, itemsBean.getIcon_url(), holder.itemPayGoldTv);
         // The cast requires the badge's parent to be a FrameLayout; any other parent type would
         // throw ClassCastException here.
         FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.itemPayGoldTv.getLayoutParams();
         // default comes first, but Java still matches case 2 and case 3 by value. Only other
         // positive types, such as 1 or 4, fall through to default.
         switch (itemsBean.getIcon_type()) {
            default:
               params.rightMargin = ImageUtil.dp2px(activity, 9);
               params.topMargin = ImageUtil.dp2px(activity, 10);
               params.width = ImageUtil.dp2px(activity, 30);
               params.height = ImageUtil.dp2px(activity, 15);
               break;
            case 2:
               // Type 2 sits flush in the corner with no margins and is the largest badge, 34 by
               // 39.
               params.rightMargin = params.topMargin = 0;
               params.width = ImageUtil.dp2px(activity, 34);
               params.height = ImageUtil.dp2px(activity, 39);
               break;
            case 3:
               params.rightMargin = ImageUtil.dp2px(activity, 9);
               params.topMargin = ImageUtil.dp2px(activity, 10);
               params.width = ImageUtil.dp2px(activity, 25);
               params.height = ImageUtil.dp2px(activity, 26);
               break;
         }

         // The edited params object is set back so the new margins and size trigger a new layout.
         holder.itemPayGoldTv.setLayoutParams(params);

      } else {
         holder.itemPayGoldTv.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(itemsBean.getOriginal_price())) {
         //中间加横线
         holder.pay_item_origin_price.setPaintFlags(holder.pay_item_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
         holder.pay_item_origin_price.setVisibility(View.VISIBLE);
         holder.pay_item_origin_price.setText(itemsBean.getOriginal_price());
      } else {
         holder.pay_item_origin_price.setVisibility(View.GONE);
      }
      if (itemsBean.sub_title != null && !itemsBean.sub_title.isEmpty()) {
         holder.payItemDesc.setText(itemsBean.sub_title);
      }
      boolean isDarkMode = SystemUtil.isAppDarkMode(activity);
      // The selected row uses the same background and main colour in both themes; only unselected
      // rows branch on dark mode.
      if (currentPosition == position) {
         holder.item_recharge_BG.setImageResource(R.mipmap.vip_item_c);
         holder.pay_item_title_1.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
         holder.pay_item_title_2.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
         holder.payItemTitle.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
         holder.payItemDate.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
         holder.payItemDesc.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
      } else {
         // Dark mode differs from light mode only in the title colour, white instead of black, and
         // in the background image. The other texts get the same colours in both.
         if (isDarkMode) {
            holder.payItemDate.setTextColor(ContextCompat.getColor(activity, R.color.white));
            holder.payItemTitle.setTextColor(ContextCompat.getColor(activity, R.color.recharge_text));
            holder.pay_item_title_1.setTextColor(ContextCompat.getColor(activity, R.color.recharge_text));
            holder.pay_item_title_2.setTextColor(ContextCompat.getColor(activity, R.color.recharge_text));
            holder.payItemDesc.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
            holder.item_recharge_BG.setImageResource(R.mipmap.vip_item_b);
         } else {
            holder.payItemDate.setTextColor(ContextCompat.getColor(activity, R.color.black));
            holder.pay_item_title_1.setTextColor(ContextCompat.getColor(activity, R.color.recharge_text));
            holder.pay_item_title_2.setTextColor(ContextCompat.getColor(activity, R.color.recharge_text));
            holder.payItemTitle.setTextColor(ContextCompat.getColor(activity, R.color.recharge_text));
            holder.payItemDesc.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
            holder.item_recharge_BG.setImageResource(R.mipmap.vip_item_w);
         }
      }
      //点击监听事件
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The captured position becomes the selection. Every row is then rebound so the
            // previously selected one repaints as unselected, and only after that does the
            // listener run.
            currentPosition = position;
            notifyDataSetChanged();
            onRechargeClick.onRecharge(position);
         }
      });
   }


   /**
    * 充值商品详情viewholder
    */
   @SuppressLint("NonConstantResourceId")
   public static class ViewHolder extends BaseRecViewHolder {
      @BindView(R.id.item_recharge_BG)
      ImageView item_recharge_BG;
      @BindView(R.id.pay_item_date)
      TextView payItemDate;
      @BindView(R.id.pay_item_title)
      TextView payItemTitle;

      @BindView(R.id.pay_item_desc)
      TextView payItemDesc;
      @BindView(R.id.item_pay_head_tv)
      ImageView itemPayGoldTv;


      @BindView(R.id.pay_item_origin_price)
      TextView pay_item_origin_price;

      @BindView(R.id.pay_item_title_1)
      TextView pay_item_title_1;

      @BindView(R.id.pay_item_title_2)
      TextView pay_item_title_2;

      ViewHolder(View itemView) {
         super(itemView);
      }
   }

}
