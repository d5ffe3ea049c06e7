/*
 * Binds a list of WatchVideoButton entries to item_watch_video rows. Each row shows the entry's
 * button text and, only when it is non-empty, its tips line. A tap on the row calls intentBannerTo
 * on the entry only while isEnabled returns true. Row spacing depends on the list size: with one
 * entry the layout params are applied as inflated, and with more, views v1 and v2 are hidden and
 * only the first row gets a right margin.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.WatchVideoButton;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.List;

public class WatchVideoButtonAdapter extends BaseRecAdapter<WatchVideoButton, WatchVideoButtonAdapter.ViewHolder> {
    public WatchVideoButtonAdapter(List<WatchVideoButton> list, Activity activity) {
        super(list, activity);
        // Stores the screen width less 60 dp in the inherited Width field. On a 1080 px screen
        // where dp2px(60) is 180, that is 900 px.
        Width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 60);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_watch_video));
    }

    @Override
    public void onHolder(ViewHolder holder, WatchVideoButton watchVideobutton, int position) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemWatchVideoLay.getLayoutParams();
        if (list.size() != 1) {
            holder.watch_video_button_v1.setVisibility(View.GONE);
            holder.watch_video_button_v2.setVisibility(View.GONE);
            // The 17 dp margin goes only on position 0. Every other row gets 0, so a holder that
            // first showed position 0 loses the margin when it is reused further down.
            layoutParams.rightMargin = position == 0 ? ImageUtil.dp2px(activity, 17) : 0;
        }
        holder.itemWatchVideoLay.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(watchVideobutton.getTips())) {
            holder.itemWatchVideoTips.setVisibility(View.VISIBLE);
            holder.itemWatchVideoTips.setText(watchVideobutton.getTips());
        } else {
            holder.itemWatchVideoTips.setVisibility(View.GONE);
        }
        holder.itemWatchVideoButton.setText(watchVideobutton.button);
        // A new listener is attached on each bind and captures this bind's entry, so a recycled
        // row acts on the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (watchVideobutton.isEnabled())
                    watchVideobutton.intentBannerTo(activity);
            }
        });


    }


    /**
     * Looks up the five views once per inflated row, so onHolder can reuse them on every bind.
     */
    class ViewHolder extends BaseRecViewHolder {


        private LinearLayout itemWatchVideoLay;
        private View watch_video_button_v1;
        private View watch_video_button_v2;
        private TextView itemWatchVideoTips;
        private TextView itemWatchVideoButton;

        public ViewHolder(View itemView) {
            super(itemView);

            itemWatchVideoLay = itemView.findViewById(R.id.item_watch_video_lay);
            watch_video_button_v1 = itemView.findViewById(R.id.watch_video_button_v1);
            watch_video_button_v2 = itemView.findViewById(R.id.watch_video_button_v2);

            itemWatchVideoTips = itemView.findViewById(R.id.item_watch_video_tips);
            itemWatchVideoButton = itemView.findViewById(R.id.item_watch_video_button);
        }
    }
}
