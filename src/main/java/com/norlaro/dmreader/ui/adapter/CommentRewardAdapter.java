/*
 * Fills a list of comment reward entries in one of two looks, chosen by isRule. In rule mode each
 * row just shows the name on a rounded, tinted background. In market mode the rows form a
 * single-choice picker. A tap clears every entry's choose flag, marks the tapped one, redraws the
 * list and passes the entry to the hosting CommentRewardPostActivity.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseListAdapter;
import com.norlaro.dmreader.model.CommentReward;
import com.norlaro.dmreader.ui.activity.CommentRewardPostActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;

import java.util.List;

public class CommentRewardAdapter extends BaseListAdapter<CommentReward> {
    /**
     * Fixed for the adapter's lifetime. It selects both the layout and the branch taken in
     * getOwnView.
     */
    private final boolean isRule;

    public CommentRewardAdapter(boolean isRule, Activity context, List<CommentReward> list) {
        super(context, list);
        this.isRule = isRule;
    }

    @Override
    public int getViewByRes() {
        return isRule ? R.layout.item_comment_reward_rule : R.layout.item_comment_reward_market;
    }

    @Override
    public View getOwnView(final int position, CommentReward item, View convertView, ViewGroup parent) {
        // Both layouts must contain item_comment_reward_rule, since the title is found by that id
        // in either mode.
        TextView title = convertView.findViewById(R.id.item_comment_reward_rule);
        title.setText(item.getName());
        if (isRule) {
            // The rule background has a corner radius of 12 and a fixed colour. No click handling
            // is attached in this mode.
            title.setBackground(MyShape.setMyShape(activity, 12, Color.parseColor("#FEF8EC")));
        } else {
            View bg = convertView.findViewById(R.id.item_comment_reward_market_bg);
            ImageView choose = convertView.findViewById(R.id.item_comment_reward_market_choose);
            // Both branches set text colour, background and check mark, so a reused row never
            // keeps another entry's highlight.
            if (item.isChoose()) {
                title.setTextColor(Color.WHITE);
                bg.setBackground(MyShape.setMyShape(activity, 4, ContextCompat.getColor(activity, R.color.main_color)));
                choose.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
                bg.setBackground(null);
                choose.setVisibility(View.GONE);
            }
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every entry first leaves at most one chosen. notifyDataSetChanged
                    // then redraws all rows from those flags.
                    for (CommentReward l : list) {
                        l.setChoose(false);
                    }
                    item.setChoose(true);
                    notifyDataSetChanged();
                    ((CommentRewardPostActivity) activity).setCommentReward(item);
                }
            });
        }
        return convertView;
    }
}
