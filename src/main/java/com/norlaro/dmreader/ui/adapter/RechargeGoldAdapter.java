/*
 * Binds recharge products to fixed-size cards, three per row, and tracks which card the user
 * picked. The constructor computes the card width and height once from the screen width. onHolder
 * applies that size to each card and fills its icon, prices, title and note. It colours the card
 * by whether its position equals currentPosition and by the app's dark mode. A tap stores the
 * tapped position, rebinds every row so the old selection loses its highlight, and reports the
 * position through onRechargeClick. isVip picks both the item layout and the card's aspect ratio.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

/**
 * 充值金币的adapter
 */

public class RechargeGoldAdapter extends BaseRecAdapter<PayBeen.ItemsBean, RechargeGoldAdapter.ViewHolder> {

   public List<PayBeen.ItemsBean> list;

   /**
    * 是否为会员充值
    */
   public boolean isVip;


   /**
    * 充值adapter的构造函数
    *
    * @param isVip    是否为会员充值
    * @param list     数据
    * @param activity 上下文
    */
   public RechargeGoldAdapter(boolean isVip, List<PayBeen.ItemsBean> list, Activity activity) {
      super(list, activity);
      this.list = list;
      this.isVip = isVip;
      // -1 matches no adapter position, so no card starts highlighted.
      currentPosition = -1;
      int screenWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
      // Three cards share each row: the screen width, less dp1 * 72, is split in three and
      // truncated to whole pixels.
      int dispatcWidth = (int) ((screenWidth - dp1 * 72.0F) / 3.0F);
      Width = dispatcWidth;
      // The multiplication runs before the integer division, so only the final result is
      // truncated. With Width 288, a vip card is 153 * 288 / 101 = 436 px tall and a gold card is
      // 138 * 288 / 101 = 393.
      Height = isVip ? 153 * Width / 101 : 138 * Width / 101;
   }


   @Override
   public ViewHolder onCreateHolder() {
      // The layout is chosen per adapter, not per item, so every row of one adapter uses the same
      // layout.
      return new ViewHolder(getViewByRes(isVip ? R.layout.item_pay_vip : R.layout.item_pay_gold_detail2));
   }


   @Override
   public void onHolder(final ViewHolder holder, PayBeen.ItemsBean itemsBean, final int position) {
      // Size is reapplied on each bind because a recycled holder comes back with whatever params
      // it had. setLayoutParams is what makes the new size take effect in layout.
      ViewGroup.LayoutParams layoutParams = holder.item_recharge_layout.getLayoutParams();
      layoutParams.width = Width;
      layoutParams.height = Height;
      holder.item_recharge_layout.setLayoutParams(layoutParams);
      if (!TextUtils.isEmpty(itemsBean.getIcon_url())) {
         MyGlide.GlideImageNoSize(activity, itemsBean.getIcon_url(), holder.itemPayGoldTv);
         holder.itemPayGoldTv.setVisibility(View.VISIBLE);
      } else {
         // Hiding the icon when the URL is empty stops a recycled card from showing the previous
         // item's image.
         holder.itemPayGoldTv.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(itemsBean.getOriginal_price())) {
         //中间加横线
         holder.pay_item_origin_price.setPaintFlags(holder.pay_item_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
         holder.pay_item_origin_price.setVisibility(View.VISIBLE);
         holder.pay_item_origin_price.setText(itemsBean.getOriginal_price());
         // The struck-through original price dims to translucent white on the selected card and to
         // the translucent main colour otherwise.
         holder.pay_item_origin_price.setTextColor(ContextCompat.getColor(activity, (position == currentPosition) ? R.color.white_alpha_80 : R.color.main_color_80));
      } else {
         holder.pay_item_origin_price.setVisibility(View.GONE);
      }
      holder.itemPayGoldDetailDetail.setText(itemsBean.getPrice());
      holder.itemPayGoldDetailArticle.setText(itemsBean.title);
      holder.itemPayGoldDetailDate.setText(itemsBean.getNote());
      boolean isDarkMode = SystemUtil.isAppDarkMode(activity);
      // Both price texts and the background swap together, and the background also depends on dark
      // mode, giving four possible backgrounds.
      if (position == currentPosition) {
         holder.itemPayGoldDetailDetail.setTextColor(ContextCompat.getColor(activity, R.color.white));
         holder.itemPayGoldDetailDetail1.setTextColor(ContextCompat.getColor(activity, R.color.white));
         holder.item_recharge_layout.setBackgroundResource(isDarkMode ? R.mipmap.rech_item_yes_b : R.mipmap.rech_item_yes_w);
      } else {
         holder.itemPayGoldDetailDetail.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
         holder.itemPayGoldDetailDetail1.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
         holder.item_recharge_layout.setBackgroundResource(isDarkMode ? R.mipmap.rech_item_no_b : R.mipmap.rech_item_no_w);
      }
      //点击监听事件
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // position is the value captured when this row was bound, so it stays correct only
            // until the list changes and the row is rebound.
            currentPosition = position;
            // A full rebind is needed because the previously selected card, wherever it is in the
            // list, must repaint in its unselected colours.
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

      @BindView(R.id.item_pay_gold_detail_article)
      TextView itemPayGoldDetailArticle;
      @BindView(R.id.item_pay_gold_detail_detail)
      TextView itemPayGoldDetailDetail;
      @BindView(R.id.item_pay_gold_detail_detail_1)
      TextView itemPayGoldDetailDetail1;
      @BindView(R.id.item_pay_gold_detail_date)
      TextView itemPayGoldDetailDate;
      @BindView(R.id.item_pay_gold_tv)
      ImageView itemPayGoldTv;

      @BindView(R.id.item_recharge_layout)
      View item_recharge_layout;

      @BindView(R.id.item_pay_gold_detail_LAY)
      LinearLayout item_pay_gold_detail_LAY;

      @BindView(R.id.item_pay_gold_view1)
      View item_pay_gold_view1;

      @BindView(R.id.pay_item_origin_price)
      TextView pay_item_origin_price;

      ViewHolder(View itemView) {
         super(itemView);
      }
   }

}
