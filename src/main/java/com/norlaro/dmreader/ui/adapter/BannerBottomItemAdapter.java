/*
 * Fills a list of bottom-sheet action cells: the base list adapter asks getViewByRes for the item
 * layout, then hands each cell view and its BannerBottomItem to getOwnView, which sets the icon
 * resource and the title.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseListAdapter;
import com.norlaro.dmreader.model.BannerBottomItem;
import com.norlaro.dmreader.ui.utils.ColorsUtil;

import java.util.List;

/**
 * Action cells of a bottom sheet: icon above the label.
 */
public class BannerBottomItemAdapter extends BaseListAdapter<BannerBottomItem> {

    /**
     * style: only 1 (icon and label) exists.
     */
    public BannerBottomItemAdapter(Activity activity, List<BannerBottomItem> list, int style) {
        super(activity, list);
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_banner_bottom;
    }

    @Override
    public View getOwnView(int position, BannerBottomItem item, View convertView, ViewGroup parent) {
        // convertView is used without a null check, so the base adapter must pass an already
        // inflated item_banner_bottom view. The title colour is set again on every bind, so it
        // follows the theme helper.
        ImageView icon = convertView.findViewById(R.id.item_banner_bottom_icon);
        TextView title = convertView.findViewById(R.id.item_banner_bottom_title);
        icon.setImageResource(item.getIcon());
        title.setText(item.getTitle());
        title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        return convertView;
    }
}
