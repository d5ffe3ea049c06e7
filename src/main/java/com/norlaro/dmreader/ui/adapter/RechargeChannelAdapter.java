/*
 * Binds payment channel rows, reading currentPosition and onRechargeClick from the base adapter.
 * onHolder compares each position with currentPosition to pick the title colour, check icon and
 * border, then reports taps by position; nothing in this adapter changes the choice itself.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;

import java.util.List;

/**
 * Pay channels to pick from; the row at currentPosition (first by default) is marked. A tap is
 * reported through onRechargeClick, whose handler moves currentPosition.
 */
public class RechargeChannelAdapter extends BaseRecAdapter<PayBeen.ItemsBean.PalChannelBean, BaseRecViewHolder> {

    public RechargeChannelAdapter(List<PayBeen.ItemsBean.PalChannelBean> list, Activity activity) {
        super(list, activity);
    }

    @Override
    public BaseRecViewHolder onCreateHolder() {
        return new BaseRecViewHolder(getViewByRes(R.layout.item_recharge_channel), false);
    }

    @Override
    public void onHolder(BaseRecViewHolder holder, PayBeen.ItemsBean.PalChannelBean channel, int position) {
        // Every styled part is set in both branches, so a recycled holder switches cleanly between
        // chosen and unchosen once rebound. For example, with currentPosition 0 and three
        // channels, row 0 gets the main colour, pay_selected and a main-colour border, while rows
        // 1 and 2 get the theme font colour, cancel_unselected and a line-colour border.
        boolean chosen = position == currentPosition;
        TextView title = holder.itemView.findViewById(R.id.item_recharge_channel_title);
        ImageView choose = holder.itemView.findViewById(R.id.item_recharge_channel_choose);
        title.setText(channel.getTitle());
        title.setTextColor(chosen ? ContextCompat.getColor(activity, R.color.main_color) : ColorsUtil.getFontWhiteOrBlackColor(activity));
        choose.setImageResource(chosen ? R.mipmap.pay_selected : R.mipmap.cancel_unselected);
        holder.itemView.setBackground(MyShape.setMyshapeStroke(activity, 8, 1,
                chosen ? ContextCompat.getColor(activity, R.color.main_color) : ColorsUtil.getAppLineBgColor(activity)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRechargeClick != null) {
                    // Only the position is reported, not the channel itself. When onRechargeClick
                    // is null, the tap does nothing.
                    onRechargeClick.onRecharge(position);
                }
            }
        });
    }
}
