/*
 * Binds gift cells for a list-style base adapter. The base supplies the inflated
 * item_dialog_reward view, and getOwnView loads the icon with MyGlide, sets the name and price,
 * and redraws the cell border from the item's chose flag on every bind.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseListAdapter;
import com.norlaro.dmreader.model.GiftListBean;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyShape;

import java.util.List;

/**
 * Gift cells: icon, name, price; the chosen gift is outlined.
 */
public class DialogRewardAdapter extends BaseListAdapter<GiftListBean> {

    public DialogRewardAdapter(Activity activity, List<GiftListBean> list) {
        super(activity, list);
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_dialog_reward;
    }

    @Override
    public View getOwnView(int position, GiftListBean item, View convertView, ViewGroup parent) {
        ImageView icon = convertView.findViewById(R.id.item_dialog_reward_icon);
        TextView title = convertView.findViewById(R.id.item_dialog_reward_title);
        TextView price = convertView.findViewById(R.id.item_dialog_reward_price);
        MyGlide.GlideImageNoSize(activity, item.icon, icon);
        title.setText(item.title);
        title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        price.setText(item.price);
        // The border is rebuilt on each bind, so flipping chose on a gift and redrawing the list
        // is enough to move the outline. Unchosen cells fall back to the line colour, while the
        // fill stays the theme background.
        convertView.setBackground(MyShape.setMyshapeStroke(activity, 8, 1,
                item.chose ? ContextCompat.getColor(activity, R.color.main_color) : ColorsUtil.getAppLineBgColor(activity),
                ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        return convertView;
    }
}
