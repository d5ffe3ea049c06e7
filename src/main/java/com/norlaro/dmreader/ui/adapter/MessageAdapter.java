/*
 * Binds each MessageListBean into an item_message row showing title, time and content. The view
 * holder finds the three text views once, and onHolder only copies values and theme colours into
 * them, with no click handling.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.MessageListBean;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;

import java.util.List;

/**
 * 消息列表：标题、时间、内容
 */
public class MessageAdapter extends BaseRecAdapter<MessageListBean, MessageAdapter.ViewHolder> {

    public MessageAdapter(List<MessageListBean> list, Activity activity) {
        super(list, activity);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_message));
    }

    @Override
    public void onHolder(ViewHolder holder, MessageListBean item, int position) {
        // The rounded card background is created on every bind, so it picks up the current theme
        // colour whenever a row is redrawn.
        holder.itemView.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        holder.title.setText(item.getTitle());
        holder.title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.time.setText(item.getTime());
        holder.content.setText(item.getContent());
        // Content uses the '66' font colour variant to set it apart from the title; the time view
        // keeps the colour from its layout.
        holder.content.setTextColor(ColorsUtil.getFontWhiteOrBlackColor66(activity));
    }

    public static class ViewHolder extends BaseRecViewHolder {
        TextView title;
        TextView time;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView, false);
            title = itemView.findViewById(R.id.item_message_title);
            time = itemView.findViewById(R.id.item_message_time);
            content = itemView.findViewById(R.id.item_message_content);
        }
    }
}
