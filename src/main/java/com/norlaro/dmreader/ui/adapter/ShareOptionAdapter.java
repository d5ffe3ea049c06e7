/*
 * Binds share-platform cells: each BannerBottomItem gives an icon, a title and a type string, and
 * a tap sends that type to the OnShareOptionListener. The cell width is set from outside through
 * setWidth and applied to every cell during binding.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.BannerBottomItem;
import com.norlaro.dmreader.ui.utils.ColorsUtil;

import java.util.List;

/**
 * Platforms of the share dialog; a tap passes the type (weChat, weChat_friend, qq, qq_friend).
 */
public class ShareOptionAdapter extends BaseRecAdapter<BannerBottomItem, ShareOptionAdapter.ViewHolder> {
    /**
     * Starts at 0 and is copied into each cell's layout params, so setWidth must be called before
     * the list binds, or the cells get a width of 0.
     */
    private int width;
    private OnShareOptionListener onShareOptionListener;

    public interface OnShareOptionListener {
        void onClick(String type);
    }

    public ShareOptionAdapter(List<BannerBottomItem> list, Activity activity) {
        super(list, activity);
    }

    // cell width in px
    public void setWidth(int width) {
        this.width = width;
    }

    public void setOnShareOptionListener(OnShareOptionListener onShareOptionListener) {
        this.onShareOptionListener = onShareOptionListener;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_share_option));
    }

    @Override
    public void onHolder(ViewHolder holder, BannerBottomItem item, int position) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Applied on every bind, so a width changed through setWidth reaches cells that already
        // exist once they are rebound.
        params.width = width;
        holder.itemView.setLayoutParams(params);
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTitle());
        holder.title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.itemView.setOnClickListener(v -> {
            if (onShareOptionListener != null) {
                // Only the type string leaves the adapter. With no listener set, a tap does
                // nothing.
                onShareOptionListener.onClick(item.getType());
            }
        });
    }

    class ViewHolder extends BaseRecViewHolder {
        private final ImageView icon;
        private final TextView title;

        public ViewHolder(View view) {
            super(view, false);
            icon = view.findViewById(R.id.item_share_option_icon);
            title = view.findViewById(R.id.item_share_option_title);
        }
    }
}
