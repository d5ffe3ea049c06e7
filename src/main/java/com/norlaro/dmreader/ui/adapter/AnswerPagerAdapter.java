/*
 * Renders each quiz question as a numbered title over option texts that are built in code on each
 * bind. The picked option index lives in the question object, and the confirm flag is shared by
 * the whole adapter, so together they decide every option's color when rows are drawn.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.AnswerPagerBean;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;

import java.util.List;

/**
 * The quiz questions with their options; a tap picks one option per question. After confirm,
 * each chosen option shows green when it is the right one (r_a) and red when not; a new pick
 * hides the marks again.
 */
public class AnswerPagerAdapter extends BaseRecAdapter<AnswerPagerBean.Question, BaseRecViewHolder> {

    private OnChooseListener onChooseListener;
    /**
     * One flag for all questions: after any pick it is false again, which hides the right and
     * wrong colors on every row, not just the tapped one.
     */
    private boolean isConfirm;

    public interface OnChooseListener {
        void onChoose(int position);
    }

    public AnswerPagerAdapter(List<AnswerPagerBean.Question> list, Activity activity) {
        super(list, activity);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * Only stores the flag; rows keep their colors until the caller triggers a redraw, such as
     * notifyDataSetChanged.
     */
    public void setConfirm(boolean confirm) {
        isConfirm = confirm;
    }

    @Override
    public BaseRecViewHolder onCreateHolder() {
        return new BaseRecViewHolder(getViewByRes(R.layout.item_answer_pager), false);
    }

    @Override
    public void onHolder(BaseRecViewHolder holder, AnswerPagerBean.Question question, int position) {
        TextView title = holder.itemView.findViewById(R.id.item_answer_pager_title);
        // Numbers start at 1: position 0 shows as "1. " before the title.
        title.setText((position + 1) + ". " + question.getTitle());
        title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        LinearLayout options = holder.itemView.findViewById(R.id.item_answer_pager_options);
        // Recycled rows still hold the old options, so they are removed first; without this,
        // options would pile up on each bind.
        options.removeAllViews();
        for (int i = 0; i < question.getOptions().size(); i++) {
            final int index = i;
            TextView option = new TextView(activity);
            option.setText(question.getOptions().get(i));
            option.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            int padding = ImageUtil.dp2px(activity, 10);
            option.setPadding(padding, padding, padding, padding);
            int color = ColorsUtil.getAppBackGroundColor(activity);
            option.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
            // Example: chooseIndex 2 and r_a 2 after confirm give the answer_right color, r_a 1
            // would give red, and before confirm the pick uses the main color; a chooseIndex that
            // matches no option leaves all options unmarked.
            if (question.getChooseIndex() == i) {
                color = !isConfirm ? ContextCompat.getColor(activity, R.color.main_color)
                        : ContextCompat.getColor(activity, i == question.getR_a() ? R.color.answer_right : R.color.red);
                option.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
            option.setBackground(MyShape.setMyShape(activity, 8, color));
            // position is the adapter position captured at bind time, and index is the option's
            // place in the question's list.
            option.setOnClickListener(v -> {
                question.setChooseIndex(index);
                isConfirm = false;
                // Redraws every row, since the flag change affects all of them, before telling the
                // listener which question changed.
                notifyDataSetChanged();
                if (onChooseListener != null) {
                    onChooseListener.onChoose(position);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = ImageUtil.dp2px(activity, 8);
            options.addView(option, params);
        }
    }
}
