/*
 * Feeds a ListView- or GridView-style widget with one row per PublicIntent, each row an image
 * above a caption. Rows are inflated only when no recycled view is passed in. Each row's image and
 * caption are looked up again on every call, and the caption colour is reapplied each time. Item
 * ids are just positions.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.model.PublicIntent;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;

import java.util.List;

public class MonthlyHeadMemberAdapter extends BaseAdapter {

    private Activity activity;
    private List<PublicIntent> list;

    public MonthlyHeadMemberAdapter(Activity activity, List<PublicIntent> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is used as passed in, so a later change to it shows only after the widget asks
        // again.
        return list.size();
    }

    @Override
    public PublicIntent getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout params are not applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_monthly_head_member, null);
        }
        // Looked up on every call because no holder is cached on the row.
        ImageView image = convertView.findViewById(R.id.item_monthly_head_member_image);
        TextView dec = convertView.findViewById(R.id.item_monthly_head_member_dec);
        dec.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        // A null item leaves the views as they were, which may be a recycled row's content; a
        // null image or title clears that view.
        if (list.get(position)!=null) {
            if (list.get(position).getImage()!=null)MyGlide.GlideImageNoSize(activity, list.get(position).getImage(), image);
            else image.setImageDrawable(null);
            if (list.get(position).getTitle()!=null) dec.setText(list.get(position).getTitle());
            else dec.setText("");
        }
        return convertView;
    }
}
