/*
 * Binds privilege items into item_recharge_privilege cells through the base holder, looking up the
 * image and title views on each bind. Navigation is left to each PublicIntent through
 * intentBannerTo.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.PublicIntent;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;

import java.util.List;

/**
 * VIP privileges in a grid: icon and title; a tap opens the privilege's link.
 */
public class RechargePrivilegeAdapter extends BaseRecAdapter<PublicIntent, BaseRecViewHolder> {

    public RechargePrivilegeAdapter(List<PublicIntent> list, Activity activity) {
        super(list, activity);
    }

    @Override
    public BaseRecViewHolder onCreateHolder() {
        return new BaseRecViewHolder(getViewByRes(R.layout.item_recharge_privilege), false);
    }

    @Override
    public void onHolder(BaseRecViewHolder holder, PublicIntent privilege, int position) {
        MyGlide.GlideImageNoSize(activity, privilege.getImage(), (ImageView) holder.itemView.findViewById(R.id.item_recharge_privilege_img));
        TextView title = holder.itemView.findViewById(R.id.item_recharge_privilege_title);
        title.setText(privilege.getTitle());
        title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        // The target comes from the privilege's own data, so the same cell can lead wherever the
        // PublicIntent describes.
        holder.itemView.setOnClickListener(v -> privilege.intentBannerTo(activity));
    }
}
