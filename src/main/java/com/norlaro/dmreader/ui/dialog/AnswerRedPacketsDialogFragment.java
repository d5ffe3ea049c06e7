/*
 * Only the three-argument constructor stores reward and unit, which initView joins as one line of
 * text, for example "50" and "coins" shows as "50coins". The dialog cannot be cancelled, so the OK
 * button is the way out, and its tap runs the whole close sequence.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.eventbus.AnswerRefresh;
import com.norlaro.dmreader.ui.utils.MyShape;

import org.greenrobot.eventbus.EventBus;

/**
 * The quiz prize: a red packet of reward + unit. Closing it ends the quiz: AnswerRefresh closes
 * the FAQ page and reloads the task list, and the quiz page finishes.
 */
public class AnswerRedPacketsDialogFragment extends BaseDialogFragment {

    private String reward, unit;

    /**
     * Needed so the system can recreate the fragment; reward and unit then stay null.
     */
    public AnswerRedPacketsDialogFragment() {
    }

    public AnswerRedPacketsDialogFragment(FragmentActivity activity, String reward, String unit) {
        super(Gravity.CENTER, activity);
        this.reward = reward;
        this.unit = unit;
        // Back presses and outside taps do nothing, which leaves the OK button as the only shown
        // way to close.
        setCancelable(false);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_answer_red_packets;
    }

    @Override
    public void initView() {
        ((TextView) contentView.findViewById(R.id.dialog_answer_red_packets_reward)).setText(reward + unit);
        TextView ok = contentView.findViewById(R.id.dialog_answer_red_packets_ok);
        ok.setBackground(MyShape.setMyShape(activity, 20, activity.getColor(R.color.FEED9B)));
        ok.setOnClickListener(v -> {
            // dismissAllowingStateLoss does not throw if the activity has already saved its state;
            // the event is posted only after the dialog is gone, and the host activity finishes
            // last.
            dismissAllowingStateLoss();
            EventBus.getDefault().post(new AnswerRefresh());
            activity.finish();
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }
}
