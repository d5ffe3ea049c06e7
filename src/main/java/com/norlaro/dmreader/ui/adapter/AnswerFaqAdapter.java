/*
 * Lists quiz FAQ items in a RecyclerView, binding each item's question and answer into a reused
 * row layout.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.AnswerFaqBean;
import com.norlaro.dmreader.ui.utils.ColorsUtil;

import java.util.List;

/**
 * The quiz FAQ: each question with its answer below.
 */
public class AnswerFaqAdapter extends BaseRecAdapter<AnswerFaqBean.Faq, BaseRecViewHolder> {

    public AnswerFaqAdapter(List<AnswerFaqBean.Faq> list, Activity activity) {
        super(list, activity);
    }

    @Override
    public BaseRecViewHolder onCreateHolder() {
        // Every row comes from the same layout, and onHolder fills it on each bind, so a recycled
        // row shows only the new item's text.
        return new BaseRecViewHolder(getViewByRes(R.layout.item_answer_faq), false);
    }

    @Override
    public void onHolder(BaseRecViewHolder holder, AnswerFaqBean.Faq faq, int position) {
        TextView question = holder.itemView.findViewById(R.id.item_answer_faq_question);
        question.setText(faq.getQuestion());
        // Only the question follows the theme's white or black font; the answer keeps the color
        // from the layout.
        question.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ((TextView) holder.itemView.findViewById(R.id.item_answer_faq_answer)).setText(faq.getAnswer());
    }
}
